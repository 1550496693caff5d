/*
 * Adds vertical spacing above and below each list item and draws a divider drawable over the list
 * below each item. The divider spans from startMargin to the parent's width minus its right
 * padding and endMargin. The divider after the last item is optional.
 */
package com.fenvevo.base.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.base.common.R

class VerticalListDividerItemDecoration(
    context: Context,
    private val startMargin: Int = 0,
    private val endMargin: Int = 0,
    private val verticalSpaceHeight: Int = 0,
    private val showDivider: Boolean = true,
    private val showLastDivider: Boolean = true,
) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.vertical_list_divider_background,
        null
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = verticalSpaceHeight
        outRect.bottom = verticalSpaceHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (showDivider) {
            val left = startMargin
            val right = parent.width - parent.paddingRight - endMargin
            val childCount = parent.childCount
            repeat(childCount) { i ->
                val child = parent.getChildAt(i)
                val childPosition = parent.getChildAdapterPosition(child)
                // With showLastDivider the position is compared to itemCount, which no item has,
                // so every item gets a divider; otherwise it is compared to itemCount - 1, e.g.
                // position 9 of 10 items is skipped.
                val lastElement = if (showLastDivider) 0 else -1
                // Skip the divider on the last element unless showLastDivider is set.
                if (childPosition >= 0 && childPosition != (parent.layoutManager?.itemCount?.plus(lastElement) ?: 0)) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The divider starts below the item's bottom margin and its bottom spacing, so
                    // it lies between this item's bottom spacing and the next item's top spacing.
                    val top = child.bottom + params.bottomMargin + verticalSpaceHeight
                    val bottom = top + divider!!.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }
        }
    }
}
