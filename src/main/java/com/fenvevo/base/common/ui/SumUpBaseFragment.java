/*
 * Base fragment that writes a debug log line naming the concrete subclass at each lifecycle step,
 * then defers to the framework.
 */
package com.fenvevo.base.common.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import logging.AppLog;

public abstract class SumUpBaseFragment extends Fragment {

    /**
     * A compile-time constant. Setting it to false turns off all the lifecycle logging below.
     */
    private static final boolean LOG_LIFECYCLE = true;

    public SumUpBaseFragment() {
    }

    /**
     * Passes a layout resource to Fragment, which inflates it as the fragment's view.
     */
    public SumUpBaseFragment(int layout) {
        super(layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (LOG_LIFECYCLE) {
            // The log is written before super, so its line comes before anything the framework
            // logs for the same step.
            AppLog.debug("onCreate() " + getClass().getName());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (LOG_LIFECYCLE) {
            AppLog.debug("onDestroy() " + getClass().getName());
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (LOG_LIFECYCLE) {
            AppLog.debug("onPause() " + getClass().getName());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (LOG_LIFECYCLE) {
            AppLog.debug("onResume() " + getClass().getName());
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        if (LOG_LIFECYCLE) {
            AppLog.debug("onStart() " + getClass().getName());
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (LOG_LIFECYCLE) {
            AppLog.debug("onStop() " + getClass().getName());
        }
        super.onStop();
    }

}
