/*
 * A header bar layout whose children come from a generated binding and whose XML attributes are
 * read once during construction. They set the title, superscript title, action icon, overflow icon
 * and navigation style. Each apply method reads one attribute and passes it to a private setter,
 * and the public setters call the same private setters, so XML and code share the same hide and
 * show rules. Optional parts are hidden when given resource id 0, a null drawable, or null or
 * blank text. The navigation style switches between a single navigation icon and a back-to-home
 * view with its icon, and onMeasure fixes the height to the theme's action bar size.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R
import databinding.HeaderBarBinding
import designsystem.NavigationIcon as HeaderBarStyle
import utils.hide
import utils.show
import theme.resolveDimension

class SumUpHeaderBar
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        // Initialised before the init block runs (declaration order), so every bound view exists
        // when applyAttributes calls the setters.
        val binding: HeaderBarBinding = HeaderBarBinding.inflate(LayoutInflater.from(context), this)

        init {
            // Passes 0 for defStyleAttr and defStyleRes, so the constructor's defStyleAttr
            // argument has no effect on these attributes.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpHeaderBar, 0, 0)
            applyAttributes(typedArray)
        }

        private fun applyActionItemIcon(typedArray: TypedArray) {
            // When the attribute is absent, getValue leaves the fresh TypedValue unchanged, so
            // resourceId stays 0 and the action item is hidden.
            val actionItemIconRes =
                TypedValue()
                    .also { typedValue ->
                        typedArray.getValue(
                            R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemIcon,
                            typedValue,
                        )
                    }
            setActionItemIcon(actionItemIconRes.resourceId)
        }

        private fun applyAttributes(typedArray: TypedArray) {
            applySuperscriptTitle(typedArray)
            applyTitle(typedArray)
            applyActionItemIcon(typedArray)
            applyOverflowMenuItem(typedArray)
            applyHeaderBarStyle(typedArray)
            // Must stay after every apply call, because reading a recycled TypedArray fails.
            typedArray.recycle()
        }

        private fun applyHeaderBarStyle(typedArray: TypedArray) {
            // Falls back to Navigational when the attribute is not set.
            val itemStyleValue =
                typedArray.getInt(
                    R.styleable.SumUpHeaderBar_sumupHeaderBarStyle,
                    HeaderBarStyle.Navigational.attributeValue,
                )
            // first throws NoSuchElementException if the integer matches no entry's
            // attributeValue.
            val itemStyle = HeaderBarStyle.values().first { it.attributeValue == itemStyleValue }
            setHeaderBarStyle(itemStyle)
        }

        private fun applyOverflowMenuItem(typedArray: TypedArray) {
            // Same absent-attribute rule as the action icon: resourceId 0 hides the overflow item.
            val overflowItemIconRes =
                TypedValue()
                    .also { typedValue ->
                        typedArray.getValue(
                            R.styleable.SumUpHeaderBar_sumupHeaderBarOverflowMenuItemIcon,
                            typedValue,
                        )
                    }
            setOverflowMenuItem(overflowItemIconRes.resourceId)
        }

        private fun applySuperscriptTitle(typedArray: TypedArray) {
            val superscriptTitleValue =
                typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarSuperscriptTitle)
            setSuperscriptTitleText(superscriptTitleValue)
        }

        private fun applyTitle(typedArray: TypedArray) {
            val titleAttributeValue = typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarTitle)
            setTitleText(titleAttributeValue)
        }

        // A resource id of 0 means no icon, so the item is hidden rather than given an empty
        // image.
        private fun setActionItemIcon(@DrawableRes iconRes: Int) {
            with(binding.actionItem) {
                if (iconRes == 0) {
                    hide()
                    return
                }
                setImageResource(iconRes)
                show()
            }
        }

        // The drawable overload treats null the way the resource overload treats 0.
        private fun setActionItemIcon(drawable: Drawable?) {
            with(binding.actionItem) {
                if (drawable == null) {
                    hide()
                    return
                }
                setImageDrawable(drawable)
                show()
            }
        }

        // The back-to-home view and its icon always share one visibility, so they appear and
        // disappear together.
        private fun setBackToHomeVisibility(visibility: Int) {
            binding.backToHome.visibility = visibility
            binding.backToHomeIcon.visibility = visibility
        }

        private fun setHeaderBarStyle(style: HeaderBarStyle) {
            // Navigational and Closable take the same primary path and differ only in their
            // navigationIconRes.
            when (style) {
                HeaderBarStyle.Navigational -> setUpPrimaryNavigationType(style.navigationIconRes)
                HeaderBarStyle.Closable -> setUpPrimaryNavigationType(style.navigationIconRes)
                HeaderBarStyle.BackToHome -> setUpSecondaryNavigationType(style.navigationIconRes)
            }
        }

        private fun setOverflowMenuItem(@DrawableRes iconRes: Int) {
            with(binding.overflowMenuItem) {
                if (iconRes == 0) {
                    hide()
                    return
                }
                setImageResource(iconRes)
                show()
            }
        }

        private fun setOverflowMenuItem(drawable: Drawable?) {
            with(binding.overflowMenuItem) {
                if (drawable == null) {
                    hide()
                    return
                }
                setImageDrawable(drawable)
                show()
            }
        }

        // The text is assigned even when it is blank, so the view holds it while hidden; for
        // example, "  " is stored but the view is hidden.
        private fun setSuperscriptTitleText(text: String?) {
            with(binding.superscriptTitle) {
                this.text = text
                if (text.isNullOrBlank()) {
                    hide()
                } else {
                    show()
                }
            }
        }

        private fun setTitleText(text: String?) {
            with(binding.title) {
                this.text = text
                if (text.isNullOrBlank()) {
                    hide()
                } else {
                    show()
                }
            }
        }

        // Hides the back-to-home pair first, so switching style at runtime leaves only one
        // navigation control visible.
        private fun setUpPrimaryNavigationType(iconRes: Int) {
            setBackToHomeVisibility(View.GONE)
            binding.navigationIcon.visibility = View.VISIBLE
            binding.navigationIcon.setImageResource(iconRes)
        }

        // The mirror of the primary path: the navigation icon is hidden and the icon is set on
        // backToHomeIcon, not on navigationIcon.
        private fun setUpSecondaryNavigationType(iconRes: Int) {
            binding.navigationIcon.visibility = View.GONE
            setBackToHomeVisibility(View.VISIBLE)
            binding.backToHomeIcon.setImageResource(iconRes)
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // The height is always the theme's action bar size.
            val actionBarSizeKey = R.attr.actionBarSize
            // The resolved dimension is turned into pixels with toInt below, which drops any
            // fraction; for example, 56.75 becomes 56.
            val maxHeight = context.resolveDimension(actionBarSizeKey)

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight.toInt(), MeasureSpec.EXACTLY),
            )
        }

        fun setActionIcon(
            @DrawableRes iconRes: Int,
        ) {
            setActionItemIcon(iconRes)
        }

        fun setActionIcon(drawable: Drawable?) {
            setActionItemIcon(drawable)
        }

        // All three targets get the same action, so navigation clicks work whichever style is
        // active.
        fun setNavigationOnClickListener(action: () -> Unit) {
            with(binding) {
                navigationIcon.setOnClickListener { action() }
                backToHome.setOnClickListener { action() }
                backToHomeIcon.setOnClickListener { action() }
            }
        }

        fun setOnActionItemClickListener(action: () -> Unit) {
            binding.actionItem.setOnClickListener { action() }
        }

        fun setOnOverflowMenuItemClickListener(action: () -> Unit) {
            binding.overflowMenuItem.setOnClickListener { action() }
        }

        // setOnScrollChangeListener keeps one listener per view, so this replaces any earlier one.
        // With scrollY 0 the elevation is 0; any positive scrollY applies the header bar elevation
        // dimension.
        fun setOnScrollHeaderBarDividingLine(scrollView: ScrollView) {
            // Elevation is shown only while the content is scrolled down.
            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val elevationToBeSet =
                    if (scrollY > 0) {
                        resources.getDimension(R.dimen.sumup_header_bar_elevation)
                    } else {
                        0f
                    }
                elevation = elevationToBeSet
            }
        }

        fun setOverflowMenuIcon(
            @DrawableRes iconRes: Int,
        ) {
            setOverflowMenuItem(iconRes)
        }

        fun setOverflowMenuIcon(drawable: Drawable?) {
            setOverflowMenuItem(drawable)
        }

        // Public entry for runtime style changes; it runs the same path as the XML style
        // attribute.
        fun setStyle(headerBarStyle: HeaderBarStyle) {
            setHeaderBarStyle(headerBarStyle)
        }

        // Blank text hides the superscript view, as with the XML attribute.
        fun setSuperscriptTitle(superscriptTitle: String) {
            setSuperscriptTitleText(superscriptTitle)
        }

        fun setTitle(titleText: String) {
            setTitleText(titleText)
        }
    }
