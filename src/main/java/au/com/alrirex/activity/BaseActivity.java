/*
 * Serves as the common base for the app's screens: the final onCreate runs a fixed start-up
 * sequence that subclasses hook into through onPreCreate, setupViews, setupContent and
 * onResumeHook. It records screen size, density, orientation and menu width in static fields on
 * BaseApplication (menuWidth is kept here), and it requests an orientation based on whether the
 * device is a tablet. It also provides a shared progress dialog kept open by a call counter,
 * helpers for OK/Cancel dialogs, gating of new records against a trial limit, purchase
 * acknowledgement, and back handling that first resets a ViewPager or closes the sliding menu.
 */
package au.com.alrirex.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.LicenseActivity;

import com.android.billingclient.api.Purchase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import app.dao.BookingMgr;
import app.dao.CatalogPhotoMgr;
import app.dao.PaymentMgr;

import app.util.AppConstants;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;
import app.util.SubscriptionUtil;
import app.util.SystemUtil;

import app.ui.AppAlertDialogBuilder;
import app.ui.WidgetUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set when the theme attribute reads "dialogTheme" or when applyDialogTheme runs; while true,
     * initDisplayMetrics does not request an orientation.
     */
    protected boolean isDialogTheme;
    /**
     * Assigned by subclasses; when non-null in portrait, onCreate adds a toggle FAB and back
     * presses close the open menu before anything else.
     */
    protected SlidingMenu slidingMenu;
    /**
     * The context exactly as passed to attachBaseContext, before the locale wrapper is applied.
     */
    protected Context baseContext;
    /**
     * Static, so one value is shared by every activity and is overwritten on each onCreate.
     */
    protected static int menuWidth;
    public String logTag = getClass().getSimpleName();
    public ProgressDialog progressDialog;
    public boolean hideActionBar = false;
    public boolean hideTitle = false;
    /**
     * Decides whether the up arrow and the option menu icons are shown.
     */
    private boolean useDialogTheme;
    /**
     * Number of showProgress calls not yet matched by hideProgress; the dialog is dismissed only
     * when this reaches zero or below.
     */
    int progressCount = 0;

    /**
     * Called exactly once from onCreate, after super.onCreate and the action bar changes and
     * before setupContent, so the layout must be set here.
     */
    abstract protected void setupViews();

    /**
     * Runs right after setupViews with the same saved state, for filling views that already exist.
     */
    protected void setupContent(Bundle savedInstanceState) {

    }

    /**
     * Runs before initDisplayMetrics and super.onCreate, so calling applyDialogTheme here also
     * prevents the orientation request, and flags such as hideActionBar set here are seen later.
     */
    protected void onPreCreate() {

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        // Stored before the metrics are computed because initDisplayMetrics uses it to decide
        // whether to swap width and height and to size the menu.
        BaseApplication.isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        DebugLog.logDebugFormat(logTag, "savedInstanceState null : %b", savedInstanceState == null);

        // check theme
        try {
            TypedValue tv = new TypedValue();
            // If the theme has no themeName value, tv.string stays null and the equals check below
            // is false, so the flags keep their defaults.
            getTheme().resolveAttribute(R.attr.themeName, tv, true);
            if ("dialogTheme".equals(tv.string)) {
                isDialogTheme = true;
                useDialogTheme = true;
            }
        } catch (Exception e) {
            // if attr is not there, do nothing.
        }
        // MainTheme is set whatever was detected; only the flags keep the dialog choice, and
        // applyDialogTheme in onPreCreate can still replace the theme before super.onCreate.
        setTheme(R.style.MainTheme);

        // pre onCreate
        onPreCreate();

        // keep the keyboard hidden at start and pan the window for input
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Runs before super.onCreate so the requested orientation and the static screen sizes are
        // in place before any view is built.
        initDisplayMetrics();

        super.onCreate(savedInstanceState);

        DebugLog.logDebug(logTag, "super onCreate checking orientation");

        if (!BaseApplication.isLandscape) {
            // Applies only to short portrait screens, e.g. 1100 px height at density 2.0 gives 550
            // dp, which is under 580, while 1600 px gives 800 dp and leaves the bar unchanged.
            if (BaseApplication.screenHeight / BaseApplication.scaleFactor < 580) {
                // hideActionBar takes precedence; hideTitle is checked only when the whole bar is
                // not hidden.
                if (hideActionBar) {
                    ActionBar actionbar = getSupportActionBar();
                    if (actionbar != null) {
                        actionbar.hide();
                    }
                } else if (hideTitle) {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayShowHomeEnabled(false);
                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                    }
                }
            }
        }

        setupViews();
        setupContent(savedInstanceState);

        if (getSupportActionBar() != null) {
            // Dialog-themed screens get no up arrow.
            if (!useDialogTheme) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        // Runs after setupViews so the inflated layout under the content root already exists and
        // gets styled.
        WidgetUtil.applyViewStyles(getWindow().getDecorView().findViewById(android.R.id.content));

        // common UI such as FAB
        if (!BaseApplication.isLandscape && slidingMenu != null) {
            DebugLog.logDebug(logTag, "adding FAB prep");
            View mainLayout = findViewById(R.id.main_layout);
            // No FAB is added unless the view with id main_layout is a FrameLayout.
            if (mainLayout instanceof FrameLayout) {
                DebugLog.logDebug(logTag, "adding FAB");
                FrameLayout content = (FrameLayout) mainLayout;
                // Inflated with attachToRoot false and then added, so it becomes the last child
                // and is drawn over the other children.
                FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(this).inflate(R.layout.fab, content, false);
                content.addView(fab);
                fab.setImageDrawable(new FontAwesomeDrawable("fa-reorder", 32, getResources().getColor(R.color.white), this));
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at click time because the field can change after the
                        // listener is attached.
                        if (slidingMenu != null) {
                            slidingMenu.toggle();
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the BaseApplication size fields, picks an orientation and sets menuWidth; the start of
     * onCreate must have set isLandscape before this runs.
     */
    private void initDisplayMetrics() {

        // get metrics
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Density is used later to convert pixels to dp, both here and in onCreate's height check.
        BaseApplication.scaleFactor = outMetrics.density;

        androidx.window.layout.WindowMetricsCalculator wmc = androidx.window.layout.WindowMetricsCalculator.getOrCreate();
        Rect currentBounds = wmc.computeCurrentWindowMetrics(this).getBounds();
        // Maximum bounds describe the whole display, so a tablet shown in a small split window
        // still counts as a tablet.
        Rect maxBounds = wmc.computeMaximumWindowMetrics(this).getBounds();

        DebugLog.logDebugFormat(logTag, " display info : CurrentWindowMetrics: %s", currentBounds.flattenToString());
        DebugLog.logDebugFormat(logTag, " display info : MaximumWindowMetrics:%s", maxBounds.flattenToString());

        int w = currentBounds.width();
        int h = currentBounds.height();

        // Example: max bounds 1080x2160 px at density 2.0 give 540x1080 dp, so the smallest width
        // is 540, not over 599, and the device is treated as a phone.
        float smallestWidth = Math.min(maxBounds.height() / BaseApplication.scaleFactor, maxBounds.width() / BaseApplication.scaleFactor);
        boolean isTablet = smallestWidth > 599;

        if (!isDialogTheme) {
            DebugLog.logDebug(logTag, "isTablet : " + isTablet);
            if (isTablet) {
                // In split screen a tablet follows the sensor freely instead of being held in
                // landscape.
                if (isInMultiWindowMode()) {
                    // follow the sensor in multi window
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    // landscape for tablet
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            } else {
                // portrait mode for phone
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else {
            DebugLog.logDebug(logTag, "not requesting orientation as dialog theme");
        }

        // Current window bounds are used for the stored size, unlike the tablet test above.
        BaseApplication.screenHeight = h;
        BaseApplication.screenWidth = w;
        // width is the larger side in landscape and the smaller side in portrait
        if ((BaseApplication.isLandscape && BaseApplication.screenHeight > BaseApplication.screenWidth) // landscape but h > w
                || (!BaseApplication.isLandscape && BaseApplication.screenHeight < BaseApplication.screenWidth)) {
            // portrait but h < w
            // adjust by switching h and w
            DebugLog.logDebug(logTag, "switching height and width");
            // Example: portrait with current bounds 2000x1200 px has height below width, so they
            // are swapped to width 1200 and height 2000.
            int buff = BaseApplication.screenHeight;
            BaseApplication.screenHeight = BaseApplication.screenWidth;
            BaseApplication.screenWidth = buff;
        }

        DebugLog.logDebug(logTag, "after adjust : w " + BaseApplication.screenWidth + " h " + BaseApplication.screenHeight);
        DebugLog.logDebugFormat(logTag, "display info -> isTablet:%b  isLandscape:%b density:%f", isTablet, BaseApplication.isLandscape, BaseApplication.scaleFactor);
        DebugLog.logDebugFormat(logTag, "display info -> wPx:hPx=%d:%d  wDp:hDP=%d:%d"
                , BaseApplication.screenWidth, BaseApplication.screenHeight
                , (int) (BaseApplication.screenWidth / BaseApplication.scaleFactor), (int) (BaseApplication.screenHeight / BaseApplication.scaleFactor));

        // calc menu width
        if (BaseApplication.isLandscape) {
            // landscape
            menuWidth = (int) (200.0f * BaseApplication.scaleFactor);
        } else {
            // portrait
            menuWidth = (int) (100.0f * BaseApplication.scaleFactor);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Kept before wrapping, so baseContext does not carry the applied locale.
        baseContext = newBase;
        // Wrapping here makes every resource lookup in the activity use the locale chosen by
        // SystemUtil.
        super.attachBaseContext(SystemUtil.applyLocale(newBase));
    }

    /**
     * One ProgressDialog is created lazily and reused; it cannot be cancelled by the user, so each
     * call must later be paired with hideProgress.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
        }
        // A null message clears any text left over from an earlier call on the reused dialog.
        if (msg != null) {
            progressDialog.setMessage(msg);
        } else {
            progressDialog.setMessage(null);
        }
        // Skipped while finishing, but the counter still increases below.
        if (!isFinishing()) {
            progressDialog.show();
        }
        // Example: two overlapping showProgress calls leave the count at 2, so the first
        // hideProgress keeps the dialog up.
        progressCount++;
        DebugLog.logDebugFormat(logTag, "progressDialog : show %d", progressCount);
    }

    public void showProgressDefault() {
        showProgress(null);
    }

    /**
     * Decrements first and dismisses only when no callers remain, the dialog exists and is
     * showing, and the activity is not finishing.
     */
    public void hideProgress() {
        progressCount--;
        DebugLog.logDebugFormat(logTag, "progressDialog : dismiss %d", progressCount);

        if (progressCount <= 0 && progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            // Brought back to zero so extra hideProgress calls do not push the count further below
            // zero before the next show.
            progressCount = 0;
        }
    }

    /**
     * onResume is final, so subclasses put their resume logic here; it runs after super.onResume.
     */
    protected void onResumeHook() {
    }

    /**
     * Every path ends in exactly one hideProgress call, which balances a showProgress made
     * earlier; with an unacknowledged purchase, that call comes in the asynchronous response.
     */
    protected void acknowledgePurchase(Purchase purchase, com.android.billingclient.api.BillingClient billingClient) {
        // A null or already acknowledged purchase skips the billing call and only hides the
        // progress.
        if (purchase != null && !purchase.isAcknowledged()) { // check acknowledged state
            billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
                            // 0: OK
                            if (billingResult.getResponseCode() == 0) {
                                DebugLog.logDebug(logTag, "subscription purchase acknowledged");
                                // No cancel button is shown; pressing OK opens the rate dialog.
                                showDialogWithCancel(getString(R.string.license)
                                        , getString(R.string.msg_license_registered)
                                        , false
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                SystemUtil.showRateDialog(BaseActivity.this);
                                            }
                                        }
                                );
                            } else {
                                showError("Failed to acknowledge the subscription purchase.");
                            }
                            // Runs on both success and failure, after the result dialog has been
                            // queued.
                            hideProgress();
                        }
                    }
            );

        } else {
            hideProgress();
        }
    }

    /**
     * An active subscription bypasses all counting; otherwise the table code picks which count is
     * compared with the trial limit.
     */
    public boolean isWithinTrialLimit(int table) {
        if (SubscriptionUtil.hasActiveSubscription()) {
            // subscription active
            return true;
        } else {
            // no subscription, check the limit
            long count = 0;
            // 1 counts bookings, 2 payments and 3 catalog photos; any other code leaves the count
            // at 0, so it always passes.
            switch (table) {
                case 1:
                    count = BookingMgr.getBookingCount();
                    break;
                case 2:
                    count = PaymentMgr.countPayments();
                    break;
                case 3:
                    count = CatalogPhotoMgr.count();
                    break;
                default:
            }
            // Strictly less than: when the count equals maxItemsLimit, the limit message is shown
            // and false is returned.
            if (count < AppConstants.maxItemsLimit) {
                return true;
            } else {
                showTrialLimitMessage();
                return false;
            }
        }
    }

    /**
     * Both flags are set so that later code (orientation, up arrow, menu icons) treats the screen
     * as a dialog; to affect orientation it must run before initDisplayMetrics, i.e. from
     * onPreCreate.
     */
    protected void applyDialogTheme() {
        useDialogTheme = true;
        setTheme(R.style.DialogTheme);
        isDialogTheme = true;
    }

    // ---- setViewsEnables

    public void setViewsEnabled(boolean enabled, View... views) {

        // When disabling, every view is disabled, but edit texts keep a readable text colour, and
        // check boxes and radio buttons stay enabled at 0.8 alpha with clicks turned off, so their
        // checked state still draws normally.
        if (!enabled) {
            for (View v : views) {
                v.setEnabled(false);
                // for edit text control text color
                if (v instanceof EditText) {
                    ((TextView) v).setTextColor(getResources().getColor(android.R.color.primary_text_light));
                } else if (v instanceof CheckBox || v instanceof RadioButton) {
                    v.setEnabled(true);
                    v.setAlpha(0.8f);
                    v.setClickable(false);
                }
            }
        } else {
            // Enabling resets enabled, clickable and alpha on every view, which undoes both kinds
            // of disabling above.
            for (View v : views) {
                v.setEnabled(true);
                v.setClickable(true);
                v.setAlpha(1.0f);
            }
        }
    }

    /**
     * The dialog is built even while finishing, but it is only shown when the activity is not
     * finishing.
     */
    public void showDialogWithButtons(String title, String message, boolean showCancel, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, okListener);
        if (showCancel) {
            builder.setNegativeButton(R.string.cancel, cancelListener);
        }
        Dialog dialog = builder.create();
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * A Cancel button appears only when an OK listener is given, so plain info and error dialogs
     * have just OK.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener okListener) {
        showDialogWithCancel(title, message, okListener != null, okListener);
    }

    public void showDialogWithCancel(String title, String message, boolean showCancel, DialogInterface.OnClickListener okListener) {
        showDialogWithButtons(title, message, showCancel, okListener, null);
    }

    public void showErrorRes(int id) {
        showError(getString(id));
    }

    public void showErrorResWithListener(int id, DialogInterface.OnClickListener okListener) {
        showErrorWithListener(getString(id), okListener);
    }

    public void showError(String message) {
        showErrorWithListener(message, null);
    }

    /**
     * Every error helper ends here, with the error title and a Cancel button only when a listener
     * is passed.
     */
    public void showErrorWithListener(String message, DialogInterface.OnClickListener okListener) {
        showDialog(getString(R.string.error), message, okListener);
    }

    public void showInfoRes(int id) {
        showInfo(getString(id));
    }

    public void showInfo(String message) {
        showDialog(getString(R.string.information), message, null);
    }

    public void openHelp(long articleId) {
        openHelpArticle(articleId, null);
    }

    // for Help menu
    public void openHelpArticle(long articleId, String section) {
        // The article id is appended to the help base path, and a section becomes a fragment after
        // '#', e.g. id 42 with section "x" ends in "42#x".
        String url = "http://support.salonhelp.example/hc/articles/" + articleId;
        if (section != null) {
            url += "#" + section;
        }
        DebugLog.logDebugFormat(logTag, "open help %s", url);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
            builder.setTitle(R.string.error);
            builder.setMessage(getString(R.string.msg_app_is_not_installed, "Browser"));
            builder.setNegativeButton(R.string.ok, null);
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * Not cancellable, so the user must choose OK, which only dismisses, or the price button,
     * which opens LicenseActivity.
     */
    public void showLicenseDialog(String message) {

        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
        builder.setTitle(R.string.information);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNeutralButton(R.string.check_license_price, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(BaseActivity.this, LicenseActivity.class);
                BaseActivity.this.startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Its parameters match DialogInterface.OnClickListener, so it can be passed as a method
     * reference; it opens the system detail page for this app's package.
     */
    private void openAppSettings(DialogInterface dialog, int id) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    public void showPermissionNeeded(String permissionName, String feature) {
        // The OK button leads to the app settings screen, and the dialog also has a Cancel button.
        showDialogWithCancel(getString(R.string.information), String.format(getString(R.string.msg_x_permission_needed_for_y), permissionName, feature), true, this::openAppSettings);
    }

    private void showTrialLimitMessage() {
        // The HTML string resource is converted to plain text because showLicenseDialog takes a
        // String; POS mode selects a different message, and both take the limit as an argument.
        showLicenseDialog(Html.fromHtml(getString(
                FeatureFlags.isPosMode() ? R.string.msg_trial_limit_pos : R.string.msg_trial_limit
                , AppConstants.maxItemsLimit)).toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item goes through OptionMenuUtil, which reports each one as handled.
        return OptionMenuUtil.handleMenuItem(item, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Dialog-themed screens get no option menu entries at all.
        if (!useDialogTheme) {
            OptionMenuUtil.addMenuIcons(menu, this);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        DebugLog.logDebug(logTag, "super onResume checking orientation");
        onResumeHook();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on each start so counts left from before a stop do not block later dismissals.
        progressCount = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause whatever the count, and the counter reset, so a dialog is never left
        // over a paused screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressCount = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Balances any last showProgress so the dialog is dismissed before the activity is
        // destroyed.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DebugLog.logDebug(logTag, "back pressed");
        if (!BaseApplication.isLandscape) {
            // The root layout is taken as the first child of the content frame, and that layout's
            // first child is checked for a ViewPager.
            View mainLayout = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (mainLayout != null) {
                View content = ((ViewGroup) mainLayout).getChildAt(0);
                if (content instanceof ViewPager) {
                    ViewPager pager = (ViewPager) content;
                    if (pager.getCurrentItem() != 0) {
                        pager.setCurrentItem(0);
                        return;
                    }
                }
            }
            if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                slidingMenu.showContent(true);
                return;
            }
        }
        super.onBackPressed();
    }

}
