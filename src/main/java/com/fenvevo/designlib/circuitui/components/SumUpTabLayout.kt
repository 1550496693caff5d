/*
 * A TabLayout that always uses the sumupTabLayoutStyle theme attribute as its default style. It
 * capitalises the first character of each tab's text as the tab is added.
 */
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

        override fun addTab(tab: TabLayout.Tab) {
            // Only the first character changes, so "home screen" becomes "Home screen", and tabs
            // with null text are added unchanged.
            tab.text?.let { text -> tab.setText(text.toString().replaceFirstChar { it.titlecase() }) }
            super.addTab(tab)
        }
    }
