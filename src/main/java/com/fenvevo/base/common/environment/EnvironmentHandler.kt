package com.fenvevo.base.common.environment

/**
 * Interface that defines all the methods to read and set Environment Handler
 *
 */
interface EnvironmentHandler {
    /**
     * Return a {@link Environment} for specified name.
     *
     * @param environment name of the environment whose values are expected
     * @return The matching environment, null otherwise
     */
    fun getEnvironment(environment: String): Environment?

    /**
     * @return the environment currently active
     */
    var environmentName: String

    /**
     * @return a {@link Map} containing the custom environments
     */
    fun getCustomEnvironments(): Map<String, Environment>?

    /**
     * @return the base url being used for the current selected environment
     */
    fun getAPIUrlForEnvironment(environment: String, apiType: String): String?

    /**
     * @return the base url for Shop backend
     */
    fun getShopBaseUrl(): String

    /**
     * @return the base url for api
     */
    var apiBaseUrl: String

    /**
     * @return the gateway url being used for the current selected environment
     */
    var apiGatewayUrl: String

    /**
     * @return the base url for SalesForce
     */
    var salesforceGatewayUrl: String

    /**
     * @return the dashboard url being used for the current selected environment
     */
    var apiDashboardUrl: String

    /**
     * @return the base url being used for the current selected environment
     */
    var apiTriangleUrl: String

    /**
     * @return the marketplace host
     */
    var marketplaceUrl: String

    /**
     * @return the supportApi  host
     */
    var supportApiUrl: String

    /**
     * @return the fees calculator host
     */
    var feesCalculatorUrl: String

    /**
     * @return the auto receipts host
     */
    var autoReceiptsUrl: String

    /**
     * @return the receipts host
     */
    var receiptsUrl: String

    /**
     * @return PayPal account link host
     */
    var payPalUrl: String

    /**
     * @return whether to use a secure connection for gRPC communication
     */
    var secureGrpcConnection: Boolean

    /**
     * @return the authentication host
     */
    var authUrl: String

    /**
     * @return the Payment Registry host
     */
    var paymentsRegistryUrl: String

    /**
     * @return the Payout reports host
     */
    var payoutReportsUrl: String

    /**
     * @return the referrals host
     */
    var referralsUrl: String

    /**
     * @return the OpenTelemetry collector host
     */
    var otelCollectorUrl: String

    /**
     * @return the card host
     */
    var cardHost: String

    /**
     * @return the fleet base url
     */
    var fleetBaseUrl: String

    /**
     * @return base url for the standalone payout settings flow.
     */
    var payoutSettingsApiUrl: String

    /**
     * @return edge base url for the standalone payout settings flow
     */
    var payoutSettingsEdgeUrl: String

    /**
     * @return the z-reports bff host
     */
    var zReportsBffUrl: String

    /*
     * The url used for display the Website Dashboard
     */
    var websiteBackendApiUrl: String

    /*
     * The endpoint used for managing the multichannel experience
     */
    var onlineStoreAdminApiUrl: String

    /**
     * @return an array containing the white listed urls when using the cookie authentication
     */
    var cookieAuthWhiteListedUrls: Array<String>

    /**
     * @return the name of the environment saved as default
     */
    fun getSavedEnvironment(): String

    /**
     * Persist the environment selected
     *
     * @param environment name of the environment
     */
    fun setEnvironment(environment: String)
}
