/*
 * Callback for sending the user to login, along with a deep link that may be null.
 */
package com.fenvevo.base.common.token;

public interface ExpiredTokenHandler {

    void redirectToLogin(String deeplink);

}
