/*
 * Base activity that every screen extends. onCreate gates entry on login state: screens that need
 * an access token either cancel the affiliate call or redirect to login, and they stop before the
 * subclass's onSafeCreate runs. For the rest, it sets orientation, the action bar and a back-stack
 * listener, and then hands off to onSafeCreate. onResume re-checks the access token once after the
 * app returns from background. The showFragment overloads all funnel into one eight-argument
 * version that fills the shared R.id.fragment_container. Every forward and back navigation gets a
 * slide transition.
 */
package com.fenvevo.base.common.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvevo.base.common.R;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.di.BaseCommonInjectionManager;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.DeeplinkHelper;
import com.fenvevo.base.common.util.ViewUtils;

import logging.AppLog;

public abstract class SumUpBaseActivity extends AppCompatActivity {

    /**
     * Public so that subclasses can read configuration. It is null until onCreate runs, so it must
     * not be used before then.
     */
    public ConfigProvider mConfigProvider;
    private LoginStateProvider mLoginStateProvider;
    private AccessTokenChecker mAccessTokenChecker;

    /**
     * Slide animation used when going back to the previous activity
     */
    public void animateDown() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Slide animation used when moving forward to another activity
     */
    public void animateUp() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void fadeInFragment(Fragment fragment) {
        // Not added to the back stack, so Back leaves the screen instead of returning to the
        // previous fragment.
        showFragment(R.id.fragment_container, fragment, false, R.anim.fade_in, R.anim.fade_out, -1, -1);
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Looks up by simple class name, which is the tag that showFragment uses when no tag is given.
     * A fragment shown with a custom tag is not found this way.
     */
    public Fragment getFragment(Class<? extends Fragment> klass) {
        return getFragment(klass.getSimpleName());
    }

    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Subclasses return false to let the screen open without a logged-in user.
     */
    public boolean requiresAccessToken() {
        return true;
    }

    public void onBackPressed() {
        AppLog.debug("onBackPressed() " + getClass().getName());
        super.onBackPressed();
        // The transition is applied after super.onBackPressed(), so it applies to the activity
        // change that the back press triggers.
        animateDown();
    }

    /**
     * Called from onCreate once the activity may proceed (logged in, or no access token required)
     */
    public abstract void onSafeCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All dependencies come from the static component, so it must be initialised before any
        // activity is created.
        mConfigProvider = BaseCommonInjectionManager.baseCommonComponent.configProvider();
        mLoginStateProvider = BaseCommonInjectionManager.baseCommonComponent.loginStateProvider();
        mAccessTokenChecker = BaseCommonInjectionManager.baseCommonComponent.accessTokenChecker();
        ExpiredTokenHandler expiredTokenHandler = BaseCommonInjectionManager.baseCommonComponent.expiredTokenHandler();
        AffiliateHelper affiliateHelper = BaseCommonInjectionManager.baseCommonComponent.affiliateHelper();

        // A screen may continue when the user is logged in, or when it does not require a token.
        if (!mLoginStateProvider.isLoggedIn() && requiresAccessToken()) {
            // super.onCreate must still be called for the framework. Passing null keeps saved
            // fragment state from being restored into a screen that is about to leave.
            super.onCreate(null);
            if (mConfigProvider.isSdk()) {
                affiliateHelper.cancelAffiliateCallNotLoggedIn(this, "Log in first before proceeding");
            } else {
                AppLog.notice("App was killed in the background, redirecting to login");
                expiredTokenHandler.redirectToLogin(DeeplinkHelper.retrieveDeepLink(getIntent()));
                finish();
            }
            // Returning here means onSafeCreate, the orientation setup and the action bar setup
            // never run for a blocked screen.
            return;
        }

        super.onCreate(savedInstanceState);

        // Tablets may rotate freely. Phones lock to portrait unless withOrientation() is false, in
        // which case no orientation is requested.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else if (!withOrientation()) {
            // activities returning false from withOrientation keep the orientation of the activity below them
            AppLog.debug("No orientation set, it should follow the orientation of the activity below it, see comment around TransactionStateActivity in AndroidManifest.");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }

        setUpActionBar();

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                // Whenever the back stack changes, the listener rebuilds the options menu so that
                // it matches the fragment now on top.
                supportInvalidateOptionsMenu();
            }
        });

        // Called last, so subclasses can rely on the dependencies, orientation and action bar
        // already being set.
        onSafeCreate(savedInstanceState);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow acts as Back, including the slide-down animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background flag is cleared by whichever activity resumes first, so the token check
        // runs once per return from background, and only when logged in.
        if (mConfigProvider.isAppInBackground()) {
            AppLog.info("Resuming app from background");
            mConfigProvider.setAppInBackground(false);

            if (mLoginStateProvider.isLoggedIn()) {
                mAccessTokenChecker.checkAccessToken();
            }
        }
    }

    public void onSafeBackPressed() {
        // Skips the back press while the activity is finishing or being recreated for a
        // configuration change, to avoid acting on a screen that is going away.
        if (!isFinishing() && !isChangingConfigurations()) {
            onBackPressed();
        }
    }

    /**
     * Whether this activity sets its own orientation in onCreate.
     *
     * @return true to set the orientation, false to leave the orientation as set by the activity below it.
     */
    public boolean withOrientation() {
        return true;
    }

    public void setLabel(int labelResId, int value) {
        setLabel(labelResId, Integer.toString(value));
    }

    public void setLabel(int labelResId, CharSequence labelValue) {
        ViewUtils.setLabel(this, labelResId, labelValue);
    }

    public void setUpActionBar() {
        // Does nothing when the theme provides no support action bar.
        if (getSupportActionBar() != null) {
            AppLog.info("Default action bar provided by system, showing back button");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showFragment(@IdRes int fragmentContainer, Fragment fragment,
                             String tag, boolean action, int animOpen, int animClose, int animOpenPop, int animClosePop) {
        // Committing a fragment change to a finishing activity is skipped and only logged.
        if (isFinishing()) {
            AppLog.warn("Activity is finishing, not showing fragment");
            return;
        }

        AppLog.info("showFragment() " + fragment.getClass().getSimpleName());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (action) {
            // The standard open transition is used only when no pop animations were given, so
            // custom pop animations are not overridden.
            if (animOpenPop == -1 && animClosePop == -1) {
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            // Only "action" transactions can be undone with Back; otherwise the new fragment
            // simply takes the place of the current one.
            ft.addToBackStack(null);
        }

        // animations have to be set before the fragment is placed, otherwise they have no effect
        if (animOpen != -1 || animClose != -1 || animOpenPop != -1 || animClosePop != -1) {
            // -1 for all four means no custom animation. When only some are given, the -1 values
            // are passed through as they are.
            ft.setCustomAnimations(animOpen, animClose, animOpenPop, animClosePop);
        }

        ft.replace(fragmentContainer, fragment, tag);

        ft.commit();
    }

    public void showFragment(@IdRes int fragmentContainer, Fragment fragment,
                             boolean action) {
        // -1 in every animation slot means no custom animations.
        showFragment(fragmentContainer, fragment, action, -1, -1, -1, -1);
    }

    public void showFragment(@IdRes int fragmentContainer, Fragment fragment,
                             boolean action, int animOpen, int animClose, int animOpenPop, int animClosePop) {
        // The default tag is the fragment's simple class name, which is what getFragment(Class)
        // looks up.
        showFragment(fragmentContainer, fragment, fragment.getClass().getSimpleName(),
                action, animOpen, animClose, animOpenPop, animClosePop);
    }

    public void showFragment(Fragment fragment, String tag,
                             boolean action) {
        showFragment(R.id.fragment_container, fragment, tag, action, -1, -1, -1, -1);
    }

    public void showFragment(Fragment fragment, boolean action) {
        showFragment(R.id.fragment_container, fragment, action);
    }

    public void slideInFragment(Fragment fragment) {
        // Like fadeInFragment, this is not added to the back stack. It slides the new fragment in
        // from the right.
        showFragment(R.id.fragment_container, fragment, false, R.anim.slide_in_right, R.anim.slide_out_left, -1, -1);
    }

    @Override
    public void startActivity(Intent intent) {
        // The forward slide is set right after starting the activity, so every launch through this
        // base gets the same transition.
        super.startActivity(intent);
        animateUp();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        animateUp();
    }
}
