/*
 * Value holder pairing a log level and message with a tag map and metric list, which
 * PythiaLoggerHelper reads when it sends a report. The constants supply the tag keys, tag values,
 * metric names and messages that callers use to build events. Several of them are read back by the
 * helper to decide which metric to attach and how to label it.
 */
package com.fenvevo.base.analytics.monitoring;

import com.fenvevo.pythia.kit.Metric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A Report to send into Pythia with (possibly) tags or metrics
 */
public class PythiaLogEvent {

    /**
     * Flow names; PYTHIA_MOBILE_LOGIN is also the metric name used for login-result counters.
     */
    public static final String PYTHIA_MOBILE_LOGIN = "mobile_login";
    public static final String PYTHIA_LOGIN_FLOW = "login_flow";
    public static final String PYTHIA_LOGIN_REFACTOR = "login_refactor";

    public static final String PYTHIA_MIGRATION_FLOW = "preauth_flow";
    public static final String PYTHIA_LOG_STEP_GET_DISCOVERY_CONFIG = "getDiscoveryConfig";
    public static final String PYTHIA_LOG_STEP_INIT = "initialization";
    public static final String PYTHIA_LOG_STEP_CUBE_LOGIN = "cubeLogin";
    public static final String PYTHIA_LOG_STEP_GET_HINT = "get_hint";
    public static final String PYTHIA_LOG_STEP_AUTH = "auth";
    public static final String PYTHIA_LOG_STEP_POST_MIGRATION = "post_migration";

    public static final String PYTHIA_ACTION_SIGNUP_AUTH_OK = "signup_auth_ok";

    public static final String PYTHIA_SIGNUP_FLOW = "signup_flow";
    public static final String PYTHIA_ACTION_SIGNUP_AUTO_START = "signup_auto_start";
    public static final String PYTHIA_ACTION_SIGNUP_AUTO_OK = "signup_auto_ok";
    public static final String PYTHIA_ACTION_SIGNUP_DASHBOARD_OK = "signup_dashboard_ok";

    /**
     * Tag keys for failure details placed in an event's tag map.
     */
    public static final String PYTHIA_LOG_HTTP_STATUS_CODE = "http_status_code";
    public static final String PYTHIA_LOG_ERROR_DOMAIN = "error_domain";
    public static final String PYTHIA_LOG_ERROR_REASON = "error_reason";
    public static final String PYTHIA_LOG_FAILED_STEP = "failed_step";

    /**
     * The PYTHIA_LOGIN_RESULT tag value is parsed with Boolean.parseBoolean when a metric is
     * added, so only "true" in any case counts as success; PYTHIA_CUBE_CALL_RESULT doubles as a
     * metric name.
     */
    public static final String PYTHIA_LOGIN_RESULT = "login_result";
    public static final String PYTHIA_CUBE_CALL_RESULT = "cube_call_result";
    public static final String PYTHIA_CHECKOUT_READER_STATE = "checkout_reader_state";
    public static final String PYTHIA_CHECKOUT_PAYMENT_TYPE = "payment_type";

    public static final String PYTHIA_LOG_COUNTRY_CODE = "country_code";
    public static final String PYTHIA_LOG_APP_VERSION = "app_version";
    public static final String PYTHIA_LOG_LOGIN_VERSION = "login_version";
    /**
     * Key of the success label in boolean metrics, paired with PYTHIA_LOG_VALUE_TRUE or
     * PYTHIA_LOG_VALUE_FALSE below.
     */
    public static final String PYTHIA_LOG_SUCCESS = "success";
    public static final String PYTHIA_LOG_METHOD = "method";
    public static final String PYTHIA_LOG_AUTO_LOGIN = "auto_login";

    public static final String PYTHIA_LOG_VALUE_FALSE = "false";
    public static final String PYTHIA_LOG_VALUE_TRUE = "true";
    public static final String PYTHIA_LOG_VALUE_APP_AUTH = "app_auth";
    public static final String PYTHIA_LOG_VALUE_CUBE = "cube";
    public static final String PYTHIA_LOG_VALUE_NOT_APPLICABLE = "n/a";

    public static final String PYTHIA_MESSAGE_LOGIN_SUCCESS = "Login successful";
    public static final String PYTHIA_MESSAGE_LOGIN_FAIL = "Login failed";

    public static final String PYTHIA_MOBILE_CHECKOUT_RESULT = "mobile_checkout_result";
    public static final String PYTHIA_MESSAGE_MOBILE_CHECKOUT_RESULT = "Mobile Checkout Result";
    public static final String PYTHIA_MESSAGE_CUBE_CALL_RESULT = "Cube Call Result";

    private final LogType mLogType;
    private final Map<String, String> mTags;
    private final String mMessage;
    /**
     * Defaults to an immutable empty list, so constructors without metrics never leave it null.
     */
    private List<Metric> mMetrics = Collections.emptyList();

    /**
     * The tag map is stored by reference, not copied, so later changes by the caller or by metric
     * creation show up in this event.
     */
    public PythiaLogEvent(LogType logType, String message, Map<String, String> tags) {
        mLogType = logType;
        mMessage = message;
        mTags = tags;
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list; calling with no metrics gives an
     * empty list.
     */
    public PythiaLogEvent(LogType logType, String message, Map<String, String> tags, Metric... metrics) {
        mLogType = logType;
        mMessage = message;
        mMetrics = Arrays.asList(metrics);
        mTags = tags;
    }

    /**
     * Uses an immutable empty tag map, so no tags can be added to such an event later.
     */
    public PythiaLogEvent(LogType logType, String message) {
        this(logType, message, Collections.<String, String>emptyMap());
    }

    /**
     * Metric-only event: level INFO, empty message and no tags.
     */
    public PythiaLogEvent(Metric... metrics) {
        this(LogType.INFO, "", Collections.<String, String>emptyMap(), metrics);
    }

    public LogType getLogType() {
        return mLogType;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<Metric> getMetrics() {
        return mMetrics;
    }

    public Map<String, String> getTags() {
        return mTags;
    }
}
