// Stand-in for the app's own web service (AppConstants.serverHost): one local HTTP server on 127.0.0.1 that answers
// all of the app's web-service calls; the setting -Dalrirex.server (pom.xml) points the app at it.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebServiceStub {

    /** Answers one call: the query and form parameters in, the response body out. */
    public interface Handler {
        String handle(Map<String, String> params) throws IOException;
    }

    private static HttpServer server;
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("android/subscription_check.php", new LicenseServer());
        ROUTES.put("server_info.php", new LicenseServer.ServerInfo());
        ROUTES.put("sms/sms_api.php", new SmsApiServer());
        ROUTES.put("booking/online_booking_setup.php", new OnlineBookingServer());
    }

    /** Starts the server at the address the setting names, once. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        URI uri = URI.create(System.getProperty("alrirex.server", "http://127.0.0.1:18080/"));
        String base = uri.getPath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Handler handler = path.startsWith(base) ? ROUTES.get(path.substring(base.length())) : null;
            byte[] body;
            int status = 200;
            try {
                body = handler == null ? new byte[0] : handler.handle(params(exchange)).getBytes(StandardCharsets.UTF_8);
                if (handler == null) status = 404;
            } catch (IOException | RuntimeException e) {
                body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
                status = 500;
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            parse(buf.toString(StandardCharsets.UTF_8.name()), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
