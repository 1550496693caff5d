/*
 * Fills the three injectable fields of a ReaderModuleCoreState that already exists, following
 * Dagger's MembersInjector contract. The constructor keeps one javax.inject Provider per field.
 * injectMembers pulls a value from each provider and hands it to a public static setter that
 * writes straight into the target's field. Those setters can also be called alone to set a single
 * field without building an injector.
 */
package com.fenvevo.merchant.reader;

import dagger.MembersInjector;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;

import javax.inject.Provider;

public final class ReaderModuleCoreState_MembersInjector implements MembersInjector<ReaderModuleCoreState> {
  private final Provider<ConfigProvider> mConfigProvider;

  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  private final Provider<LogoutReaderUtils> mLogoutReaderUtilsProvider;

  public ReaderModuleCoreState_MembersInjector(Provider<ConfigProvider> mConfigProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<LogoutReaderUtils> mLogoutReaderUtilsProvider) {
    this.mConfigProvider = mConfigProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
    this.mLogoutReaderUtilsProvider = mLogoutReaderUtilsProvider;
  }

  /**
   * Fields are set in the order config, core manager, logout utils, with one provider get per
   * field per call. Injecting the same instance twice can therefore replace its values if the
   * providers return new objects. A null instance throws NullPointerException at the first setter,
   * after the first provider has already been queried.
   */
  public void injectMembers(ReaderModuleCoreState instance) {
    injectMConfigProvider(instance, mConfigProvider.get());
    injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
    injectMLogoutReaderUtils(instance, mLogoutReaderUtilsProvider.get());
  }

  /**
   * Does the same as the constructor but returns the interface type, so callers depend only on
   * MembersInjector.
   */
  public static MembersInjector<ReaderModuleCoreState> create(
      Provider<ConfigProvider> mConfigProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<LogoutReaderUtils> mLogoutReaderUtilsProvider) {
    return new ReaderModuleCoreState_MembersInjector(mConfigProvider, mReaderCoreManagerProvider, mLogoutReaderUtilsProvider);
  }

  /**
   * Plain field assignment with no null check, so a null value is stored as is.
   */
  public static void injectMConfigProvider(ReaderModuleCoreState instance,
      ConfigProvider mConfigProvider) {
    instance.mConfigProvider = mConfigProvider;
  }

  public static void injectMLogoutReaderUtils(ReaderModuleCoreState instance,
      LogoutReaderUtils mLogoutReaderUtils) {
    instance.mLogoutReaderUtils = mLogoutReaderUtils;
  }

  public static void injectMReaderCoreManager(ReaderModuleCoreState instance,
      ReaderCoreManager mReaderCoreManager) {
    instance.mReaderCoreManager = mReaderCoreManager;
  }
}
