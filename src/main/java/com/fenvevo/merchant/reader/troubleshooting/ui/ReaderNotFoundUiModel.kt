/*
 * Describes what the reader-not-found troubleshooting screen shows: resource IDs for title,
 * description, image and primary button, plus flags for the help link, the new-setup button and
 * back navigation. Each of the two subclasses fixes some of these values itself and takes the rest
 * from its caller.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R

/**
 * canNavigateBack is the only property that is not open. Each subclass passes a fixed value for
 * it, so callers always read it from the base type.
 */
sealed class ReaderNotFoundUiModel(
    @StringRes open val title: Int,
    @StringRes open val description: Int,
    open val isHelpCtaVisible: Boolean,
    open val isNewSetupBtnVisible: Boolean,
    val canNavigateBack: Boolean,
    @DrawableRes open val readerImg: Int,
    @StringRes open val primaryBtnText: Int,
) {

    /**
     * Hides the new-setup button and allows back navigation. The caller supplies the primary
     * button text.
     */
    data class ReaderWithUnknownSerialNumber(
        @StringRes override val title: Int,
        @StringRes override val description: Int,
        override val isHelpCtaVisible: Boolean,
        @DrawableRes override val readerImg: Int,
        @StringRes override val primaryBtnText: Int,
    ) : ReaderNotFoundUiModel(
        title = title,
        description = description,
        readerImg = readerImg,
        isHelpCtaVisible = isHelpCtaVisible,
        primaryBtnText = primaryBtnText,
        isNewSetupBtnVisible = false,
        canNavigateBack = true,
    )

    /**
     * Fixes the primary button text to the retry string and disables back navigation. The caller
     * decides whether the new-setup button is shown.
     */
    data class ReaderWithKnownSerialNumber(
        @StringRes override val title: Int,
        @StringRes override val description: Int,
        override val isHelpCtaVisible: Boolean,
        override val isNewSetupBtnVisible: Boolean,
        @DrawableRes override val readerImg: Int,
    ) : ReaderNotFoundUiModel(
        title = title,
        description = description,
        readerImg = readerImg,
        isHelpCtaVisible = isHelpCtaVisible,
        primaryBtnText = R.string.sumup_btn_retry,
        isNewSetupBtnVisible = isNewSetupBtnVisible,
        canNavigateBack = false,
    )
}
