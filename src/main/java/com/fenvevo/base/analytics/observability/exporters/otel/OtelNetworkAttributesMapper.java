/*
 * Contract that produces OpenTelemetry Attributes without arguments, so implementations supply the
 * inputs themselves.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import io.opentelemetry.api.common.Attributes;

public interface OtelNetworkAttributesMapper {
    Attributes fromModifiersToAttributes();
}
