package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.fenvevo.designlib.circuitui.R

class SumUpTabLayout
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : TabLayout(context, attrs, R.attr.sumupTabLayoutStyle) {
        constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

        override fun d(tab: TabLayout.Tab) {
            tab.r(kotlin.text.g_2.j(tab.i().toString()))
            super.d(tab)
        }
    }
