/*
 * Creates GetCardReaderSetupActivityIntentUseCase objects by resolving a SoloUsbIdentifier from
 * the stored provider whenever get() is called and passing it to the constructor through
 * newInstance.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;

import javax.inject.Provider;

public final class GetCardReaderSetupActivityIntentUseCase_Factory implements Provider<GetCardReaderSetupActivityIntentUseCase> {
    private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

    /**
     * The parameter is a provider despite its name; it is stored, not resolved, until get() runs.
     */
    public GetCardReaderSetupActivityIntentUseCase_Factory(Provider<SoloUsbIdentifier> soloUsbIdentifier) {
        this.soloUsbIdentifierProvider = soloUsbIdentifier;
    }

    @Override
    public GetCardReaderSetupActivityIntentUseCase get() {
        return newInstance(this.soloUsbIdentifierProvider.get());
    }

    public static GetCardReaderSetupActivityIntentUseCase_Factory create(Provider<SoloUsbIdentifier> soloUsbIdentifier) {
            return new GetCardReaderSetupActivityIntentUseCase_Factory(soloUsbIdentifier);
        }

    /**
     * Constructs a fresh use case on every call from an already-resolved identifier.
     */
    public static GetCardReaderSetupActivityIntentUseCase newInstance(SoloUsbIdentifier soloUsbIdentifier) {
            return new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier);
        }
}
