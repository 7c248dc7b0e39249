/*
 * Stand-in for NoHttp 1.1.x (not served): what every request holds (URL, method, parameters,
 * headers) and how it is sent: form-encoded, or multipart when a file is added; GET parameters go
 * into the query.
 */
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BasicRequest {
    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final String boundary = "----NoHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
    private volatile boolean started;
    private volatile boolean finished;
    private volatile boolean canceled;

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Returns this request, so that adds can be chained.
     */
    public BasicRequest add(String key, String value) {
        params.add(new java.util.AbstractMap.SimpleEntry<>(key, value == null ? "" : value));
        return this;
    }

    public BasicRequest add(String key, int value) {
        return add(key, Integer.toString(value));
    }

    public BasicRequest add(String key, long value) {
        return add(key, Long.toString(value));
    }

    public BasicRequest add(Map<String, ?> params) {
        for (Map.Entry<String, ?> param : params.entrySet()) {
            add(param.getKey(), String.valueOf(param.getValue()));
        }
        return this;
    }

    public BasicRequest add(String key, FileBinary binary) {
        params.add(new java.util.AbstractMap.SimpleEntry<>(key, binary));
        return this;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /**
     * The URL to call: for GET with the parameters in its query.
     */
    public String url() {
        if (method.allowRequestBody() || params.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + formBody();
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    private boolean isMultipart() {
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof FileBinary) {
                return true;
            }
        }
        return false;
    }

    public String getContentType() {
        return isMultipart() ? "multipart/form-data; boundary=" + boundary
                : "application/x-www-form-urlencoded; charset=utf-8";
    }

    private String formBody() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> param : params) {
            if (body.length() > 0) {
                body.append('&');
            }
            try {
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return body.toString();
    }

    public void writeBody(OutputStream out) throws IOException {
        if (!isMultipart()) {
            out.write(formBody().getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (Map.Entry<String, Object> param : params) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
            if (param.getValue() instanceof FileBinary) {
                FileBinary binary = (FileBinary) param.getValue();
                head.append("; filename=\"").append(binary.getFile().getName()).append("\"\r\n")
                        .append("Content-Type: ").append(binary.getMimeType()).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                Files.copy(binary.getFile().toPath(), out);
            } else {
                head.append("\r\n\r\n").append(param.getValue());
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends the request through the configured NetworkExecutor, with the stored cookies, and
     * stores the cookies of the answer.
     */
    public Network open() throws Exception {
        InitializationConfig config = NoHttp.getInitializeConfig();
        CookieManager cookies = config.getCookieManager();
        URI uri = URI.create(url);
        if (cookies != null) {
            for (Map.Entry<String, List<String>> header : cookies.get(uri, new LinkedHashMap<String, List<String>>()).entrySet()) {
                if (!header.getValue().isEmpty()) {
                    setHeader(header.getKey(), String.join("; ", header.getValue()));
                }
            }
        }
        Logger.d(method + " " + url());
        Network network = config.getNetworkExecutor().execute(this);
        Logger.d(network.getResponseCode() + " " + url());
        if (cookies != null) {
            cookies.put(uri, network.getResponseHeaders());
        }
        return network;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
