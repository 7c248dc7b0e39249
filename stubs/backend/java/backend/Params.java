/*
 * Stand-in for the app's server: the parameters of one request, from the query and from a
 * form-encoded or multipart body, in the order they came.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Params {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\\S+)");

    final Map<String, String> text = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();

    static Params read(HttpExchange exchange) throws IOException {
        Params params = new Params();
        params.parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) {
            params.parseMultipart(body, boundary.group(1));
        } else {
            params.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        return params;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            text.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Text parts become parameters, parts with a filename become files.
     */
    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                text.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    public String get(String name) {
        return text.get(name);
    }

    public String get(String name, String fallback) {
        String value = text.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(text.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public boolean hasFile(String name) {
        return files.containsKey(name);
    }
}
