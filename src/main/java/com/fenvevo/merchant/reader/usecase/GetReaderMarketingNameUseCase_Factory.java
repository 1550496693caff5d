/*
 * Builds GetReaderMarketingNameUseCase objects for injection by resolving an IdentityModel from
 * the stored provider on each get() call and passing it to the constructor through newInstance.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class GetReaderMarketingNameUseCase_Factory implements Provider<GetReaderMarketingNameUseCase> {
    private final Provider<IdentityModel> identityModelProvider;

    public GetReaderMarketingNameUseCase_Factory(Provider<IdentityModel> identityModelProvider) {
        this.identityModelProvider = identityModelProvider;
    }

    @Override
    public GetReaderMarketingNameUseCase get() {
        return newInstance(this.identityModelProvider.get());
    }

    /**
     * Returns a new factory each time; unlike the dependency-free icon factory it holds a
     * provider, so no shared instance is kept.
     */
    public static GetReaderMarketingNameUseCase_Factory create(Provider<IdentityModel> identityModelProvider) {
        return new GetReaderMarketingNameUseCase_Factory(identityModelProvider);
    }

    public static GetReaderMarketingNameUseCase newInstance(IdentityModel identityModel) {
        return new GetReaderMarketingNameUseCase(identityModel);
    }
}
