/*
 * Holds the raw build settings that AppConfigProvider copies into the matching ConfigProvider
 * properties.
 */
package com.fenvevo.base.common.config

@Suppress("LongParameterList")
data class BuildConfiguration(
    val applicationId: String,
    val isInternalBuild: Boolean,
    val areEnvironmentChangesAllowed: Boolean,
    val defaultEnvironment: String,
    val isSdk: Boolean,
    val areAppCenterUpdatesEnabled: Boolean,
)
