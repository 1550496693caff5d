package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag

class MixpanelAnalyticsFlagStub : MixpanelAnalyticsFlag(null)
