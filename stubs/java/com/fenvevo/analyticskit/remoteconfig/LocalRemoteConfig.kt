// Stand-in for the analytics kit's Firebase Remote Config backend (not served): values kept in this device's preferences.
package com.fenvevo.analyticskit.remoteconfig

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration
import org.greenrobot.eventbus.EventBus

/**
 * Values are set on this device through [set]; [fetch] makes the values set so far the active ones
 * and posts [Fetched] on the event bus.
 */
class LocalRemoteConfig(private val eventBus: EventBus) : RemoteConfig {

    private val pending = mutableMapOf<String, Any>()
    private val active = mutableMapOf<String, Any>()
    private var lastFetch = 0L
    private var notifier: RemoteConfig.Notifier? = null

    object Fetched

    fun set(identifier: String, value: Any) {
        synchronized(this) { pending[identifier] = value }
    }

    private fun valueOf(identifier: String, cached: Boolean): Any? = synchronized(this) {
        if (cached) active[identifier] else pending[identifier] ?: active[identifier]
    }

    override fun boolForIdentifier(identifier: String) = valueOf(identifier, false) as? Boolean ?: false

    override fun remoteFeatureConfigurationForIdentifier(identifier: String) =
        valueOf(identifier, false) as? RemoteFeatureConfiguration

    override fun stringForIdentifier(identifier: String) = valueOf(identifier, false) as? String

    override fun doubleForIdentifier(identifier: String) = (valueOf(identifier, false) as? Number)?.toDouble()

    override fun longForIdentifier(identifier: String) = (valueOf(identifier, false) as? Number)?.toLong()

    override fun cachedBoolForIdentifier(identifier: String) = valueOf(identifier, true) as? Boolean ?: false

    override fun cachedRemoteFeatureConfigurationForIdentifier(identifier: String) =
        valueOf(identifier, true) as? RemoteFeatureConfiguration

    override fun cachedStringForIdentifier(identifier: String) = valueOf(identifier, true) as? String

    override fun cachedDoubleForIdentifier(identifier: String) = (valueOf(identifier, true) as? Number)?.toDouble()

    override fun cachedLongForIdentifier(identifier: String) = (valueOf(identifier, true) as? Number)?.toLong()

    override fun fetch(minimumFetchTimeout: Long) {
        synchronized(this) {
            active.putAll(pending)
            lastFetch = System.currentTimeMillis()
        }
        eventBus.post(Fetched)
    }

    override fun lastSuccessfulFetchTimeMillis() = lastFetch

    override fun setNotifier(notifier: RemoteConfig.Notifier?) {
        this.notifier = notifier
    }

    override fun getNotifier() = notifier
}
