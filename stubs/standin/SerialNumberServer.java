/*
 * 替身：代替流水号服务（base-services 的 serialNumber/generateIncrId），只用 JDK。
 * 按 brand 与 type 分别计数，每次请求回答下一个号（1、2、3……），并发下不重不漏；每发出一百个号打一行日志。
 * 启动：java stubs/standin/SerialNumberServer.java [端口，默认 4200]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps one in-memory counter per brand:type pair, so each valid request gets the next number from
 * 1, and numbering starts again whenever the process restarts; a request without both brand and
 * type gets 400 with no body.
 */
public class SerialNumberServer {

    private final Map<String, AtomicLong> counters = new ConcurrentHashMap<>();

    private final AtomicLong given = new AtomicLong();

    public static HttpServer start(int port) throws IOException {
        SerialNumberServer serials = new SerialNumberServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/base-services.api/serialNumber/generateIncrId", serials::generate);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private void generate(HttpExchange exchange) throws IOException {
        String brand = null;
        String type = null;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if ("brand".equals(kv[0]) && kv.length == 2) {
                brand = kv[1];
            } else if ("type".equals(kv[0]) && kv.length == 2) {
                type = kv[1];
            }
        }
        exchange.getRequestBody().close();
        if (brand == null || type == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        long id = counters.computeIfAbsent(brand + ":" + type, k -> new AtomicLong()).incrementAndGet();
        long total = given.incrementAndGet();
        if (total % 100 == 0) {
            System.out.println("serial numbers given: " + total);
        }
        byte[] body = String.valueOf(id).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 4200;
        start(port);
        System.out.println("serial number stand-in listening on port " + port);
    }
}
