/*
 * Registers reader singletons in the Hilt application graph: interface bindings for the affiliate
 * helper and the JSON-RPC client, plus providers for location, USB and the order model. The
 * location provider is built on the platform LocationManager (Google's fused-location services need
 * Play services, a host program not here, so that backend is not built; README).
 */
package com.fenvevo.merchant.reader.di.hilt

import android.content.Context
import android.hardware.usb.UsbManager
import com.fenvevo.base.common.affiliate.AffiliateHelper
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.location.AndroidLocationManager
import com.fenvevo.base.common.location.LocationManager
import com.fenvevo.base.common.location.LocationServicesHealthTracker
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
import com.fenvevo.merchant.reader.models.OrderModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderDependenciesSingletonModule {

    /**
     * Anything that asks for AffiliateHelper receives ReaderAffiliateHelper, and the singleton
     * scope makes every consumer share one instance.
     */
    @Binds
    @Singleton
    fun bindAffiliateHelper(readerAffiliateHelper: ReaderAffiliateHelper): AffiliateHelper
    /**
     * JsonRpcReaderClient resolves to the HTTP implementation, shared as one instance.
     */
    @Binds
    @Singleton
    fun bindJsonRpcReaderClient(jsonRpcHttpReaderClient: JsonRpcHttpReaderClient): JsonRpcReaderClient

    companion object {
        @Provides
        @Singleton
        fun provideLocationManager(
            context: Context,
            locationServicesHealthTracker: LocationServicesHealthTracker,
            configProvider: ConfigProvider
        ): LocationManager {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            return AndroidLocationManager(locationManager, configProvider)
        }

        @Provides
        @Singleton
        fun provideUsbManager(context: Context): UsbManager {
            return context.getSystemService(Context.USB_SERVICE) as UsbManager
        }

        @Provides
        @Singleton
        fun provideOrderModel(): OrderModel {
            // Exposes whatever OrderModel.Instance() returns to injection; with the singleton
            // scope, Hilt calls it at most once.
            return OrderModel.Instance()
        }
    }
}
