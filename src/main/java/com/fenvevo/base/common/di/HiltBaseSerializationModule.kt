package com.fenvevo.base.common.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
interface HiltBaseSerializationModule {
    companion object {
        @Provides
        fun provideGson(): Gson = Gson()
    }
}
