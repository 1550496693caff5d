package com.fenvevo.base.analytics.observability;

import com.fenvevo.observabilitylib.core.LogParameterValue;

public final class ObservabilityExtensionsKt {
  public static final LogParameterValue observabilityStringValueOrEmpty(String $this$observabilityStringValueOrEmpty) {
      throw null;
  }
}
