package com.fenvevo.merchant.reader.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.fenvevo.merchant.reader.databinding.SumupSignatureViewBinding

/**
 * The signature pad: the finger draws strokes over the "sign here" hint; the clear button wipes them.
 */
class SignatureView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : RelativeLayout(context, attrs, defStyleAttr) {
        private val binding = SumupSignatureViewBinding.inflate(LayoutInflater.from(context), this, true)
        private val path = Path()
        private val paint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = 3 * resources.displayMetrics.density
                color = Color.BLACK
            }

        val isEmpty: Boolean
            get() = path.isEmpty

        init {
            setWillNotDraw(false)
            binding.clearImagebutton.setOnClickListener { clear() }
            updateHint()
        }

        fun clear() {
            path.reset()
            updateHint()
            invalidate()
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> path.lineTo(event.x, event.y)
                else -> return false
            }
            updateHint()
            invalidate()
            return true
        }

        override fun dispatchDraw(canvas: Canvas) {
            super.dispatchDraw(canvas)
            canvas.drawPath(path, paint)
        }

        private fun updateHint() {
            binding.signHere.visibility = if (path.isEmpty) View.VISIBLE else View.INVISIBLE
            binding.clearImagebutton.isEnabled = !path.isEmpty
        }
    }
