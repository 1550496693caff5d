package com.fenvevo.merchant.reader.identitylib.stub;

import streams.ValueStream;
import streams.ValueStreams;

import com.fenvevo.identity.auth.token.RefreshTokenProvider;

import javax.inject.Inject;

public final class StubRefreshTokenProvider implements RefreshTokenProvider {

  @Inject
  public StubRefreshTokenProvider() {}

  @Override
  public ValueStream<String> observeTokenRefresh() {
    // New stream built with its default arguments
    return ValueStreams.newStream(0, 0, null, 7, null);
  }
}
