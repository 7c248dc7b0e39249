/*
 * Stand-in for the app's own server, which can't be had here: one server on this machine that
 * answers every host name the app calls (the test JVM's hosts file maps them and localhost to one
 * loopback address, 127.0.0.1 unless BACKEND_IP says otherwise), over
 * HTTPS on 443 and HTTP on 80. State is in memory, seeded from data.json. Requests to
 * /rest/v130/<module>/<op>.do (one older screen asks /rest/v120/, answered alike), /goods/<op>.do
 * and /user/<op>.do must carry the signature key the app's BaseSignUtils computes; /img/...
 * answers a placeholder picture for any image URL of the data, /app/... the package file of the
 * latest version, /video/... a placeholder video, and /sns/... stands for WeChat's OAuth server.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    public interface Endpoint {
        JsonElement answer(Params params) throws Exception;
    }

    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Store store;
    private HttpsServer https;
    private HttpServer http;

    private BackendServer(Store store) {
        this.store = store;
        Api.registerAll(store, endpoints);
    }

    /**
     * Starts the server once per JVM, with fresh data, and gives it back; later calls give the
     * running one.
     */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            BackendServer server = new BackendServer(Store.load());
            server.listen();
            running = server;
        }
        return running;
    }

    public Store store() {
        return store;
    }

    private void listen() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/backend/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        // The JDK's own TLS fails once Robolectric has put Conscrypt first, so the server uses
        // Conscrypt too.
        SSLContext tls = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        tls.init(factory.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getByName("localhost");
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "backend");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", Images.placeholder(path));
                return;
            }
            if (path.startsWith("/app/")) {
                byte[] apk = StartApi.apk(store, path);
                send(exchange, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk == null ? new byte[0] : apk);
                return;
            }
            if (path.startsWith("/video/")) {
                send(exchange, 200, "video/mp4", ShareApi.video(path));
                return;
            }
            if (path.startsWith("/sns/")) {
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(WeChatApi.answer(store, path, Params.read(exchange))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String route = route(path);
            Endpoint endpoint = route == null ? null : endpoints.get(route);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Params params = Params.read(exchange);
            JsonElement answer = Signature.verify(params) ? endpoint.answer(params) : Api.reply(40003, "签名错误");
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * "login/index.do" for /rest/v130/login/index.do (or /rest/v120/...), "goods/x.do" for
     * /goods/x.do, "user/x.do" for /user/x.do.
     */
    static String route(String path) {
        int rest = path.indexOf("/rest/v130/");
        if (rest < 0) {
            rest = path.indexOf("/rest/v120/");
        }
        if (rest >= 0) {
            return path.substring(rest + "/rest/v130/".length());
        }
        return path.startsWith("/goods/") || path.startsWith("/user/") ? path.substring(1) : null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
