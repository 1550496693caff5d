/*
 * Shows the card reader settings screen: a header with a payments toggle, an activation code
 * block, and a body tile that is either a basic card when no reader is saved or a detailed card
 * for a saved reader. The activity only renders and forwards. CardReaderPageViewModel publishes
 * LiveData view states, the observers route them to the handler methods, and clicks go back to the
 * view model. Navigation commands from the view model call this activity's Navigation overrides,
 * which open the Bluetooth enable prompt, reader setup, firmware update or troubleshooting
 * screens. Reader connection outcomes arrive as event bus events while the activity is resumed and
 * are passed to the view model, whose connect state drives the spinner and the failure dialog.
 */
package com.fenvevo.merchant.reader.ui.activities

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.base.common.util.ThemeUtils
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.merchant.reader.databinding.SumupActivationCodeBinding
import com.fenvevo.merchant.reader.databinding.SumupActivityCardReaderPageBinding
import com.fenvevo.merchant.reader.databinding.SumupCardReaderBasicBinding
import com.fenvevo.merchant.reader.databinding.SumupCardReaderDetailedBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper
import com.fenvevo.merchant.reader.models.CardReaderPageToggleHeaderItem
import com.fenvevo.merchant.reader.models.CardReaderTileItem
import com.fenvevo.merchant.reader.models.MerchantActivationCodeItem
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler
import com.fenvevo.merchant.reader.ui.interfaces.Navigation
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SyntheticAccessor")
class CardReaderPageActivity : SumUpBaseActivity(), Navigation {

    /**
     * Assigned in onSafeCreate. The three bindings below are bound onto this root's view
     * hierarchy, so all four bindings point into one inflated layout.
     */
    private lateinit var rootBinding: SumupActivityCardReaderPageBinding
    private lateinit var readerNotSavedBinding: SumupCardReaderBasicBinding
    private lateinit var readerSavedBinding: SumupCardReaderDetailedBinding
    private lateinit var activationCodeBinding: SumupActivationCodeBinding

    @Inject
    lateinit var permissionUtils: PermissionUtils

    @Inject
    lateinit var viewModelFactory: CardReaderPageViewModel.CardReaderPageViewModelFactory

    @Inject
    lateinit var featureSettingsHandler: FeatureSettingsUpdateHandler

    @Inject
    lateinit var getCardReaderSetupActivityIntentUseCase: GetCardReaderSetupActivityIntentUseCase

    @Inject
    lateinit var readerConfigurationModel: ReaderConfigurationModel

    /**
     * Built on first access with the injected factory, so nothing may read it before inject runs
     * in onCreate. ViewModelProvider keeps the same instance for this activity across
     * configuration changes.
     */
    @Suppress("SyntheticAccessor")
    internal val viewModel: CardReaderPageViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CardReaderPageViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that every @Inject field, including the factory
        // the lazy viewModel needs, is set before the base class continues creation.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // Unregistering in onPause and registering in onResume means the reader events below are
        // received only while the activity is in the foreground. Events posted while it is paused
        // are not delivered to it.
        ReaderModuleCoreState.getBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ReaderModuleCoreState.getBus().register(this)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        rootBinding = SumupActivityCardReaderPageBinding.inflate(layoutInflater)
        // bind looks up views by ID inside the given root, so each sub-binding sees the same views
        // that setContentView installs below.
        readerNotSavedBinding = SumupCardReaderBasicBinding.bind(rootBinding.root)
        readerSavedBinding = SumupCardReaderDetailedBinding.bind(rootBinding.root)
        activationCodeBinding = SumupActivationCodeBinding.bind(rootBinding.root)
        setContentView(rootBinding.root)
        // Observers and listeners are attached only after the bindings exist, because every
        // handler writes to those bindings.
        observeViewModelEvents()
        observeOnClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the page reloads its states when the user returns from the
        // setup, firmware or troubleshooting screens.
        viewModel.initState()
    }

    private fun observeViewModelEvents() {
        // Only the success state changes the header. Loading and error leave it as it was.
        viewModel.headerToggleState.observe(this) { state ->
            when (state) {
                is ViewState.Loading -> Unit // no-op
                is ViewState.Success -> handleToggleHeaderSuccessState(state.data!!)
                is ViewState.Error -> Unit // no-op
            }
        }
        viewModel.headerActivationState.observe(this) { state ->
            when (state) {
                is ViewState.Loading -> handleActivationCodeLoadingState()
                is ViewState.Success -> handleActivationCodeSuccessState(state.data!!)
                is ViewState.Error -> handleActivationCodeErrorState(state.message)
            }
        }
        viewModel.bodyState.observe(this) { state ->
            when (state) {
                is ViewState.Loading -> handleBodyLoadingState()
                is ViewState.Success -> handleBodySuccessState(state.data!!)
                is ViewState.Error -> Unit // no-op
            }
        }
        // Mirrors the toggle value into the switch and shows or hides the reader tile group.
        viewModel.toggleReaderSettings.observe(this) { isChecked ->
            updateReaderTileVisibility(isChecked)
        }
        // Each event is consumed once, so a re-delivered LiveData value after a configuration
        // change does not repeat navigation. The command runs against this activity, which
        // implements the Navigation callbacks further down.
        viewModel.navigationCommand.observe(this) { event ->
            event.contentIfNotHandled?.invoke(this)
        }
        viewModel.connectButtonState.observe(this) { state ->
            when (state) {
                is ViewState.Loading -> handleConnectLoading()
                is ViewState.Success -> handleConnectSuccess()
                is ViewState.Error -> handleConnectError()
            }
        }
    }

    private fun observeOnClickListeners() {
        // CompoundButton fires this listener whenever the checked value actually changes,
        // including the programmatic isChecked writes in handleToggleHeaderSuccessState and
        // updateReaderTileVisibility.
        rootBinding.toggleReaderPayments.setOnCheckedChangeListener { _, isEnable ->
            featureSettingsHandler.updateReaderFeatureSettings(
                isEnable,
                this
            ) {
                // Runs after the feature settings update completes and reloads every state from
                // the view model.
                viewModel.initState()
            }
        }

        rootBinding.btnFooter.setOnClickListener {
            viewModel.onConnectToAnotherReaderClicked()
        }

        readerSavedBinding.btnPrimary.setOnClickListener {
            // Connecting needs Bluetooth permissions. Without them the request is made, and the
            // result callbacks below call onConnectClicked once permission is granted.
            if (permissionUtils.hasBluetoothPermissions(this)) {
                viewModel.onConnectClicked()
            } else {
                permissionUtils.requestBluetoothPermissions(
                    this,
                    requestCode = REQUEST_BLUETOOTH_PERMISSIONS,
                    extraInfoRequestCode = REQUEST_BLUETOOTH_PERMISSIONS
                )
            }
        }

        readerSavedBinding.btnFwUpdate.setOnClickListener {
            viewModel.onFirmwareUpdatesRequested()
        }

        readerNotSavedBinding.cardBasic.setOnClickListener {
            viewModel.onNoCardReaderSavedClicked()
        }
    }

    private fun handleToggleHeaderSuccessState(item: CardReaderPageToggleHeaderItem) {
        handleToggleVisibility(item.isVisible)
        rootBinding.tvHeaderPrimary.text = item.title
        rootBinding.tvHeaderSecondary.text = item.subtitle
        rootBinding.toggleReaderPayments.isChecked = item.isChecked
    }

    private fun handleActivationCodeLoadingState() {
        activationCodeBinding.loadingActivationCode.isVisible = true
        activationCodeBinding.groupActivationCode.isVisible = false
    }

    /**
     * On error both the spinner and the code group are hidden, so the activation block shows
     * nothing.
     */
    private fun handleActivationCodeErrorState(@Suppress("UNUSED_PARAMETER") errorMessage: String) {
        activationCodeBinding.loadingActivationCode.isVisible = false
        activationCodeBinding.groupActivationCode.isVisible = false
    }

    private fun handleActivationCodeSuccessState(item: MerchantActivationCodeItem) {
        item.subtitle
        populateActivationCodeData(item)
        activationCodeBinding.loadingActivationCode.isVisible = false
        activationCodeBinding.groupActivationCode.isVisible = true
    }

    private fun handleBodyLoadingState() {
        rootBinding.loadingIndicator.isVisible = true
        rootBinding.toggleGroup.isVisible = false
    }

    private fun handleBodySuccessState(item: CardReaderTileItem) {
        // Texts and images are filled before the state-specific rendering decides which card and
        // groups are visible.
        populateData(item)
        rootBinding.loadingIndicator.isVisible = false
        // The when covers all four reader states. NotSaved shows the basic card, and every other
        // state shows the detailed card.
        with(item.state) {
            when (this) {
                is CardReaderTileHelper.CardReaderStates.NotSaved -> renderNotSavedUI()
                is CardReaderTileHelper.CardReaderStates.Ready -> renderReaderReadyUI()
                is CardReaderTileHelper.CardReaderStates.Inactive -> renderReaderInactiveUI()
                is CardReaderTileHelper.CardReaderStates.UpdateAvailable ->
                    renderFirmwareUpdatedAvailableUI()
            }
        }
    }
    private fun updateReaderTileVisibility(isPaymentToggleOn: Boolean) {
        rootBinding.toggleReaderPayments.isChecked = isPaymentToggleOn
        rootBinding.toggleGroup.isVisible = isPaymentToggleOn
    }

    private fun handleToggleVisibility(isVisible: Boolean) {
        rootBinding.containerHeader.isVisible = isVisible
    }

    private fun populateActivationCodeData(item: MerchantActivationCodeItem) {
        activationCodeBinding.tvActivationTitle.text = item.title
        activationCodeBinding.ivLogo.setImageResource(item.icon)
        activationCodeBinding.tvActivationCode.text = item.subtitle
    }

    private fun populateData(item: CardReaderTileItem) {
        // NotSaved fills the basic card. Ready, Inactive and UpdateAvailable all fill the detailed
        // card.
        if (item.state is CardReaderTileHelper.CardReaderStates.NotSaved)
            populateDataForReaderNotSaved(item)
        else
            populateDataForReaderSaved(item)
    }

    private fun populateDataForReaderNotSaved(item: CardReaderTileItem) {
        readerNotSavedBinding.tvTitle.text = item.title
        readerNotSavedBinding.tvSubtitle.text = item.subtitle
        readerNotSavedBinding.ivIcon.setImageResource(item.readerImage)
    }

    private fun populateDataForReaderSaved(item: CardReaderTileItem) {
        // For any saved-reader state isActive must be non-null, or the !! throws.
        handleReaderStateUI(item.isActive!!)
        readerSavedBinding.tvReaderTitle.text = item.title
        // The status icon is set only when readerStatusImage is non-null. Otherwise the previous
        // image stays.
        item.readerStatusImage?.toInt()?.let {
            readerSavedBinding.ivState.setImageResource(it)
        }
        readerSavedBinding.tvState.text = item.readerStatusText
        readerSavedBinding.ivReaderIcon.setImageResource(item.readerImage)
        readerSavedBinding.tvAttributeOne.text = item.battery.toString()
        readerSavedBinding.tvAttributeTwo.text = item.serialNumber
        readerSavedBinding.tvAttributeThree.text = item.lastDigits
        readerSavedBinding.tvAttributeFour.text = item.softwareVersion
        // The fifth attribute row appears only for a non-empty value. For example, null or ""
        // hides containerAttributeFive, and "1.2" shows it with that text.
        if (!item.bluetoothFirmwareVersion.isNullOrEmpty()) {
            readerSavedBinding.tvAttributeFive.text = item.bluetoothFirmwareVersion
            readerSavedBinding.containerAttributeFive.isVisible = true
        } else {
            readerSavedBinding.containerAttributeFive.isVisible = false
        }
    }

    private fun handleReaderStateUI(isActive: Boolean) {
        // An active reader hides the connect button and spinner and shows the icon at full opacity
        // with the confirm colour. An inactive reader dims the icon to half opacity.
        when {
            isActive -> handleActiveStateUI()
            !isActive -> handleInActiveStateUI()
        }
    }

    private fun handleActiveStateUI() {
        readerSavedBinding.btnPrimary.isVisible = false
        readerSavedBinding.loadingConnect.isVisible = false
        readerSavedBinding.ivReaderIcon.alpha = 1f
        readerSavedBinding.tvState.setTextColor(
            ThemeUtils.getColorFromThemeAttribute(
                R.attr.sumupColorConfirm,
                this
            )
        )
    }

    private fun handleInActiveStateUI() {
        // Whether an inactive reader offers a connect button is decided by the view model, not by
        // this activity.
        readerSavedBinding.btnPrimary.isVisible = viewModel.handleConnectButtonVisibility()
        readerSavedBinding.ivReaderIcon.alpha = 0.5f
        readerSavedBinding.tvState.setTextColor(
            ThemeUtils.getColorFromThemeAttribute(
                R.attr.sumupTextColorSubtle,
                this
            )
        )
    }
    private fun handleConnectLoading() {
        // While connecting, the spinner replaces the connect button.
        readerSavedBinding.btnPrimary.isVisible = false
        readerSavedBinding.loadingConnect.isVisible = true
    }

    private fun handleConnectError() {
        readerSavedBinding.loadingConnect.isVisible = false
        // Failure hides the spinner and asks the user to retry or cancel.
        showWakeupFailedDialog()
    }

    private fun handleConnectSuccess() {
        readerSavedBinding.btnPrimary.isVisible = false
        readerSavedBinding.loadingConnect.isVisible = false
    }

    private fun renderFirmwareUpdatedAvailableUI() {
        readerNotSavedBinding.cardBasic.visibility = View.GONE
        readerSavedBinding.cardDetailed.isVisible = true
        readerSavedBinding.groupReaderFwUpdate.isVisible = true
        // The footer button for connecting another reader follows the payments toggle value at
        // render time.
        handleFooterVisibility()
    }

    private fun renderReaderReadyUI() {
        readerNotSavedBinding.cardBasic.visibility = View.GONE
        readerSavedBinding.cardDetailed.isVisible = true
        readerSavedBinding.groupReaderFwUpdate.isVisible = false
        handleFooterVisibility()
    }

    private fun renderReaderInactiveUI() {
        readerNotSavedBinding.cardBasic.visibility = View.GONE
        readerSavedBinding.cardDetailed.isVisible = true
        readerSavedBinding.groupReaderFwUpdate.isVisible = false
        handleFooterVisibility()
    }

    private fun handleFooterVisibility() {
        // Reads the current LiveData value, so a null value, as before any emission, hides the
        // footer just like false does.
        if (viewModel.toggleReaderSettings.value == true) {
            rootBinding.btnFooter.isVisible = true
        } else {
            rootBinding.btnFooter.isVisible = false
        }
    }

    private fun renderNotSavedUI() {
        readerSavedBinding.cardDetailed.isVisible = false
        rootBinding.btnFooter.isVisible = false
        // The not-saved layout hides both the detailed card and the footer, whatever the toggle
        // value is.
        readerNotSavedBinding.containerReaderNotSaved.isVisible = true
    }

    override fun requestEnableBt() {
        promptForBluetooth()
    }

    @SuppressLint("MissingPermission")
    private fun promptForBluetooth() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Request code 1 is matched in onActivityResult, where an OK result starts connecting.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, 1)
    }

    override fun scanReaders() {
        launchPaymentSettingsActivity()
    }

    override fun updateFirmware() {
        launchUpdateFirmwareActivity()
    }

    override fun startBtTroubleShooting() {
        launchBTTroubleShootingActivity()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The setup screen's result code is ignored. Any return from it makes the view model
            // re-check the reader connection.
            REQUEST_READER_SETUP -> viewModel.onReaderConnectionChanged()
            // result of the Bluetooth enable request
            1 -> {
                if (resultCode == RESULT_OK) viewModel.onConnectClicked()
            }
            // Permission requests may report back through either callback, so both this branch and
            // onRequestPermissionsResult end in onConnectClicked when permission is held.
            REQUEST_BLUETOOTH_PERMISSIONS -> {
                if (permissionUtils.hasBluetoothPermissions(this)) viewModel.onConnectClicked()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            REQUEST_BLUETOOTH_PERMISSIONS -> {
                // Only the first grant result is checked. An empty array, as when the request is
                // interrupted, counts as denied and is recorded through
                // setBluetoothPermissionDenied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.onConnectClicked()
                } else {
                    permissionUtils.setBluetoothPermissionDenied()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the view model can update LiveData directly.
     * Any reader error event is treated as a failed connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderDisconnect(@Suppress("UNUSED_PARAMETER") event: CardReaderErrorEvent) {
        viewModel.onConnectionFailed()
    }

    /**
     * A ready event marks the connection attempt as successful.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderReady(
        @Suppress("UNUSED_PARAMETER") event: CardReaderReadyEvent
    ) {
        viewModel.onConnectionSuccess()
    }

    /**
     * The dialog is not cancelable, so the user must choose. Retry asks the view model to wake the
     * reader again, and cancel reports a failed connection.
     */
    private fun showWakeupFailedDialog() = AlertDialog.Builder(this)
        .setTitle(getString(com.fenvevo.merchant.reader.R.string.sumup_card_reader_error_dialog_title))
        .setCancelable(false)
        .setPositiveButton(getString(com.fenvevo.merchant.reader.R.string.sumup_card_reader_error_dialog_positive)) { _, _ ->
            viewModel.retryWakeup()
        }
        .setNegativeButton(getString(com.fenvevo.merchant.reader.R.string.sumup_btn_cancel)) { dialog, _ ->
            dialog.cancel()
            // Reporting the failure lets the view model move the connect state on after the user
            // gives up.
            viewModel.onConnectionFailed()
        }.show()

    private fun launchPaymentSettingsActivity() {
        // Started for a result under REQUEST_READER_SETUP so that onActivityResult can refresh the
        // connection state when the setup flow returns.
        startActivityForResult(
            getCardReaderSetupActivityIntentUseCase(
                context = this,
                caller = "payment_methods",
                isCalledFromCheckout = false
            ),
            REQUEST_READER_SETUP
        )
    }
    private fun launchUpdateFirmwareActivity() {
        val intent = getCardReaderSetupActivityIntentUseCase(
            context = this,
            caller = "fw_update",
            isCalledFromCheckout = false
        ).apply {
            // The firmware flow is started without a result. The page refreshes through initState
            // when it starts again.
            putExtra("firmware_update_mode", true)
        }
        startActivity(intent)
    }

    private fun launchBTTroubleShootingActivity() {
        startActivity(
            BtTroubleshootingActivity.getIntent(
                this,
                mode = BtTroubleshootingActivity.Mode.SHORT,
                caller = BtTroubleshootingActivity.Caller.CARD_READER_PAGE
            )
        )
    }

    companion object {
        /**
         * Both request codes must differ from each other and from the literal 1 used for the
         * Bluetooth enable request, because onActivityResult dispatches only on the code.
         */
        private const val REQUEST_BLUETOOTH_PERMISSIONS = 1004

        /**
         * Public, unlike the permission code, so it can be referenced outside this class.
         */
        const val REQUEST_READER_SETUP = 1001

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(
                context,
                CardReaderPageActivity::class.java
            )
        }
    }
}
