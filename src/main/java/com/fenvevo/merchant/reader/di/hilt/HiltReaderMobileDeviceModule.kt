/*
 * Provides the device information built from the application context and the identity model's
 * device UUID.
 */
package com.fenvevo.merchant.reader.di.hilt

import android.content.Context
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderMobileDeviceModule {
    companion object {
        @Provides
        @Singleton
        fun provideDeviceInformation(
            @ApplicationContext context: Context,
            identityModel: IdentityModel
        ): DeviceInformation {
            // Singleton scope means the UUID is read once, at first injection, and a later change
            // to identityModel.deviceUUID is not reflected.
            return DeviceInformation.create(context, identityModel.deviceUUID.toString())
        }
    }
}
