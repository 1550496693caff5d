package app.cloud;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;

import app.util.AppPreferences;

import okhttp3.OkHttpClient;

/** Holds the Dropbox client built from the credential saved when the account was linked. */
public class CloudClient {

    private static DbxClientV2 client;

    /** setting: -Dalrirex.dropbox=127.0.0.1:port points the Dropbox client at another host (a local stand-in, over http) */
    static DbxHost host() {
        String setting = System.getProperty("alrirex.dropbox");
        if (setting == null) return DbxHost.DEFAULT;
        String host = setting.substring(0, setting.indexOf(':'));
        return new DbxHost(host, host, host, host);
    }

    public static DbxRequestConfig getRequestConfig() {
        DbxRequestConfig.Builder builder = DbxRequestConfig.newBuilder("alrirex");
        String setting = System.getProperty("alrirex.dropbox");
        if (setting != null) {
            int port = Integer.parseInt(setting.substring(setting.indexOf(':') + 1));
            OkHttpClient http = OkHttp3Requestor.defaultOkHttpClientBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme("http").port(port).build()).build())).build();
            builder.withHttpRequestor(new OkHttp3Requestor(http));
        }
        return builder.build();
    }

    public static synchronized DbxClientV2 getClient() {
        if (client == null) {
            String token = AppPreferences.getDropboxAccessToken();
            String saved = AppPreferences.getDropboxSltCredential();
            if (saved != null) {
                try {
                    token = DbxCredential.Reader.readFully(saved).getAccessToken();
                } catch (JsonReadException e) {
                    return null;
                }
            }
            // not linked: a client without a token, whose calls the server refuses (InvalidAccessTokenException)
            if (token == null) return new DbxClientV2(getRequestConfig(), "", host());
            client = new DbxClientV2(getRequestConfig(), token, host());
        }
        return client;
    }

    /** Saves the credential that the sign-in left, once it has finished. */
    public static synchronized void completeAuth() {
        DbxCredential credential = Auth.getDbxCredential();
        if (credential != null && AppPreferences.getDropboxSltCredential() == null) {
            AppPreferences.setDropboxSltCredential(DbxCredential.Writer.writeToString(credential));
            client = null;
        }
    }

    public static void resumeClient() {
        completeAuth();
    }

    public static void refresh() {
        completeAuth();
    }

    /** Forgets the saved credentials: the account is unlinked. */
    public static synchronized void clear() {
        AppPreferences.removePrefs("dropbox.slt.credential", "dropbox.access.token");
        client = null;
    }

    public static void clearAuth() {
        clear();
    }

    public static void reset() {
        clear();
    }

    public static void signOut() {
        clear();
    }
}
