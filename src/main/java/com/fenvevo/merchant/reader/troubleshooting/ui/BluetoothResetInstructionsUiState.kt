/*
 * Pairs the reset instructions model with the reader's marketing name for the screen.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

internal data class BluetoothResetInstructionsUiState(
    val bluetoothResetInstructionsUiModel: BluetoothResetInstructionsUiModel,
    val readerMarketingName: String,
)
