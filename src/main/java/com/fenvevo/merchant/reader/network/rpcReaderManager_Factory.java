package com.fenvevo.merchant.reader.network;

import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;

import javax.inject.Provider;

public final class rpcReaderManager_Factory {

  private rpcReaderManager_Factory() {
  }

  /** The manager posts every answer, errors included, on the reader bus; the screens that read them start the login. */
  public static rpcReaderManager newInstance(IdentityAuthLoginToggle identityAuthLoginToggle, IdentityModel identityModel,
      Provider<TokenProvider> tokenProvider, JsonRpcReaderClient client, LoginIntentProvider loginIntentProvider) {
    return new rpcReaderManager(identityAuthLoginToggle, identityModel, tokenProvider, client);
  }
}
