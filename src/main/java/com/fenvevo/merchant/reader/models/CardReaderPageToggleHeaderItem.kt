/*
 * Immutable header data: title, subtitle, and its checked and visible flags.
 */
package com.fenvevo.merchant.reader.models

data class CardReaderPageToggleHeaderItem(
    val title: String,
    val subtitle: String,
    val isChecked: Boolean,
    val isVisible: Boolean
)
