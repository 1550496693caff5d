/*
 * Sets the presenter field of a BtTroubleshootingActivity from a single javax.inject Provider.
 * injectMembers calls get() once per call and writes the result through the static setter, which
 * can also be used alone.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;

import javax.inject.Provider;

public final class BtTroubleshootingActivity_MembersInjector implements MembersInjector<BtTroubleshootingActivity> {
  private final Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;

  public BtTroubleshootingActivity_MembersInjector(
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider) {
    this.mBtTroubleshootingPresenterProvider = mBtTroubleshootingPresenterProvider;
  }

  @Override
  public void injectMembers(BtTroubleshootingActivity instance) {
    // Calling injectMembers again queries the provider again and overwrites the presenter already
    // in the field.
    injectMBtTroubleshootingPresenter(instance, mBtTroubleshootingPresenterProvider.get());
  }

  public static MembersInjector<BtTroubleshootingActivity> create(
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider) {
    return new BtTroubleshootingActivity_MembersInjector(mBtTroubleshootingPresenterProvider);
  }

  public static void injectMBtTroubleshootingPresenter(BtTroubleshootingActivity instance,
      BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter) {
    // Writes the field directly, which needs the field to be visible within this package.
    instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
  }
}
