/*
 * Turns an on/off choice for the reader payment feature into a settings update and sends it
 * through ReaderConfigurationModel with rpcReaderManager. A processing dialog built from the
 * activity goes to the response handler. The callback then receives a Result from either onSuccess
 * or onError.
 */
package com.fenvevo.merchant.reader.ui

import android.app.Activity
import com.fenvevo.merchant.reader.helpers.ProgressDialogHelper
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper
import com.fenvevo.merchant.reader.models.FeatureSetting
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import com.fenvevo.merchant.reader.network.rpcReaderManager
import javax.inject.Inject

/**
 * Sends an update of the reader payment feature setting and reports the result
 * to the given callback.
 */
class FeatureSettingsUpdateHandler @Inject constructor(
    val readerConfigurationModel: ReaderConfigurationModel,
    val rpcReaderManager: rpcReaderManager,
) {

    fun updateReaderFeatureSettings(
        newValue: Boolean,
        activity: Activity,
        onReaderSettingsReceived: (Result<Unit>) -> Unit,
    ) {
        // true maps to FeatureSetting.ON and false to OFF. The enum's name is what goes into the
        // request.
        val setting = if (newValue) FeatureSetting.ON else FeatureSetting.OFF

        val settings = rpcActionUpdateSettings.changeFeatureSetting(
            "reader_payment", setting.name
        )

        val progressDialog = ProgressDialogHelper.getProcessingDialog(activity)

        readerConfigurationModel.sendUserSettingsUpdate(settings, object : RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>(progressDialog) {
            override fun onSuccess(result: rpcEventGetReaderConfigurationDetails?) {


                    // The received configuration details are dropped, so success carries only
                    // Unit.
                    onReaderSettingsReceived(Result.success(Unit))

            }

            override fun onError(event: rpcEvent?) {
                event?.getPrintableErrorMessage()
                // When event is null, the Throwable's message is null, so callers cannot count on
                // having a message.
                onReaderSettingsReceived(Result.failure(Throwable(event?.getPrintableErrorMessage())))
            }
        }, rpcReaderManager)
    }
}
