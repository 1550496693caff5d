package com.fenvevo.analyticskit;

import android.os.Bundle;

public interface Analytics extends AnalyticsEventTracker {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setUserProperties(Bundle properties);

    void setUserProperty(String key, String value);

    void setSuperProperties(Bundle properties);

    void setUserID(String userID);

    void flush();

    void setCurrentScreen(String screenName);
}
