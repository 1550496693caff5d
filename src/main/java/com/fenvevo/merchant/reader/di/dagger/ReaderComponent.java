/*
 * Lists the objects the reader module's graph can fill by members injection, and merges in the
 * getters of the base common, base network and SumUp helper components through interface
 * inheritance. Each inject method takes an instance that already exists (activities, fragments,
 * adapters, a view, presenters, helpers) and sets its injectable members. It returns nothing, so
 * the caller must invoke it before first touching those members. ReaderAppSingletonComponent and
 * ReaderSDKSingletonComponent both extend this interface, so each target declared here is
 * reachable from either of them.
 */
package com.fenvevo.merchant.reader.di.dagger;

import com.fenvevo.base.analytics.di.dagger.BaseNetworkComponent;
import com.fenvevo.base.common.di.dagger.BaseCommonComponent;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.ui.CardIconUpdater;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;

/**
 * Because it extends the three parent interfaces, every getter they declare can also be called on
 * a ReaderComponent, so code holding one needs no separate reference to the base components.
 */
public interface ReaderComponent extends BaseCommonComponent, BaseNetworkComponent,
        SumUpHelperComponent {

    /**
     * Every target is named inject, so the overload is picked by the argument's static type:
     * passing a subclass through a supertype reference fills only the members known for that
     * supertype.
     */
    void inject(CardReaderSetupActivity activity);

    void inject(PaymentSettingsActivity activity);

    void inject(SignatureFragment signatureFragment);

    void inject(PaymentSettingsFragment paymentSettingsFragment);

    void inject(ReceiptPresenter paperlessReceiptPresenter);

    /**
     * A core state object is injected here too, so its injected reference fields stay null until
     * inject has run on it.
     */
    void inject(ReaderModuleCoreState newReaderModuleCoreState);

    void inject(BtTroubleshootingFragment btTroubleShootingFragment);

    void inject(BtResetOptionFragment btResetOptionFragment);

    void inject(BtConnectionFailureFragment btConnectionFailureFragment);

    void inject(ReaderNotFoundFragment readerNotFoundFragment);

    void inject(BluetoothSetupInstructionsFragment bluetoothSetupInstructionsFragment);

    void inject(BtTroubleshootingActivity btTroubleshootingActivity);

    void inject(BluetoothResetInstructionsFragment bluetoothResetInstructionsFragment);

    /**
     * A view is created outside the graph, so it has to request injection on itself once it can
     * reach a component instance.
     */
    void inject(ClearableAutoCompleteTextView clearableAutoCompleteTextView);

    void inject(BtResetHomeFragment btResetHomeFragment);

    void inject(LoginActivity activity);

    void inject(PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment);

    void inject(PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment);

    void inject(PinPlusErrorFragment pinPlusErrorFragment);

    void inject(ReaderSelectionFragment readerSelectionFragment);

    void inject(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment);

    void inject(PinPlusBtToggleFragment pinPlusBtToggleFragment);

    void inject(ManualEntryFragment manualEntryFragment);

    void inject(rpcAction rpcAction);

    void inject(ListSelectionFragment listSelectionFragment);

    void inject(PaymentSettingAdapter paymentSettingAdapter);

    void inject(CardReaderPaymentFragment cardReaderPaymentFragment);

    void inject(CardReaderPageActivity cardReaderPageActivity);

    /**
     * Non-UI classes such as this identifier and the scanner below are also filled by members
     * injection, so they need a component handed to them and must call inject before using their
     * injected members.
     */
    void inject(SoloUsbIdentifier soloUsbIdentifier);

    void inject(SumUpBtSmartScanner sumUpBtSmartScanner);

    void inject(ListSelectionAdapter listSelectionAdapter);

    void inject(ReaderTroubleshootingActivity readerTroubleshootingActivity);

    /**
     * The adapter and its ViewHolder are separate targets, so injecting the adapter leaves each
     * ViewHolder's members unset and every ViewHolder needs its own inject call.
     */
    void inject(ListSelectionAdapter.ViewHolder viewHolder);

    void inject(TxFailedFragment txFailedFragment);

    void inject(SSOLoginActivity ssoLoginActivity);

    void inject(AutoReceiptSettingsActivity autoReceiptSettingsActivity);

    void inject(CheckoutAnimationController checkoutAnimationController);

    void inject(PinPlusOverlayPageFragment pinPlusOverlayPageFragment);

    void inject(StopAutoReceiptsNotificationModal stopAutoReceiptsNotificationModal);

    void inject(TxSuccessFragment txSuccessFragment);

    void inject(ReadCardFragment readCardFragment);

    void inject(CardIconUpdater cardIconUpdater);

    /**
     * Adding another target means adding another overload here, and both singleton components then
     * inherit it.
     */
    void inject(CardReaderPaymentAPIDrivenPageActivity cardReaderPaymentAPIDrivenPageActivity);
}
