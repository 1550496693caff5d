/*
 * Singleton-scoped ReaderComponent variant whose factory builds it from the application Context
 * plus a ReaderEntryPoint.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import javax.inject.Singleton;

@Singleton
public interface ReaderAppSingletonComponent extends ReaderComponent {
    interface Factory {
        ReaderAppSingletonComponent create(
                Context appContext,
                ReaderEntryPoint entryPoint
        );
    }
}
