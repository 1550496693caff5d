/*
 * Renames dotted attribute keys to fixed underscore-style keys using a lookup table, leaving
 * unknown keys and all values untouched; PythiaExporter runs each parameter map through it.
 */
package com.fenvevo.base.analytics.observability.exporters

import javax.inject.Inject

class PythiaExporterLogMapper @Inject constructor() {
    /**
     * For example os.version becomes system_version while custom_key stays as is; if two source
     * keys map to the same name, mapKeys keeps the later entry's value.
     */
    fun mapParams(params: Map<String, String>): Map<String, String> =
        params.mapKeys { (key, _) -> newToOldKeysDictionary[key] ?: key }

    /**
     * Keys are the dotted input names, values the names written to the output.
     */
    @Suppress("MagicNumber")
    private val newToOldKeysDictionary = mapOf(
        "sumup.app.version" to "app_version",
        "sumup.app.id" to "app_identifier",
        "sumup.app.build_version" to "build_version",
        "service.name" to "service_name",
        "os.type" to "platform_name",
        "device.id" to "device_uuid",
        "device.model.identifier" to "device_model",
        "os.version" to "system_version",
        "device.manufacturer" to "device_manufacturer",
        "device.supported_abis" to "device_supported_abi",
        "sumup.device.kind" to "sumup_device_kind",
        "net.host.carrier.mcc" to "mobile_country_code",
        "net.host.carrier.mnc" to "mobile_network_code",
        "net.host.carrier.name" to "network_operator_name",
        "sumup.server.environment" to "server_environment",
        "sumup.merchant.code" to "merchant_code",
        "sumup.merchant.mcc" to "sumup_merchant_mcc",
        "sumup.merchant.country" to "merchant_country_code",
        "firebase.remote_config_last_fetch_time" to "remote_config_last_fetch_time",
        "locale.id" to "locale_id",
    )
}
