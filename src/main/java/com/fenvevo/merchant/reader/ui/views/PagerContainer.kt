package com.fenvevo.merchant.reader.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds a pager and lets its neighbouring pages show beside the current one.
 */
class PagerContainer
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        init {
            clipChildren = false
        }
    }
