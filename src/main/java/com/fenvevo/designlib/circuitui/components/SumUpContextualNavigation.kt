/*
 * Builds a row or column of tab views by inflating one of three layouts, chosen from XML style and
 * orientation attributes, and then drives the tabs through the container found by id. Attributes
 * are applied in a fixed order, because label and icon lookups go through a container that exists
 * only once the layout is inflated. Tab count is expressed by hiding children, so every
 * position-based method indexes only visible children. Selection lives in each child view's
 * isSelected flag and is saved and restored through a Bundle.
 */
package com.fenvevo.designlib.circuitui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.fenvevo.designlib.circuitui.R
import logging.AppLog
import designsystem.IconMode as NavigationStyle
import designsystem.IconModeParser as NavigationStyleMapper
import designsystem.Orientation as NavigationOrientation
import designsystem.OrientationParser as NavigationOrientationMapper

/**
 * A contextual navigation component.
 * Contextual Navigation enables quick access to favourite or grouped actions.
 */
class SumUpContextualNavigation : FrameLayout {
    /**
     * Icon resource and label pair written into a tab by setItems.
     */
    data class TabItem(@DrawableRes val icon: Int, val label: String)

    /**
     * Receives the clicked tab's index among visible tabs and whether that tab was already
     * selected before the click.
     */
    var onTabClickedListener: ((position: Int, wasSelected: Boolean) -> Unit)? = null
    /**
     * The first lookup is cached, so touching this before applyNavigationStyle inflates a layout
     * would keep a null result.
     */
    private val navContainer by lazy {
        findViewById<LinearLayout>(R.id.sumup_navcontainer)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpContextualNavigation,
            defStyleAttr,
            0,
        )
        // Style goes first because it inflates the layout; the finally block recycles the
        // TypedArray even if a step throws.
        try {
            applyNavigationStyle(attributes)
            applyTabLabels(attributes)
            applyTabIcons(attributes)
        } finally {
            attributes.recycle()
        }
        // Every child gets a listener, hidden ones included, so tabs revealed later by
        // setItemCount already respond to clicks.
        navContainer.getChildViews().forEach { it.setOnClickListener { view -> selectTab(view) } }
    }

    @SuppressLint("ResourceType")
    private fun applyTabIcons(attributes: TypedArray) {
        val iconArrayId = attributes.getResourceId(
            R.styleable.SumUpContextualNavigation_sumupTabIcons,
            0,
        )
        // Zero means the attribute was not set, so no icons are applied.
        if (iconArrayId != 0) {
            val items = context.resources.obtainTypedArray(iconArrayId)
            // The count is set before icons are placed so positions map to the right visible tabs;
            // if labels were also given, this count replaces theirs.
            items.length().also(this::setItemCount)
            for (i in 0 until items.length()) {
                // A resource that does not resolve to a drawable is skipped, leaving that tab's
                // icon as it was.
                AppCompatResources.getDrawable(context, items.getResourceId(i, 0))
                    ?.also { setTabIcon(i, it) }
            }
            items.recycle()
        }
    }

    private fun applyTabLabels(attributes: TypedArray) {
        val labelsArrayId = attributes.getResourceId(
            R.styleable.SumUpContextualNavigation_sumupTabLabels,
            0,
        )
        if (labelsArrayId != 0) {
            val labels = context.resources.getStringArray(labelsArrayId)
            labels.size.also(this::setItemCount)
            // forEachIndexed passes (index, label), which matches setTabLabel's parameters.
            labels.forEachIndexed(this::setTabLabel)
        }
    }

    private fun applyNavigationStyle(attributes: TypedArray) {
        val style = NavigationStyleMapper.parse(
            attributes.getInt(
                R.styleable.SumUpContextualNavigation_sumupContextualNavigationStyle,
                0,
            ),
        )
        val orientation = NavigationOrientationMapper.parse(
            attributes.getInt(
                R.styleable.SumUpContextualNavigation_sumupContextualNavigationOrientation,
                0,
            ),
        )
        // Horizontal ignores the style and uses the bottom-navigation layout; only vertical picks
        // between normal and icons-only.
        when (orientation) {
            NavigationOrientation.HORIZONTAL -> {
                View.inflate(
                    context,
                    R.layout.sumup_contextual_bottom_navigation,
                    this,
                )
                navContainer.orientation = LinearLayout.HORIZONTAL
                // The cast requires the container's parent to be a FrameLayout, such as this view;
                // gravity centres the container along the bar.
                navContainer.layoutParams = (navContainer.layoutParams as LayoutParams).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            NavigationOrientation.VERTICAL -> {
                val layoutId = when (style) {
                    NavigationStyle.NORMAL -> R.layout.sumup_contextual_vertical_navigation
                    NavigationStyle.ICONS_ONLY -> R.layout.sumup_contextual_icons_only_vertical_navigation
                }
                View.inflate(context, layoutId, this)
                navContainer.orientation = LinearLayout.VERTICAL
                navContainer.layoutParams = (navContainer.layoutParams as LayoutParams).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
        }
    }

    private fun selectTab(view: View) {
        // Read before the loop below overwrites it, so the listener learns whether this was a
        // repeat tap.
        val wasSelected = view.isSelected
        // Single selection: only the clicked view stays selected, and hidden children are cleared
        // too.
        navContainer.getChildViews().forEach { it.isSelected = it == view }
        // If no listener is set, invoke yields null and the elvis logs instead.
        onTabClickedListener?.invoke(
            navContainer.getVisibleChildViews().indexOf(view),
            wasSelected,
        ) ?: AppLog.debug("No tab listener set for contextual navigation component")
    }

    private fun ViewGroup.getChildViews() = (0 until childCount).map { getChildAt(it) }

    /**
     * Returns -1 when no visible tab is selected.
     */
    fun getSelectedIndex(): Int {
        return navContainer.getVisibleChildViews().indexOfFirst { it.isSelected }
    }

    /**
     * Throws IndexOutOfBoundsException if position is not a visible tab; a group tab sets each
     * direct ImageView child, while a bare ImageView tab is set itself.
     */
    fun setTabIcon(position: Int, icon: Drawable) {
        navContainer.getVisibleChildViews()[position]
            .apply {
                if (this is ViewGroup) {
                    getChildViews().forEach { view -> if (view is ImageView) view.setImageDrawable(icon) }
                } else if (this is ImageView) {
                    setImageDrawable(icon)
                }
            }
    }

    /**
     * Only direct TextView children of a group tab are updated; a tab that is not a ViewGroup is
     * left unchanged.
     */
    fun setTabLabel(position: Int, label: String) {
        navContainer.getVisibleChildViews()[position]
            .apply {
                if (this is ViewGroup) {
                    getChildViews().forEach { view -> if (view is TextView) view.text = label }
                }
            }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state other than the Bundle from onSaveInstanceState gives super a null state and
        // selection -1, which clears every visible tab.
        val savedState = state as? Bundle
        super.onRestoreInstanceState(savedState?.getParcelable("super_state"))
        setSelectedIndex(savedState?.getInt("contextual_navigation_bar_selected_index", -1) ?: -1)
    }

    /**
     * Stores the superclass state and the visible-tab selection index, which is -1 when nothing is
     * selected.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("super_state", super.onSaveInstanceState())
        bundle.putInt("contextual_navigation_bar_selected_index", getSelectedIndex())
        return bundle
    }

    /**
     * The first and last children are never touched; count minus two of the inner children are
     * shown in order and the rest are hidden, so a count below 2 hides all of them and the
     * container needs at least two children.
     */
    fun setItemCount(count: Int) {
        var tabsLeft = count - 2
        // Example: with 5 children and count 3, tabsLeft starts at 1, so the inner children become
        // VISIBLE, GONE, GONE, leaving children 0, 1 and 4 visible.
        navContainer.getChildViews().subList(1, navContainer.childCount - 1).forEach {
            it.visibility = if (tabsLeft-- > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each visible tab must contain views with both item ids, or the cast of the lookup result
     * fails.
     */
    fun setItems(vararg items: TabItem) {
        // Captured before resizing so the same visible position is reselected afterwards; if it no
        // longer exists, nothing is selected.
        val currentIndex = getSelectedIndex()
        setItemCount(items.size)
        items.forEachIndexed { index, item ->
            navContainer.getVisibleChildViews().apply {
                (get(index).findViewById(R.id.sumup_contextual_navigation_item_icon) as ImageView)
                    .setImageResource(item.icon)
                (get(index).findViewById(R.id.sumup_contextual_navigation_item_label) as TextView)
                    .text = item.label
            }
        }
        setSelectedIndex(currentIndex)
    }

    /**
     * INVISIBLE children are excluded as well as GONE ones, so this list is the tab list every
     * position-based method indexes into.
     */
    private fun ViewGroup.getVisibleChildViews() =
        getChildViews().filter { it.visibility == View.VISIBLE }

    /**
     * Any index outside the visible range, such as -1, clears every visible tab, while hidden tabs
     * keep their flags.
     */
    fun setSelectedIndex(index: Int) {
        navContainer.getVisibleChildViews().forEachIndexed { i, view -> view.isSelected = i == index }
    }

    companion object
}
