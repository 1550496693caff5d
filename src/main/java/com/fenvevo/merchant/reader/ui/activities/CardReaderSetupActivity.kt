package com.fenvevo.merchant.reader.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController
import com.fenvevo.merchant.reader.databinding.SumupFragmentSetupBinding
import com.fenvevo.merchant.reader.databinding.SumupTvSetupStatusBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract
import com.fenvevo.merchant.reader.util.ReaderOSUtils
import cardreader.ConnectionMode
import javax.inject.Inject

/**
 * The card reader setup: started for a connection mode by GetCardReaderSetupActivityIntentUseCase,
 * or for the firmware check by the card reader page.
 */
class CardReaderSetupActivity : SumUpBaseActivity() {

    @Inject lateinit var mBluetoothHelper: BluetoothHelper
    @Inject lateinit var mBluetoothStateChangeHelper: BluetoothStateChangeHelper
    @Inject lateinit var mSetupController: CardReaderSetupController
    @Inject lateinit var mPinPlusFirmwareUpdateController: CardReaderFirmwareUpdateController
    @Inject lateinit var mAnalyticsTracker: Analytics
    @Inject lateinit var mReaderPreferencesManager: ReaderPreferencesManager
    @Inject lateinit var mCardReaderMetricsHelper: CardReaderMetricsHelper
    @Inject lateinit var mCardReaderHelper: CardReaderHelper
    @Inject lateinit var mBtTroubleshootingPresenter: BtTroubleshootingContract.Presenter
    @Inject lateinit var mAffiliateModel: AffiliateModel
    @Inject lateinit var mConfigProvider: ConfigProvider
    @Inject lateinit var mPermissionUtils: PermissionUtils
    @Inject lateinit var mSoloUsbIdentifier: SoloUsbIdentifier
    @Inject lateinit var mReaderOSUtils: ReaderOSUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        val binding = SumupFragmentSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val status = SumupTvSetupStatusBinding.inflate(layoutInflater, binding.containerInstructions)
        status.tvStatus.text = if (intent.getBooleanExtra(EXTRA_FIRMWARE_UPDATE_MODE, false)) {
            mPinPlusFirmwareUpdateController.isUpdateAvailable.toString()
        } else {
            intent.getSerializableExtra(EXTRA_CONNECTION_MODE).toString()
        }
    }

    companion object {
        private const val EXTRA_CONNECTION_MODE = "connection_mode"
        private const val EXTRA_CALLER = "caller"
        private const val EXTRA_CALLED_FROM_CHECKOUT = "called_from_checkout"
        private const val EXTRA_FIRMWARE_UPDATE_MODE = "firmware_update_mode"

        @JvmStatic
        fun getIntent(
            context: Context?,
            connectionMode: ConnectionMode,
            caller: String?,
            isCalledFromCheckout: Boolean,
        ): Intent = Intent(context, CardReaderSetupActivity::class.java).apply {
            putExtra(EXTRA_CONNECTION_MODE, connectionMode)
            putExtra(EXTRA_CALLER, caller)
            putExtra(EXTRA_CALLED_FROM_CHECKOUT, isCalledFromCheckout)
        }
    }
}
