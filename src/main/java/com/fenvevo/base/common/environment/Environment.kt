/*
 * Bundles the endpoint URLs, card host and gRPC security flag for one named backend environment;
 * it is Serializable so a selected environment can be passed around or stored whole.
 */
package com.fenvevo.base.common.environment

import java.io.Serializable

data class Environment(
    val name: String,
    val apiUrl: String,
    val dashboardUrl: String,
    val fleetBaseUrl: String,
    val cardHost: String,
    val isGrpcSecureConnection: Boolean,
    val apiGatewayUrl: String,
    val salesforceGatewayUrl: String,
    val paymentsRegistryUrl: String,
    val referralsUrl: String,
    val feesCalculatorUrl: String,
    val receiptsUrl: String,
    val autoReceiptsUrl: String,
    val marketplaceUrl: String,
    val supportApiUrl: String,
    val onlineStoreAdminApiUrl: String,
    val zReportsBffUrl: String,
    val payoutSettingsApiUrl: String,
    val otelCollectorUrl: String,
    val authUrl: String,
    val payPalUrl: String,
    val websiteBackendApiUrl: String,
    val payoutReportsUrl: String,
    val payoutSettingsEdgeApiUrl: String,
) : Serializable {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it, and copy() yields false.
     */
    var isCustom: Boolean = false
}
