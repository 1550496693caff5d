/*
 * Supplies LogoutReaderUtils to the dependency graph, built from eight injected dependencies. Each
 * get() call reads one value from every provider and passes them to newInstance in the
 * constructor's parameter order. Whether those values are shared or freshly built depends only on
 * the providers passed in. The create method and the public constructor give the same factory, and
 * newInstance builds the object directly when the dependencies are already at hand.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Provider;

/**
 * A factory class for {@link LogoutReaderUtils}.
 */
public final class LogoutReaderUtils_Factory implements Provider<LogoutReaderUtils> {
  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  private final Provider<rpcReaderManager> rpcReaderManagerProvider;

  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  /**
   * Only holds the eight providers; none is called until get(). Arguments map to fields by
   * position, so swapping two providers of the same generic type would not be caught.
   */
  public LogoutReaderUtils_Factory(
      Provider<IdentityModel> identityModelProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider) {
    this.identityModelProvider = identityModelProvider;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.affiliateModelProvider = affiliateModelProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
  }

  @Override
  public LogoutReaderUtils get() {
    return newInstance(
        identityModelProvider.get(),
        identityAuthLoginToggleProvider.get(),
        readerPreferencesManagerProvider.get(),
        identityPreferencesManagerProvider.get(),
        authManagerProvider.get(),
        affiliateModelProvider.get(),
        rpcReaderManagerProvider.get(),
        readerCoreManagerProvider.get());
  }

  /**
   * Static entry point; the same as calling the constructor with the same arguments in the same
   * order.
   */
  public static LogoutReaderUtils_Factory create(
      Provider<IdentityModel> identityModelProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider) {
    return new LogoutReaderUtils_Factory(
        identityModelProvider,
        identityAuthLoginToggleProvider,
        readerPreferencesManagerProvider,
        identityPreferencesManagerProvider,
        authManagerProvider,
        affiliateModelProvider,
        rpcReaderManagerProvider,
        readerCoreManagerProvider);
  }

  /**
   * Passes the arguments straight to the LogoutReaderUtils constructor in the same order, without
   * checking them, so a null given here reaches that constructor unchanged.
   */
  public static LogoutReaderUtils newInstance(
      IdentityModel identityModel,
      IdentityAuthLoginToggle identityAuthLoginToggle,
      ReaderPreferencesManager readerPreferencesManager,
      IdentityPreferencesManager identityPreferencesManager,
      AuthManager authManager,
      AffiliateModel affiliateModel,
      rpcReaderManager rpcReaderManager,
      ReaderCoreManager readerCoreManager) {
    return new LogoutReaderUtils(
        identityModel,
        identityAuthLoginToggle,
        readerPreferencesManager,
        identityPreferencesManager,
        authManager,
        affiliateModel,
        rpcReaderManager,
        readerCoreManager);
  }
}
