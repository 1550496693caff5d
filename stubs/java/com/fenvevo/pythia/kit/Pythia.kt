// Stand-in for the SDK maker's Pythia monitoring client (its service can't be had): writes each log line, with its tags and metrics, to the Android log.
package com.fenvevo.pythia.kit

import android.content.Context
import android.util.Log

enum class LogLevel { DEBUG, INFO, NOTICE, WARNING, ERROR, CRITICAL, ALERT, EMERGENCY }

class Logger internal constructor(private val pythia: Pythia, private val level: LogLevel) {

    fun log(text: String, tags: Map<String, String>, metrics: List<Metric>) {
        pythia.log(level = level, text = text, userCustomDimensions = tags, customDimensions = emptyMap(), metrics = metrics)
    }
}

class Pythia(
    context: Context,
    val environment: Environment,
    private val apiKey: String,
    private val deviceIdDao: DeviceIdDao,
) {
    enum class Environment { DEVELOPMENT, STAGING, PRODUCTION }

    interface DefaultTagsProvider {
        fun getDefaultTags(): Map<String, String>
    }

    var defaultTagsProvider: DefaultTagsProvider? = null

    private var debugMode = false
    private var started = false

    @JvmField val debug = Logger(this, LogLevel.DEBUG)
    @JvmField val info = Logger(this, LogLevel.INFO)
    @JvmField val notice = Logger(this, LogLevel.NOTICE)
    @JvmField val warning = Logger(this, LogLevel.WARNING)
    @JvmField val error = Logger(this, LogLevel.ERROR)
    @JvmField val critical = Logger(this, LogLevel.CRITICAL)
    @JvmField val alert = Logger(this, LogLevel.ALERT)
    @JvmField val emergency = Logger(this, LogLevel.EMERGENCY)

    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }

    /** Lines logged before the start are dropped. */
    fun start(): Boolean {
        started = apiKey.isNotEmpty()
        return started
    }

    fun log(
        level: LogLevel,
        text: String,
        userCustomDimensions: Map<String, String>,
        customDimensions: Map<String, String>,
        metrics: List<Metric>,
    ) {
        if (!started && !debugMode) return
        val tags = (defaultTagsProvider?.getDefaultTags().orEmpty()) + customDimensions + userCustomDimensions +
            ("device_id" to deviceIdDao.getDeviceId())
        Log.println(priorityOf(level), "Pythia/$environment", "$level $text $tags $metrics")
    }

    private fun priorityOf(level: LogLevel): Int = when (level) {
        LogLevel.DEBUG -> Log.DEBUG
        LogLevel.INFO, LogLevel.NOTICE -> Log.INFO
        LogLevel.WARNING -> Log.WARN
        else -> Log.ERROR
    }
}
