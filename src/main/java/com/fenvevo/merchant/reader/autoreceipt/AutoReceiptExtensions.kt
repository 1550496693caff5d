/*
 * Turns a string into a SpannableString in which the first occurrence of toSpan becomes clickable
 * and, when a non-zero color is given, is also recoloured.
 */
package com.fenvevo.merchant.reader.autoreceipt

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.annotation.ColorInt

fun String.getClickableUnderlinedSpan(
    toSpan: String,
    @ColorInt color: Int = 0,
    clickEvent: (View) -> Unit
): SpannableString {
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            widget.cancelPendingInputEvents()
            clickEvent.invoke(widget)
        }
    }
    // toSpan must occur in the receiver, because otherwise indexOf yields -1 and setSpan receives
    // a negative start.
    val start = indexOf(toSpan)
    val end = start + toSpan.length
    return SpannableString(this).apply {
        setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A color of 0 is treated as no color, so no foreground span is added.
        if (color != 0) {
            setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
