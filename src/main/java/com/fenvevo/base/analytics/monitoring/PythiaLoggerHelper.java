/*
 * Sends log reports and counter metrics through a Pythia client, gating every send on a flag fixed
 * at construction. init() must run first: it records the device UUID, maps the environment string
 * and creates the client with a default-tags provider built from the app configuration, server
 * environment, UUID and merchant code. Each logEvent() starts the client, picks the Pythia logger
 * matching the event's level and passes the message, tags and metrics to it. Later merchant-code,
 * environment and server-environment changes update or rebuild the tags provider or the client,
 * and a client replaced after start() is started again.
 */
package com.fenvevo.base.analytics.monitoring;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.pythia.kit.CounterMetric;
import com.fenvevo.pythia.kit.DeviceIdDao;
import com.fenvevo.pythia.kit.Logger;
import com.fenvevo.pythia.kit.Metric;
import com.fenvevo.pythia.kit.Pythia;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import logging.AppLog;

/**
 * Pythia Implementation of a handler to handle logging purposes
 * <p>
 * This is a wrapper of the real Pythia usage. It handles when to start and how
 * to send the reports.
 */
public class PythiaLoggerHelper implements PythiaMonitoringLogger {
    private Context mContext;
    private AppConfiguration mAppConfiguration;
    private Pythia mCurrentPythia;
    private String mMerchantCode;
    private UUID mDeviceUUID;
    private String mApiKey;
    private String mServerEnvironment;
    private String mEnvironment;
    private DeviceIdDao mDeviceIdDao;
    /**
     * Set by the first start() and never cleared; it makes updateCurrentClient start each
     * replacement client.
     */
    private boolean mStarted = false;
    /**
     * Read on every logEvent(); when false, events are dropped before they reach Pythia.
     */
    public boolean mIsSendingLogsEnabled;

    public PythiaLoggerHelper(
            Context context,
            String apiKey,
            DeviceIdDao deviceIdDao,
            Boolean isSendingLogsEnabled,
            AppConfiguration appConfiguration,
            String serverEnvironment) {
        mContext = context;
        mApiKey = apiKey;
        mDeviceIdDao = deviceIdDao;
        mIsSendingLogsEnabled = isSendingLogsEnabled;
        mAppConfiguration = appConfiguration;
        mServerEnvironment = serverEnvironment;
    }

    /**
     * Maps each of the eight LogType values to the matching logger field on the given client, e.g.
     * WARN to pythia.warning; the throw is reached only by a value not listed here.
     */
    private Logger getPythiaLogger(LogType logType, Pythia pythia) {
        switch (logType) {
            case DEBUG:
                return pythia.debug;
            case INFO:
                return pythia.info;
            case WARN:
                return pythia.warning;
            case ERROR:
                return pythia.error;
            case ALERT:
                return pythia.alert;
            case CRITICAL:
                return pythia.critical;
            case NOTICE:
                return pythia.notice;
            case EMERGENCY:
                return pythia.emergency;
        }
        throw new IllegalStateException("Pythia LogType not recognized: " + logType);
    }

    /**
     * Accepts exactly "development", "staging" or "production" (case-sensitive) and returns null
     * for anything else, which init() turns into DEVELOPMENT.
     */
    public static Pythia.Environment pythiaEnvironmentForString(String environment) {
        AppLog.verbose("Getting Pythia environment for " + environment);
        switch (environment) {
            case "development":
                return Pythia.Environment.DEVELOPMENT;
            case "staging":
                return Pythia.Environment.STAGING;
            case "production":
                return Pythia.Environment.PRODUCTION;
        }
        return null;
    }

    /**
     * start() runs before every send, so logging works without a separate start() call; a failed
     * native load is only logged and the send still goes ahead.
     */
    private void safeLog(PythiaLogger pythiaLogger) {
        AppLog.verbose("safeLog() called with: pythiaLogger = [" + pythiaLogger + "]");

        start();

        pythiaLogger.run(getCurrentPythia());
    }

    /**
     * The parameters are final so the anonymous PythiaLogger can capture them and run against
     * whatever client is current when safeLog hands it over.
     */
    private void sendLog(final LogType logType,
                         final String logText,
                         final Map<String, String> tags,
                         final List<? extends Metric> metrics) {
        AppLog.verbose("sendLog() called with: logType = [" + logType + "], logText = [" + logText + "], tags = [" + tags + "], metrics = [" + metrics + "]");
        safeLog(
                new PythiaLogger() {
                    @Override
                    public void run(Pythia pythia) {
                        AppLog.verbose("run() called with: pythia = [" + pythia + "]");
                        getPythiaLogger(logType, pythia).log(logText, tags, metrics);
                    }
                });
    }

    /**
     * Replaces the client outright; the new one gets a fresh tags provider built from the current
     * UUID, merchant code and server environment, and its debug mode follows isInternalBuild().
     */
    private void updateCurrentClient(Pythia.Environment environment) {
        AppLog.verbose("updateCurrentClient() called with: environment = [" + environment + "]");
        mCurrentPythia = new Pythia(mContext, environment, mApiKey, mDeviceIdDao);

        mCurrentPythia.setDebugMode(mAppConfiguration.isInternalBuild());

        mCurrentPythia.setDefaultTagsProvider(newDefaultTagsProvider());

        // Keeps a client swapped in after start() from sitting unstarted.
        if (mStarted) {
            start();
        }
    }

    private Pythia getCurrentPythia() {
        return mCurrentPythia;
    }

    /**
     * Captures the current field values, so later changes reach the tags only when a new provider
     * is built or, for the merchant code, set on the existing one.
     */
    private MerchantDefaultTagsProvider newDefaultTagsProvider() {
        return new MerchantDefaultTagsProvider(
                mContext,
                mAppConfiguration.getApplicationId(),
                mAppConfiguration.getApplicationVersionCode(),
                mAppConfiguration.getApplicationVersionName(),
                getFormattedServerEnvironment(),
                mDeviceUUID,
                mMerchantCode);
    }

    /**
     * Supplies the tags Pythia attaches to each report: device constants, app version, locale
     * country, server environment, a shortened device UUID, carrier name and merchant code.
     */
    public static class MerchantDefaultTagsProvider implements Pythia.DefaultTagsProvider {
        private Context mContext;
        private String mApplicationId;
        private int mVersionCode;
        private String mVersionName;
        private String mServerEnvironment;
        private UUID mDeviceUUID;
        private String mMerchantCode;

        /**
         * Built once per provider from Build fields that stay constant while the app runs.
         */
        private Map<String, String> mStaticTags =
                new HashMap<String, String>() {{
                    put("platform_name", "android");
                    put("system_version", Build.VERSION.RELEASE);
                    put("android_manufacturer", Build.MANUFACTURER);
                    put("android_model", Build.MODEL);
                    put("android_cpu_abi_1", Build.CPU_ABI);
                    put("android_cpu_abi_2", Build.CPU_ABI2);
                }};

        public MerchantDefaultTagsProvider(Context context,
                                           String applicationId,
                                           int versionCode,
                                           String versionName,
                                           String serverEnvironment,
                                           UUID deviceUUID,
                                           String merchantCode) {
            mContext = context;
            mApplicationId = applicationId;
            mVersionCode = versionCode;
            mVersionName = versionName;
            mServerEnvironment = serverEnvironment;
            mDeviceUUID = deviceUUID;
            mMerchantCode = merchantCode;
        }


        @Override
        public Map<String, String> getDefaultTags() {
            AppLog.verbose("getDefaultTags() called");
            // Adds extra information when sending logs to Pythia
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Falls back to "n/a" when the telephony service is unavailable.
            String networkOperatorName = telephonyManager == null
                    ? "n/a"
                    : telephonyManager.getNetworkOperatorName();

            // Copies the static tags so per-call entries never accumulate in mStaticTags.
            Map<String, String> defaultTags = new HashMap<>(mStaticTags);
            // For example, id com.example.app, code 42 and name 1.2.0 give
            // "com.example.app/42/1.2.0".
            defaultTags.put(
                    "app_version",
                    String.format("%s/%s/%s", mApplicationId, mVersionCode, mVersionName));

            // Read on each call, so a locale change shows up in the next report.
            defaultTags.put("country_code", Locale.getDefault().getCountry());
            defaultTags.put("server_environment", mServerEnvironment);
            // Only leaving a part of the UUID and a # to denote that it's shortened and censored
            defaultTags.put("shorted_device_uuid", mDeviceUUID.toString().substring(0, 8) + "#");

            defaultTags.put("network_operator_name", networkOperatorName);


            // A missing merchant code is reported as "n/a", matching the carrier fallback.
            defaultTags.put("merchant_code", mMerchantCode != null ? mMerchantCode : "n/a");
            return defaultTags;
        }

        public void setMerchantCode(String merchantCode) {
            mMerchantCode = merchantCode;
        }
    }

    /**
     * Callback that receives the current client from safeLog.
     */
    public interface PythiaLogger {
        void run(Pythia pythia);
    }

    /**
     * Writes three labels into the caller's map, so the map must be mutable, and an event's tag
     * map passed here gains these entries too; any existing key of the same name is overwritten.
     */
    @Override
    public Metric createMetricWithLabels(String metricName, Map<String, String> labels) {
        labels.put("platform_name", "android");
        labels.put("server_environment", getFormattedServerEnvironment());
        labels.put("app_version", mAppConfiguration.getApplicationVersionName());
        return new CounterMetric(metricName, labels);
    }

    /**
     * Upper-cases only the first character, e.g. "staging" becomes "Staging"; an empty string is
     * returned unchanged.
     */
    @Override
    public String getFormattedServerEnvironment() {
        String serverEnvironment = mServerEnvironment;
        if (serverEnvironment.length() > 0) {
            serverEnvironment = serverEnvironment.substring(0, 1).toUpperCase() + serverEnvironment.substring(1);
        }
        return serverEnvironment;
    }

    @Override
    public void init(String pythiaEnv, UUID deviceUUID) {
        AppLog.verbose("init() called with: pythiaEnv = [" + pythiaEnv + "], deviceUUID = [" + deviceUUID + "]");

        // The UUID is stored before the client is built because the tags provider copies it when
        // created.
        mDeviceUUID = deviceUUID;
        mEnvironment = pythiaEnv;
        Pythia.Environment environment = pythiaEnvironmentForString(pythiaEnv);
        updateCurrentClient(environment != null ? environment : Pythia.Environment.DEVELOPMENT);
    }

    @Override
    public void logEvent(PythiaLogEvent event) {
        AppLog.verbose("logEvent() called with: event = [" + event + "]");
        if (!mIsSendingLogsEnabled) {
            AppLog.debug("Sending logs disabled. Returning");
            return;
        }
        sendLog(
                event.getLogType(),
                event.getMessage(),
                event.getTags(),
                event.getMetrics());
    }

    /**
     * Checks the three classifiers in order and uses only the first that matches: a login result
     * gets a success or failure counter, while a cube call result and an identity-flow event get a
     * counter labelled with the event's tags, the identity one named after the message. The event
     * is rebuilt with that single metric, replacing any it carried, and an unmatched event passes
     * through unchanged.
     */
    @Override
    public void logReaderEvent(PythiaLogEvent event) {
        AppLog.verbose("logReaderEvent() called with: event = [" + event.getMessage() + "]");
        Metric metric;
        if (PythiaExtensionsKt.isReportingLoginResult(event)) {
            // Any tag value other than "true" in any case, including a missing tag, yields a
            // failure counter.
            metric = createBooleanMetric(
                    PythiaLogEvent.PYTHIA_MOBILE_LOGIN,
                    Boolean.parseBoolean(event.getTags().get(PythiaLogEvent.PYTHIA_LOGIN_RESULT)));
            event = new PythiaLogEvent(
                    event.getLogType(),
                    event.getMessage(),
                    event.getTags(),
                    metric);
        } else if (PythiaExtensionsKt.isReportingCubeCallResult(event)) {
            // Passes the event's own tag map, so that map must be mutable; see
            // createMetricWithLabels.
            metric = createMetricWithLabels(PythiaLogEvent.PYTHIA_CUBE_CALL_RESULT, event.getTags());
            event = new PythiaLogEvent(
                    event.getLogType(),
                    event.getMessage(),
                    event.getTags(),
                    metric);
        } else if (PythiaExtensionsKt.isReportingIdentityFlow(event)) {
            metric = createMetricWithLabels(event.getMessage(), event.getTags());
            event = new PythiaLogEvent(
                    event.getLogType(),
                    event.getMessage(),
                    event.getTags(),
                    metric);
        }

        // Goes through logEvent, so the sending flag still applies.
        logEvent(event);
    }

    /**
     * Updates the existing provider in place and reapplies it; before init() there is no client,
     * and the stored code is picked up by the provider built then.
     */
    @Override
    public void setMerchantCode(String merchantCode) {
        AppLog.verbose("setMerchantCode() called with: merchantCode = [" + merchantCode + "]");
        mMerchantCode = merchantCode;
        if (mCurrentPythia != null) {
            Pythia.DefaultTagsProvider defaultTagsProvider = mCurrentPythia.getDefaultTagsProvider();
            ((MerchantDefaultTagsProvider) defaultTagsProvider).setMerchantCode(mMerchantCode);
            mCurrentPythia.setDefaultTagsProvider(defaultTagsProvider);
        }
    }

    /**
     * Marks the helper as started before starting the client so later client replacements are
     * started as well; a false return is logged and not retried.
     */
    @Override
    public void start() {
        AppLog.verbose("start() called " + this);
        mStarted = true;

        if (!mCurrentPythia.start()) {
            AppLog.error("Failed to load native Pythia library");
        }
    }

    /**
     * Counter whose success label is "true" or "false", plus the same platform, server-environment
     * and version labels that createMetricWithLabels adds.
     */
    @Override
    public Metric createBooleanMetric(final String metricName, final boolean success) {
        return new CounterMetric(
                metricName,
                new HashMap<String, String>() {{
                    put(PythiaLogEvent.PYTHIA_LOG_SUCCESS, success ? PythiaLogEvent.PYTHIA_LOG_VALUE_TRUE : PythiaLogEvent.PYTHIA_LOG_VALUE_FALSE);
                    put("platform_name", "android");
                    put("server_environment", getFormattedServerEnvironment());
                    put("app_version", mAppConfiguration.getApplicationVersionName());
                }});
    }

    @Override
    public boolean isSendingLogsEnabled() {
        return mIsSendingLogsEnabled;
    }

    /**
     * Rebuilds the client for the given environment, keeping the started state.
     */
    @Override
    public void setEnvironment(Pythia.Environment environment) {
        updateCurrentClient(environment);
    }

    /**
     * Metrics built afterwards pick up the new value at once; the tags provider is rebuilt only
     * when a client already exists, otherwise init() builds it with this value.
     */
    @Override
    public void setServerEnvironment(String serverEnvironment) {
        mServerEnvironment = serverEnvironment;
        if (mCurrentPythia != null) {
            mCurrentPythia.setDefaultTagsProvider(newDefaultTagsProvider());
        }
    }
}
