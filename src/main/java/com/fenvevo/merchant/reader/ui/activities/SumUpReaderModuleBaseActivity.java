package com.fenvevo.merchant.reader.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.base.common.util.ViewUtils;

import java.util.Objects;

import logging.AppLog;

public abstract class SumUpReaderModuleBaseActivity extends AppCompatActivity {

    public Fragment getFragment(Class<? extends Fragment> fragmentClass) {
        return getFragment(fragmentClass.getSimpleName());
    }

    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        animateDown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (!ReaderModuleCoreState.Instance().get(IdentityModel.class)
                .isLoggedIn() && requiresAccessToken()) {
            super.onCreate(null);
            if (ReaderModuleCoreState.Instance()
                    .isSDK()) {
                ReaderModuleCoreState.Instance()
                        .get(ReaderAffiliateHelper.class)
                        .cancelAffiliateCall(this, 8, "Log in first before proceeding");
            } else {
                AppLog.debug("App was killed in the background, redirecting to login");
                LoginActivity.startForExpiredAccessTokenPassingDeepLink(false, null,
                        ReaderModuleCoreState.Instance().get(AffiliateModel.class));
                finish();
            }
        } else {
            super.onCreate(savedInstanceState);
            if (getResources().getBoolean(R.bool.isTablet)) {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_USER);
            } else {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }

            setUpActionBar();

            getSupportFragmentManager().addOnBackStackChangedListener(
                    new FragmentManager.OnBackStackChangedListener() {
                        @Override
                        public void onBackStackChanged() {
                            supportInvalidateOptionsMenu();
                        }
                    });

            onSafeCreate(savedInstanceState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ReaderModuleCoreState.Instance().isAppInBackground()) {
            ReaderModuleCoreState.Instance().setAppInBackground(false);
            if (ReaderModuleCoreState.Instance().get(IdentityModel.class).isLoggedIn()) {
                ReaderModuleCoreState.Instance().get(AccessTokenHelper.class).checkAccessToken();
            }
        }
    }

    public abstract void onSafeCreate(Bundle savedInstanceState);

    public boolean requiresAccessToken() {
        return true;
    }

    public void setLabel(@IdRes int labelId, int value) {
        this.setLabel(labelId, Integer.toString(value));
    }

    public void setLabel(@IdRes int labelId, CharSequence value) {
        ViewUtils.setLabel(this, labelId, value);
    }

    public void setUpActionBar() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        showFragment(R.id.fragment_container, fragment, addToBackStack);
    }

    public void showFragment(Fragment fragment, String fragmentTag, boolean addToBackStack) {
        showFragment(R.id.fragment_container, fragment, fragmentTag, addToBackStack, -1, -1, -1, -1);
    }

    public void showFragment(int viewId, Fragment fragment, boolean addToBackStack) {
        showFragment(viewId, fragment, addToBackStack, -1, -1, -1, -1);
    }

    /**
     * Custom animations are taken from the list of animations defined in R.anim
     *
     * @param viewId           container view id
     * @param fragment         fragment to show
     * @param addToBackStack   add to back stack or not
     * @param enterAnim        animation to be used when entering the screen
     * @param exitAnim         animation to be used when exiting the screen
     * @param popEnterAnim     animation to be used when entering the screen on back stack pop
     * @param popExitAnim      animation to be used when exiting the screen on back stack pop
     */
    public void showFragment(int viewId, Fragment fragment, boolean addToBackStack, int enterAnim,
            int exitAnim, int popEnterAnim, int popExitAnim) {
        showFragment(viewId, fragment, fragment.getClass().getSimpleName(), addToBackStack,
                enterAnim, exitAnim, popEnterAnim, popExitAnim);
    }

    /**
     * Custom animations are taken from the list of animations defined in R.anim
     *
     * @param viewId           container view id
     * @param fragment         fragment to show
     * @param tag              fragment tag
     * @param addToBackStack   add to back stack or not
     * @param enterAnim        animation to be used when entering the screen
     * @param exitAnim         animation to be used when exiting the screen
     * @param popEnterAnim     animation to be used when entering the screen on back stack pop
     * @param popExitAnim      animation to be used when exiting the screen on back stack pop
     */
    public void showFragment(int viewId, Fragment fragment, String tag, boolean addToBackStack,
                             int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        if (isFinishing()) {
            AppLog.warn("Activity is finishing, not showing fragment");
            return;
        }
        Objects.requireNonNull(fragment);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (addToBackStack) {
            if ((popEnterAnim == -1) && (popExitAnim == -1)) {
                fragmentTransaction
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }

            fragmentTransaction.addToBackStack(null);
        }

        if ((enterAnim != -1) || (exitAnim != -1) || (popEnterAnim != -1) || (popExitAnim != -1)) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        fragmentTransaction.replace(viewId, fragment, tag);
        fragmentTransaction.commit();
    }


    public void animateDown() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void animateUp() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void fadeInFragment(Fragment fragment) {
        showFragment(R.id.fragment_container, fragment, false, R.anim.fade_in, R.anim.fade_out, -1,
                -1);
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public void slideInFragment(Fragment fragment) {
        showFragment(R.id.fragment_container, fragment, false, R.anim.slide_in_right,
                R.anim.slide_out_left, -1, -1);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        animateUp();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        animateUp();
    }

}
