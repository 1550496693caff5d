package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.observabilitylib.core.LogParameterValue;

import java.util.Map;

import tuples.Tuples;

import kotlin.collections.MapsKt;

public final class AppModifierKt {
  static final Map<String, LogParameterValue> baseInfo(
      DeviceInformation $this$baseInfo) {
    return MapsKt.f(Tuples.to("sumup.app.version", new LogParameterValue.StringLiteral($this$baseInfo.getAppVersionName())), Tuples.to("sumup.app.id", new LogParameterValue.StringLiteral($this$baseInfo.getBundleIdentifier())), Tuples.to("service.name", new LogParameterValue.StringLiteral("merchant-app")));
  }
}
