package com.fenvevo.merchant.reader.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import com.fenvevo.merchant.reader.databinding.SumupIndeterminateCircularProgressBinding

/**
 * A spinner: the progress ring turns while the view is shown.
 */
class IndeterminateCircularProgress
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val binding = SumupIndeterminateCircularProgressBinding.inflate(LayoutInflater.from(context), this, true)

        private val rotation =
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                setInterpolator(context, android.R.anim.linear_interpolator)
            }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            updateAnimation()
        }

        override fun onDetachedFromWindow() {
            binding.indeterminateProgress.clearAnimation()
            super.onDetachedFromWindow()
        }

        override fun setVisibility(visibility: Int) {
            super.setVisibility(visibility)
            updateAnimation()
        }

        private fun updateAnimation() {
            if (visibility == View.VISIBLE) {
                binding.indeterminateProgress.startAnimation(rotation)
            } else {
                binding.indeterminateProgress.clearAnimation()
            }
        }
    }
