package com.fenvevo.base.analytics.util

import android.os.Bundle

/**
 * This is a common interface which can be implemented by different analytic events.
 */
interface AnalyticsEvent {
    val name: String
    val params: Bundle?
        get() = null
}
