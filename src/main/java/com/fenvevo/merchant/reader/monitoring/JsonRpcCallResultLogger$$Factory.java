package com.fenvevo.merchant.reader.monitoring;

import de.a_2;

import toothpick.Scope;

public final class JsonRpcCallResultLogger$$Factory implements a_2<JsonRpcCallResultLogger> {

  @Override public JsonRpcCallResultLogger createInstance(Scope scope) {
    return new JsonRpcCallResultLogger();
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
