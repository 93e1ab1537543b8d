// Stand-in for the app's content server: serves the voice categories, recommend list, pack lists, voice lists,
// voice files, cover images and the core config file from stubs/data/content on a loopback port.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ContentServer {

    private final Path root;
    private HttpServer server;

    public ContentServer(Path root) {
        this.root = root;
    }

    /** The data that ships in stubs/data/content, found from the working directory or its parents. */
    public static ContentServer fromProject() {
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null && !Files.isDirectory(dir.resolve("stubs/data/content"))) {
            dir = dir.getParent();
        }
        if (dir == null) {
            throw new IllegalStateException("stubs/data/content not found");
        }
        return new ContentServer(dir.resolve("stubs/data/content"));
    }

    /** Starts on the given loopback port (0 = a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Path file = null;
        String type = "application/json; charset=utf-8";
        if (parts.length == 1 && (parts[0].equals("home") || parts[0].equals("recommend") || parts[0].equals("core_config"))) {
            file = root.resolve(parts[0] + ".json");
        } else if (parts.length == 2 && parts[1].matches("\\d+")
                && (parts[0].equals("category") || parts[0].equals("pack"))) {
            file = root.resolve(parts[0] + "-" + parts[1] + ".json");
        } else if (parts.length == 2 && parts[0].equals("voice") && parts[1].matches("\\d+\\.wav")) {
            file = root.resolve("voices").resolve(parts[1]);
            type = "audio/wav";
        } else if (parts.length == 2 && parts[0].equals("image") && parts[1].matches("\\d+\\.png")) {
            file = root.resolve("images").resolve(parts[1]);
            type = "image/png";
        }
        byte[] body;
        int code = 200;
        if (file == null || !Files.isRegularFile(file)) {
            code = 404;
            body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        } else if (type.startsWith("application/json")) {
            body = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                    .replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(file);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
