/*
 * Declares how an affiliate call is cancelled from an Activity, for two named failure cases.
 */
package com.fenvevo.base.common.affiliate;

import android.app.Activity;

public interface AffiliateHelper {

    void cancelAffiliateCallNotLoggedIn(Activity activity, String message);

    void cancelAffiliateCallAPILevelTooLow(Activity activity);
}
