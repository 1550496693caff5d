/*
 * Answers whether automatic receipts are on for the current merchant by looking up a remote
 * feature configuration under a fixed key and asking it about the merchant's business country and
 * merchant code.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is used to check if the feature for AutoReceipts is enabled or not.
 */
@Singleton
public class AutoReceiptFeatureFlag {

    private final RemoteConfig mRemoteConfig;
    private final IdentityModel mIdentityModel;

    /**
     * Changing this key makes the flag read a different remote entry.
     */
    private static final String AUTO_RECEIPTS_KEY = "auto_receipts_custom_merchants";



    @Inject
    public AutoReceiptFeatureFlag(RemoteConfig remoteConfig,
                                  IdentityModel identityModel) {
        mRemoteConfig = remoteConfig;
        mIdentityModel = identityModel;
    }

    public boolean isAutoReceiptFeatureEnabled() {

        // If this returns null, the isFeatureEnabled call below throws NullPointerException, and
        // the catch turns that into false.
        RemoteFeatureConfiguration featureConfig =
                mRemoteConfig.remoteFeatureConfigurationForIdentifier(AUTO_RECEIPTS_KEY);

        try {
            // Identity values are read on each call, so a changed merchant is seen without
            // rebuilding this singleton. Any NullPointerException thrown inside this call also
            // yields false, not only one caused by a null configuration.
            return featureConfig.isFeatureEnabled(
                    mIdentityModel.getBusinessCountryCode(),
                    mIdentityModel.getMerchantCode()
            );
        } catch (NullPointerException ex) {
            // A missing configuration counts as disabled
            return false;
        }
    }
}
