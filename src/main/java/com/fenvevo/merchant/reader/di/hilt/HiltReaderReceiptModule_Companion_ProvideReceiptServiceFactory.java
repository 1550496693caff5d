/*
 * Dagger provider for the ReceiptsService, assembled by the companion method on
 * HiltReaderReceiptModule from five inputs: the IdentityModel, a TokenProvider, an
 * IdentityAuthLoginToggle, the DeviceInformation and an OkHttpClient. The factory only stores the
 * five providers; get() reads each one and forwards the values through the static
 * provideReceiptService, which rejects a null service. Nothing is cached here, so repeated get()
 * calls repeat the module call.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.receipts.core.ReceiptsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory implements Provider<ReceiptsService> {
  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<TokenProvider> tokenProvider;

  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The constructor and create() take the providers in the same order as provideReceiptService
   * takes its arguments; each has a distinct type, so two cannot be swapped without a compile
   * error.
   */
  public HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory(
      Provider<IdentityModel> identityModelProvider, Provider<TokenProvider> tokenProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.identityModelProvider = identityModelProvider;
    this.tokenProvider = tokenProvider;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ReceiptsService get() {
    // Arguments are evaluated left to right, so the IdentityModel provider is read first and the
    // OkHttpClient provider last.
    return provideReceiptService(identityModelProvider.get(), tokenProvider.get(), identityAuthLoginToggleProvider.get(), deviceInformationProvider.get(), okHttpClientProvider.get());
  }

  public static HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory create(
      Provider<IdentityModel> identityModelProvider, Provider<TokenProvider> tokenProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory(identityModelProvider, tokenProvider, identityAuthLoginToggleProvider, deviceInformationProvider, okHttpClientProvider);
  }

  public static ReceiptsService provideReceiptService(IdentityModel identityModel,
      TokenProvider tokenProvider, IdentityAuthLoginToggle identityAuthLoginToggle,
      DeviceInformation deviceInformation, OkHttpClient okHttpClient) {
    // A null from the module method surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HiltReaderReceiptModule.Companion.provideReceiptService(identityModel, tokenProvider, identityAuthLoginToggle, deviceInformation, okHttpClient));
  }
}
