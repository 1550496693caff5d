/*
 * Builds the main menu screen: it inflates the menu layout, shows the app version, and wires touch
 * feedback and one shared click listener to the menu image buttons. In goods-only mode the
 * customer, catalog, schedule and marketing buttons are left unwired and the goods button is wired
 * instead. Clicks pass through a one-second debounce. They then open the matching activity, either
 * directly or after WidgetUtil.checkSecurity confirms when that area's AppPreferences password
 * flag is set.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.MenuActivity;
import au.com.alrirex.activity.account.AccountPreferenceActivity;
import au.com.alrirex.activity.admin.masterdata.GoodsMasterActivity;
import au.com.alrirex.activity.catalog.CatalogPhotoListActivity;
import au.com.alrirex.activity.checkout.CheckOutActivity;
import au.com.alrirex.activity.customer.CustomerSearchActivity;
import au.com.alrirex.activity.marketing.MarketingPreferenceActivity;
import au.com.alrirex.activity.report.ReportPreferenceActivity;
import au.com.alrirex.activity.schedule.ScheduleActivity;
import au.com.alrirex.activity.stats.StatsPreferenceActivity;

import app.ui.ConfirmationCallback;
import app.ui.WidgetUtil;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FeatureFlags;

import java.util.Locale;

public class MenuFragment extends BaseFragment {
    /**
     * Set only when the host context is a MenuActivity; every Intent in the click listener and the
     * security check use it as their context.
     */
    MenuActivity activity;

    ImageView customerButton;
    ImageView catalogButton;
    ImageView scheduleButton;
    ImageView marketingButton;
    ImageView goodsButton;
    ImageView statsButton;
    ImageView accountingButton;
    ImageView checkOutButton;
    ImageView reportButton;

    PackageInfo packageInfo;

    /**
     * When cond is true, the launch waits for WidgetUtil.checkSecurity: onConfirm starts the
     * intent and onCancel does nothing, so the user stays on the menu. When cond is false, the
     * intent starts at once.
     */
    private void startActivityMaybeLogin(boolean cond, final Intent intent) {
        if (cond) {
            WidgetUtil.checkSecurity(new ConfirmationCallback() {
                @Override
                public void onConfirm() {
                    startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            }, activity);
        } else {
            startActivity(intent);
        }
    }


    /**
     * Elapsed-realtime time of the last accepted click, shared by all menu buttons; starting at
     * zero lets the first click through once more than a second has passed since boot.
     */
    private long lastClickTime = 0;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        // ignore clicks within one second of the previous one
        @Override
        public void onClick(View v) {

            // Ignored clicks leave lastClickTime unchanged. Example: an accepted click at 5000 ms
            // stores 5000, a click at 5600 gives 600 < 1000 and is dropped, and one at 6000 gives
            // 1000 and is handled.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            // Buttons are matched by identity against the fields set in onCreateView; marketing,
            // goods, statistics, accounting and report each pass their own password flag to
            // startActivityMaybeLogin.
            if (v == customerButton) {
                Intent intent = new Intent(activity, CustomerSearchActivity.class);
                startActivity(intent);
            } else if (v == catalogButton) {
                Intent intent = new Intent(activity, CatalogPhotoListActivity.class);
                startActivity(intent);
            } else if (v == scheduleButton) {
                Intent intent = new Intent(activity, ScheduleActivity.class);
                startActivity(intent);
            } else if (v == marketingButton) {
                Intent intent = new Intent(activity, MarketingPreferenceActivity.class);
                startActivityMaybeLogin(AppPreferences.isPasswordProtectMarketingFlg(), intent);
            } else if (v == goodsButton) {
                Intent intent = new Intent(activity, GoodsMasterActivity.class);
                startActivityMaybeLogin(AppPreferences.isPasswordProtectGoodsFlg(), intent);
            } else if (v == statsButton) {
                Intent intent = new Intent(activity, StatsPreferenceActivity.class);
                startActivityMaybeLogin(AppPreferences.isPasswordProtectStatisticsFlg(), intent);
            } else if (v == accountingButton) {
                Intent intent = new Intent(activity, AccountPreferenceActivity.class);
                startActivityMaybeLogin(AppPreferences.isPasswordProtectAccountingFlg(), intent);
            } else if (v == checkOutButton) {
                Intent intent = new Intent(activity, CheckOutActivity.class);
                startActivity(intent);
            } else if (v == reportButton) {
                Intent intent = new Intent(activity, ReportPreferenceActivity.class);
                startActivityMaybeLogin(AppPreferences.isPasswordProtectReportFlg(), intent);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MenuActivity) {
            activity = (MenuActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // contentView is the BaseFragment field; every findViewById below searches it and it is
        // returned at the end.
        contentView = inflater.inflate(R.layout.menu, container, false);

        // display version info
        try {
            // The label becomes "V " plus versionName, for example "V 2.1". On
            // NameNotFoundException the stack trace is printed and the label keeps its layout
            // text.
            packageInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(),
                            PackageManager.GET_META_DATA);

            TextView versionText = (TextView) contentView.findViewById(R.id.version);
            versionText.setText(String.format(Locale.getDefault(), "V %s", packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        // accounting menu
        statsButton = (ImageView) contentView.findViewById(R.id.menu_stats);
        accountingButton = (ImageView) contentView.findViewById(R.id.menu_accounting);
        checkOutButton = (ImageView) contentView.findViewById(R.id.menu_check_out);
        reportButton = (ImageView) contentView.findViewById(R.id.menu_report);
        // goodsButton is looked up in both modes, but only the goods-only branch gives it feedback
        // and a click listener.
        goodsButton = (ImageView) contentView.findViewById(R.id.goods_manage);

        // In full mode the four customer-facing buttons are wired and the goods stock section is
        // hidden.
        if (!FeatureFlags.isGoodsOnlyMode()) {
            customerButton = (ImageView) contentView.findViewById(R.id.menu_customer);
            catalogButton = (ImageView) contentView.findViewById(R.id.menu_catalog);
            scheduleButton = (ImageView) contentView.findViewById(R.id.menu_schedule);
            marketingButton = (ImageView) contentView.findViewById(R.id.menu_marketing);

            applyTouchFeedback(customerButton);
            customerButton.setOnClickListener(clickListener);
            applyTouchFeedback(catalogButton);
            catalogButton.setOnClickListener(clickListener);
            applyTouchFeedback(scheduleButton);
            scheduleButton.setOnClickListener(clickListener);
            applyTouchFeedback(marketingButton);
            marketingButton.setOnClickListener(clickListener);

            contentView.findViewById(R.id.goods_stock_layout).setVisibility(View.GONE);

            if (BaseApplication.isLandscape) {
                // findViewById returns null when the layout lacks a spacer, so both are hidden
                // only when both exist.
                if (contentView.findViewById(R.id.spacer_for_pos1) != null
                        && contentView.findViewById(R.id.spacer_for_pos2) != null) {
                    contentView.findViewById(R.id.spacer_for_pos1).setVisibility(View.GONE);
                    contentView.findViewById(R.id.spacer_for_pos2).setVisibility(View.GONE);
                }
            }

        } else {
            // goods manage only
            goodsButton = (ImageView) contentView.findViewById(R.id.goods_manage);
            applyTouchFeedback(goodsButton);
            goodsButton.setOnClickListener(clickListener);
        }


        // These four are wired in both modes, so their ids must exist in every menu layout, or
        // applyTouchFeedback throws NullPointerException on a null view.
        applyTouchFeedback(statsButton);
        statsButton.setOnClickListener(clickListener);
        applyTouchFeedback(accountingButton);
        accountingButton.setOnClickListener(clickListener);
        applyTouchFeedback(checkOutButton);
        checkOutButton.setOnClickListener(clickListener);
        applyTouchFeedback(reportButton);
        reportButton.setOnClickListener(clickListener);

        return contentView;
    }

    /**
     * On press, dark gray at alpha 160 of 255 is painted over the drawable's pixels with SRC_ATOP,
     * and release or cancel clears it. Returning false leaves the event unconsumed, so normal
     * click handling still runs. The view must be an ImageView with a drawable.
     */
    public static void applyTouchFeedback(View button) {
        button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {

                DebugLog.logDebugFormat("MenuFragment", "button ontouch event : %s", e.toString());

                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((ImageView) v).getDrawable().setColorFilter(ColorUtils.setAlphaComponent(Color.DKGRAY, 160), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ((ImageView) v).getDrawable().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;
            }
        });
    }
}
