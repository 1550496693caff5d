package com.fenvevo.base.common.environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Interface that defines all the methods to read and set Environment Handler
 *
 */
public interface EnvironmentHandler {

    /**
     * Return a {@link Environment} for specified name.
     *
     * @param environment name of the environment whose values are expected
     * @return The matching environment, null otherwise
     */
    public @Nullable Environment getEnvironment(@NonNull String environment);

    /**
     * @return the environment currently active
     */
    public @NonNull String getEnvironmentName();

    /**
     * @return a {@link Map} containing the custom environments
     */
    public @Nullable Map<String, Environment> getCustomEnvironments();

    /**
     * @return the base url being used for the current selected environment
     */
    public @Nullable String getAPIUrlForEnvironment(@NonNull String host, @NonNull String apiKey);

    /**
     * @return the base url for Shop backend
     */
    public @NonNull String getShopBaseUrl();

    /**
     * @return the base url for api
     */
    public @NonNull String getApiBaseUrl();

    /**
     * @return the gateway url being used for the current selected environment
     */
    public @NonNull String getApiGatewayUrl();

    /**
     * @return the base url for SalesForce
     */
    public @NonNull String getSalesforceGatewayUrl();

    /**
     * @return the dashboard url being used for the current selected environment
     */
    public @NonNull String getApiDashboardUrl();

    /**
     * @return the base url being used for the current selected environment
     */
    public @NonNull String getApiTriangleUrl();

    /**
     * @return the marketplace host
     */
    public @NonNull String getMarketplaceUrl();

    /**
     * @return the supportApi  host
     */
    public @NonNull String getSupportApiUrl();

    /**
     * @return the fees calculator host
     */
    public String getFeesCalculatorUrl();

    /**
     * @return the auto receipts host
     */
    public String getAutoReceiptsUrl();

    /**
     * @return the receipts host
     */
    public String getReceiptsUrl();

    /**
     * @return PayPal account link host
     */
    public String getPayPalUrl();

    /**
     * @return whether to use a secure connection for gRPC communication
     */
    public boolean getSecureGrpcConnection();

    /**
     * @return the authentication host
     */
    public String getAuthUrl();

    /**
     * @return the Payment Registry host
     */
    public String getPaymentsRegistryUrl();

    /**
     * @return the Payout reports host
     */
    public String getPayoutReportsUrl();

    /**
     * @return the referrals host
     */
    public String getReferralsUrl();

    /**
     * @return the OpenTelemetry collector host
     */
    public String getOtelCollectorUrl();

    /**
     * @return the card host
     */
    public String getCardHost();

    /**
     * @return the fleet base url
     */
    String getFleetBaseUrl();

    /**
     * @return base url for the standalone payout settings flow.
     */
    public String getPayoutSettingsApiUrl();

    /**
     * @return edge base url for the standalone payout settings flow
     */
    public String getPayoutSettingsEdgeUrl();

    /**
     * @return the z-reports bff host
     */
    public String getZReportsBffUrl();

    /*
     * The url used for display the Website Dashboard
     */
    public @NonNull String getWebsiteBackendApiUrl();

    /*
     * The endpoint used for managing the multichannel experience
     */
    public @NonNull String getOnlineStoreAdminApiUrl();

    /**
     * @return an array containing the white listed urls when using the cookie authentication
     */
    public @Nullable String[] getCookieAuthWhiteListedUrls();

    /**
     * @return the name of the environment saved as default
     */
    public @NonNull String getSavedEnvironment();

    public void setEnvironmentName(@NonNull String envName);

    public void setSalesforceGatewayUrl(@NonNull String url);

    public void setOnlineStoreAdminApiUrl(@NonNull String url);

    /**
     * Persist the environment selected
     *
     * @param environment name of the environment
     */
    public void setEnvironment(@NonNull String environment);

    /**
     * Update cached URL for api
     *
     * @param apiUrl new api URL, non-null
     */
    public void setApiBaseUrl(@NonNull String apiUrl);

    /**
     * Update cached URL for api gateway
     *
     * @param fileApiUrl new api gateway URL, non-null
     */
    public void setApiGatewayUrl(@NonNull String fileApiUrl);

    public void setApiDashboardUrl(@NonNull String dashboardUrl);

    /**
     * Update cached URL for api triangle
     *
     * @param triangleUrl new api triangle URL, non-null
     */
    public void setApiTriangleUrl(@NonNull String triangleUrl);

    /**
     * Changes the marketplace host
     *
     * @param url URL
     */
    public void setMarketplaceUrl(@NonNull String url);

    /**
     * Changes the payout reports host
     *
     * @param url URL
     */
    public void setPayoutReportsUrl(@NonNull String url);

    /**
     * Changes the fees calculator host
     *
     * @param url URL
     */
    public void setFeesCalculatorUrl(String url);

    /**
     * Changes the auto receipts host
     *
     * @param url URL
     */
    public void setAutoReceiptsUrl(String url);

    /**
     * Changes the receipts host
     *
     * @param url URL
     */
    public void setReceiptsUrl(String url);

    /**
     * Changes the PayPal account link host
     *
     * @param url URL
     */
    public void setPayPalUrl(String url);

    /**
     * Changes the flag determining whether to use a secure connection for gRPC communication
     *
     * @param secureConnection boolean flag
     */
    public void setSecureGrpcConnection(boolean secureConnection);

    /**
     * Changes the authentication url
     *
     * @param url URL
     */
    public void setAuthUrl(String url);

    /**
     * Sets the OpenTelemetry collector host
     *
     * @param host host
     */
    public void setOtelCollectorUrl(@NonNull String host);

    /**
     * Sets the card host
     *
     * @param host host
     */
    public void setCardHost(@NonNull String host);

    /**
     * Replaces the usual fleet base url with a custom one.
     *
     * @param url url
     */
    void setFleetBaseUrl(@NonNull String url);

    /**
     * Changes the payout settings api url
     *
     * @param url URL
     */
    public void setPayoutSettingsApiUrl(@NonNull String url);

    /**
     * Changes the payout settings edge url
     *
     * @param url URL
     */
    public void setPayoutSettingsEdgeUrl(@NonNull String url);

    /**
     * Changes the z-reports bff host
     *
     * @param url url
     */
    public void setZReportsBffUrl(@NonNull String url);

    /**
     * Changes the white listed urls for the cookie authentication
     *
     * @param urls an array of urls
     */
    public void setCookieAuthWhiteListedUrls(@Nullable String[] urls);

    public void setPaymentsRegistryUrl(@NonNull String paymentRegistryUrl);

    public void setReferralsUrl(@NonNull String referralsUrl);

    public void setWebsiteBackendApiUrl(@NonNull String websiteBackendApiUrl);

    public void setSupportApiUrl(@NonNull String supportApiUrl);
}
