package com.fenvevo.base.analytics.observability

interface ObservabilityWrapper {
    fun init()
}
