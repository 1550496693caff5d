/*
 * Holds the process-wide reader component, built either for the app on top of the Hilt graph
 * through ReaderEntryPoint, or standalone for the SDK. A create method or setupDaggerHandler must
 * run before any getter, and each call replaces the stored component and registers it again with
 * BaseCommonInjectionManager.
 */
package com.fenvevo.merchant.reader.di.dagger

import android.content.Context
import com.fenvevo.base.common.di.BaseCommonInjectionManager
import dagger.hilt.EntryPoints

object DaggerHandler {
    /**
     * lateinit, so reading it before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var readerComponent: ReaderComponent

    private fun readerAppSingletonComponent(context: Context): ReaderAppSingletonComponent =
        DaggerReaderAppSingletonComponent.factory().create(
            context.applicationContext,
            EntryPoints.get(
                context,
                ReaderEntryPoint::class.java
            )
        )

    fun createDaggerForApp(context: Context) {
        setupDaggerHandler(readerAppSingletonComponent(context))
    }

    fun createDaggerForSDK(context: Context) {
        setupDaggerHandler(readerSDKSingletonComponent(context))
    }

    fun setupDaggerHandler(readerComponentCreator: ReaderComponent) {
        // Must be assigned before the getter call on the next line, which would otherwise throw.
        readerComponent = readerComponentCreator
        BaseCommonInjectionManager.setBaseCommonComponent(getReaderComponent())
    }

    private fun readerSDKSingletonComponent(context: Context): ReaderSDKSingletonComponent =
        DaggerReaderSDKSingletonComponent.factory().create(context.applicationContext)

    fun getReaderComponent(): ReaderComponent = readerComponent

    fun getSumUpHelperComponent(): SumUpHelperComponent = getReaderComponent()
}
