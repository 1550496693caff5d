/*
 * Runs the subscription license screen on top of the Play Billing client. setupViews wires the
 * buttons and connects the BillingClient. When setup succeeds, it queries the subscription
 * product, stores it in skuDetails, shows the price, enables subscribing and handles any
 * unacknowledged purchase it finds. New purchases arrive in onPurchasesUpdated and restores go
 * through handlePurchaseHistory; both save data through SubscriptionUtil and, when a purchase
 * token is stored, pass the purchase to PurchaseVerifyTask. Its onVerified callback acknowledges
 * the purchase or reports the error, then redraws the status from AppPreferences.
 */
package au.com.alrirex.activity.admin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Subscription;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.ConnectivityCheck;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.PurchaseVerifyTask;
import app.util.StringUtil;
import app.util.SubscriptionUtil;
import app.util.SystemUtil;

import errors.ErrorFormat;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

public class LicenseActivity extends BaseActivity implements PurchaseVerifyTask.VerifyCallback, PurchasesUpdatedListener {

    /**
     * Built and connected in setupViews; the click handlers and onVerified, through
     * acknowledgePurchase, use it afterwards, so setupViews must run before any of them.
     */
    private BillingClient billingClient;

    /**
     * Stays null until the product details response holds the configured product id. The subscribe
     * click, handlePurchase and handlePurchaseHistory read it without a null check, so they expect
     * that query to have finished first.
     */
    private ProductDetails skuDetails;

    private Button subscribeButton;
    private Button updatePaymentButton;
    private Button refreshStatusButton;

    private TextView autoRenewableStatus;
    private TextView expireDateLabel;
    private TextView expireDate;
    private TextView sinceView;
    private TextView sinceLabel;

    /**
     * Each call makes a new Handler bound to the main looper; the product details callback uses it
     * to post its view updates onto the UI thread.
     */
    private Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Starts the Play purchase flow for the single subscription product; the outcome arrives later
     * in onPurchasesUpdated, not here.
     */
    View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // check for internet connection
            if (!ConnectivityCheck.isConnected(LicenseActivity.this, true)) {
                return;
            }

            // A device that reports subscriptions as unsupported stops here with a message, before
            // any progress dialog is shown.
            BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                showError("Subscriptions not supported on your device yet. Sorry!");
                return;
            }

            // A random 16-character payload is stored only when none exists yet, so repeated taps
            // keep the first value.
            final String lastDeveloperPayload = AppPreferences.getLastDeveloperPayloadForBilling();
            if (StringUtil.isNullOrEmpty(lastDeveloperPayload)) {
                AppPreferences.setLastDeveloperPayloadForBilling(StringUtil.randomString(16));
            }

            // The progress dialog shown here is hidden by onPurchasesUpdated on every response
            // path.
            showProgressDefault();

            // Uses the offer token of the first subscription offer; if the product had no offers,
            // get(0) would throw.
            ImmutableList productDetailsParamsList = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .setOfferToken(skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                            .build()
            );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();

            // This activity is the client's PurchasesUpdatedListener, so the purchase result is
            // delivered to onPurchasesUpdated; here only the launch response code is logged.
            BillingResult result = billingClient.launchBillingFlow(LicenseActivity.this, billingFlowParams);

            DebugLog.logDebugFormat(logTag, "launchPurchase : %d", result.getResponseCode());
        }
    };

    /**
     * Returns true only when verification has been started: the package matches, the first product
     * id equals skuDetails' id, the state is PURCHASED and a purchase token is stored. A pending
     * purchase, a mismatch or a missing token returns false. savePurchase runs before the token is
     * read.
     */
    private boolean handlePurchase(Purchase purchase) {
        DebugLog.logDebugFormat(logTag, "purchased : %s", purchase.getOriginalJson());
        // Only the first product of the purchase is compared, so a purchase whose subscription id
        // is not first in its list is treated as a mismatch.
        if (BaseApplication.packageName.equals(purchase.getPackageName()) && skuDetails.getProductId().equals(purchase.getProducts().get(0))) {
            // proceed if purchased
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                DebugLog.logDebug(logTag, "subscription purchased.");
                SubscriptionUtil.savePurchase(purchase);
                // verify, if token available
                if (!StringUtil.isNullOrEmpty(AppPreferences.getSpt())) {
                    new PurchaseVerifyTask(this, this).checkPurchase(purchase);
                    return true;
                }
            } else {
                DebugLog.logDebug(logTag, "Purchase state : Pending");
            }
        } else {
            DebugLog.logDebugFormat(logTag, "sku not found : %s or wrong package", purchase.getProducts().get(0), purchase.getPackageName());
        }
        return false;
    }

    /**
     * Restores from purchase history and stops at the first record whose first product matches the
     * subscription. That record is always saved, but it counts as found only when a token is
     * stored. Example: with records [other, ours] and no token, "other" is skipped, "ours" is
     * saved, the loop breaks and "No purchase found" is shown.
     */
    private void handlePurchaseHistory(int responseCode, List<PurchaseHistoryRecord> list) {
        DebugLog.logDebugFormat(logTag, "process purchase : %d", responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            boolean purchaseFound = false;
            for (PurchaseHistoryRecord record : list) {
                DebugLog.logDebugFormat(logTag, "purchased : %s", record.getOriginalJson());

                if (!skuDetails.getProductId().equals(record.getProducts().get(0))) {
                    DebugLog.logDebugFormat(logTag, "sku not found : %s", record.getProducts().get(0));
                    continue;
                }

                DebugLog.logDebug(logTag, "subscription purchased.");
                SubscriptionUtil.saveHistoryRecord(record);

                if (!StringUtil.isNullOrEmpty(AppPreferences.getSpt())) {
                    // verify purchase
                    new PurchaseVerifyTask(LicenseActivity.this, LicenseActivity.this).startCheck(false);
                    purchaseFound = true;
                    break;
                }
                break;
            }
            if (!purchaseFound) {
                showError(String.format("%s : %s", getString(R.string.error), "No purchase found"));
                hideProgress();
            }

        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED ) {
            DebugLog.logDebug(logTag, "user cancelled");
            hideProgress();
        } else {
            showError(String.format(Locale.getDefault(), "%s : %d", getString(R.string.error), responseCode));
            hideProgress();
        }
    }

    /**
     * Rebuilds every status field from stored preferences. The first matching state wins, in this
     * order: grace period, system canceled, active and user canceled, active, paused, on hold,
     * otherwise cancelled. Grace period is therefore shown even if the subscription also counts as
     * active.
     */
    private void updateStatusView() {

        // These defaults are reset on each call because only some branches override the button
        // visibility and the labels.
        updatePaymentButton.setVisibility(View.GONE);
        expireDateLabel.setText(getString(R.string.cancel));
        sinceLabel.setText(R.string.subscribe_since);
        if (!SubscriptionUtil.isPurchased()) {
            autoRenewableStatus.setText(getString(R.string.not_purchased));
            sinceView.setText(getString(R.string.not_available));
            expireDate.setText(getString(R.string.not_available));

        } else {
            // purchased
            sinceView.setText(StringUtil.formatDateNoTime(AppPreferences.getSpdDate()));
            expireDate.setText (StringUtil.formatDateNoTime(AppPreferences.getEdDate()));
            if (SubscriptionUtil.isGracePeriod()) {
                autoRenewableStatus.setText(getString(R.string.valid_with_billing_issue));
                updatePaymentButton.setVisibility(View.VISIBLE);
            } else if (SubscriptionUtil.isSystemCanceled()) {
                autoRenewableStatus.setText(getString(R.string.cancelled_with_billing_issue));
            } else if (SubscriptionUtil.hasActiveSubscription() && SubscriptionUtil.isUserCanceled()) {
                // user cancelled
                autoRenewableStatus.setText(String.format(Locale.getDefault(), "%s (%s)", getString(R.string.valid), getString(R.string.cancelled)));
                updatePaymentButton.setVisibility(View.VISIBLE);
            } else if (SubscriptionUtil.hasActiveSubscription()) {
                expireDateLabel.setText(R.string.renewal);
                autoRenewableStatus.setText(getString(R.string.valid));
                updatePaymentButton.setVisibility(View.VISIBLE);
            } else if (SubscriptionUtil.isPaused()) {
                autoRenewableStatus.setText(R.string.paused);
                sinceLabel.setText(R.string.paused);
                sinceView.setText(StringUtil.formatDateNoTime(AppPreferences.getEdDate()));
                expireDateLabel.setText(R.string.resume);
                expireDate.setText (StringUtil.formatDateNoTime(AppPreferences.getArdDate()));
                updatePaymentButton.setVisibility(View.VISIBLE);
            } else if (SubscriptionUtil.isOnHold()) {
                autoRenewableStatus.setText(R.string.cancelled_with_billing_issue);
            } else {
                autoRenewableStatus.setText(getString(R.string.cancelled));
            }
        }
        // Enabled whenever a token value exists, including an empty string; only null disables
        // refresh.
        refreshStatusButton.setEnabled(AppPreferences.getSpt() != null);

        ((TextView) findViewById(R.id.sub_order_id)).setText(AppPreferences.getSoid());
        ((TextView) findViewById(R.id.sub_purchase_token)).setText(AppPreferences.getSpt());
        ((TextView) findViewById(R.id.websvc_renewing)).setText(getString(AppPreferences.isIrFlg() ? R.string.yes : R.string.no));

        // Payment status 0 shows "Pending" and 1 shows "Received"; any other value shows an empty
        // label, so 2 displays as "2 : ".
        int psValue = AppPreferences.getPsValue();
        String status = psValue == 0 ? "Pending" : (psValue == 1 ? "Received" : "");
        ((TextView) findViewById(R.id.payment_status)).setText(String.format(Locale.getDefault(), "%d : %s", psValue, status));

        SubscriptionUtil.logSubscriptionState();
    }

    /**
     * Receives the result of launchBillingFlow. On OK it stops at the first purchase that
     * handlePurchase started verifying. If none did, for example a single pending purchase, it
     * shows "Failed to process purchase". Progress is hidden at the end of the OK path even when
     * verification is still running.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        showProgressDefault();
        int responseCode = billingResult.getResponseCode();
        DebugLog.logDebugFormat(logTag, "process purchase : %d", responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            boolean purchased = false;
            for (Purchase purchase : list) {
                if (handlePurchase(purchase)) {
                    purchased = true;
                    break;
                }
            }
            if (!purchased) {
                showError(String.format("%s : %s", getString(R.string.error), "Failed to process purchase"));
            }
            hideProgress();
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED ) {
            DebugLog.logDebug(logTag, "user cancelled");
            hideProgress();
        } else {
            // Codes not mapped below keep an empty message, so they appear as "Error : <code> : ".
            String errorMessage = "";
            if (responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                errorMessage = "Service Unavailable";
            } else if (responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                errorMessage = "Billing Unavailable";
            } else if (responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                errorMessage = "Item Unavailable";
            } else if (responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                errorMessage = "Developer Error";
            } else if (responseCode == BillingClient.BillingResponseCode.ERROR) {
                errorMessage = "Purchase Declined";
            } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                errorMessage = "Item already owned";
            } else if (responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                errorMessage = "Item can not be consumed";
            }
            showError(String.format(Locale.getDefault(), "%s : %d : %s", getString(R.string.error), responseCode, errorMessage));
            hideProgress();
        }
    }

    /**
     * Sets up the layout and listeners, then starts the billing connection. The subscribe button
     * stays disabled until the product query succeeds.
     */
    @Override
    protected void setupViews() {
        setTitle(R.string.license);
        setContentView(R.layout.license);

        // A one-element list of the configured product id; skus.get(0) serves both the Play
        // management URL and matching the product details.
        final List<String> skus = Collections.singletonList(AppConstants.subscriptionFileName);

        subscribeButton = ((Button) findViewById(R.id.button_subscribe));
        subscribeButton.setOnClickListener(subscribeClickListener);
        // showPrice enables this button only after skuDetails has been set, which protects the
        // subscribe click from a null product.
        subscribeButton.setEnabled(false);

        autoRenewableStatus = findViewById(R.id.auto_renewable_status);
        expireDateLabel = findViewById(R.id.expire_date_label);
        expireDate = findViewById(R.id.expire_date);
        sinceView = findViewById(R.id.since);
        sinceLabel = findViewById(R.id.since_label);
        updatePaymentButton = findViewById(R.id.update_payment_detail_button);
        updatePaymentButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens the Play Store subscription management page for this product and package,
                // where the user updates payment or resumes.
                String url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", skus.get(0), BaseApplication.packageName);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        refreshStatusButton = (Button) findViewById(R.id.refresh_status_button);
        refreshStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDefault();
                // Passes true to startCheck, where the restore path passes false; onVerified hides
                // the progress when the check completes.
                new PurchaseVerifyTask(LicenseActivity.this, LicenseActivity.this).startCheck(true);
            }
        });

        TextView eulaView = (TextView) findViewById(R.id.exp_subscription);
        // The text is HTML, and LinkMovementMethod makes the links in it clickable.
        eulaView.setText(Html.fromHtml(getString(R.string.subscription_exp)));
        eulaView.setMovementMethod(LinkMovementMethod.getInstance());

        // The Play Billing library requires enablePendingPurchases before build(); purchases then
        // reach onPurchasesUpdated on this activity.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Only a successful setup queries the product; any other code shows a dialog whose
                // button opens the app's store page.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    DebugLog.logDebugFormat(logTag, "Setup successful. Querying inventory. %s", skus.get(0));

                    QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(ImmutableList.of(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(AppConstants.subscriptionFileName)
                                            .setProductType(BillingClient.SkuType.SUBS)
                                            .build()))
                            .build();
                    ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
                        // Shows the formatted price of the first pricing phase with a per-month
                        // suffix, then enables subscribing. It runs through the main-thread
                        // handler because it touches views.
                        private void showPrice(ProductDetails.SubscriptionOfferDetails offerDetails) {
                            String price = offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                            ((TextView) findViewById(R.id.subscription_price)).setText(String.format(Locale.getDefault(), "%s %s", price, getString(R.string.per_month)));
                            subscribeButton.setEnabled(true);
                        }
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                            DebugLog.logDebugFormat(logTag, "onSkuDetailsResponse : %d size:%d", billingResult.getResponseCode(), list.size());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list.size() > 0) {
                                for (ProductDetails skuDetails : list) {
                                    if (skus.get(0).equals(skuDetails.getProductId())) {
                                        // Copies the matched details into the field; the loop
                                        // variable hides that field, so the qualified name is
                                        // needed here.
                                        LicenseActivity.this.skuDetails = skuDetails;
                                        ProductDetails.SubscriptionOfferDetails offerDetails = skuDetails.getSubscriptionOfferDetails().get(0);
                                        getMainHandler().post(() -> showPrice(offerDetails));
                                        // check for any unacknowledged purchase
                                        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                                                .setProductType(BillingClient.SkuType.SUBS).build();
                                        // After the product is known, checks owned subscriptions
                                        // and passes only the first unacknowledged one to
                                        // handlePurchase. Acknowledged purchases are only logged.
                                        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                                            @Override
                                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                                if (list.size() > 0) {
                                                    DebugLog.logDebugFormat(logTag, "purchase found : %d", list.size());

                                                    for (Purchase purchase : list) {
                                                        DebugLog.logDebug(logTag, purchase.getOriginalJson());
                                                        if (!purchase.isAcknowledged()) {
                                                            DebugLog.logDebug(logTag, "found purchase without acknowledge");
                                                            handlePurchase(purchase);
                                                            return;
                                                        }
                                                    }
                                                } else {
                                                    DebugLog.logDebug(logTag, "no purchase found");
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    };
                    billingClient.queryProductDetailsAsync(productDetailsParams, productDetailsResponseListener);
                } else {
                    // Setup failure is reported with the response code, and confirming the dialog
                    // opens the store through SystemUtil.
                    showErrorWithListener(String.format(Locale.getDefault(), "Please make sure you have logged into Play Store. Error : %d", result.getResponseCode()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SystemUtil.openAppInStore(LicenseActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                DebugLog.logDebug(logTag, "onBillingServiceDisconnected");
                // Subscribing is disabled on disconnect and is enabled again only by a later
                // successful product query.
                subscribeButton.setEnabled(false);
            }
        });

        // Restore queries subscription purchase history; the asynchronous result is routed to
        // handlePurchaseHistory, which hides progress on every path where no verification starts.
        Button restoreButton = (Button) findViewById(R.id.button_restore);
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDefault();
                DebugLog.logDebug(logTag, "Restoring the license");
                QueryPurchaseHistoryParams queryPurchaseHistoryParams =
                        QueryPurchaseHistoryParams.newBuilder()
                                .setProductType(BillingClient.SkuType.SUBS).build();
                PurchaseHistoryResponseListener listener = new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                        handlePurchaseHistory(billingResult.getResponseCode(), purchaseHistoryRecordList);
                    }
                };

                billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, listener);
            }
        });

        // The promotion block is shown only when its feature flag is on; its link opens the store
        // listing for the given package.
        findViewById(R.id.ask_biz_layout).setVisibility(FeatureFlags.isBizPromotionEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.visit_biz_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.openPlayStore(LicenseActivity.this, "net.alrirex.tapbiz");
            }
        });
    }

    /**
     * The status is redrawn on each resume, so returning from the Play subscription page shows the
     * latest stored state.
     */
    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        DebugLog.logDebug(logTag, "onResume");

        updateStatusView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses any progress dialog still showing so it does not outlive the activity.
        hideProgress();
    }

    /**
     * Called when PurchaseVerifyTask finishes. Code "4" shows a generic error. Code "1" with
     * acknowledge set acknowledges the purchase and leaves progress for that step. A server error
     * shows its formatted message, and anything else just hides progress. The status view is
     * redrawn in every case.
     */
    @Override
    public void onVerified(Subscription subscription, boolean acknowledge, Purchase purchase) {
        DebugLog.logDebugFormat(logTag, "subscriptionCheckCompleted %s ", subscription.getCode());

        if ("4".equals(subscription.getCode())) {
            showError(getString(R.string.error));
            hideProgress();

        } else if ("1".equals(subscription.getCode()) && acknowledge) {
            acknowledgePurchase(purchase, billingClient);
        } else if (subscription.getServerError() != null) {
            showError(String.format("Connection Error : %s %s", ErrorFormat.getMessage(subscription.getServerError()), ErrorFormat.getDetail(subscription.getServerError())));
            hideProgress();
        } else {
            hideProgress();
        }
        updateStatusView();
    }

}
