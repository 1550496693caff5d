package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject

class OtelConfiguratorStub @Inject constructor() : OtelConfigurator {
    override fun getOtelSDK(): OpenTelemetrySdk? = null
}
