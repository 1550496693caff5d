package com.fenvevo.analyticskit

import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration

interface RemoteConfig {

    fun boolForIdentifier(identifier: String): Boolean

    @Throws(IllegalStateException::class)
    fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration?

    fun stringForIdentifier(identifier: String): String?

    fun doubleForIdentifier(identifier: String): Double?

    fun longForIdentifier(identifier: String): Long?

    fun cachedBoolForIdentifier(identifier: String): Boolean

    @Throws(IllegalStateException::class)
    fun cachedRemoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration?

    fun cachedStringForIdentifier(identifier: String): String?

    fun cachedDoubleForIdentifier(identifier: String): Double?

    fun cachedLongForIdentifier(identifier: String): Long?

    fun fetch(minimumFetchTimeout: Long)

    fun lastSuccessfulFetchTimeMillis(): Long

    fun setNotifier(notifier: Notifier?)

    fun getNotifier(): Notifier?

    /** Told when a fetch brings new values. */
    interface Notifier

    class NoopNotifier : Notifier
}
