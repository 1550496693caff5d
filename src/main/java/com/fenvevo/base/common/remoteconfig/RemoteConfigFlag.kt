/*
 * Checks a remote feature flag for the current merchant, evaluating the key's configuration
 * against business country code and merchant code; a key with no configuration yields false.
 */
package com.fenvevo.base.common.remoteconfig

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.UserDetailsProvider
import javax.inject.Inject

class RemoteConfigFlag @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val userDetailsProvider: UserDetailsProvider
) {

    fun isEnabled(key: String): Boolean = remoteConfig
        .remoteFeatureConfigurationForIdentifier(identifier = key)
        ?.isFeatureEnabled(
            countryCode = userDetailsProvider.getBusinessCountryCode(),
            merchantCode = userDetailsProvider.getMerchantCode()
        ) ?: false
}
