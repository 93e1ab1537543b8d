// Stand-in for the account (sign-in) service: answers VIP-info queries by user id and keeps the VIP info bound to it, on a loopback port.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountServer {

    // user id -> the VIP info JSON bound to it; starts empty
    private final Map<String, String> bound = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts on the given loopback port (0 = a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/vip/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** GET /vip/{userId}: the bound VIP info, or 404. POST /vip/{userId} with a Base64 JSON body binds it, DELETE unbinds. */
    private void handle(HttpExchange exchange) throws IOException {
        String userId = exchange.getRequestURI().getPath().substring("/vip/".length());
        int code;
        String body;
        if (userId.isEmpty() || userId.contains("/")) {
            code = 404;
            body = "{}";
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String json;
            try (InputStream in = exchange.getRequestBody()) {
                json = new String(Base64.getDecoder().decode(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim()),
                        StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                json = "";
            }
            if (json.trim().startsWith("{")) {
                bound.put(userId, json.trim());
                code = 200;
                body = "{\"user_id\":\"" + userId + "\"}";
            } else {
                code = 400;
                body = "{}";
            }
        } else if ("DELETE".equals(exchange.getRequestMethod())) {
            code = bound.remove(userId) == null ? 404 : 200;
            body = "{}";
        } else {
            String json = bound.get(userId);
            code = json == null ? 404 : 200;
            body = json == null ? "{}" : json;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
