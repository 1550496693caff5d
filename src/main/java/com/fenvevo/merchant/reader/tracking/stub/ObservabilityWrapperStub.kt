package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.ObservabilityWrapper
import javax.inject.Inject

class ObservabilityWrapperStub @Inject constructor() : ObservabilityWrapper {
    override fun init() {
        // no-op
    }
}
