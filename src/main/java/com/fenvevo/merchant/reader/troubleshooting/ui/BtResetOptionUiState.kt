/*
 * Wraps the single UI model that the fragment renders on each emission.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BtResetOptionUiState(
    val btResetOptionUiModel: BtResetOptionUiModel,
)
