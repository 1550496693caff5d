package com.fenvevo.base.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import javax.inject.Inject

/**
 * Opens URIs in a Custom Tab when an installed browser supports it, otherwise through [UrlUtils].
 */
class WebUtil @Inject constructor(
    private val urlUtils: UrlUtils,
) {
    fun openChromeTab(activity: Activity, uri: Uri) {
        if (isCustomTabSupported(activity)) {
            CustomTabsIntent.Builder().build().launchUrl(activity, uri)
        } else {
            urlUtils.openUrl(activity, uri)
        }
    }

    private fun isCustomTabSupported(context: Context): Boolean {
        val packageManager = context.packageManager

        // Query for web browser apps.
        val webSenderIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        val browserApps = packageManager.queryIntentActivities(webSenderIntent, 0)

        // Now that we have the available browsers, we can check if one of them supports Custom Tabs.
        return browserApps.filter {
            val serviceIntent = Intent()
                .setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                .setPackage(it.activityInfo.packageName)
            packageManager.resolveService(serviceIntent, 0) != null
        }.isNotEmpty()
    }
}
