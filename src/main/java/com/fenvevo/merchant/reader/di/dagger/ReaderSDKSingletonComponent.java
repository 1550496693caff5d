/*
 * Singleton-scoped ReaderComponent variant created from the application Context alone, without a
 * ReaderEntryPoint.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import javax.inject.Singleton;

@Singleton
public interface ReaderSDKSingletonComponent extends ReaderComponent {
    interface Factory {
        ReaderSDKSingletonComponent create(
                Context appContext
        );
    }
}
