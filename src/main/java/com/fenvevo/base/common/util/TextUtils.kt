/*
 * Turns an HTML string into styled text using compact mode.
 */
package com.fenvevo.base.common.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.getFromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
