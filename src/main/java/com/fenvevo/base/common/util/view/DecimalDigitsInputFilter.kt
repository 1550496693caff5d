package com.fenvevo.base.common.util.view

import android.text.InputFilter
import android.text.Spanned
import android.text.method.DigitsKeyListener
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

class DecimalDigitsInputFilter(decimalPlaces: Int) : InputFilter {

    // decimal separator of the default locale
    private val separator: Char by lazy {
        DecimalFormatSymbols.getInstance().decimalSeparator
    }

    private val decimalsPattern: Pattern by lazy {
        // Allow up to 15 digits before decimal separator
        Pattern.compile("[0-9]{0,15}(([$separator][0-9]{0," + decimalPlaces + "})?)|([$separator])?")
    }

    val digitsKeyListener: DigitsKeyListener by lazy {
        // limit the digits accepted on keyboard
        DigitsKeyListener.getInstance("0123456789.,")
    }

    override fun filter(
        sequence: CharSequence?,
        start: Int,
        end: Int,
        spanned: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // reject the edit if the resulting text would not match the pattern
        if (spanned != null) {
            val result = StringBuilder(spanned).replace(dstart, dend, sequence?.subSequence(start, end)?.toString() ?: "")
            if (!decimalsPattern.matcher(result).matches()) return ""
        }
        return null
    }
}
