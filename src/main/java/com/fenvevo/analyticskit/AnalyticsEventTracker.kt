package com.fenvevo.analyticskit

import android.os.Bundle

interface AnalyticsEventTracker {
    fun trackEvent(eventName: String, parameters: Bundle?)
}
