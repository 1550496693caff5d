/*
 * Implements ConfigProvider by copying each build setting from a BuildConfiguration once, at
 * construction.
 */
package com.fenvevo.base.common.config

import javax.inject.Inject

@Suppress("LongParameterList")
class AppConfigProvider @Inject constructor(
    buildConfiguration: BuildConfiguration,
) : ConfigProvider {

    override val applicationId: String = buildConfiguration.applicationId
    override val isInternalBuild: Boolean = buildConfiguration.isInternalBuild
    override val isSdk: Boolean = buildConfiguration.isSdk

    override val areEnvironmentChangesAllowed: Boolean = buildConfiguration.areEnvironmentChangesAllowed

    override val defaultEnvironment: String = buildConfiguration.defaultEnvironment
    override val areAppCenterUpdatesEnabled: Boolean = buildConfiguration.areAppCenterUpdatesEnabled
    /**
     * This is the only mutable setting. It starts false and changes only when callers assign it.
     */
    override var isAppInBackground: Boolean = false
}
