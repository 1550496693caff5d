/*
 * Toothpick factory that builds a new JsonRpcCallResultLogger on every request, with no singleton
 * or scope annotation, so the object lives in whichever scope asked for it.
 */
package com.fenvevo.merchant.reader.monitoring;

import toothpick.Factory;
import toothpick.Scope;

public final class JsonRpcCallResultLogger$$Factory implements Factory<JsonRpcCallResultLogger> {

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
