/*
 * Builds fresh string maps of error tags and login-step metric labels, putting placeholders or
 * defaults in place of null inputs.
 */
package com.fenvevo.base.analytics.monitoring

import java.util.Locale
import javax.inject.Inject

open class PythiaLabelsAndTagsHelper @Inject constructor() {

    fun createErrorTags(e: Throwable? = null): Map<String, String> = HashMap<String, String>().apply {
        // Without an error both tags read n/a; the domain is the class's toString, such as "class
        // java.io.IOException".
        put("error_domain", (e?.javaClass?.let { it.toString() } ?: "n/a"))
        put("error_reason", (e?.cause?.toString() ?: "n/a"))
    }

    fun createMobileLoginStepMetricLabels(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isAppAuth: Boolean,
    ): Map<String, String> = HashMap<String, String>().apply {
        this["login_version"] = if (isAppAuth) "app_auth" else "cube"
        this["failed_step"] = step
        this["auto_login"] = if (isAutoLogin) "true" else "false"
        // A null country falls back to the default locale's country.
        this["country_code"] = (country ?: Locale.getDefault().country)
        this["success"] = if (!isSuccess) "false" else "true"
    }
}
