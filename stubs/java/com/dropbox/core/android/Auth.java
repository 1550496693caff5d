// Stand-in for the Dropbox SDK's Android sign-in (com.dropbox.core.android.Auth): no browser sign-in here; linking hands back a plain stand-in token.
package com.dropbox.core.android;

import android.content.Context;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.oauth.DbxCredential;

import java.util.Collection;

public class Auth {

    private static DbxCredential credential;

    public static void startOAuth2PKCE(Context context, String appKey, DbxRequestConfig config, Collection<String> scope) {
        credential = new DbxCredential("standin-" + Long.toHexString(System.nanoTime()), null, null, appKey);
    }

    /** The credential of the sign-in that just finished, handed out once. */
    public static DbxCredential getDbxCredential() {
        DbxCredential result = credential;
        credential = null;
        return result;
    }
}
