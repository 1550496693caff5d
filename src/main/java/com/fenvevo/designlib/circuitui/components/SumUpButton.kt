package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.fenvevo.designlib.circuitui.R
import designsystem.ButtonStyle
import designsystem.ButtonStyleParser

/**
 * The design kit's button: the sumupButtonStyle attribute (primary, secondary, tertiary) picks the
 * text colour and background of a [ButtonStyle].
 */
open class SumUpButton
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
    ) : AppCompatButton(context, attrs, defStyleAttr) {
        init {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SumUpButton, defStyleAttr, 0)
            setButtonStyle(ButtonStyleParser.parse(typedArray.getInt(R.styleable.SumUpButton_sumupButtonStyle, 0)))
            typedArray.recycle()
        }

        fun setButtonStyle(style: ButtonStyle) {
            setTextColor(ContextCompat.getColorStateList(context, style.textColorRes))
            background = ContextCompat.getDrawable(context, style.backgroundDrawableRes)
        }
    }
