/*
 * Text input helpers: null-safe text reading, a length cap and showing the soft keyboard.
 */
package com.fenvevo.base.common.extensions

import android.text.Editable
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

fun Editable?.getText(): String = this?.toString() ?: ""

fun EditText.maxLength(maxLength: Int) {
    if (maxLength < 1) {
        throw IllegalArgumentException("The maxLength parameter cannot be less than 1")
    }

    // Replaces every existing input filter with this single length filter.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun EditText.showKeyboard() {
    // Posted to the view's queue so that focus and the keyboard request run later on the UI
    // thread, not during the current call.
    post {
        requestFocus()
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
