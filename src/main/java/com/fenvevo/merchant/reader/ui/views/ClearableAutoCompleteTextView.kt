package com.fenvevo.merchant.reader.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.widget.doAfterTextChanged
import com.fenvevo.merchant.reader.R

/**
 * An auto-complete field with a clear icon at its end while it holds text; tapping the icon empties it.
 */
class ClearableAutoCompleteTextView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatAutoCompleteTextView(context, attrs) {
        private val clearIcon =
            AppCompatResources.getDrawable(context, R.drawable.sumup_ic_close_16)!!.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }

        init {
            doAfterTextChanged { updateClearIcon() }
            updateClearIcon()
        }

        private fun updateClearIcon() {
            val drawables = compoundDrawablesRelative
            setCompoundDrawablesRelative(drawables[0], drawables[1], if (text.isNullOrEmpty()) null else clearIcon, drawables[3])
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP && !text.isNullOrEmpty() &&
                event.x >= width - totalPaddingEnd
            ) {
                setText("")
                return true
            }
            return super.onTouchEvent(event)
        }
    }
