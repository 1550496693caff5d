/*
 * Wires the reader module's activities, fragments, presenters and helpers to their dependencies,
 * and takes almost all shared objects from the one ReaderEntryPoint supplied when the component is
 * built. Callers get the component through factory().create(context, entryPoint) and then pass a
 * newly created screen or helper to the matching inject overload. That overload forwards to a
 * private injectX method, which fills the object's fields. Objects not taken from the entry point
 * come from small private builder methods, and each builder constructs a new object on every call,
 * so these objects are not shared. The exception is the EndpointResolver, which initialize wraps
 * in a caching provider once per component. A null returned by the entry point fails at the point
 * of use rather than being stored.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.OSUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.ReaderModuleCoreState_MembersInjector;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity_MembersInjector;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsViewModel;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal_MembersInjector;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner_MembersInjector;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.FirmwareDownloadController;
import com.fenvevo.merchant.reader.controllers.SoloPrinterController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase;
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase;
import com.fenvevo.merchant.reader.controllers.usecase.WakeupCardReaderUseCase;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginViewModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction_MembersInjector;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_Factory;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_MembersInjector;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.ui.CardIconUpdater;
import com.fenvevo.merchant.reader.ui.CardIconUpdater_MembersInjector;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter_ViewHolder_MembersInjector;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter_MembersInjector;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment;
import com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragmentTempViewModel;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The unchecked and rawtypes suppressions cover the generic cast in SwitchingProvider.get, where a
 * concrete EndpointResolver is returned as T.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerReaderAppSingletonComponent implements ReaderAppSingletonComponent {

    // Holds the component's single lazily created EndpointResolver. It is assigned in initialize,
    // so networkUtils(), and everything built on it, may run only after the constructor has
    // finished.
    private Provider<EndpointResolver> endpointResolverProvider;

    // A self reference passed to SwitchingProvider, so that the nested provider can reach
    // readerEntryPoint and mergedCheckoutFeatureFlag() on this exact component instance.
    private final DaggerReaderAppSingletonComponent readerAppSingletonComponent = this;

    // Source of nearly every dependency handed out here. It is queried again on each request
    // rather than copied, so whether callers share an object depends on how the entry point itself
    // scopes what it returns.
    private final ReaderEntryPoint readerEntryPoint;

    // Private, so that construction goes through Factory.create, which null-checks both arguments
    // before this runs.
    private DaggerReaderAppSingletonComponent(
            ReaderEntryPoint readerEntryPointParam,
            Context contextParam) {
        // Assigned before initialize, so the provider created there finds the entry point already
        // in place whenever it is first read.
        this.readerEntryPoint = readerEntryPointParam;
        // Only the EndpointResolver binding needs setup at construction time; every other
        // dependency is resolved on demand when an inject method or accessor is called.
        initialize(readerEntryPointParam, contextParam);
    }

    // Returns a new Factory on each call. Building the component twice produces two components,
    // each with its own EndpointResolver.
    public static ReaderAppSingletonComponent.Factory factory() {
        return new Factory();
    }

    // The only public route to a component; create validates its inputs and then calls the private
    // constructor.
    public static final class Factory implements ReaderAppSingletonComponent.Factory {

        /**
         * Only factory() creates instances, which keeps create as the single entry path with its
         * null checks.
         */
        private Factory() {
        }

        @Override
        public ReaderAppSingletonComponent create(
                Context context,
                final ReaderEntryPoint readerEntryPoint) {
            // Rejects a null context or entry point with an exception here, before any component
            // exists, instead of failing later inside an inject call.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(readerEntryPoint);
            // The constructor takes the entry point first and the context second, the reverse of
            // this method's parameter order.
            return new DaggerReaderAppSingletonComponent(readerEntryPoint, context);
        }
    }

    // The inject overloads below only forward to private injectX methods. Java picks the overload
    // from the argument's static type, so a subclass passed as its parent type receives only the
    // parent's fields.
    @Override
    public void inject(CardIconUpdater cardIconUpdater) {
        injectCardIconUpdater(cardIconUpdater);
    }

    // The ViewHolder receives only the image loader; the adapter that owns it has an inject
    // overload further down that leaves the instance untouched.
    @Override
    public void inject(ListSelectionAdapter.ViewHolder viewHolder) {
        injectViewHolder(viewHolder);
    }

    // List selection fragments get the shared payment-fragment fields plus an observability
    // adapter and a location manager.
    @Override
    public void inject(ListSelectionFragment listSelectionFragment) {
        injectListSelectionFragment(listSelectionFragment);
    }

    @Override
    public void inject(PaymentSettingAdapter paymentSettingAdapter) {
        injectPaymentSettingAdapter(paymentSettingAdapter);
    }

    // The overlay page fragment receives a single field, the observability adapter.
    @Override
    public void inject(PinPlusOverlayPageFragment pinPlusOverlayPageFragment) {
        injectPinPlusOverlayPageFragment(pinPlusOverlayPageFragment);
    }

    @Override
    public void inject(
            PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment) {
        injectPinPlusFirmwareUploadFailedFragment(pinPlusFirmwareUploadFailedFragment);
    }

    @Override
    public void inject(
            PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment) {
        injectPinPlusFirmwareUploadOngoingFragment(pinPlusFirmwareUploadOngoingFragment);
    }

    @Override
    public void inject(PinPlusErrorFragment pinPlusErrorFragment) {
        injectPinPlusErrorFragment(pinPlusErrorFragment);
    }

    // The troubleshooting instruction fragments each get a new WebUtil chain and per-call use
    // cases; see the matching injectX methods below.
    @Override
    public void inject(BluetoothResetInstructionsFragment bluetoothResetInstructionsFragment) {
        injectBluetoothResetInstructionsFragment(bluetoothResetInstructionsFragment);
    }

    @Override
    public void inject(BluetoothSetupInstructionsFragment bluetoothSetupInstructionsFragment) {
        injectBluetoothSetupInstructionsFragment(bluetoothSetupInstructionsFragment);
    }

    @Override
    public void inject(BtConnectionFailureFragment btConnectionFailureFragment) {
        injectBtConnectionFailureFragment(btConnectionFailureFragment);
    }

    // The reset home fragment is filled through the BtTroubleshootingFragment injector first and
    // then through its own.
    @Override
    public void inject(BtResetHomeFragment btResetHomeFragment) {
        injectBtResetHomeFragment(btResetHomeFragment);
    }

    @Override
    public void inject(BtResetOptionFragment btResetOptionFragment) {
        injectBtResetOptionFragment(btResetOptionFragment);
    }

    @Override
    public void inject(BtTroubleshootingFragment btTroubleshootingFragment) {
        injectBtTroubleshootingFragment(btTroubleshootingFragment);
    }

    @Override
    public void inject(PinPlusBtToggleFragment pinPlusBtToggleFragment) {
        injectPinPlusBtToggleFragment(pinPlusBtToggleFragment);
    }

    @Override
    public void inject(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment) {
        injectPinPlusBtMoreHelpFragment(pinPlusBtMoreHelpFragment);
    }

    @Override
    public void inject(ReaderNotFoundFragment readerNotFoundFragment) {
        injectReaderNotFoundFragment(readerNotFoundFragment);
    }

    @Override
    public void inject(ReaderSelectionFragment readerSelectionFragment) {
        injectReaderSelectionFragment(readerSelectionFragment);
    }

    // The signature fragment is one of six payment fragments that begin with the same affiliate
    // model and config provider fields.
    @Override
    public void inject(SignatureFragment signatureFragment) {
        injectSignatureFragment(signatureFragment);
    }

    // LoginActivity has the largest set of fields in this component; injectLoginActivity lists
    // them.
    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(SSOLoginActivity ssoLoginActivity) {
        injectSSOLoginActivity(ssoLoginActivity);
    }

    @Override
    public void inject(AutoReceiptSettingsActivity autoReceiptSettingsActivity) {
        injectAutoReceiptSettingsActivity(autoReceiptSettingsActivity);
    }

    @Override
    public void inject(StopAutoReceiptsNotificationModal stopAutoReceiptsNotificationModal) {
        injectStopAutoReceiptsNotificationModal(stopAutoReceiptsNotificationModal);
    }

    @Override
    public void inject(CardReaderPageActivity cardReaderPageActivity) {
        injectCardReaderPageActivity(cardReaderPageActivity);
    }

    @Override
    public void inject(BtTroubleshootingActivity btTroubleshootingActivity) {
        injectBtTroubleshootingActivity(btTroubleshootingActivity);
    }

    // The Bluetooth smart scanner receives its state change helper, observability adapter and
    // analytics tracker, all from the entry point.
    @Override
    public void inject(SumUpBtSmartScanner sumUpBtSmartScanner) {
        injectSumUpBtSmartScanner(sumUpBtSmartScanner);
    }

    @Override
    public void inject(CardReaderSetupActivity cardReaderSetupActivity) {
        injectCardReaderSetupActivity(cardReaderSetupActivity);
    }

    @Override
    public void inject(ReadCardFragment readCardFragment) {
        injectReadCardFragment(readCardFragment);
    }

    // ReaderModuleCoreState is the only consumer of logoutReaderUtils().
    @Override
    public void inject(ReaderModuleCoreState readerModuleCoreState) {
        injectReaderModuleCoreState(readerModuleCoreState);
    }

    @Override
    public void inject(CardReaderPaymentFragment cardReaderPaymentFragment) {
        injectCardReaderPaymentFragment(cardReaderPaymentFragment);
    }

    @Override
    public void inject(TxSuccessFragment txSuccessFragment) {
        injectTxSuccessFragment(txSuccessFragment);
    }

    @Override
    public void inject(TxFailedFragment txFailedFragment) {
        injectTxFailedFragment(txFailedFragment);
    }

    @Override
    public void inject(PaymentSettingsFragment paymentSettingsFragment) {
        injectPaymentSettingsFragment(paymentSettingsFragment);
    }

    @Override
    public void inject(CardReaderPaymentAPIDrivenPageActivity cardReaderPaymentAPIDrivenPageActivity) {
        injectCardReaderPaymentAPIDrivenPageActivity(cardReaderPaymentAPIDrivenPageActivity);
    }

    @Override
    public void inject(ManualEntryFragment manualEntryFragment) {
        injectManualEntryFragment(manualEntryFragment);
    }

    // rpcAction is filled by two injectors: three fields through the envelope injector and the
    // location manager through its own.
    @Override
    public void inject(rpcAction rpcAction) {
        injectrpcAction(rpcAction);
    }

    // The accessors below expose entry point objects directly. Each call asks the entry point
    // again and passes the result through checkNotNullFromComponent, which throws rather than
    // returning null.
    @Override
    public OkHttpClient okHttpClient() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.okHttpClient());
    }

    @Override
    public LoginStateProvider loginStateProvider() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.loginStateProvider());
    }

    @Override
    public AffiliateHelper affiliateHelper() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateHelper());
    }

    @Override
    public ConfigProvider configProvider() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider());
    }

    // Delegates to the entry point's affiliateModel(), even though this method carries a get
    // prefix.
    @Override
    public AffiliateModel getAffiliateModel() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel());
    }

    @Override
    public ExpiredTokenHandler expiredTokenHandler() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.expiredTokenHandler());
    }

    // This accessor is answered by the entry point's accessTokenCheck(), whose name differs from
    // the one exposed here.
    @Override
    public AccessTokenChecker accessTokenChecker() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.accessTokenCheck());
    }

    @Override
    public LoginIntentProvider getLoginIntentProvider() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.loginIntentProvider());
    }

    @Override
    public ReaderPreferencesManager getReaderPreferencesManager() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager());
    }

    @Override
    public ReaderCoreManager getReaderCoreManager() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager());
    }

    @Override
    public rpcReaderManager getRpcReaderManager() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager());
    }

    @Override
    public IdentityModel getIdentityModel() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel());
    }

    @Override
    public IdentityPreferencesManager getIdentityPreferencesManager() {
        return Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager());
    }

    // Calling these overloads leaves the argument untouched. The ReceiptPresenter given to
    // TxSuccessFragment is built by receiptPresenter() through its constructor, not through this
    // overload.
    @Override
    public void inject(ReceiptPresenter receiptPresenter) {
        // Nothing to inject.
    }

    @Override
    public void inject(PaymentSettingsActivity paymentSettingsActivity) {
        // Nothing to inject.
    }

    @Override
    public void inject(ReaderTroubleshootingActivity readerTroubleshootingActivity) {
        // Nothing to inject.
    }

    @Override
    public void inject(ListSelectionAdapter listSelectionAdapter) {
        // Nothing to inject.
    }

    @Override
    public void inject(ClearableAutoCompleteTextView clearableAutoCompleteTextView) {
        // Nothing to inject.
    }

    @Override
    public void inject(CheckoutAnimationController checkoutAnimationController) {
        // Nothing to inject.
    }

    // An identifier passed here gets nothing. The ones built by soloUsbIdentifier() receive
    // context, USB manager and feature utils through their constructor instead.
    @Override
    public void inject(SoloUsbIdentifier soloUsbIdentifier) {
        // Nothing to inject.
    }

    // Builds a new view model factory on each call from the entry point's analytics and identity
    // model; the auto receipt settings activity receives it in injectAutoReceiptSettingsActivity.
    private AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory autoReceiptsViewModelFactory(
    ) {
        return new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory(Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    }

    // Called only from SwitchingProvider when it builds the EndpointResolver. Because of the
    // caching wrapper, its three entry point reads happen once per component, on the first read of
    // that provider.
    private MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag() {
        return new MergedCheckoutFeatureFlag(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()));
    }

    // Builds a new BluetoothHelper per call. The presenter, the setup activity, the toggle and
    // reset option fragments, the tile helper and the printer connection use case each get a
    // separate one.
    private BluetoothHelper bluetoothHelper() {
        return new BluetoothHelper(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    }

    // The downloader's NetworkUtils is a separate object from any other NetworkUtils built here,
    // though both wrap the same cached EndpointResolver.
    private FirmwareDownloadController firmwareDownloadController() {
        return new FirmwareDownloadController(networkUtils());
    }

    // Combines the cached EndpointResolver with the entry point's OkHttpClient. It depends on
    // initialize having run, since it reads endpointResolverProvider.
    private NetworkUtils networkUtils() {
        return new NetworkUtils(endpointResolverProvider.get(), Preconditions.checkNotNullFromComponent(readerEntryPoint.okHttpClient()));
    }

    // Each call builds two NetworkUtils, one passed directly and one inside
    // firmwareDownloadController(), alongside five entry point objects. The setup activity, the
    // presenter and each tile helper receive their own controller.
    private CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController() {
        return new CardReaderFirmwareUpdateController(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerQualityIndicatorEventHandler()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()), networkUtils(), firmwareDownloadController());
    }

    // One cardReaderPageViewModelFactory() call builds this three times: directly, and once each
    // through cardReaderTileMapper() and toggleHeaderMapper(). That is three tile helpers, three
    // firmware controllers, six NetworkUtils and three BluetoothHelpers, and all six NetworkUtils
    // share one EndpointResolver.
    private CardReaderTileHelper cardReaderTileHelper() {
        return new CardReaderTileHelper(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), bluetoothHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), cardReaderFirmwareUpdateController(), new GetCardReaderPageIconUseCase(), getReaderMarketingNameUseCase());
    }

    // The tile mapper pairs the context and reader preferences with a tile helper of its own, not
    // the one the page view model factory receives directly.
    private CardReaderTileMapper cardReaderTileMapper() {
        return new CardReaderTileMapper(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), cardReaderTileHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    }

    // The activation code mapper needs only the context and reader preferences, so it builds
    // nothing further.
    private MerchantActivationCodeMapper merchantActivationCodeMapper() {
        return new MerchantActivationCodeMapper(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    }

    // The toggle header mapper takes the context, its own tile helper and the reader configuration
    // model.
    private ToggleHeaderMapper toggleHeaderMapper() {
        return new ToggleHeaderMapper(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), cardReaderTileHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    }

    // Gathers the configuration model, three mappers, the core manager and a direct tile helper
    // into a new factory per call; CardReaderPageActivity receives it through
    // injectCardReaderPageActivity.
    private CardReaderPageViewModel.CardReaderPageViewModelFactory cardReaderPageViewModelFactory(
    ) {
        return new CardReaderPageViewModel.CardReaderPageViewModelFactory(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()), cardReaderTileMapper(), merchantActivationCodeMapper(), toggleHeaderMapper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), cardReaderTileHelper());
    }

    // Sets the scanner's three fields and returns the same instance it was given, as do the other
    // injectX methods; the public inject overloads ignore that return value.
    private SumUpBtSmartScanner injectSumUpBtSmartScanner(SumUpBtSmartScanner instance) {
        SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.bluetoothStateChangeHelper()));
        SumUpBtSmartScanner_MembersInjector.injectMObservabilityAdapter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()));
        SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
        return instance;
    }

    // Combines a new IdentityAuthLoginToggle with seven entry point objects covering identity,
    // preferences, auth, affiliate, RPC and core manager state.
    private LogoutReaderUtils logoutReaderUtils() {
        return new LogoutReaderUtils(Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), identityAuthLoginToggle(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.authManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
    }

    // Sets up the one cached binding. It runs from the constructor after readerEntryPoint is set,
    // and the wrapped provider builds nothing until its first get.
    private void initialize(final ReaderEntryPoint readerEntryPointParam, final Context contextParam) {
        // DoubleCheck.provider stores the first result using double-checked locking, so even
        // concurrent first calls yield one EndpointResolver; id 0 tells SwitchingProvider to build
        // that resolver.
        this.endpointResolverProvider = DoubleCheck.provider(new SwitchingProvider<EndpointResolver>(readerAppSingletonComponent, 0));
    }

    // Feature flags here come from the config provider only; stored flag overrides come from
    // featureFlagPreferenceManager().
    private FeatureFlagProvider featureFlagProvider() {
        return new FeatureFlagProvider(Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    }

    // Reads stored flag state through the entry point's shared preferences.
    private FeatureFlagPreferenceManager featureFlagPreferenceManager() {
        return new FeatureFlagPreferenceManager(Preconditions.checkNotNullFromComponent(readerEntryPoint.sharedPreferences()));
    }

    // Joins stored flag preferences with config-driven flags; every call builds new instances of
    // all three objects.
    private FeatureUtils featureUtils() {
        return new FeatureUtils(featureFlagPreferenceManager(), featureFlagProvider());
    }

    // LoginActivity, TxFailedFragment and LogoutReaderUtils each receive their own toggle, and
    // each toggle carries its own FeatureUtils.
    private IdentityAuthLoginToggle identityAuthLoginToggle() {
        return new IdentityAuthLoginToggle(Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()), featureUtils());
    }

    // Built from context, the entry point's USB manager and a new FeatureUtils. The setup
    // activity, the USB discovery controller and the setup intent use case each construct a
    // separate one.
    private SoloUsbIdentifier soloUsbIdentifier() {
        return new SoloUsbIdentifier(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), Preconditions.checkNotNullFromComponent(readerEntryPoint.usbManager()), featureUtils());
    }

    // Pairs readerOSUtils() with its own USB identifier. cardReaderPresenter() builds two of these
    // per call, one for the constructor and one for the field.
    private UsbDiscoveryController usbDiscoveryController() {
        return new UsbDiscoveryController(readerOSUtils(), soloUsbIdentifier());
    }

    // Sets 21 fields on a presenter already constructed with 20 of these dependencies. Helper
    // calls such as bluetoothHelper(), cardReaderFirmwareUpdateController(),
    // readerCheckoutTracking() and usbDiscoveryController() build objects distinct from those
    // passed to the constructor.
    private CardReaderPresenter injectCardReaderPresenter(CardReaderPresenter instance) {
        CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
        CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderBtSmartDiscoveryController()));
        CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.emvCardReaderController()));
        CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderPaymentFlowController()));
        CardReaderPresenter_MembersInjector.injectMPaymentController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.paymentController()));
        CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
        CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(instance, cardReaderFirmwareUpdateController());
        CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        CardReaderPresenter_MembersInjector.injectMObservabilityAdapter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()));
        // Remote config is the one presenter dependency here with no matching constructor argument
        // in cardReaderPresenter().
        CardReaderPresenter_MembersInjector.injectMRemoteConfig(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()));
        CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
        CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderMetricsHelper()));
        CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(instance, readerCheckoutTracking());
        CardReaderPresenter_MembersInjector.injectMCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()));
        CardReaderPresenter_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
        CardReaderPresenter_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.tipOnCardReaderHelper()));
        CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerQualityIndicatorEventHandler()));
        CardReaderPresenter_MembersInjector.injectMPythiaMonitoringLogger(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.pythiaMonitoringLogger()));
        CardReaderPresenter_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
        CardReaderPresenter_MembersInjector.injectMUsbDiscoveryController(instance, usbDiscoveryController());
        return instance;
    }

    // Built from seven entry point objects. Each presenter built here receives two trackers, one
    // through its constructor and one through injection.
    private ReaderCheckoutTracking readerCheckoutTracking() {
        return new ReaderCheckoutTracking(Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    }

    // Built from the config provider and affiliate model per call, for the login, SSO login, read
    // card and API-driven payment screens.
    private ReaderAffiliateHelper readerAffiliateHelper() {
        return new ReaderAffiliateHelper(Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()), Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    }

    // Each call creates a WebUtil, a UrlUtils and an OSUtils; for example, one
    // BtConnectionFailureFragment injection creates one of each.
    private WebUtil webUtil() {
        return new WebUtil(urlUtils());
    }

    // LoginActivity receives a UrlUtils built through this same chain, without the WebUtil on top.
    private UrlUtils urlUtils() {
        return new UrlUtils(oSUtils());
    }

    // OSUtils here is built from the context and config provider; it is a different type from
    // ReaderOSUtils below.
    private OSUtils oSUtils() {
        return new OSUtils(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    }

    // The marketing name use case depends only on the identity model; the tile helper and four
    // troubleshooting fragments each construct their own.
    private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
        return new GetReaderMarketingNameUseCase(Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    }

    // The support URL use case is also driven by the identity model and is built for each of the
    // three instruction and failure fragments.
    private GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase() {
        return new GetBaseSupportUrlByCountryUseCase(Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    }

    // The device type use case reads the config provider and is used only by the connection
    // failure fragment.
    private GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase() {
        return new GetMobileDeviceTypeUseCase(Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    }

    // Used only by the reader selection fragment, with the identity model as its input.
    private GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase(
    ) {
        return new GetTroubleshootedReaderArrayByCountryUseCase(Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    }

    // ReaderOSUtils needs only the reader configuration model. Several fragments, the setup
    // activity and the USB discovery controller each build their own.
    private ReaderOSUtils readerOSUtils() {
        return new ReaderOSUtils(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    }

    // Each LoginActivity injection receives a new view model factory that wraps the entry point's
    // wrapper object.
    private LoginViewModel.Factory loginViewModelFactory() {
        return new LoginViewModel.Factory(Preconditions.checkNotNullFromComponent(readerEntryPoint.firebaseWrapper()));
    }

    // Built from shared preferences and the identity model. LoginActivity and the SSO view model
    // factory each get their own instance.
    private PaxStoneMigrationPreferencesManager paxStoneMigrationPreferencesManager() {
        return new PaxStoneMigrationPreferencesManager(Preconditions.checkNotNullFromComponent(readerEntryPoint.sharedPreferences()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    }

    // Passes sixteen constructor arguments, fifteen from the entry point and one preferences
    // manager built here. Their order must match the SSOLoginViewModel.Factory constructor, since
    // several are distinct managers supplied side by side.
    private SSOLoginViewModel.Factory sSOLoginViewModelFactory() {
        return new SSOLoginViewModel.Factory(Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityObservabilityLogger()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager()), paxStoneMigrationPreferencesManager(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()), Preconditions.checkNotNullFromComponent(readerEntryPoint.loginFlowTracker()), Preconditions.checkNotNullFromComponent(readerEntryPoint.authManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cancelConsentUnauthenticatedUseCase()), Preconditions.checkNotNullFromComponent(readerEntryPoint.loginMigrationTrialHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.firebaseWrapper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    }

    // The auto receipt activity's only injected field is its view model factory.
    private AutoReceiptSettingsActivity injectAutoReceiptSettingsActivity(
            AutoReceiptSettingsActivity instance) {
        AutoReceiptSettingsActivity_MembersInjector.injectViewModelFactory(instance, autoReceiptsViewModelFactory());
        return instance;
    }

    // Fills 22 fields. Five are built here (affiliate helper, migration preferences, UrlUtils,
    // auth toggle and view model factory) and seventeen come straight from the entry point.
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
        LoginActivity_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        LoginActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
        LoginActivity_MembersInjector.injectMAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
        LoginActivity_MembersInjector.injectMIdentityObservabilityLogger(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityObservabilityLogger()));
        LoginActivity_MembersInjector.injectMIdentityPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager()));
        LoginActivity_MembersInjector.injectMPaxStoneMigrationPreferencesManager(instance, paxStoneMigrationPreferencesManager());
        LoginActivity_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
        LoginActivity_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
        LoginActivity_MembersInjector.injectMRemoteConfiguration(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()));
        LoginActivity_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
        LoginActivity_MembersInjector.injectMUrlUtils(instance, urlUtils());
        LoginActivity_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
        LoginActivity_MembersInjector.injectMAuthManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.authManager()));
        LoginActivity_MembersInjector.injectMLoginFlowTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.loginFlowTracker()));
        LoginActivity_MembersInjector.injectMRegisterSerialNumberTracking(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.registerSerialNumberTracking()));
        LoginActivity_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        LoginActivity_MembersInjector.injectMCancelConsentUnauthenticatedUseCase(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cancelConsentUnauthenticatedUseCase()));
        LoginActivity_MembersInjector.injectMRpcReaderManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()));
        LoginActivity_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        LoginActivity_MembersInjector.injectMLoginIntentProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.loginIntentProvider()));
        LoginActivity_MembersInjector.injectMLoginViewModelFactory(instance, loginViewModelFactory());
        return instance;
    }

    // Fills five fields. The SSO view model factory is rebuilt on every injection, so a recreated
    // activity gets a new factory.
    private SSOLoginActivity injectSSOLoginActivity(SSOLoginActivity instance) {
        SSOLoginActivity_MembersInjector.injectLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
        SSOLoginActivity_MembersInjector.injectPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
        SSOLoginActivity_MembersInjector.injectViewModelFactory(instance, sSOLoginViewModelFactory());
        SSOLoginActivity_MembersInjector.injectLoginIntentProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.loginIntentProvider()));
        SSOLoginActivity_MembersInjector.injectReaderAffiliateHelper(instance, readerAffiliateHelper());
        return instance;
    }

    // The activity, several troubleshooting fragments, the setup activity and ReadCardFragment all
    // call the entry point's btTroubleshootingPresenter(); whether they share one presenter
    // depends on the entry point.
    private BtTroubleshootingActivity injectBtTroubleshootingActivity(
            BtTroubleshootingActivity instance) {
        BtTroubleshootingActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
        return instance;
    }

    // The notification modal needs only the analytics tracker.
    private StopAutoReceiptsNotificationModal injectStopAutoReceiptsNotificationModal(
            StopAutoReceiptsNotificationModal instance) {
        StopAutoReceiptsNotificationModal_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
        return instance;
    }

    // The first three fields go through the envelope injector and the last through rpcAction's own
    // injector, so changes to the envelope's fields belong in the first group.
    private rpcAction injectrpcAction(rpcAction instance) {
        jsonEnvelope_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
        jsonEnvelope_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        jsonEnvelope_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
        rpcAction_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
        return instance;
    }

    // Fills fourteen fields. Four are built here: a BluetoothHelper, a firmware update controller,
    // a USB identifier and ReaderOSUtils.
    private CardReaderSetupActivity injectCardReaderSetupActivity(CardReaderSetupActivity instance) {
        CardReaderSetupActivity_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
        CardReaderSetupActivity_MembersInjector.injectMBluetoothStateChangeHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.bluetoothStateChangeHelper()));
        CardReaderSetupActivity_MembersInjector.injectMSetupController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderSetupController()));
        // The firmware update controller built here is stored in the activity's pin plus firmware
        // controller field.
        CardReaderSetupActivity_MembersInjector.injectMPinPlusFirmwareUpdateController(instance, cardReaderFirmwareUpdateController());
        CardReaderSetupActivity_MembersInjector.injectMAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
        CardReaderSetupActivity_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        CardReaderSetupActivity_MembersInjector.injectMCardReaderMetricsHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderMetricsHelper()));
        CardReaderSetupActivity_MembersInjector.injectMCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()));
        CardReaderSetupActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
        CardReaderSetupActivity_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderSetupActivity_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        CardReaderSetupActivity_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
        CardReaderSetupActivity_MembersInjector.injectMSoloUsbIdentifier(instance, soloUsbIdentifier());
        CardReaderSetupActivity_MembersInjector.injectMReaderOSUtils(instance, readerOSUtils());
        return instance;
    }

    // The page activity's view model factory brings in three tile helpers; see
    // cardReaderTileHelper().
    private CardReaderPageActivity injectCardReaderPageActivity(CardReaderPageActivity instance) {
        CardReaderPageActivity_MembersInjector.injectReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
        CardReaderPageActivity_MembersInjector.injectViewModelFactory(instance, cardReaderPageViewModelFactory());
        CardReaderPageActivity_MembersInjector.injectFeatureSettingsHandler(instance, featureSettingsUpdateHandler());
        CardReaderPageActivity_MembersInjector.injectGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
        CardReaderPageActivity_MembersInjector.injectPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
        return instance;
    }

    // The settings handler pairs the configuration model with the RPC reader manager.
    private FeatureSettingsUpdateHandler featureSettingsUpdateHandler() {
        return new FeatureSettingsUpdateHandler(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()));
    }

    // Wraps a USB identifier of its own. The page activity, the payment settings fragment and the
    // read card fragment each get a separate use case.
    private GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase() {
        return new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier());
    }

    // The same three fields are also set on BtResetHomeFragment and PinPlusBtToggleFragment
    // through this fragment's injector. Adding a field here means checking those two methods as
    // well.
    private BtTroubleshootingFragment injectBtTroubleshootingFragment(
            BtTroubleshootingFragment instance) {
        BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
        BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()));
        return instance;
    }

    // The reset option UI model use case takes no constructor arguments, so it is created inline
    // with new.
    private BtResetOptionFragment injectBtResetOptionFragment(BtResetOptionFragment instance) {
        BtResetOptionFragment_MembersInjector.injectGetBtResetOptionUiModelUseCase(instance, new GetBtResetOptionUiModelUseCase());
        BtResetOptionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
        BtResetOptionFragment_MembersInjector.injectBluetoothHelper(instance, bluetoothHelper());
        BtResetOptionFragment_MembersInjector.injectBluetoothStateChangeHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.bluetoothStateChangeHelper()));
        return instance;
    }

    // Fills five fields: a new WebUtil chain, the config provider, a new instructions use case,
    // and the support URL and marketing name use cases.
    private BluetoothResetInstructionsFragment injectBluetoothResetInstructionsFragment(
            BluetoothResetInstructionsFragment instance) {
        BluetoothResetInstructionsFragment_MembersInjector.injectWebUtil(instance, webUtil());
        BluetoothResetInstructionsFragment_MembersInjector.injectAppConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        BluetoothResetInstructionsFragment_MembersInjector.injectGetBluetoothResetInstructionsUiModelUseCase(instance, new GetBluetoothResetInstructionsUiModelUseCase());
        BluetoothResetInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
        BluetoothResetInstructionsFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
        return instance;
    }

    // Fills the same fields as the reset instructions fragment, except for the marketing name use
    // case.
    private BluetoothSetupInstructionsFragment injectBluetoothSetupInstructionsFragment(
            BluetoothSetupInstructionsFragment instance) {
        BluetoothSetupInstructionsFragment_MembersInjector.injectWebUtil(instance, webUtil());
        BluetoothSetupInstructionsFragment_MembersInjector.injectAppConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        BluetoothSetupInstructionsFragment_MembersInjector.injectGetBluetoothSetupInstructionsUiModelUseCase(instance, new GetBluetoothSetupInstructionsUiModelUseCase());
        BluetoothSetupInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
        return instance;
    }

    // Fills six fields. Three use cases read entry point objects, and the failure UI model use
    // case is created with no arguments.
    private BtConnectionFailureFragment injectBtConnectionFailureFragment(
            BtConnectionFailureFragment instance) {
        BtConnectionFailureFragment_MembersInjector.injectWebUtil(instance, webUtil());
        BtConnectionFailureFragment_MembersInjector.injectConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        BtConnectionFailureFragment_MembersInjector.injectGetBtConnectionFailureUiModelUseCase(instance, new GetBtConnectionFailureUiModelUseCase());
        BtConnectionFailureFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
        BtConnectionFailureFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
        BtConnectionFailureFragment_MembersInjector.injectGetMobileDeviceTypeUseCase(instance, getMobileDeviceTypeUseCase());
        return instance;
    }

    // The not-found fragment gets a no-argument UI model use case and a marketing name use case.
    private ReaderNotFoundFragment injectReaderNotFoundFragment(ReaderNotFoundFragment instance) {
        ReaderNotFoundFragment_MembersInjector.injectGetReaderNotFoundUiModelUseCase(instance, new GetReaderNotFoundUiModelUseCase());
        ReaderNotFoundFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
        return instance;
    }

    // Fills three fields; only the icon use case needs no entry point objects.
    private ReaderSelectionFragment injectReaderSelectionFragment(ReaderSelectionFragment instance) {
        ReaderSelectionFragment_MembersInjector.injectGetReaderSelectionIconUseCase(instance, new GetReaderSelectionIconUseCase());
        ReaderSelectionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
        ReaderSelectionFragment_MembersInjector.injectGetTroubleshootedReaderArrayByCountryUseCase(instance, getTroubleshootedReaderArrayByCountryUseCase());
        return instance;
    }

    // The first three lines use the BtTroubleshootingFragment injector for the fields shared with
    // that fragment; the last two set this fragment's own configuration model and ReaderOSUtils.
    private BtResetHomeFragment injectBtResetHomeFragment(BtResetHomeFragment instance) {
        BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
        BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()));
        BtResetHomeFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
        BtResetHomeFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
        return instance;
    }

    // The more-help fragment sets its three fields through its own injector only, not through the
    // troubleshooting fragment's.
    private PinPlusBtMoreHelpFragment injectPinPlusBtMoreHelpFragment(
            PinPlusBtMoreHelpFragment instance) {
        PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
        PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        PinPlusBtMoreHelpFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
        return instance;
    }

    // Like injectBtResetHomeFragment, this starts with the three troubleshooting fields and then
    // adds a BluetoothHelper, the state change helper and the configuration model.
    private PinPlusBtToggleFragment injectPinPlusBtToggleFragment(PinPlusBtToggleFragment instance) {
        BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
        BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()));
        PinPlusBtToggleFragment_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
        PinPlusBtToggleFragment_MembersInjector.injectMBluetoothStateChangeHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.bluetoothStateChangeHelper()));
        PinPlusBtToggleFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
        return instance;
    }

    // The error fragment receives the configuration model and a new ReaderOSUtils.
    private PinPlusErrorFragment injectPinPlusErrorFragment(PinPlusErrorFragment instance) {
        PinPlusErrorFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
        PinPlusErrorFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
        return instance;
    }

    // Both firmware upload fragments receive only the reader preferences manager.
    private PinPlusFirmwareUploadFailedFragment injectPinPlusFirmwareUploadFailedFragment(
            PinPlusFirmwareUploadFailedFragment instance) {
        PinPlusFirmwareUploadFailedFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        return instance;
    }

    private PinPlusFirmwareUploadOngoingFragment injectPinPlusFirmwareUploadOngoingFragment(
            PinPlusFirmwareUploadOngoingFragment instance) {
        PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        return instance;
    }

    // The card icon updater, the ViewHolder, the payment setting adapter and several fragments
    // each read the entry point's imageLoader() separately.
    private CardIconUpdater injectCardIconUpdater(CardIconUpdater instance) {
        CardIconUpdater_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
        return instance;
    }

    private ListSelectionAdapter.ViewHolder injectViewHolder(ListSelectionAdapter.ViewHolder instance) {
        ListSelectionAdapter_ViewHolder_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
        return instance;
    }

    // The logout utilities are rebuilt on each injection, including their own auth toggle and
    // FeatureUtils.
    private ReaderModuleCoreState injectReaderModuleCoreState(ReaderModuleCoreState instance) {
        ReaderModuleCoreState_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        ReaderModuleCoreState_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
        ReaderModuleCoreState_MembersInjector.injectMLogoutReaderUtils(instance, logoutReaderUtils());
        return instance;
    }

    // These two fields are also set first in the injectors for TxSuccess, TxFailed, ManualEntry,
    // Signature, ListSelection and ReadCard, so changing them affects all six.
    private CardReaderPaymentFragment injectCardReaderPaymentFragment(
            CardReaderPaymentFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        return instance;
    }

    // The adapter receives the image loader only.
    private PaymentSettingAdapter injectPaymentSettingAdapter(PaymentSettingAdapter instance) {
        PaymentSettingAdapter_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
        return instance;
    }

    private PinPlusOverlayPageFragment injectPinPlusOverlayPageFragment(
            PinPlusOverlayPageFragment instance) {
        PinPlusOverlayPageFragment_MembersInjector.injectMObservabilityAdapter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()));
        return instance;
    }

    // Each call wraps a new printer controller, together with all of that controller's own
    // dependencies.
    private TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory txSuccessTempViewModelFactory(
    ) {
        return new TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory(soloPrinterController());
    }

    // Fills ten fields. The affiliate model and config provider are set twice, through the shared
    // payment fragment injector and again through this fragment's own, and each time the entry
    // point is read again.
    private TxSuccessFragment injectTxSuccessFragment(TxSuccessFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        TxSuccessFragment_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
        TxSuccessFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        TxSuccessFragment_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
        TxSuccessFragment_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
        TxSuccessFragment_MembersInjector.injectMAnalytics(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
        TxSuccessFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        // The receipt presenter is constructed with its dependencies here, so the empty
        // inject(ReceiptPresenter) overload plays no part in it.
        TxSuccessFragment_MembersInjector.injectMReceiptPresenter(instance, receiptPresenter());
        TxSuccessFragment_MembersInjector.injectMViewModelFactory(instance, txSuccessTempViewModelFactory());
        return instance;
    }

    // The receipt presenter is built from six entry point objects, including the auto receipt
    // feature flag.
    private ReceiptPresenter receiptPresenter() {
        return new ReceiptPresenter(Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()), Preconditions.checkNotNullFromComponent(readerEntryPoint.autoReceiptFeatureFlag()), Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    }

    // soloPrinterController() builds this twice, once directly and once inside
    // printWithSoloPrinterUseCase(). Each copy has its own BluetoothHelper and wakeup use case.
    private GetIsSoloPrinterConnectedUseCase getIsSoloPrinterConnectedUseCase() {
        return new GetIsSoloPrinterConnectedUseCase(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), bluetoothHelper(), wakeupCardReaderUseCase());
    }

    // The wakeup use case depends on the core manager alone.
    private WakeupCardReaderUseCase wakeupCardReaderUseCase() {
        return new WakeupCardReaderUseCase(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
    }

    // Pairs the core manager with a connection check use case of its own.
    private PrintWithSoloPrinterUseCase printWithSoloPrinterUseCase() {
        return new PrintWithSoloPrinterUseCase(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), getIsSoloPrinterConnectedUseCase());
    }

    // One call creates one controller, one print use case, two connection use cases, two
    // BluetoothHelpers and two wakeup use cases.
    private SoloPrinterController soloPrinterController() {
        return new SoloPrinterController(getIsSoloPrinterConnectedUseCase(), printWithSoloPrinterUseCase(), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    }

    // Fills seven fields; the affiliate model and config provider are set through both injectors,
    // as in TxSuccessFragment.
    private TxFailedFragment injectTxFailedFragment(TxFailedFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        TxFailedFragment_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
        TxFailedFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        // The failed-transaction fragment gets its own auth toggle, which carries a new
        // FeatureUtils.
        TxFailedFragment_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
        TxFailedFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        TxFailedFragment_MembersInjector.injectMLoginIntentProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.loginIntentProvider()));
        return instance;
    }

    // Fills six fields; only the setup intent use case is built here, and the rest come from the
    // entry point.
    private PaymentSettingsFragment injectPaymentSettingsFragment(PaymentSettingsFragment instance) {
        PaymentSettingsFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
        PaymentSettingsFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        PaymentSettingsFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
        PaymentSettingsFragment_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
        PaymentSettingsFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        PaymentSettingsFragment_MembersInjector.injectMRpcReaderManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()));
        return instance;
    }

    // After the two shared payment fields, the manual entry fragment receives only the payment
    // controller.
    private ManualEntryFragment injectManualEntryFragment(ManualEntryFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        ManualEntryFragment_MembersInjector.injectMPaymentController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.paymentController()));
        return instance;
    }

    // After the shared fields, the signature fragment receives five entry point objects.
    private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        SignatureFragment_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
        SignatureFragment_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
        SignatureFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
        SignatureFragment_MembersInjector.injectMPaymentController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.paymentController()));
        SignatureFragment_MembersInjector.injectMCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()));
        return instance;
    }

    // List selection adds the observability adapter and location manager to the shared payment
    // fields.
    private ListSelectionFragment injectListSelectionFragment(ListSelectionFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        ListSelectionFragment_MembersInjector.injectMObservabilityAdapter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()));
        ListSelectionFragment_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
        return instance;
    }

    // Fills eleven fields and assigns the presenter last. Building the presenter is the heaviest
    // step, because it constructs much of its graph twice.
    private ReadCardFragment injectReadCardFragment(ReadCardFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        ReadCardFragment_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
        ReadCardFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        ReadCardFragment_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
        ReadCardFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
        ReadCardFragment_MembersInjector.injectMCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()));
        ReadCardFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
        ReadCardFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
        ReadCardFragment_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
        // A new presenter is created on every injection, so a recreated fragment never reuses an
        // earlier presenter.
        ReadCardFragment_MembersInjector.injectMCardReaderPresenter(instance, cardReaderPresenter());
        return instance;
    }

    // Builds the presenter through CardReaderPresenter_Factory.newInstance with twenty arguments
    // and then passes it to injectCardReaderPresenter. Per call that makes two BluetoothHelpers,
    // two firmware controllers (four NetworkUtils), two checkout trackers and two USB discovery
    // controllers.
    private CardReaderPresenter cardReaderPresenter() {
        return injectCardReaderPresenter(CardReaderPresenter_Factory.newInstance(bluetoothHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderBtSmartDiscoveryController()), Preconditions.checkNotNullFromComponent(readerEntryPoint.emvCardReaderController()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderPaymentFlowController()), Preconditions.checkNotNullFromComponent(readerEntryPoint.paymentController()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), cardReaderFirmwareUpdateController(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()), Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderMetricsHelper()), readerCheckoutTracking(), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()), Preconditions.checkNotNullFromComponent(readerEntryPoint.tipOnCardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerQualityIndicatorEventHandler()), Preconditions.checkNotNullFromComponent(readerEntryPoint.pythiaMonitoringLogger()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), usbDiscoveryController()));
    }

    // Fills ten fields, all from the entry point except the affiliate helper.
    private CardReaderPaymentAPIDrivenPageActivity injectCardReaderPaymentAPIDrivenPageActivity(
            CardReaderPaymentAPIDrivenPageActivity instance) {
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCardReaderPaymentFlowController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderPaymentFlowController()));
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMObservabilityAdapter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerObservabilityAdapter()));
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMRpcReaderManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()));
        CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTipOnCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.tipOnCardReaderHelper()));
        return instance;
    }

    // A provider that chooses what to build by an integer id; the switch in get handles id 0 only.
    public static final class SwitchingProvider<T> implements Provider<T> {

        /**
         * The component that supplies entry point access and the flag builder when get runs.
         */
        private final DaggerReaderAppSingletonComponent readerAppSingletonComponent;

        /**
         * Fixed at construction and selects the case in get.
         */
        private final int switchingId;

        /**
         * The id is not checked here. An unsupported id fails only on the first get.
         */
        public SwitchingProvider(DaggerReaderAppSingletonComponent readerAppSingletonComponent, int id) {
            this.readerAppSingletonComponent = readerAppSingletonComponent;
            this.switchingId = id;
        }

        /**
         * Builds a new object on each get. Caching comes solely from the DoubleCheck wrapper
         * applied in initialize.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (switchingId) {
                case 0:
                    // Builds the resolver from the entry point's card reader helper and
                    // preferences manager plus mergedCheckoutFeatureFlag(), whose own entry point
                    // reads happen at this moment.
                    return (T) new EndpointResolver(Preconditions.checkNotNullFromComponent(readerAppSingletonComponent.readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerAppSingletonComponent.readerEntryPoint.readerPreferencesManager()), readerAppSingletonComponent.mergedCheckoutFeatureFlag());
                default:
                    // Any other id throws an AssertionError carrying that id; for example, get on
                    // a provider created with id 1 throws AssertionError(1).
                    throw new AssertionError(switchingId);
            }
        }
    }
}
