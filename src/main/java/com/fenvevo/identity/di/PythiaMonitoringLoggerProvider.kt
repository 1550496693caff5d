/*
 * Obtains the PythiaMonitoringLogger from the MonitoringInjectionManager instance instead of
 * constructing one, so this scope uses that manager's logger.
 */
package com.fenvevo.identity.di

import com.fenvevo.base.analytics.di.MonitoringInjectionManager
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger

import javax.inject.Provider

internal object PythiaMonitoringLoggerProvider : Provider<PythiaMonitoringLogger> {
    override fun get(): PythiaMonitoringLogger {
        return MonitoringInjectionManager.getInstance()
            .get(PythiaMonitoringLogger::class.java)
    }
}
