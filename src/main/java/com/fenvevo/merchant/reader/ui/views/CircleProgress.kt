package com.fenvevo.merchant.reader.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with [progress] (0 to 100).
 */
class CircleProgress
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr) {
        private val stroke = 6 * resources.displayMetrics.density
        private val trackPaint = paint(Color.LTGRAY)
        private val progressPaint = paint(Color.rgb(26, 111, 232))
        private val bounds = RectF()

        var progress: Int = 0
            set(value) {
                field = value.coerceIn(0, 100)
                invalidate()
            }

        private fun paint(color: Int) =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = stroke
                this.color = color
            }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val size = (96 * resources.displayMetrics.density).toInt()
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
        }

        override fun onDraw(canvas: Canvas) {
            val side = minOf(width, height) - stroke
            bounds.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
            canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
            canvas.drawArc(bounds, -90f, 360f * progress / 100, false, progressPaint)
        }
    }
