/*
 * Creates ClearableAutoCompleteTextView instances from a provided Context: get() resolves the
 * context each time and passes it to newInstance, which calls the single-argument view
 * constructor.
 */
package com.fenvevo.merchant.reader.ui.views;

import android.content.Context;

import javax.inject.Provider;

public final class ClearableAutoCompleteTextView_Factory implements Provider<ClearableAutoCompleteTextView> {
    private final Provider<Context> contextProvider;

    public ClearableAutoCompleteTextView_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ClearableAutoCompleteTextView get() {
        return newInstance(this.contextProvider.get());
    }

    public static ClearableAutoCompleteTextView_Factory create(Provider<Context> contextProvider) {
        return new ClearableAutoCompleteTextView_Factory(contextProvider);
    }

    public static ClearableAutoCompleteTextView newInstance(Context context) {
        // A new view object is built on every call, so callers must not expect a shared instance.
        return new ClearableAutoCompleteTextView(context);
    }
}
