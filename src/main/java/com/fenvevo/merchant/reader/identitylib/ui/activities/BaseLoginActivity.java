package com.fenvevo.merchant.reader.identitylib.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

import java.util.HashMap;
import java.util.Map;

/**
 * What both login screens (LoginActivity, SSOLoginActivity) share: the running screen of each kind, for
 * their finishStatic, and their start from outside an activity.
 */
public abstract class BaseLoginActivity extends AppCompatActivity {

    private static final Map<Class<?>, BaseLoginActivity> sInstances = new HashMap<>();

    protected static void finishStatic(Class<? extends BaseLoginActivity> screen) {
        BaseLoginActivity instance = sInstances.get(screen);
        if (instance != null) {
            instance.finish();
        }
    }

    protected static void start(Class<? extends BaseLoginActivity> screen) {
        Context context = ReaderModuleCoreState.Instance().getContext();
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstances.put(getClass(), this);
    }

    @Override
    protected void onDestroy() {
        sInstances.remove(getClass(), this);
        super.onDestroy();
    }
}
