package com.fenvevo.merchant.reader.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenvevo.merchant.reader.databinding.SumupViewSetupPagerBinding

/**
 * The setup steps' pager, shown inside its [PagerContainer].
 */
class SetupPagerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        val binding = SumupViewSetupPagerBinding.inflate(LayoutInflater.from(context), this)
    }
