/*
 * Reports login outcomes to Pythia monitoring. Each public method first logs a DEBUG result event
 * tagged login_result, then an INFO "Mobile Login Steps" event whose tags are built by
 * PythiaLabelsAndTagsHelper. Failures go through one private method that fixes the result to false
 * and takes the country from the device locale. Successes take the country from the caller.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.LogType;
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class PythiaReaderHelper {

    private final PythiaLabelsAndTagsHelper mPythiaTagsHelper;
    private final PythiaMonitoringLogger mPythiaMonitoringLogger;

    @Inject
    public PythiaReaderHelper(PythiaLabelsAndTagsHelper pythiaTagsHelper, PythiaMonitoringLogger pythiaMonitoringLogger) {
        mPythiaTagsHelper = pythiaTagsHelper;
        mPythiaMonitoringLogger = pythiaMonitoringLogger;
    }

    /**
     * Example: logFailedCubeLoginOnPythia(true, false) arrives here with value "cubeLogin". It
     * logs "Login failed" with login_result=false, then a step event with the default locale's
     * country, such as "DE" for de_DE, and result false.
     */
    private void logFailedLoginStepOnPythia(boolean type, String value, boolean identityEnabled) {
        logLoginResult(false);
        logLoginMobileSteps(type, value, Locale.getDefault().getCountry(), false, identityEnabled);
    }

    private void logLoginMobileSteps(boolean type, String value, String countryCode, boolean resultValue, boolean identityEnabled) {
        Map<String, String> tags = mPythiaTagsHelper.createMobileLoginStepMetricLabels(type, value, countryCode, resultValue, identityEnabled);

        mPythiaMonitoringLogger.logReaderEvent(
                new PythiaLogEvent(LogType.INFO, "Mobile Login Steps", tags));

    }

    private void logLoginResult(boolean resultValue) {
        HashMap<String, String> tags = new HashMap<>();
        // The boolean is stored as the string "true" or "false" because the tag map holds only
        // strings.
        tags.put("login_result", resultValue ? "true" : "false");

        mPythiaMonitoringLogger.logReaderEvent(
                new PythiaLogEvent(LogType.DEBUG, resultValue ? "Login successful" : "Login failed", tags));
    }

    public void logSuccessfulLoginOnPythia(boolean type, String countryCode, boolean identityEnabled) {
        logLoginResult(true);
        // "n/a" fills the step value on success, while failures pass "cubeLogin" or "auth".
        logLoginMobileSteps(type, "n/a", countryCode, true, identityEnabled);
    }

    public void logFailedCubeLoginOnPythia(boolean type, boolean identityEnabled) {
        logFailedLoginStepOnPythia(type, "cubeLogin", identityEnabled);
    }

    public void logFailedLoginOnPythia(boolean type, boolean identityEnabled) {
        logFailedLoginStepOnPythia(type, "auth", identityEnabled);
    }

}
