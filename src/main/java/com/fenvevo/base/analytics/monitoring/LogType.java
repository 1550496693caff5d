package com.fenvevo.base.analytics.monitoring;

/**
 * Pythia Log level
 */
public enum LogType {
    DEBUG, WARN, INFO, ERROR, CRITICAL, ALERT, EMERGENCY, NOTICE
}
