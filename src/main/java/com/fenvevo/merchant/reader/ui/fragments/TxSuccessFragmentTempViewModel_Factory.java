/*
 * Builds TxSuccessFragmentTempViewModel instances from a provider of SoloPrinterController. get
 * resolves the controller and delegates to newInstance, which calls the constructor, so every get
 * returns a new view model.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.controllers.SoloPrinterController;

import javax.inject.Provider;

public final class TxSuccessFragmentTempViewModel_Factory implements Provider {
    private final Provider<SoloPrinterController> soloPrinterControllerProvider;

    public TxSuccessFragmentTempViewModel_Factory(
            Provider<SoloPrinterController> soloPrinterControllerProvider) {
        this.soloPrinterControllerProvider = soloPrinterControllerProvider;
    }

    /**
     * Implements the raw Provider's get with a narrower return type. The controller provider is
     * queried again on every call.
     */
    public TxSuccessFragmentTempViewModel get() {
        return newInstance(this.soloPrinterControllerProvider.get());
    }

    public static TxSuccessFragmentTempViewModel_Factory create(
            Provider<SoloPrinterController> soloPrinterControllerProvider) {
        return new TxSuccessFragmentTempViewModel_Factory(soloPrinterControllerProvider);
    }

    public static TxSuccessFragmentTempViewModel newInstance(
            SoloPrinterController soloPrinterController) {
        return new TxSuccessFragmentTempViewModel(soloPrinterController);
    }
}
