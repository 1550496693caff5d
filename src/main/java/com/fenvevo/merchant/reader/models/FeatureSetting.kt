package com.fenvevo.merchant.reader.models

/** A merchant feature switch as the reader backend stores it; its name is what a settings update sends. */
enum class FeatureSetting {
    ON,
    OFF
}
