/*
 * A progress overlay that inflates a layout containing a loader image and spins it about its
 * centre for as long as the view is visible. setVisibility drives the animation: VISIBLE starts
 * it, while INVISIBLE or GONE clears it. The loader view is looked up lazily, on first use after
 * init has inflated the layout.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenvevo.designlib.circuitui.R

class SumUpImageInputProgress
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // Resolved on first access, by which time init has added the layout containing iv_loader.
    private val loader by lazy {
        findViewById<ImageView>(R.id.iv_loader)
    }

    // Pivot values of 0.5 relative to the view put the axis at its centre, and each full 0 to 360
    // degree turn takes 1000 ms.
    private val loaderAnimation =
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            // A linear interpolator keeps the speed constant, so the repeats join without a
            // visible pause.
            setInterpolator(context, android.R.anim.linear_interpolator)
        }

    init {
        inflate(context, R.layout.sumup_image_load_progress, this)
    }

    // Calling super first keeps the base visibility change; the animation then follows the new
    // state.
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            loader.startAnimation(loaderAnimation)
        } else {
            loader.clearAnimation()
        }
    }
}
