package com.fenvevo.receipts.core

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.identity.auth.data.network.config.model.Configuration
import okhttp3.OkHttpClient

/**
 * The receipts backend client, on the receipts URL, access token and merchant code of its Configuration,
 * the device's information and the shared OkHttpClient.
 */
class ReceiptsAPI private constructor(
    val configuration: Configuration,
    val deviceInformation: DeviceInformation,
    val okHttpClient: OkHttpClient
) : ReceiptsService {

    class Builder(
        private val configuration: Configuration,
        private val deviceInformation: DeviceInformation,
        private val okHttpClient: OkHttpClient
    ) {
        fun build(): ReceiptsAPI = ReceiptsAPI(configuration, deviceInformation, okHttpClient)
    }
}
