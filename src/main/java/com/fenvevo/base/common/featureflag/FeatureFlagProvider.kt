/*
 * Declares the known feature flags in three lists (general, tablet and register) and answers
 * whether a flag is on by default. Each flag is a name with an optional DefaultConfig. Where a
 * DefaultConfig reads the ConfigProvider, its boolean is fixed once, when this provider is
 * constructed. The three lists are joined into one lookup list, which isFeatureEnabledByDefault
 * searches by exact name.
 */
package com.fenvevo.base.common.featureflag

import com.fenvevo.base.common.config.ConfigProvider

import javax.inject.Inject

/**
 * Provides feature flags.
 *
 * @param configProvider app config that is used to set per-configuration defaults of the feature flags
 */
public class FeatureFlagProvider @Inject constructor(
    configProvider: ConfigProvider,
) {
    /**
     * A flag with no DefaultConfig counts as disabled by default.
     */
    public data class FeatureFlag(
        val featureName: String,
        val defaultConfig: DefaultConfig? = null,
    )

    /**
     * Build-dependent defaults such as isTestingBuild are read once here, so they stay fixed for
     * the life of this instance.
     */
    public val featureFlags: List<FeatureFlag> = listOf(
        FeatureFlag("Bypass SSL Check"),
        FeatureFlag("SumUp Bank", DefaultConfig(true)),
        FeatureFlag("Test push notifications", DefaultConfig(configProvider.isTestingBuild)),
        FeatureFlag("Unified Mode"),
        FeatureFlag("Item Catalog Null Taxes", DefaultConfig(configProvider.isTestingBuild)),
        FeatureFlag("Multidimensional Variants", DefaultConfig(configProvider.isTestingBuild)),
        FeatureFlag("Native Online Store Theme Editor"),
        FeatureFlag("Native Online Store Custom Domains"),
        FeatureFlag("Online Store - Website experiment"),
        FeatureFlag("Inbox Messages"),
        FeatureFlag("Force transactions history"),
        FeatureFlag("Force sales receipts"),
        FeatureFlag("Skip writing sales"),
        FeatureFlag("Use Sales Gateway Checkout API"),
        FeatureFlag("Chatbot AXP connection"),
        FeatureFlag("Support Callback On"),
        FeatureFlag("Dashboard Cookie Authentication"),
        FeatureFlag("Enable Leak Canary", DefaultConfig(configProvider.isDev0)),
        FeatureFlag("Cart-level Discount"),
        FeatureFlag("Earning Report", DefaultConfig(configProvider.isTestingBuild)),
        FeatureFlag("Mobile Top-Up V2", DefaultConfig(configProvider.isTestingBuild)),
        FeatureFlag("Public Business Profile Links", DefaultConfig(true)),
        FeatureFlag("Public Business Profile Deals", DefaultConfig(configProvider.isTestingBuild)),
        FeatureFlag("Solo over USB", DefaultConfig(configProvider.isInternalBuild)),
        FeatureFlag("Test V1 Transfers Flow", DefaultConfig(configProvider.isTestingBuild)),
        FeatureFlag("Test Chilean Physical Card"),
        FeatureFlag("Register SSO", DefaultConfig(false)),
    )

    public val tabletFeatureFlags: List<FeatureFlag> = listOf(
        FeatureFlag("POS Lite Mode"),
        FeatureFlag("POS Lite Navigation"),
    )

    public val registerFeatureFlags: List<FeatureFlag> = listOf(
        FeatureFlag("Home Screen"),
    )

    /**
     * Must stay below the three lists: property initializers run top to bottom, so moving it up
     * would read them before they are set. Joined in declaration order, so a name in two lists
     * would match its featureFlags entry first.
     */
    private val allFeatureFlags = featureFlags + tabletFeatureFlags + registerFeatureFlags

    public fun isFeatureEnabledByDefault(featureName: String): Boolean {
        // Matching is exact and case-sensitive. An unknown name or a flag without DefaultConfig
        // yields false: "Unified Mode" gives false, while "SumUp Bank" gives true.
        return allFeatureFlags.find { it.featureName == featureName }?.defaultConfig?.enablingCondition ?: false
    }

    public data class DefaultConfig(
        val enablingCondition: Boolean,
    )
}
