package com.fenvevo.merchant.reader.models;

import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The affiliate (a third-party app that started the SDK) of the current session. */
@Singleton
public class AffiliateModel {
    private final ReaderOSUtils mReaderOSUtils;
    private String mAffiliateKey;
    private final APIInformation mAPIInformation = new APIInformation();

    @Inject
    public AffiliateModel(ReaderOSUtils readerOSUtils) {
        mReaderOSUtils = readerOSUtils;
    }

    public APIInformation APIInformation() {
        return mAPIInformation;
    }

    public boolean isAffiliate() {
        return mAffiliateKey != null;
    }

    public void reset() {
        mAffiliateKey = null;
    }
}
