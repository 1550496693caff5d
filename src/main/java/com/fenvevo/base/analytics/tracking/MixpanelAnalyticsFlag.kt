package com.fenvevo.base.analytics.tracking

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

/** Whether Mixpanel tracking runs, as the remote configuration says; the SDK graph binds MixpanelAnalyticsFlagStub. */
open class MixpanelAnalyticsFlag @Inject constructor(
    private val remoteConfiguration: RemoteConfig?
)
