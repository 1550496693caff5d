/*
 * Resolves which backend environment the app talks to and exposes its service URLs and gRPC
 * security flag through EnvironmentHandler. At construction, the saved environment key, or the
 * configured default, is resolved to an Environment, and setUrls copies its values into the public
 * properties. An Environment comes from a custom map serialized in the cache directory if that map
 * holds the key. Otherwise it is built from Android boolean and string resources whose names
 * combine the key with a setting name. setEnvironment persists a new key and reruns setUrls, so
 * readers see new values only after that call returns.
 */
package com.fenvevo.base.common.environment

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import javax.inject.Inject
import logging.AppLog

internal open class EnvironmentProvider @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
    private val environmentStorage: EnvironmentStorage,
) : EnvironmentHandler {

    /**
     * Every lateinit property here is assigned by setUrls, which init runs, so none is read
     * uninitialised after construction.
     */
    override lateinit var environmentName: String
    override lateinit var apiBaseUrl: String
    override lateinit var apiTriangleUrl: String
    override lateinit var authUrl: String
    override lateinit var apiDashboardUrl: String
    override lateinit var payPalUrl: String
    override lateinit var websiteBackendApiUrl: String
    override lateinit var fleetBaseUrl: String
    override lateinit var cardHost: String
    /**
     * Starts false but is overwritten from the environment in setUrls.
     */
    override var secureGrpcConnection: Boolean = false

    override lateinit var apiGatewayUrl: String
    override lateinit var salesforceGatewayUrl: String
    override lateinit var paymentsRegistryUrl: String
    override lateinit var referralsUrl: String
    override lateinit var feesCalculatorUrl: String
    override lateinit var receiptsUrl: String
    override lateinit var autoReceiptsUrl: String
    /**
     * Set in setUrls from the dashboard and fees-calculator URLs, so it follows any environment
     * switch.
     */
    override lateinit var cookieAuthWhiteListedUrls: Array<String>
    override lateinit var marketplaceUrl: String
    override lateinit var supportApiUrl: String
    override lateinit var onlineStoreAdminApiUrl: String
    override lateinit var zReportsBffUrl: String
    override lateinit var otelCollectorUrl: String
    override lateinit var payoutReportsUrl: String
    override lateinit var payoutSettingsApiUrl: String
    override lateinit var payoutSettingsEdgeUrl: String

    // The selected - saved env or the default
    private val environmentKey by lazy { getSavedEnvironment() }
    /**
     * Both lazies are resolved on first access from init and keep those startup values, so
     * setEnvironment does not change them.
     */
    private val environment by lazy { getEnvironment(environmentKey) }

    /**
     * This block must stay below the two lazy declarations, because their delegates are created in
     * declaration order and init reads them.
     */
    init {
        setUrls(environment)
    }

    /**
     * A key with no matching bool resource gives id 0, and getBoolean then throws rather than
     * returning false.
     */
    private fun getSettingForEnvironment(environmentKey: String, settingName: String): Boolean {
        val resId = getSettingResIdForEnvironment(environmentKey, settingName)
        return context.resources.getBoolean(resId)
    }

    private fun getSettingResIdForEnvironment(environmentKey: String, settingName: String): Int {
        // For package p, key "stage" and setting "grpc_connection_secure" this builds
        // "p:bool/stage_grpc_connection_secure", a fully qualified name, which is why type and
        // package are passed as null below.
        val resourceName = String.format(
            "%s:%s/%s_%s",
            context.packageName, "bool", environmentKey, settingName
        )
        return context.resources.getIdentifier(resourceName, null, null)
    }

    private fun getURLResIdForEnvironment(environmentKey: String, name: String): Int {
        // Same scheme as the bool lookup but under the string type with a fixed prefix before the
        // key, so key "stage" and name "api" yields "p:string/<prefix>_stage_api".
        val resourceName = String.format(
            "%s:%s/sumup_url_%s_%s",
            context.packageName, "string", environmentKey, name
        )
        return context.resources.getIdentifier(resourceName, null, null)
    }

    private fun setUrls(environment: Environment) {
        AppLog.info("Using environment: $environment")
        val triangleUrl = environment.apiUrl

        environmentName = environment.name
        // The REST base is the triangle URL plus a fixed path, so an apiUrl of "X/" gives
        // "X/api/0.1/"; apiUrl is expected to end with a slash.
        apiBaseUrl = "${triangleUrl}api/0.1/"
        apiTriangleUrl = triangleUrl
        apiDashboardUrl = environment.dashboardUrl
        fleetBaseUrl = environment.fleetBaseUrl
        cardHost = environment.cardHost
        secureGrpcConnection = environment.isGrpcSecureConnection
        apiGatewayUrl = environment.apiGatewayUrl
        salesforceGatewayUrl = environment.salesforceGatewayUrl
        paymentsRegistryUrl = environment.paymentsRegistryUrl
        referralsUrl = environment.referralsUrl
        feesCalculatorUrl = environment.feesCalculatorUrl
        receiptsUrl = environment.receiptsUrl
        autoReceiptsUrl = environment.autoReceiptsUrl
        marketplaceUrl = environment.marketplaceUrl
        supportApiUrl = environment.supportApiUrl
        onlineStoreAdminApiUrl = environment.onlineStoreAdminApiUrl
        zReportsBffUrl = environment.zReportsBffUrl
        payoutSettingsApiUrl = environment.payoutSettingsApiUrl
        otelCollectorUrl = environment.otelCollectorUrl
        authUrl = environment.authUrl
        payPalUrl = environment.payPalUrl
        websiteBackendApiUrl = environment.websiteBackendApiUrl
        payoutReportsUrl = environment.payoutReportsUrl
        payoutSettingsEdgeUrl = environment.payoutSettingsEdgeApiUrl
        // Built last because it reads the two properties assigned above.
        cookieAuthWhiteListedUrls = arrayOf(apiDashboardUrl, feesCalculatorUrl)
    }

    override fun getAPIUrlForEnvironment(environment: String, apiType: String): String {
        val resId = getURLResIdForEnvironment(environment, apiType)
        // An unknown environment or apiType gives id 0, which makes getString throw instead of
        // returning an empty string.
        return context.getString(resId)
    }

    /**
     * Fetches the custom environments stored in the cache directory, or null if none could be read.
     */
    override fun getCustomEnvironments(): Map<String, Environment>? {
        // Both the file name and the cache directory must match whatever writes the custom
        // environments.
        val customSettings = File(context.cacheDir, "custom_environments")

        if (customSettings.exists()) {
            var fileInputStream: FileInputStream? = null
            var objectInputStream: ObjectInputStream? = null
            try {
                fileInputStream = FileInputStream(customSettings.path)
                objectInputStream = ObjectInputStream(fileInputStream)
                // Any failure here, such as a missing class, a corrupt stream or a map of another
                // shape, is caught below, and the method returns null.
                return objectInputStream.readObject() as Map<String, Environment>
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                try {
                    fileInputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    objectInputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * Fetches the environment data from the key or creates it from scratch.
     */
    override fun getEnvironment(environmentKey: String): Environment {
        // Reads and deserializes the cache file on every call, including each environment switch.
        val customEnvironments = getCustomEnvironments()

        // Custom environments take precedence over the bundled ones
        if (customEnvironments != null && customEnvironments.containsKey(environmentKey)) {
            // Not-null assertion is sound only because containsKey returned true and the map holds
            // no null values for the key.
            return customEnvironments[environmentKey]!!
        }

        // Each lookup throws if its resource is missing, so a bundled environment must define
        // every name listed here.
        val api = getAPIUrlForEnvironment(environmentKey, "api")
        val dashboard = getAPIUrlForEnvironment(environmentKey, "dashboard")
        val fleetBaseUrl = getAPIUrlForEnvironment(environmentKey, "fleet_base_url")
        val card = getAPIUrlForEnvironment(environmentKey, "card")
        val grpcConnectionSecure = getSettingForEnvironment(environmentKey, "grpc_connection_secure")
        val apiGateway = getAPIUrlForEnvironment(environmentKey, "api_gateway")
        val salesforceGateway = getAPIUrlForEnvironment(environmentKey, "salesforce_gateway")
        val paymentsRegistry = getAPIUrlForEnvironment(environmentKey, "payments_registry")
        val referrals = getAPIUrlForEnvironment(environmentKey, "referrals")
        val feesCalculator = getAPIUrlForEnvironment(environmentKey, "fees_calculator")
        val receipts = getAPIUrlForEnvironment(environmentKey, "receipts")
        val autoReceipts = getAPIUrlForEnvironment(environmentKey, "auto_receipts")
        val marketplace = getAPIUrlForEnvironment(environmentKey, "marketplace")
        val supportApi = getAPIUrlForEnvironment(environmentKey, "support_api")
        val onlineStoreAdmin = getAPIUrlForEnvironment(environmentKey, "online_store_admin")
        val zReportsBff = getAPIUrlForEnvironment(environmentKey, "z_reports_bff")
        val payoutSettings = getAPIUrlForEnvironment(environmentKey, "payout_settings")
        val otelCollector = getAPIUrlForEnvironment(environmentKey, "otel_collector")
        val auth = getAPIUrlForEnvironment(environmentKey, "auth")
        val payPal = getAPIUrlForEnvironment(environmentKey, "paypal")
        val websiteBackendApi = getAPIUrlForEnvironment(environmentKey, "website_backend")
        val payoutReports = getAPIUrlForEnvironment(environmentKey, "payout_reports")
        val payoutSettingsEdge = getAPIUrlForEnvironment(environmentKey, "payout_settings_edge")
        return Environment(
            environmentKey,
            api,
            dashboard,
            fleetBaseUrl,
            card,
            grpcConnectionSecure,
            apiGateway,
            salesforceGateway,
            paymentsRegistry,
            referrals,
            feesCalculator,
            receipts,
            autoReceipts,
            marketplace,
            supportApi,
            onlineStoreAdmin,
            zReportsBff,
            payoutSettings,
            otelCollector,
            auth,
            payPal,
            websiteBackendApi,
            payoutReports,
            payoutSettingsEdge,
        )
    }

    override fun getSavedEnvironment(): String {
        // A stored name wins; the configured default applies only when storage returns null.
        return environmentStorage.getEnvironmentName() ?: configProvider.defaultEnvironment
    }

    /**
     * Always resolves through resources by the current name, so it ignores any custom environment
     * and throws if that name has no bundled dashboard string.
     */
    override fun getShopBaseUrl(): String = getAPIUrlForEnvironment(environmentName, "dashboard")

    /**
     * Saves and applies a new environment key; fails if environment changes are not allowed.
     */
    override fun setEnvironment(environmentKey: String) {
        // Throws IllegalStateException before anything is saved when changes are disallowed.
        check(configProvider.areEnvironmentChangesAllowed) { "Environment changes not allowed" }
        // The key is stored before the environment is resolved, so a key that makes getEnvironment
        // throw is still saved and is used at the next startup.
        environmentStorage.setEnvironmentName(environmentKey)
        setUrls(getEnvironment(environmentKey))
    }
}
