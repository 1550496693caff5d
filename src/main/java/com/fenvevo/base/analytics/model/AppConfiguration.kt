package com.fenvevo.base.analytics.model

/**
 * The app build as the analytics and monitoring see it.
 */
data class AppConfiguration(
    val applicationId: String,
    val applicationVersionCode: Int,
    val applicationVersionName: String,
    val isInternalBuild: Boolean,
)
