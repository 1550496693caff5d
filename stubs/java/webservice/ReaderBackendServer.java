// Stand-in for the card-reader SDK's JSON-RPC backend on 127.0.0.1 (the port of the environment's API address):
// answers the reader module's calls (POST <api>/<target> with {"jsonrpc","id","method","params"}) from the request.
// A card payment (payment/checkout) is approved unless -Dalrirex.reader.decline=true tells it to decline the card.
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
import java.util.Currency;
import java.util.Locale;

public class ReaderBackendServer {

    private static HttpServer server;

    /** Starts the backend on the host and port of the given base address, e.g. http://127.0.0.1:8089/api/api/0.1/. */
    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) return;
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String target = path.substring(path.lastIndexOf('/') + 1);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String language = exchange.getRequestHeaders().getFirst("Accept-Language");
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                body = answer(target, request, auth, language).toString();
            } catch (JSONException e) {
                body = "{\"jsonrpc\":\"2.0\",\"id\":null,\"error\":{\"code\":-32700,\"message\":\"Parse error\"}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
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

    private static JSONObject answer(String target, JSONObject request, String auth, String language) throws JSONException {
        Object id = request.opt("id");
        String method = request.optString("method");
        if ("auth".equals(target) && "logout".equals(method)) {
            // The error codes of the SDK's rpcProtocol: 3 missing, 1 invalid access token.
            if (auth == null) return error(id, 3, "Access token missing");
            if (!auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) return error(id, 1, "Access token invalid");
            return new JSONObject().put("jsonrpc", "2.0").put("id", id).put("result", "ok");
        }
        if ("auth".equals(target) && "login".equals(method)) {
            // Login with the identity server's access token: the session is that token, the merchant named from it,
            // its business in the country of the device's locale (Accept-Language, e.g. en_AU) and that country's currency.
            String token = request.optJSONObject("params") == null ? "" : request.optJSONObject("params").optString("accesstoken");
            if (token.isEmpty()) return error(id, 3, "Access token missing");
            JSONObject result = new JSONObject().put("accesstoken", token)
                    .put("merchant_code", "M" + Integer.toHexString(token.hashCode()).toUpperCase());
            Locale locale = Locale.forLanguageTag(language == null ? "" : language.replace('_', '-'));
            if (!locale.getCountry().isEmpty()) {
                result.put("country_code", locale.getCountry())
                        .put("currency_code", Currency.getInstance(locale).getCurrencyCode());
            }
            return new JSONObject().put("jsonrpc", "2.0").put("id", id).put("result", result);
        }
        if ("reader".equals(target) && "get_activation_code".equals(method)) {
            // The merchant's activation code: six digits taken from the session's access token.
            if (auth == null || !auth.startsWith("Bearer ")) return error(id, 3, "Access token missing");
            String code = String.format("%06d", Math.floorMod(auth.substring(7).trim().hashCode(), 1000000));
            return new JSONObject().put("jsonrpc", "2.0").put("id", id).put("result", new JSONObject().put("activation_code", code));
        }
        if ("sms".equals(target) && "send_receipt".equals(method)) {
            if (auth == null) return error(id, 3, "Access token missing");
            // A number is sent to as given with its "+" prefix, or else in the merchant's country.
            JSONObject params = request.optJSONObject("params");
            String number = params == null ? "" : params.optString("phone_number").replaceAll("[ ()-]", "");
            if (!number.matches("\\+?[0-9]{6,15}")) return error(id, 2, "Invalid phone number");
            String to = number.startsWith("+") ? number : params.optString("country_code") + ":" + number;
            System.out.println("SMS receipt " + params.optString("transaction_code") + " to " + to);
            return new JSONObject().put("jsonrpc", "2.0").put("id", id).put("result", new JSONObject()
                    .put("transaction_code", params.optString("transaction_code")).put("sent_to", to));
        }
        if ("user".equals(target) && "update_settings".equals(method)) {
            if (auth == null) return error(id, 3, "Access token missing");
            JSONObject params = request.optJSONObject("params");
            JSONObject settings = params == null ? null : params.optJSONObject("settings");
            if (settings == null) return error(id, 2, "No settings given");
            return new JSONObject().put("jsonrpc", "2.0").put("id", id)
                    .put("result", new JSONObject().put("settings", settings));
        }
        if ("payment".equals(target) && "checkout".equals(method)) {
            if (auth == null) return error(id, 3, "Access token missing");
            return new JSONObject().put("jsonrpc", "2.0").put("id", id).put("result", checkout(request.optJSONObject("params")));
        }
        return error(id, -32601, "Method not found: " + target + "/" + method);
    }

    /** The transaction code follows from the order (its id, amount and card); the card is declined by the setting. */
    private static JSONObject checkout(JSONObject params) throws JSONException {
        if (params == null) params = new JSONObject();
        JSONObject card = params.optJSONObject("card");
        String order = params.optString("foreign_transaction_id") + "/" + params.optString("amount") + "/"
                + params.optString("currency") + "/" + (card == null ? "" : card.optString("last_4_digits"));
        String code = "TX" + Integer.toHexString(order.hashCode()).toUpperCase();
        boolean declined = Boolean.getBoolean("alrirex.reader.decline");
        return new JSONObject().put("transaction_code", code)
                .put("status", declined ? "FAILED" : "SUCCESSFUL")
                .put("message", declined ? "Card declined" : "Payment of " + params.optString("amount") + " "
                        + params.optString("currency") + " approved");
    }

    private static JSONObject error(Object id, int code, String message) throws JSONException {
        JSONObject error = new JSONObject().put("code", code).put("message", message)
                .put("data", new JSONObject().put("message", message));
        return new JSONObject().put("jsonrpc", "2.0").put("id", id == null ? JSONObject.NULL : id).put("error", error);
    }
}
