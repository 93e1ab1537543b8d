// Stand-in for the order and billing service: creates orders and answers every payment as unpaid (only markPaid, called by a test, turns an order paid); also serves the price config and a user's paid orders, on a loopback port.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BillingServer {

    /** An order as created; paid only after markPaid. */
    private static final class Order {
        String id, userId, orderNo, vipType, amount;
        long created;
        boolean paid;
    }

    private final String config;
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());
    private HttpServer server;

    public BillingServer(String config) {
        this.config = config;
    }

    /** The price config that ships in stubs/data/pay/config.json, found from the working directory or its parents. */
    public static BillingServer fromProject() throws IOException {
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null && !Files.isRegularFile(dir.resolve("stubs/data/pay/config.json"))) {
            dir = dir.getParent();
        }
        if (dir == null) {
            throw new IllegalStateException("stubs/data/pay/config.json not found");
        }
        return new BillingServer(new String(Files.readAllBytes(dir.resolve("stubs/data/pay/config.json")), StandardCharsets.UTF_8));
    }

    /** Starts on the given loopback port (0 = a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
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

    /** The ids of the orders created so far. */
    public java.util.Set<String> orderIds() {
        return orders.keySet();
    }

    /** For tests only (no HTTP route leads here): marks an order paid; false if there is no such order. */
    public boolean markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            return false;
        }
        order.paid = true;
        return true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String method = exchange.getRequestMethod();
        int code = 404;
        String body = "{}";
        if (parts.length == 1 && parts[0].equals("config")) {
            code = 200;
            body = config;
        } else if (parts.length == 1 && parts[0].equals("order") && method.equals("POST")) {
            String json;
            try (InputStream in = exchange.getRequestBody()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Order order = new Order();
            order.id = String.valueOf(nextId.incrementAndGet());
            order.userId = field(json, "user_id");
            order.orderNo = field(json, "order_no");
            order.vipType = field(json, "remark");
            order.amount = field(json, "total_amount");
            order.created = System.currentTimeMillis();
            if (order.userId.isEmpty() || order.amount.isEmpty()) {
                code = 400;
            } else {
                orders.put(order.id, order);
                code = 200;
                body = "{\"order_id\":\"" + order.id + "\"}";
            }
        } else if (parts.length >= 2 && parts[0].equals("order") && orders.containsKey(parts[1])) {
            Order order = orders.get(parts[1]);
            if (parts.length == 3 && parts[2].equals("wechat")) {
                // what the WeChat app needs to start paying this order
                code = 200;
                body = "{\"prepay_id\":\"" + order.id + "\",\"nonce_str\":\"" + order.created + "\",\"timestamp\":\""
                        + order.created / 1000 + "\",\"package\":\"Sign=WXPay\"}";
            } else if (parts.length == 3 && parts[2].equals("pay")) {
                code = 200;
                body = "{\"pay_url\":\"" + baseUrl() + "/cashier/" + order.id + "\"}";
            } else if (parts.length == 2) {
                // every payment is unpaid unless a test marked it paid
                code = order.paid ? 200 : 402;
                body = order.paid ? paidJson(order) : "{\"order_id\":\"" + order.id + "\",\"status\":\"unpaid\"}";
            }
        } else if (parts.length == 2 && parts[0].equals("history")) {
            StringBuilder list = new StringBuilder();
            for (Order order : orders.values()) {
                if (order.paid && order.userId.equals(parts[1])) {
                    list.append(list.length() == 0 ? "" : ",")
                            .append("{\"price_type\":").append(number(order.vipType))
                            .append(",\"pay_date\":").append(order.created)
                            .append(",\"pay_way\":1,\"red_packet_amount\":0,\"pay_no\":\"").append(order.orderNo)
                            .append("\",\"pay_price\":").append(number(order.amount)).append("}");
                }
            }
            code = 200;
            body = "{\"list\":[" + list + "]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String paidJson(Order order) {
        return "{\"order_id\":\"" + order.id + "\",\"status\":\"paid\",\"user_vip\":\"" + order.vipType
                + "\",\"amount\":\"" + order.amount + "\",\"create_time\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.created))
                + "\",\"product_id\":" + number(order.vipType) + ",\"pay_way\":\"wechat\"}";
    }

    private static String number(String text) {
        return text.matches("-?\\d+(\\.\\d+)?") ? text : "0";
    }

    /** A string or number field of a flat JSON object, or "". */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+)").matcher(json);
        if (!m.find()) {
            return "";
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }
}
