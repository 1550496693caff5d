// Stand-in for the SDK maker's observability library (not served): a value logged with an event, metric, exception or span.
package com.fenvevo.observabilitylib.core

sealed class LogParameterValue {

    abstract val rawValue: String

    data class StringLiteral(val value: String) : LogParameterValue() {
        override val rawValue: String get() = value
    }

    data class BooleanLiteral(val value: Boolean) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class IntLiteral(val value: Long) : LogParameterValue() {
        constructor(value: Int) : this(value.toLong())

        override val rawValue: String get() = value.toString()
    }

    data class LongLiteral(val value: Long) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class FloatLiteral(val value: Float) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class DoubleLiteral(val value: Double) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    object Empty : LogParameterValue() {
        override val rawValue: String get() = ""
    }
}
