/*
 * Exposes two asynchronous lookups that return Task results: getAuthToken, with an optional forced
 * refresh, and getId.
 */
package installations;

import c6.Task;

import com.google.firebase.installations.g_2;

public interface InstallationsClient {

    Task<g_2> getAuthToken(boolean forceRefresh);

    Task<String> getId();
}
