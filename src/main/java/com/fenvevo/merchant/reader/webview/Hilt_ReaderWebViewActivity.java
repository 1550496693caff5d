/*
 * Base for the reader web view activity that wires it into Hilt dependency injection. The
 * constructor registers a listener so that injection runs once the activity's context becomes
 * available. inject then asks the lazily built activity component to fill the members of the
 * concrete ReaderWebViewActivity. The component manager is created at most once and is shared by
 * generatedComponent and inject. The view model factory is routed through Hilt so that injected
 * view models can be created.
 */
package com.fenvevo.merchant.reader.webview;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.ui.SumUpBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReaderWebViewActivity extends SumUpBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in componentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_ReaderWebViewActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        // Stops a second injection if the listener or a subclass calls inject again.
        if (!injected) {
            injected = true;
            ((ReaderWebViewActivity_GeneratedInjector) generatedComponent()).injectReaderWebViewActivity((ReaderWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
