/*
 * Checks login state and then either returns an error result to the calling activity or hands off
 * to the payment settings screen. On the login check failing, it sets result code 8 and a message
 * in the "smp-result-code" and "smp-message" extras, then finishes. Otherwise it starts the
 * settings screen with result forwarding and finishes, so that screen's result reaches the
 * original caller. A static helper lets other activities send a result with the same two extras.
 */
package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.activities.SumUpReaderModuleBaseActivity;

import javax.inject.Inject;

import logging.AppLog;

/**
 * This activity checks that the user is logged in and then opens payment settings.
 *
 */
public class LoadSumUpCardReaderSettingsActivity extends SumUpReaderModuleBaseActivity {

    /**
     * Replaced in onSafeCreate by a lookup from the Dagger component, so that value is the one
     * used.
     */
    @Inject IdentityModel mIdentityModel;

    private void cancelAffiliatePaymentSettings(int resultCode, String message) {
        AppLog.log("cancelAffiliatePaymentSettings()");
        Intent cancelIntent = new Intent();
        cancelIntent.putExtra("smp-result-code", resultCode);
        cancelIntent.putExtra("smp-message", message);
        // The result code is sent both as the activity result and inside the intent extras.
        setResult(resultCode,cancelIntent);
        finish();
    }

    private void openPaymentSettings() {
        Intent i = new Intent(LoadSumUpCardReaderSettingsActivity.this, PaymentSettingsActivity.class);
        // Forwarding passes this activity's result target to PaymentSettingsActivity, and
        // finishing right away keeps this screen out of the back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(i);
        finish();
    }

    /**
     * Sends the affiliate response to the caller of the given activity and finishes it.
     *
     * @param context the activity to finish
     * @param responseCode the response code
     * @param message the result message
     */
    public static void sendAffiliateResponse(Activity context, int responseCode, String message){
        AppLog.log("sendAffiliateResponse()");
        Intent responseIntent = new Intent();
        responseIntent.putExtra("smp-result-code", responseCode);
        responseIntent.putExtra("smp-message",message);
        context.setResult(responseCode, responseIntent);
        context.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean requiresAccessToken(){
        // Opts out of the base class's access-token requirement; login is checked in onSafeCreate
        // instead.
        return false;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        mIdentityModel = DaggerHandler.INSTANCE.getSumUpHelperComponent().getIdentityModel();
        if(!mIdentityModel.isLoggedIn()){
            AppLog.log("User is not logged in. Cancelling process");
            // A return code of 8 means the user is not logged in.
            cancelAffiliatePaymentSettings(8, "Log in first before opening Payment Settings");
            return;
        }
        openPaymentSettings();
    }
}
