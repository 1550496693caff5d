/*
 * Contract whose one operation passes a user identifier string to the implementing class.
 */
package com.fenvevo.base.analytics.observability;

public interface FirebaseWrapper {
    void setUserIdentifier(String userIdentifier);
}
