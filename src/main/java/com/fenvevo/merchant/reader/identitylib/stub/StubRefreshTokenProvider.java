package com.fenvevo.merchant.reader.identitylib.stub;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlowKt;

import com.fenvevo.identity.auth.token.RefreshTokenProvider;

import javax.inject.Inject;

public final class StubRefreshTokenProvider implements RefreshTokenProvider {

  @Inject
  public StubRefreshTokenProvider() {}

  @Override
  public Flow<String> observeTokenRefresh() {
    // A shared flow with its default arguments: no replay, no extra buffer, suspending on overflow
    return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
  }
}
