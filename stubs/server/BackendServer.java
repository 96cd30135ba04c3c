// Stand-in for the app's unavailable REST backend: a small local HTTP server that answers the app's calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final String BASE_URL_PROPERTY = "youle.baseUrl";
    static final String FILES_DIR = "stubs/server/files/";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Guards the state; every call is answered while holding it. */
    static final Object LOCK = new Object();

    /** The server started by this class loader, with its base URL and its state. */
    private static HttpServer server;
    static String baseUrl;
    static Store store;

    private BackendServer() {
    }

    /**
     * Starts the one server of this JVM on a free port of 127.0.0.1, or finds the running one, and
     * returns its base URL, e.g. "http://localhost:12345/".
     */
    public static synchronized String start() {
        String running = System.getProperty(BASE_URL_PROPERTY);
        if (running != null) {
            return running;
        }
        try {
            store = Store.load();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "backend-server");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread takes the daemon flag of the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            baseUrl = "http://localhost:" + s.getAddress().getPort() + "/";
            System.setProperty(BASE_URL_PROPERTY, baseUrl);
            return baseUrl;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the demo data back. The call goes over HTTP, so it reaches the running server even when
     * that was started from another class loader.
     */
    public static synchronized void reset() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + "__reset").openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                in.readAllBytes();
            }
            c.disconnect();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            if (request.method.equals("GET") && request.path.startsWith("files/")) {
                serveFile(exchange, URLDecoder.decode(request.path.substring("files/".length()), StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            int status = 200;
            try {
                Object value;
                synchronized (LOCK) {
                    value = Routes.route(request);
                }
                if (value == null) {
                    status = 404;
                    answer.put("ret_code", 404);
                    answer.put("message", "接口不存在");
                    answer.put("ret_values", null);
                } else {
                    answer.put("ret_code", 0);
                    answer.put("message", "成功");
                    answer.put("ret_values", value);
                }
            } catch (Routes.Refusal r) {
                answer.put("ret_code", 1);
                answer.put("message", r.getMessage());
                answer.put("ret_values", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.put("ret_code", 500);
                answer.put("message", "服务器内部错误");
                answer.put("ret_values", null);
            }
            send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = null;
        synchronized (LOCK) {
            Store.Upload upload = store.uploads.get(name);
            if (upload != null) {
                bytes = upload.bytes;
            }
        }
        Path file = Paths.get(FILES_DIR + name);
        if (bytes == null && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, Store.contentTypeOf(name), bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An absolute URL for a path the data names relative to the server, e.g. "files/poster1.png". */
    static String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + path;
    }
}
