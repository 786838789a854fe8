/*
 * 替身：代替华为云 OBS 服务端，只用 JDK，只回答 ObsUtil 经 OBS 客户端（路径风格）发来的请求：
 * PUT /{bucket}/{key} 保存对象；PUT /{bucket}/{key}?acl 记下 x-amz-acl 头；
 * GET /{bucket}/{key} 对象为 public-read 时返回内容，否则 403，没有该对象时 404。
 * 启动：java stubs/standin/ObsServer.java <端口>，监听 127.0.0.1
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps objects and their x-amz-acl values in memory, keyed by the decoded path. A plain PUT
 * stores the bytes and clears any earlier ACL, a PUT with the acl query records the header, and a
 * GET returns only public-read objects. Unlike OBS, it checks no request signature or credentials,
 * so even an owner's GET of a private object gets 403.
 */
public class ObsServer {

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private final Map<String, String> acls = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        ObsServer obs = new ObsServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", obs::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        System.out.println("obs stand-in: " + exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        if ("PUT".equals(exchange.getRequestMethod()) && "acl".equals(query)) {
            acls.put(path, String.valueOf(exchange.getRequestHeaders().getFirst("x-amz-acl")));
            reply(exchange, 200, new byte[0]);
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            objects.put(path, body);
            acls.remove(path);
            reply(exchange, 200, new byte[0]);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            byte[] object = objects.get(path);
            if (object == null) {
                reply(exchange, 404, new byte[0]);
            } else if (!"public-read".equals(acls.get(path))) {
                reply(exchange, 403, new byte[0]);
            } else {
                reply(exchange, 200, object);
            }
        } else {
            reply(exchange, 405, new byte[0]);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("OBS stand-in listening on 127.0.0.1:" + port);
    }
}
