// Stand-in for the Gmail API's send endpoint (users/{userId}/messages/send) on 127.0.0.1: keeps each sent MIME message;
// the setting -Dalrirex.gmail points the app's Gmail client at it.
package webservice;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class GmailServer {

    /** The MIME text of each message sent, in order. */
    public static final List<String> SENT = new ArrayList<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        URI uri = URI.create(System.getProperty("alrirex.gmail", "http://127.0.0.1:18081/"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            int status;
            String body;
            // The Gmail client gzips request bodies (Content-Encoding: gzip), as the real endpoint accepts.
            boolean gzip = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
                if (!path.matches(".*/gmail/v1/users/[^/]+/messages/send")) {
                    status = 404;
                    body = error(404, "Not Found");
                } else if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                    status = 401;
                    body = error(401, "Invalid Credentials");
                } else {
                    String raw = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("raw");
                    synchronized (SENT) {
                        SENT.add(new String(Base64.getUrlDecoder().decode(raw), StandardCharsets.UTF_8));
                        body = new JSONObject().put("id", "m" + SENT.size()).put("threadId", "t" + SENT.size()).toString();
                    }
                    status = 200;
                }
            } catch (JSONException | IllegalArgumentException e) {
                status = 400;
                body = error(400, "Bad Request");
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}";
    }
}
