/*
 * Provides GetBaseSupportUrlByCountryUseCase objects by resolving an IdentityModel from the stored
 * provider on each get() call and passing it to the use case's constructor through newInstance.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class GetBaseSupportUrlByCountryUseCase_Factory implements Provider<GetBaseSupportUrlByCountryUseCase> {
    private final Provider<IdentityModel> identityModelProvider;

    public GetBaseSupportUrlByCountryUseCase_Factory(Provider<IdentityModel> identityModelProvider) {
        this.identityModelProvider = identityModelProvider;
    }

    @Override
    public GetBaseSupportUrlByCountryUseCase get() {
        return newInstance(this.identityModelProvider.get());
    }

    /**
     * Static shorthand for the constructor; the given provider is kept for all later get() calls.
     */
    public static GetBaseSupportUrlByCountryUseCase_Factory create(Provider<IdentityModel> identityModelProvider) {
        return new GetBaseSupportUrlByCountryUseCase_Factory(identityModelProvider);
    }

    /**
     * Builds the use case directly from an already-resolved model.
     */
    public static GetBaseSupportUrlByCountryUseCase newInstance(IdentityModel identityModel) {
        return new GetBaseSupportUrlByCountryUseCase(identityModel);
    }
}
