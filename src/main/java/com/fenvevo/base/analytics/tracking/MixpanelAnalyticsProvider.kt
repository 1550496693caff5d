package com.fenvevo.base.analytics.tracking

import javax.inject.Inject

/** Hands out the Mixpanel tracker; the SDK graph tracks nothing through it. */
class MixpanelAnalyticsProvider @Inject constructor()
