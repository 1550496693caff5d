package com.fenvevo.base.analytics.util

import android.os.Bundle
import com.fenvevo.analyticskit.AnalyticsEventTracker

private const val PARAM_SOURCE = "source"
private const val PARAM_ITEM = "item"

/**
 * Logs an event
 * @param eventName Name of the event
 */
fun AnalyticsEventTracker.trackEvent(eventName: String) {
    trackEvent(eventName = eventName, parameters = null)
}

/**
 * Logs an event
 * @param event Custom event
 */
fun AnalyticsEventTracker.trackEvent(event: AnalyticsEvent) {
    trackEvent(eventName = event.name, parameters = event.params)
}

/**
 * Logs an event + source + item
 * @param eventName Name of the event
 * @param source Source Field
 * @param item Name of the item related to this event,
 * it is generally used for tracking interaction with some item like an order, transaction etc
 */
fun AnalyticsEventTracker.trackEvent(eventName: String, source: String, item: String) {
    val params = Bundle().apply {
        param(PARAM_SOURCE, source)
        param(PARAM_ITEM, item)
    }
    trackEvent(eventName = eventName, parameters = params)
}

/**
 * Logs an event with a block where you can assign the bundle parameters
 * @param eventName Name of the event
 * @param fillParams Bundle params builder
 *
 * For adding parameters you can use the `param` method which automatically
 * assigns the right type to your key
 *
 * `fillParams = { param(name, value) }`
 */
fun AnalyticsEventTracker.trackEvent(eventName: String, fillParams: Bundle.() -> Unit) {
    val params = Bundle().apply(fillParams)
    trackEvent(eventName = eventName, parameters = params)
}
