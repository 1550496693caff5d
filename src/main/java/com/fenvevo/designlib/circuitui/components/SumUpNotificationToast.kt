package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A notification strip that its screen shows or hides.
 */
class SumUpNotificationToast
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs)
