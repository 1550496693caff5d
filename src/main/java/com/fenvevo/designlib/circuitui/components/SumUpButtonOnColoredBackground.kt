package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet

/**
 * A [SumUpButton] placed on a coloured screen; it takes the same styles.
 */
class SumUpButtonOnColoredBackground
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : SumUpButton(context, attrs)
