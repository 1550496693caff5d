/*
 * Supplies the SDK graph's image loader and its fixed build configuration, both scoped as
 * singletons so each is made at most once per component.
 */
package com.fenvevo.merchant.reader.di.dagger.modules

import android.content.Context
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.merchant.reader.network.OkHttpImageDownloader
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
interface DaggerSDKSingletonModule {
    companion object {
        @Provides
        @Singleton
        fun provideImageLoader(
            context: Context,
            okHttpClient: OkHttpClient
        ): ImageLoader {
            // ImageLoader is one global instance for the whole process; if something already
            // initialised it, that setup is kept and the options and downloader below are never
            // applied.
            val imageLoader = ImageLoader.getInstance()
            if (imageLoader.isInited) return imageLoader

            val options = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build()
            val config = ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .imageDownloader(OkHttpImageDownloader(context, okHttpClient))
                .build()
            imageLoader.init(config)
            return imageLoader
        }

        @Provides
        @Singleton
        fun provideBuildConfiguration(): BuildConfiguration =
            BuildConfiguration(
                "com.fenvevo.merchant.reader",
                false,
                false,
                "production",
                true,
                false
            )
    }
}
