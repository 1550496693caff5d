// Stand-in for FirebaseUI Auth's IdpResponse (a sign-in service): the outcome a sign-in screen hands back.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null) return null;
        String message = data.getStringExtra("error");
        return new IdpResponse(message == null ? null : new FirebaseUiException(message));
    }

    public FirebaseUiException getError() {
        return error;
    }
}
