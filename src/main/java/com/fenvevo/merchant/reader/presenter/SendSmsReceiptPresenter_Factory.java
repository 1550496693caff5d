package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class SendSmsReceiptPresenter_Factory implements Provider {
    private final Provider<IdentityModel> identityModelProvider;
    private final Provider<Analytics> analyticsProvider;

    public SendSmsReceiptPresenter_Factory(Provider<IdentityModel> identityModelProvider,
            Provider<Analytics> analyticsProvider) {
        this.identityModelProvider = identityModelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public SendSmsReceiptPresenter get() {
        return newInstance(identityModelProvider.get(), analyticsProvider.get());
    }

    public static SendSmsReceiptPresenter_Factory create(
            Provider<IdentityModel> identityModelProvider,
            Provider<Analytics> analyticsProvider) {
        return new SendSmsReceiptPresenter_Factory(identityModelProvider, analyticsProvider);
    }

    public static SendSmsReceiptPresenter newInstance(IdentityModel identityModel,
            Analytics analytics) {
        return new SendSmsReceiptPresenter(identityModel, analytics);
    }
}
