package com.fenvevo.merchant.reader.models;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The merchant's reader configuration as the backend last sent it. */
@Singleton
public class ReaderConfigurationModel {
    private String mSupportPhoneNumber;

    @Inject
    public ReaderConfigurationModel() {
    }

    public String getSupportPhoneNumber() {
        return mSupportPhoneNumber;
    }
}
