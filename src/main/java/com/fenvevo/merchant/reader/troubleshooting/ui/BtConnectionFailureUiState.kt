/*
 * Holds what the Bluetooth failure screen shows: text and image model, device type, reader name.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BtConnectionFailureUiState(
    val btConnectionFailureUiModel: BtConnectionFailureUiModel,
    val deviceType: Int,
    val readerMarketingName: String,
)
