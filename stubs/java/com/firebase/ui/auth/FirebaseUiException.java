// Stand-in for FirebaseUI Auth's FirebaseUiException (a sign-in service).
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    public FirebaseUiException(String message) {
        super(message);
    }
}
