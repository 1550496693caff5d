/*
 * Supplies TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory objects. get pulls a
 * SoloPrinterController from the stored provider and passes it to newInstance, which constructs a
 * new factory on each call. create is a static shortcut to the constructor.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.controllers.SoloPrinterController;

import javax.inject.Provider;

public final class TxSuccessFragmentTempViewModel_TxSuccessTempViewModelFactory_Factory implements Provider {
    private final Provider<SoloPrinterController> soloPrinterControllerApiProvider;

    public TxSuccessFragmentTempViewModel_TxSuccessTempViewModelFactory_Factory(
            Provider<SoloPrinterController> soloPrinterControllerApiProvider) {
        this.soloPrinterControllerApiProvider = soloPrinterControllerApiProvider;
    }

    public TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory get() {
        return newInstance(this.soloPrinterControllerApiProvider.get());
    }

    public static TxSuccessFragmentTempViewModel_TxSuccessTempViewModelFactory_Factory create(
            Provider<SoloPrinterController> soloPrinterControllerApiProvider) {
        return new TxSuccessFragmentTempViewModel_TxSuccessTempViewModelFactory_Factory(
                soloPrinterControllerApiProvider);
    }

    /**
     * Can be called directly when a controller is already at hand, bypassing the stored provider.
     * A null argument is passed straight through to the factory's constructor.
     */
    public static TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory newInstance(
            SoloPrinterController soloPrinterController) {
        return new TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory(
                soloPrinterController);
    }
}
