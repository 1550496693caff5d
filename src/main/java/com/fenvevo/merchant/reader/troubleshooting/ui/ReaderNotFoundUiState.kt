/*
 * Pairs the screen model with the reader's display name and optional serial number.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class ReaderNotFoundUiState(
    val readerNotFound: ReaderNotFoundUiModel,
    val readerName: String,
    val readerSerialNumber: String?,
)
