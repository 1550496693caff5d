/*
 * Hosts the home screen: a view pager with a menu page and, outside simple mode, a dashboard page,
 * plus admin, info, license and sync controls. setupViews runs once. It restores purchases if that
 * has never succeeded, then calls checkVersionUpdate to handle a first install, an upgrade or a
 * same-version launch. onResumeHook runs on every resume and checks the subscription, starts image
 * upload, a version check and any due auto backup, and probes the shared sync data in the
 * background. A purchase restore runs as a chain: restorePurchases connects a billing client,
 * RestoreBillingListener queries history, PurchaseHistoryListener verifies it, and
 * PurchaseRestoredCallback acknowledges the purchase and refreshes the license line on this
 * activity.
 */
package au.com.alrirex.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.AdminPreferenceActivity;
import au.com.alrirex.activity.admin.BackupRestoreActivity;
import au.com.alrirex.activity.admin.DataSyncActivity;
import au.com.alrirex.activity.admin.LicenseActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dropbox.core.DbxException;

import app.base.DashboardFragment;
import app.base.MenuFragment;
import app.base.VersionCheckTask;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import database.DemoDataLoader;
import app.ui.AppAlertDialogBuilder;
import app.ui.ChangeLogDialog;
import app.ui.WidgetUtil;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.BackupMetadata;
import app.util.BackupUtil;
import app.util.ConnectivityCheck;
import app.util.DataSyncExecutor;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.ImageSyncUtil;
import app.util.PurchaseVerifyTask;
import app.util.StringUtil;
import app.util.SubscriptionUtil;
import app.util.SystemTimeUtil;
import app.util.SystemUtil;
import app.util.VersionChecker;

import java.io.File;
import java.util.List;

public class MenuActivity extends BaseActivity implements PurchasesUpdatedListener {

    // for double click
    private long lastClickTime = 0;

    /**
     * Both fragments are created in setupViews and returned by MenuPagerAdapter as page 0 and page
     * 1, so they must exist before the adapter is attached.
     */
    MenuFragment menuFragment;
    DashboardFragment dashboardFragment;

    ViewPager viewPager;

    ImageView adminImage, infoImage;

    /**
     * Hidden on every resume and made visible only when the background sync probe finds newer
     * shared data.
     */
    Button syncButton;

    // license
    TextView licenseExpireText;

    /**
     * Opens admin preferences but ignores any tap within 1000 ms of the last accepted one.
     * lastClickTime only moves on accepted taps, so taps at 5000, 5600 and 6200 ms open the screen
     * at 5000 and 6200 but not at 5600.
     */
    private final View.OnClickListener adminClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // check double click
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (v == adminImage) {
                Intent intent = new Intent(MenuActivity.this, AdminPreferenceActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Shows a contact-info dialog whose view also holds a privacy link and a button that sends
     * diagnostics by email.
     */
    private final View.OnClickListener infoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // inflate contact_info view
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View contactInfoView = inflater.inflate(R.layout.contact_info, null);
            WidgetUtil.applyViewStyles(contactInfoView);
            AppAlertDialogBuilder builder = new AppAlertDialogBuilder(MenuActivity.this);
            TextView policyLink = (TextView) contactInfoView.findViewById(R.id.privacy_policy_link);
            // The link host is the lowercased app name unless simple mode or white-label mode is
            // on; in those modes a fixed name is used.
            policyLink.setText(String.format("https://www.%s.example/privacy.php", !FeatureFlags.isSimpleMode() && !FeatureFlags.isWhiteLabel() ? getString(R.string.app_name).toLowerCase() : "salonsuite"));
            builder.setView(contactInfoView);
            builder.setTitle(R.string.contact_info);
            builder.create().show();

            // diagnosis button
            contactInfoView.findViewById(R.id.send_diagnostic_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without prior data-collection consent the consent dialog comes first, and
                    // the email is sent only if the user confirms; cancelling does nothing.
                    if (AppPreferences.isDataCollectionApproved()) {
                        sendDiagnosticEmail();
                    } else {
                        ChangeLogDialog dialog = new ChangeLogDialog(MenuActivity.this);
                        dialog.setConfirmCallback(new ChangeLogDialog.ConfirmDialogCallback() {
                            @Override
                            public void onConfirm() {
                                sendDiagnosticEmail();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                    }
                }

                // helper method
                private void sendDiagnosticEmail() {
                    // The report holds the version code, package, layout flag, SDK level and
                    // device, and a fresh database backup is attached to it.
                    StringBuilder sb = new StringBuilder();
                    // app version
                    try {
                        PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                        sb.append("App Version : ").append(pi.versionCode).append("\n");
                        sb.append("Package : ").append(pi.packageName).append("\n");
                    } catch (PackageManager.NameNotFoundException e) {
                        // A failed package lookup only drops the two version lines; the rest of
                        // the report is still sent.
                        DebugLog.logDebug(logTag, e.getMessage());
                    }
                    // isTablet
                    sb.append("isTablet : ").append(BaseApplication.isLandscape).append("\n");
                    // android version + device
                    sb.append("Android Version : ").append(Build.VERSION.SDK_INT).append("\n");
                    sb.append("Device : ").append(Build.MODEL).append(" / ").append(Build.MANUFACTURER).append("\n");
                    // db file
                    File dbFile = BackupUtil.createDefaultBackup();
                    // The authority is the package name plus ".file.provider" and must match a
                    // declared FileProvider, or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(MenuActivity.this, getApplicationContext().getPackageName() + ".file.provider", dbFile);
                    DebugLog.logDebug("Diagnosis", sb.toString());
                    // send email
                    Intent sendEmail = new Intent(Intent.ACTION_SEND);
                    sendEmail.setType("message/rfc822");
                    sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@salonsuite.example"});
                    sendEmail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_diagnostic_info));
                    sendEmail.putExtra(Intent.EXTRA_TEXT, sb.toString());
                    sendEmail.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lets the receiving mail app read the backup through its content URI; without
                    // this grant the attachment could not be opened.
                    sendEmail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // If no app can handle the chooser, the ActivityNotFoundException is
                        // caught and a toast is shown instead of a crash.
                        startActivity(Intent.createChooser(sendEmail, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(MenuActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    /**
     * Each call builds a new billing client that reports to this activity and passes its
     * connection result to RestoreBillingListener, which continues the restore. Demo mode skips
     * all of it.
     */
    private void restorePurchases() {
        if (FeatureFlags.isDemoMode()) {
            // do nothing
        } else {
            DebugLog.logDebug(logTag, "restore");
            // The billing library requires enablePendingPurchases before build(). setListener
            // registers onPurchasesUpdated, which the restore does not use.
            BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            BillingClientStateListener billingSetupListener = new RestoreBillingListener(this, billingClient);
            billingClient.startConnection(billingSetupListener);
        }
    }

    /**
     * Sets the license line from the subscription state. The branches are tested in order and the
     * first match wins, so a purchase that is both expired and paused shows the expired message.
     * The method is package-private because PurchaseRestoredCallback calls it after a restore
     * verifies.
     */
    final void checkLicenseStatus() {
        DebugLog.logDebug(logTag, "license check");
        TextView tv = (TextView) findViewById(R.id.license_expire_soon);
        if (SubscriptionUtil.hasActiveSubscription()) { // active is the first priority status
            DebugLog.logDebug(logTag, "subscription valid");
            tv.setText("");
        } else if (SubscriptionUtil.isGracePeriod() || SubscriptionUtil.isOnHold()) {
            tv.setText(getString(R.string.msg_check_license_payment_setting));
        } else if (SubscriptionUtil.isPurchased() && SubscriptionUtil.isExpired()) {
            tv.setText(R.string.msg_subscription_expired);
        } else if (SubscriptionUtil.isPaused()) {
            // Builds text of the form license : paused [ resume(date) ] from the stored resume
            // date.
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.license)).append(" : ");
            sb.append(getString(R.string.paused)).append(" [ ");
            sb.append(getString(R.string.resume)).append("(");
            sb.append(StringUtil.formatDateNoTime(AppPreferences.getArdDate())).append(") ]");
            tv.setText(sb.toString());
        } else {
            // set empty
            tv.setText("");
        }
        SubscriptionUtil.logSubscriptionState();
    }

    // verify the subscription purchase
    private void checkSubscriptionValidity() {
        // Verifies at most once a day, and only for a purchased subscription with a network
        // available; each guard returns early and leaves the shown status unchanged.
        if (!SubscriptionUtil.isPurchased()) return;
        if (SubscriptionUtil.isCheckedToday()) return;
        if (!ConnectivityCheck.isNetworkAvailable(this)) return;

        DebugLog.logDebug(logTag, "checking the sub validity");
        // With no stored token or product id there is nothing to verify, so purchase history is
        // restored first and PurchaseHistoryListener verifies it later.
        if (AppPreferences.getSpt() == null || AppPreferences.getPid() == null) {
            restorePurchases();
        } else {
            PurchaseVerifyTask https = new PurchaseVerifyTask(this);
            https.startCheck(false);
        }
    }

    /**
     * Static so that checkVersionUpdate can show it with any activity. The authenticate button
     * opens backup/restore when auto backup is on and data sync otherwise.
     */
    static void showExpiredAuthDialog(final Context context) {
        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
        builder.setTitle(R.string.information);
        builder.setMessage(R.string.msg_expired_authentication);
        builder.setPositiveButton(R.string.authenticate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Class targetActivityClass = AppPreferences.isAutoBackupEnabledFlg() ? BackupRestoreActivity.class : DataSyncActivity.class;
                Intent intent = new Intent(context, targetActivityClass);
                context.startActivity(intent);
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Compares the installed version code with the one stored at the last launch. A stored 0 means
     * a first install, which seeds demo data on a worker thread if needed. Any other difference
     * runs one-time upgrade steps keyed on the old code and shows an update dialog. With no
     * difference it shows the rate, change-log and backup reminder prompts.
     */
    public static void checkVersionUpdate(final AppCompatActivity activity, PackageInfo pi) {
        int ver = pi.versionCode;
        DebugLog.logDebug("MenuActivity", "already checked ver : " + AppPreferences.getVersionHistoryChecked());
        final String logTag = "isFirstLaunchAfterUpdateOrInitialInstall";
        DebugLog.logDebug(logTag, "current ver : " + ver);
        if (AppPreferences.getVersionHistoryChecked() != ver) {
            // version history check
            if (AppPreferences.getVersionHistoryChecked() == 0) { // initial install
                DebugLog.logDebug(logTag, "initial install");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DemoDataLoader loader = new DemoDataLoader();
                        if (loader.needsSeeding()) loader.seed(activity);
                    }
                }).start();
            } else {
                // An upgrade from below 279 with cloud storage unlinked while auto backup or
                // multi-device sync is on asks for re-authentication; for example, stored 250, not
                // linked and auto backup on shows the dialog.
                if (AppPreferences.getVersionHistoryChecked() < 279 && !DropboxUtil.isLinked() && (AppPreferences.isAutoBackupEnabledFlg() || AppPreferences.isUseMultiDeviceSync())) {
                    showExpiredAuthDialog(activity);
                }

                // For legacy users upgrading from below 300 with a linked account, the token is
                // revoked on a background task. reset runs in finally, so the client is cleared
                // even if revocation fails, and the dialog follows on the UI thread.
                if (FeatureFlags.isLegacyUser() && AppPreferences.getVersionHistoryChecked() < 300 && DropboxUtil.isLinked()) {
                    // clean up
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                CloudClient.getClient().auth().tokenRevoke();
                            } catch (DbxException e) {
                                e.printStackTrace();
                            } finally {
                                CloudClient.reset();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            showExpiredAuthDialog(activity);
                        }
                    }.execute();
                }

                // An upgrade from below 360 with a linked account migrates the sync folders, so a
                // linked stored 250 runs both this step and the legacy step above.
                if (AppPreferences.getVersionHistoryChecked() < 360 && DropboxUtil.isLinked()) {
                    // update sync folders
                    ImageSyncUtil.migrateSyncFolders();
                }

                // show update dialog
                AppAlertDialogBuilder builder = new AppAlertDialogBuilder(activity);
                builder.setTitle(R.string.information);
                // prep content view
                LinearLayout linearLayout = new LinearLayout(activity);
                TextView textView = new TextView(activity);
                textView.setText(activity.getString(R.string.msg_updated_new_version, pi.versionName));
                linearLayout.addView(textView);
                // 10 units scaled by the app's scale factor, so a factor of 2.0 gives 20 px
                // padding.
                int padding = (int) (BaseApplication.scaleFactor * 10);
                linearLayout.setPadding(padding, padding, padding, padding);

                builder.setView(linearLayout);
                // positive button
                builder.setPositiveButton(R.string.whats_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getPackageInfo throws when the package is absent, so each try also
                        // checks whether the app is installed: first one social app, then a second
                        // one, and finally a browser page.
                        try {
                            // check if facebook app is installed
                            activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            String facebookUrl = "fb://page/000000000000000";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                            if (activity instanceof BaseActivity) {
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // facebook app does not exist. try Instagram
                            try {
                                activity.getPackageManager().getPackageInfo("com.instagram.android", 0);
                                Uri uri = Uri.parse("http://instagram.com/_u/salonsuite.app");
                                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                                likeIng.setPackage("com.instagram.android");
                                if (activity instanceof BaseActivity) {
                                    activity.startActivity(likeIng);
                                }
                            } catch (Exception e2) {
                                // no instagram
                                e2.printStackTrace();
                                String url = "https://www.facebook.com/salonsuite.page";
                                SystemUtil.openInBrowser(activity, url);
                            }
                        }
                    }
                });
                // negative button
                builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.create().show();
                // reset ask counter
                AppPreferences.setReviewAskCount(0);
            }
            // Stored after both branches, so first-install and upgrade steps run once per version
            // code.
            AppPreferences.setVersionHistoryChecked(ver);
            // Clearing this flag lets the schedule instructions show again after an install or
            // update.
            AppPreferences.setScheduleInstructionShowedFlg(false);

            // The consent dialog appears after each install or upgrade until data collection is
            // approved.
            if (!AppPreferences.isDataCollectionApproved()) {
                ChangeLogDialog dialog = new ChangeLogDialog(activity);
                dialog.show();
            }
        } else {
            // show rate app dialog
            SystemUtil.showRateDialog(activity);

            // show change log
            SystemUtil.showChangeLog(activity);

            // show backup reminder dialog
            BackupUtil.showBackupReminder(activity);
        }
    }

    /**
     * Runs only when a check is due and a network is present. The thread-pool executor lets the
     * task run alongside other AsyncTasks instead of queueing behind them on the default serial
     * executor.
     */
    public static void runVersionCheck(Context context) {
        if (VersionChecker.isVersionCheckDue() && ConnectivityCheck.isNetworkAvailable(context)) {
            DebugLog.logDebug("MenuActivity", "versionCheck run:");
            new VersionCheckTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the screen once: hides the action bar, creates both fragments before the adapter that
     * returns them, and styles the tab strip. It then wires the admin, info and license controls,
     * restores purchases if that is not yet done, and runs the version handling.
     */
    @Override
    protected void setupViews() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // inflate
        setContentView(R.layout.home);
        menuFragment = new MenuFragment();
        dashboardFragment = new DashboardFragment();

        MenuPagerAdapter pagerAdapter = new MenuPagerAdapter(getSupportFragmentManager());

        // get viewPager and pagerTabStrip
        viewPager = (ViewPager) findViewById(R.id.view_pager_main);
        // PagerTabStrip (tab headings for viewPager)
        PagerTabStrip pagerTab = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
        pagerTab.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
        pagerTab.setBackgroundColor(getResources().getColor(R.color.light_gray_clear));
        pagerTab.setDrawFullUnderline(true);

        viewPager.setAdapter(pagerAdapter);

        // hide pagerTab for simple
        if (FeatureFlags.isSimpleMode()) {
            pagerTab.setVisibility(View.GONE);
        }

        // find view
        adminImage = (ImageView) findViewById(R.id.menu_admin);
        infoImage = (ImageView) findViewById(R.id.menu_info);
        syncButton = (Button) findViewById(R.id.sync);

        // license
        licenseExpireText = (TextView) findViewById(R.id.license_expire_soon);
        licenseExpireText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuActivity.this, LicenseActivity.class);
                MenuActivity.this.startActivity(intent);
            }
        });

        // add touch listener
        MenuFragment.applyTouchFeedback(adminImage);
        adminImage.setOnClickListener(adminClickListener);
        MenuFragment.applyTouchFeedback(infoImage);
        infoImage.setOnClickListener(infoClickListener);

        // restore purchases if not restored yet
        DebugLog.logDebug(logTag, "initial restored ? " + AppPreferences.isSirFlg());
        // PurchaseHistoryListener sets this flag once a stored token is found, so the restore
        // repeats on each creation until then.
        if (!AppPreferences.isSirFlg()) {
            restorePurchases();
        }

        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checkVersionUpdate(this, pi);
    }

    /**
     * Outside demo mode, this verifies the subscription and refreshes the license line; outside
     * debug mode it also starts a silent image upload and a throttled system-time check. It then
     * checks versions, may start an auto backup, and probes the shared sync data.
     */
    @Override
    protected void onResumeHook() {

        // check sub ---
        if (!FeatureFlags.isDemoMode()) {
            // license check
            checkSubscriptionValidity();
            checkLicenseStatus();

            // image sync
            if (!BaseApplication.debugMode) {
                ImageSyncUtil.startUploadSilently();
                if (SystemTimeUtil.shouldCheckSystemTime(this)) {
                    // check system time
                    new SystemTimeUtil().checkSystemTime(this);
                }
            }
        }
        // version check
        runVersionCheck(this);

        // auto backup
        if (!BaseApplication.backupRunning && !BaseApplication.syncRunning) {
            // Auto backup starts only when no backup or sync is running, a backup is due, the
            // network rule holds (Wi-Fi if Wi-Fi-only is set, any network otherwise) and cloud
            // storage is linked. A due backup with no network waits for a later resume.
            if (BackupUtil.isAutoBackupDue() && ((!AppPreferences.isAutoBakcupWifiOnly() && ConnectivityCheck.isNetworkAvailable(this)) || (AppPreferences.isAutoBakcupWifiOnly() && ConnectivityCheck.isWifiAvailable(this)))) {
                // automatic online backup
                DebugLog.logDebug(logTag, "start automatic backup");
                if (DropboxUtil.isLinked()) {
                    BackupUtil.startOnlineBackup(getApplicationContext(), true);
                }
            }
        }

        // Reset to hidden on every resume, so a button shown earlier goes away once the shared
        // data is no longer newer.
        syncButton.setVisibility(View.GONE);
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, DataSyncActivity.class));
            }
        });

        // sync button - check online sync file and local timestamp
        if (AppPreferences.isUseMultiDeviceSync() && ConnectivityCheck.isNetworkAvailable(this) && DropboxUtil.isLinked()) {
            // Created on the main thread during resume, so the posted runnable runs there and may
            // change syncButton, while the fetch itself runs on the worker thread.
            Handler handler = new Handler();
            new Thread(new Runnable() {

                BackupMetadata remoteMetadata;

                @Override
                public void run() {
                    remoteMetadata = DataSyncExecutor.fetchSyncProperties();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (remoteMetadata != null) {
                                try {
                                    long onlineTimestamp = remoteMetadata.getDbTimestamp(); // online data
                                    boolean isTimeStampInSeconds = remoteMetadata.isTimestampInSeconds();
                                    int appVersion = remoteMetadata.getAppVersionCode();

                                    DebugLog.logDebugFormat(logTag, "onlineTS %d localTS %d isIOS %b", new File(AppConstants.databasePath).lastModified(), onlineTimestamp, isTimeStampInSeconds);
                                    // if online (multi device) database is newer, show sync button
                                    if (new File(AppConstants.databasePath).lastModified() < onlineTimestamp && DataSyncExecutor.isOnlineDataImportable(MenuActivity.this, isTimeStampInSeconds, appVersion)) {
                                        syncButton.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Returns the fragments created in setupViews: position 0 is the menu and any other position
     * is the dashboard. Behavior 1 keeps only the visible page resumed.
     */
    class MenuPagerAdapter extends FragmentPagerAdapter {

        public MenuPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return menuFragment;
            } else { // 1
                return dashboardFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.menu);
            } else {
                return getString(R.string.dashboard);
            }
        }

        @Override
        public int getCount() {
            // Simple mode reports a single page, so the dashboard is never reached.
            return FeatureFlags.isSimpleMode() ? 1 : 2; // simple = max 1
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Required because this activity is the restore client's purchases listener; a restore only
     * reads history, so updates are just logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        DebugLog.logDebug(logTag, "onPurchaseUpdated : not expected to be called");
    }
}
