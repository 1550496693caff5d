/*
 * Provider that builds a new AffiliateModel on each get(), passing the ReaderOSUtils its stored
 * provider supplies at that moment. create and newInstance cover the cases of holding a provider
 * versus holding a ready value.
 */
package com.fenvevo.merchant.reader.models;

import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Provider;

public final class AffiliateModel_Factory implements Provider<AffiliateModel> {
  private final Provider<ReaderOSUtils> readerOsUtilsProvider;

  public AffiliateModel_Factory(Provider<ReaderOSUtils> readerOsUtilsProvider) {
    this.readerOsUtilsProvider = readerOsUtilsProvider;
  }

  @Override
  public AffiliateModel get() {
    return newInstance(readerOsUtilsProvider.get());
  }

  public static AffiliateModel_Factory create(Provider<ReaderOSUtils> readerOsUtilsProvider) {
    return new AffiliateModel_Factory(readerOsUtilsProvider);
  }

  public static AffiliateModel newInstance(ReaderOSUtils readerOSUtils) {
    return new AffiliateModel(readerOSUtils);
  }
}
