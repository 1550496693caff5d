package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Inject;

/** What every JSON-RPC request carries besides its own params: the merchant's credentials. */
public abstract class jsonEnvelope {
    @Inject
    public IdentityModel mIdentityModel;
    @Inject
    public AffiliateModel mAffiliateModel;
    @Inject
    public ReaderCoreManager mReaderCoreManager;

    /** The Authorization header value, or null when no merchant is logged in. */
    public String getFormattedAuthToken() {
        String token = mIdentityModel == null ? null : mIdentityModel.getAccessToken();
        return token == null ? null : "Bearer " + token;
    }
}
