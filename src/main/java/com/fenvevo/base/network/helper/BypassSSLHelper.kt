/*
 * Decides whether SSL checking should be skipped: non-internal builds always get false, and
 * internal builds defer to the named feature flag.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import javax.inject.Inject

class BypassSSLHelper @Inject constructor(
    private val configProvider: ConfigProvider,
    private val featureUtils: FeatureUtils,
) {
    fun shouldBypassSSL(): Boolean {
        return when {
            !configProvider.isInternalBuild -> false
            else -> featureUtils.isFeatureEnabled("Bypass SSL Check")
        }
    }
}
