/*
 * A LinearLayout whose single constructor, the one used when inflating from XML, sets its
 * orientation to horizontal.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SumUpCarouselPagination : LinearLayout {
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        orientation = HORIZONTAL
    }
}
