/*
 * Declares the analytics bridge, where every listener registration, logged event and user property
 * is tagged with an origin string.
 */
package analytics;

import android.os.Bundle;

public interface AnalyticsConnector {

    public interface Registration {}

    public interface ResultCallback {
        void onEvent(int id, Bundle extras);
    }

    Registration registerListener(String origin, ResultCallback callback);

    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);
}
