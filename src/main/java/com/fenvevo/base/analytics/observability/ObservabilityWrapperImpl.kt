/*
 * Sets up the observability library only when a remote flag is on. init() passes in the injected
 * modifiers. It passes the injected exporters followed by built-in console, Crashlytics and
 * optional OpenTelemetry span exporters. It also passes a debug flag taken from the internal-build
 * setting.
 */
package com.fenvevo.base.analytics.observability

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.tools.ConsoleExporter
import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.instrumentation.span.OtelSpanExporter
import com.fenvevo.observablib.crashreporting.exception.CrashlyticsExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ObservabilityWrapperImpl @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val appConfiguration: AppConfiguration,
    private val openTelemetrySdk: OpenTelemetrySdk?,
    private val modifiers: Set<@JvmSuppressWildcards Modifier>,
    private val exporters: Set<@JvmSuppressWildcards Exporter>,
) : ObservabilityWrapper {

    @Suppress("MagicNumber")
    private fun observabilityLibExporters(): List<Exporter> = listOfNotNull(
        ConsoleExporter(),
        CrashlyticsExporter(FirebaseCrashlytics.getInstance()),
        openTelemetrySdk?.let { sdk ->
            OtelSpanExporter(
                sdk.getTracer(
                    "merchant-app",
                    "1.0.0",
                ),
            )
        },
    )

    override fun init() {
        // With the flag off, init returns without calling setUp.
        if (remoteConfig.boolForIdentifier("observabilitykit_enabled")) {
            ObservabilityFactory.setUp(
                modifiers = modifiers.toList(),
                exporters = exporters.toList() + observabilityLibExporters(),
                isDebug = appConfiguration.isInternalBuild,
            )
        }
    }
}
