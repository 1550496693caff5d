// Stand-in for the Dropbox API v2 endpoints the app calls (files, users, auth) on 127.0.0.1; the setting -Dalrirex.dropbox=127.0.0.1:port (CloudClient) points the Dropbox SDK at it.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public class DropboxStub {

    /** A stored file. */
    static final class Entry {
        String path;
        byte[] data;
        Date clientModified;
        Date serverModified;
    }

    private static HttpServer server;
    /** Files by lower-case path, shared by every linked token. */
    static final Map<String, Entry> FILES = new TreeMap<>();
    private static final Map<String, ByteArrayOutputStream> SESSIONS = new HashMap<>();
    private static final Map<String, JSONObject> JOBS = new HashMap<>();
    private static final Set<String> REVOKED = new HashSet<>();
    private static int counter;

    /** Starts the server at the address the setting names, once. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        String host = System.getProperty("alrirex.dropbox", "127.0.0.1:18082");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(host.substring(host.indexOf(':') + 1))), 0);
        server.createContext("/2/", DropboxStub::serve);
        server.start();
    }

    /** Takes the server out under the lock and stops it outside, so that a request still being served can take the lock and finish. */
    public static void stop() {
        HttpServer running;
        synchronized (DropboxStub.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            body = buf.toByteArray();
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        String route = ex.getRequestURI().getPath().substring(3);
        try {
            if (token.isEmpty() || REVOKED.contains(token)) {
                send(ex, 401, error("invalid_access_token", new JSONObject().put(".tag", "invalid_access_token")), null);
                return;
            }
            String argHeader = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
            Object arg = argHeader != null ? new JSONObject(argHeader) : parse(body);
            synchronized (DropboxStub.class) {
                handle(ex, route, arg instanceof JSONObject ? (JSONObject) arg : new JSONObject(), body, token);
            }
        } catch (NotFound e) {
            try {
                JSONObject lookup = new JSONObject().put(".tag", "not_found");
                send(ex, 409, error("path/not_found/", new JSONObject().put(".tag", "path").put("path", lookup)), null);
            } catch (JSONException je) {
                throw new IOException(je);
            }
        } catch (JSONException e) {
            send(ex, 400, e.getMessage().getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static Object parse(byte[] body) throws JSONException {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? new JSONObject(text) : null;
    }

    private static final class NotFound extends Exception {
    }

    private static void handle(HttpExchange ex, String route, JSONObject arg, byte[] body, String token) throws IOException, JSONException, NotFound {
        switch (route) {
            case "files/upload": {
                Entry e = store(arg.getString("path"), body, arg.optString("client_modified", null));
                send(ex, 200, meta(e), null);
                return;
            }
            case "files/upload_session/start": {
                String id = "session" + (++counter);
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                buf.write(body);
                SESSIONS.put(id, buf);
                send(ex, 200, new JSONObject().put("session_id", id), null);
                return;
            }
            case "files/upload_session/append_v2": {
                session(arg.getJSONObject("cursor")).write(body);
                send(ex, 200, "null".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            case "files/upload_session/finish": {
                ByteArrayOutputStream buf = session(arg.getJSONObject("cursor"));
                buf.write(body);
                JSONObject commit = arg.getJSONObject("commit");
                send(ex, 200, meta(store(commit.getString("path"), buf.toByteArray(), commit.optString("client_modified", null))), null);
                return;
            }
            case "files/upload_session/finish_batch": {
                JSONArray results = new JSONArray();
                JSONArray entries = arg.getJSONArray("entries");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    JSONObject commit = entry.getJSONObject("commit");
                    Entry e = store(commit.getString("path"), session(entry.getJSONObject("cursor")).toByteArray(), commit.optString("client_modified", null));
                    results.put(meta(e).put(".tag", "success"));
                }
                String job = "job" + (++counter);
                JOBS.put(job, new JSONObject().put(".tag", "complete").put("entries", results));
                send(ex, 200, new JSONObject().put(".tag", "async_job_id").put("async_job_id", job), null);
                return;
            }
            case "files/upload_session/finish_batch/check": {
                JSONObject status = JOBS.get(arg.getString("async_job_id"));
                if (status == null) throw new NotFound();
                send(ex, 200, status, null);
                return;
            }
            case "files/download": {
                Entry e = FILES.get(lower(arg.getString("path")));
                if (e == null) throw new NotFound();
                ex.getResponseHeaders().set("Dropbox-API-Result", meta(e).toString());
                send(ex, 200, e.data, "application/octet-stream");
                return;
            }
            case "files/get_metadata": {
                send(ex, 200, metadata(arg.getString("path")), null);
                return;
            }
            case "files/list_folder": {
                String dir = lower(arg.getString("path"));
                boolean recursive = arg.optBoolean("recursive");
                if (!dir.isEmpty() && !isFolder(dir)) throw new NotFound();
                JSONArray entries = new JSONArray();
                Set<String> folders = new HashSet<>();
                for (Entry e : FILES.values()) {
                    String p = lower(e.path);
                    if (!p.startsWith(dir + "/")) continue;
                    String rest = p.substring(dir.length() + 1);
                    int slash = rest.indexOf('/');
                    if (slash < 0 || recursive) entries.put(meta(e));
                    if (slash >= 0 && folders.add(rest.substring(0, slash))) {
                        entries.put(folder(e.path.substring(0, dir.length() + 1 + slash)));
                    }
                }
                send(ex, 200, new JSONObject().put("entries", entries).put("cursor", "done").put("has_more", false), null);
                return;
            }
            case "files/list_folder/continue": {
                send(ex, 200, new JSONObject().put("entries", new JSONArray()).put("cursor", "done").put("has_more", false), null);
                return;
            }
            case "files/delete": {
                JSONObject removed = metadata(arg.getString("path"));
                remove(arg.getString("path"));
                send(ex, 200, removed, null);
                return;
            }
            case "files/delete_batch": {
                JSONArray entries = arg.getJSONArray("entries");
                JSONArray results = new JSONArray();
                for (int i = 0; i < entries.length(); i++) {
                    String path = entries.getJSONObject(i).getString("path");
                    JSONObject removed = metadata(path);
                    remove(path);
                    results.put(new JSONObject().put(".tag", "success").put("metadata", removed));
                }
                send(ex, 200, new JSONObject().put(".tag", "complete").put("entries", results), null);
                return;
            }
            case "files/move": {
                String from = lower(arg.getString("from_path"));
                String to = arg.getString("to_path");
                if (!FILES.containsKey(from) && !isFolder(from)) throw new NotFound();
                for (Entry e : new ArrayList<>(FILES.values())) {
                    String p = lower(e.path);
                    if (p.equals(from) || p.startsWith(from + "/")) {
                        FILES.remove(p);
                        e.path = to + e.path.substring(from.length());
                        FILES.put(lower(e.path), e);
                    }
                }
                send(ex, 200, metadata(to), null);
                return;
            }
            case "users/get_current_account": {
                JSONObject name = new JSONObject().put("given_name", "Salon").put("surname", "Owner").put("familiar_name", "Salon")
                        .put("display_name", "Salon Owner").put("abbreviated_name", "SO");
                String id = ("dbid:" + token + "0000000000000000000000000000000000000000").substring(0, 40);
                send(ex, 200, new JSONObject().put("account_id", id).put("name", name).put("email", "owner@salon.example")
                        .put("email_verified", true).put("disabled", false).put("locale", "en").put("referral_link", "https://127.0.0.1/referral")
                        .put("is_paired", false).put("account_type", new JSONObject().put(".tag", "basic"))
                        .put("root_info", new JSONObject().put(".tag", "user").put("root_namespace_id", "1").put("home_namespace_id", "1")), null);
                return;
            }
            case "users/get_space_usage": {
                long used = 0;
                for (Entry e : FILES.values()) used += e.data.length;
                send(ex, 200, new JSONObject().put("used", used).put("allocation", new JSONObject().put(".tag", "individual").put("allocated", 2L * 1024 * 1024 * 1024)), null);
                return;
            }
            case "auth/token/revoke": {
                REVOKED.add(token);
                send(ex, 200, "null".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            default:
                send(ex, 404, new byte[0], null);
        }
    }

    private static ByteArrayOutputStream session(JSONObject cursor) throws JSONException, NotFound {
        ByteArrayOutputStream buf = SESSIONS.get(cursor.getString("session_id"));
        if (buf == null) throw new NotFound();
        return buf;
    }

    private static Entry store(String path, byte[] data, String clientModified) {
        Entry e = new Entry();
        e.path = path;
        e.data = data;
        e.serverModified = new Date(System.currentTimeMillis() / 1000 * 1000);
        e.clientModified = e.serverModified;
        if (clientModified != null) {
            try {
                e.clientModified = format().parse(clientModified);
            } catch (java.text.ParseException ignored) {
                // keep the server time
            }
        }
        FILES.put(lower(path), e);
        return e;
    }

    private static void remove(String path) throws NotFound {
        String p = lower(path);
        boolean found = FILES.remove(p) != null;
        for (String key : new ArrayList<>(FILES.keySet())) {
            if (key.startsWith(p + "/")) {
                FILES.remove(key);
                found = true;
            }
        }
        if (!found) throw new NotFound();
    }

    private static boolean isFolder(String lowerPath) {
        for (String key : FILES.keySet()) if (key.startsWith(lowerPath + "/")) return true;
        return false;
    }

    private static JSONObject metadata(String path) throws JSONException, NotFound {
        Entry e = FILES.get(lower(path));
        if (e != null) return meta(e);
        if (isFolder(lower(path))) return folder(path);
        throw new NotFound();
    }

    private static String lower(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static JSONObject meta(Entry e) throws JSONException {
        String name = e.path.substring(e.path.lastIndexOf('/') + 1);
        return new JSONObject().put(".tag", "file").put("name", name).put("id", "id:" + Integer.toHexString(lower(e.path).hashCode()))
                .put("client_modified", format().format(e.clientModified)).put("server_modified", format().format(e.serverModified))
                .put("rev", "0123456789" + Long.toHexString(e.serverModified.getTime())).put("size", e.data.length)
                .put("path_lower", lower(e.path)).put("path_display", e.path);
    }

    private static JSONObject folder(String path) throws JSONException {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return new JSONObject().put(".tag", "folder").put("name", p.substring(p.lastIndexOf('/') + 1))
                .put("id", "id:" + Integer.toHexString(lower(p).hashCode())).put("path_lower", lower(p)).put("path_display", p);
    }

    private static byte[] error(String summary, JSONObject error) throws JSONException {
        return new JSONObject().put("error_summary", summary).put("error", error).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, Object body, String type) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
