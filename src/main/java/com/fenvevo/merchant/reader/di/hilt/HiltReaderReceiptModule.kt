/*
 * Builds the receipts service client from the current identity data, the receipts URL, device
 * information and the shared OkHttpClient.
 */
package com.fenvevo.merchant.reader.di.hilt

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.identity.auth.data.network.config.model.Configuration
import com.fenvevo.identity.auth.token.TokenProvider
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.receipts.core.ReceiptsAPI
import com.fenvevo.receipts.core.ReceiptsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderReceiptModule {
    companion object {
        /**
         * No scope, so every injection builds a fresh ReceiptsService that reads the access token,
         * receipts URL and merchant code as they stand at that moment.
         */
        @Provides
        fun provideReceiptService(
            identityModel: IdentityModel,
            tokenProvider: TokenProvider,
            identityAuthLoginToggle: IdentityAuthLoginToggle,
            deviceInformation: DeviceInformation,
            okHttpClient: OkHttpClient
        ): ReceiptsService {
            val configuration = Configuration(
                identityModel.accessToken,
                ReaderModuleCoreState.getReceiptsUrl(),
                identityModel.merchantCode,
                if (!identityAuthLoginToggle.isEnabled) null else tokenProvider
            )
            return ReceiptsAPI.Builder(
                configuration,
                deviceInformation,
                okHttpClient
            ).build()
        }
    }
}
