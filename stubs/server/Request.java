// Stand-in for the app's unavailable REST backend: one incoming call, with helpers to read what the app sends.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class Request {

    final String method;
    final String path;
    final Map<String, String> query;
    final String contentType;
    final byte[] body;
    private final HttpExchange exchange;

    /** The "*" segments of the pattern last matched by {@link #is}. */
    String[] args = new String[0];

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getRawPath().substring(1);
        this.query = decodeForm(exchange.getRequestURI().getRawQuery());
        this.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        this.body = exchange.getRequestBody().readAllBytes();
    }

    /** Whether this call has the method and a path like the pattern, where "*" stands for one segment. */
    boolean is(String method, String pattern) {
        if (!this.method.equals(method)) {
            return false;
        }
        String[] want = pattern.split("/", -1);
        String[] have = path.split("/", -1);
        if (want.length != have.length) {
            return false;
        }
        String[] found = new String[want.length];
        int count = 0;
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) {
                found[count++] = decode(have[i]);
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        args = Arrays.copyOf(found, count);
        return true;
    }

    long longArg(int index) {
        return Long.parseLong(args[index].trim());
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    JsonObject json() {
        JsonElement element = new JsonParser().parse(text().isEmpty() ? "{}" : text());
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    Map<String, String> form() {
        return decodeForm(text());
    }

    Map<String, Multipart.Part> parts() {
        return Multipart.parse(body, contentType);
    }

    static String string(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static boolean bool(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                values.put(decode(pair), "");
            } else {
                values.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
