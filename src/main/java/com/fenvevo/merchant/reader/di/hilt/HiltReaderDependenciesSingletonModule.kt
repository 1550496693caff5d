/*
 * Registers reader singletons in the Hilt application graph: interface bindings for the affiliate
 * helper and the JSON-RPC client, plus providers for location, USB and the order model. The
 * location provider picks between a Google fused-location backend and one built on the platform
 * LocationManager. Because it is scoped as a singleton, that choice is made once, at first
 * injection, and kept for the rest of the process, even if Play services later becomes available
 * or is removed.
 */
package com.fenvevo.merchant.reader.di.hilt

import android.content.Context
import android.hardware.usb.UsbManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.fenvevo.base.common.affiliate.AffiliateHelper
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.location.AndroidLocationManager
import com.fenvevo.base.common.location.GoogleLocationServicesManager
import com.fenvevo.base.common.location.LocationHelper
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
            // Fetched first because both backends wrap this platform manager.
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager

            // This is the default backend, and it stays in place whenever either check below
            // fails.
            var locationServicesManager: LocationManager = AndroidLocationManager(
                locationManager,
                configProvider
            )

            if (LocationHelper.hasGoogleLocationServicesAPI()) {
                val googleApi = GoogleApiAvailability.getInstance()
                // Any result other than SUCCESS, such as a missing, disabled or outdated Play
                // services install, leaves the platform backend in place.
                if (googleApi.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    val client: FusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(context)
                    val settingsClient: SettingsClient = LocationServices.getSettingsClient(
                        context
                    )

                    // configProvider reaches only the fallback backend, and the health tracker
                    // reaches only this one.
                    locationServicesManager = GoogleLocationServicesManager(
                        settingsClient,
                        client,
                        locationManager,
                        locationServicesHealthTracker
                    )
                }
            }

            return locationServicesManager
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
