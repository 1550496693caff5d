/*
 * Triggers a paging callback while the user scrolls a RecyclerView downward, then blocks further
 * triggers until the caller reports the new page via itemsLoaded. Grid layouts load once the last
 * item is visible. Other linear layouts load when the first visible position comes within
 * loadMoreThreshold of the end.
 */
package com.fenvevo.base.common.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A recycler view listener that executes a load event to retrieve
 * more items when needed.
 */
class LoadMoreListener(
    private val loadMoreThreshold: Int = 5,
    private val load: () -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * Set when load fires and cleared only by itemsLoaded; until that call, no further loads
     * happen.
     */
    private var isLoading = false

    private fun getGridLayoutManager(view: RecyclerView): GridLayoutManager {
        return view.layoutManager as GridLayoutManager
    }

    private fun getLinearLayoutManager(view: RecyclerView): LinearLayoutManager {
        return view.layoutManager as LinearLayoutManager
    }

    private fun shouldLoadMoreItems(lastVisiblePosition: Int, itemCount: Int): Boolean {
        return !isLoading && lastVisiblePosition >= itemCount - 1
    }

    private fun shouldLoadMoreItems(
        totalItemCount: Int,
        visibleItemCount: Int,
        firstVisibleItemPosition: Int
    ): Boolean {
        // Example with threshold 5: 20 items, 8 children shown and first visible 7 gives 20 - 8 =
        // 12 <= 12, so it loads; at first visible 6 it does not.
        return !isLoading && totalItemCount > visibleItemCount && totalItemCount - visibleItemCount <= firstVisibleItemPosition + loadMoreThreshold
    }

    fun itemsLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) { // only for scroll down
            return
        }
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager and would
        // otherwise take the linear branch.
        val shouldLoadMoreItems: Boolean = if (recyclerView.layoutManager is GridLayoutManager) {
            shouldLoadMoreItems(
                getGridLayoutManager(recyclerView).findLastVisibleItemPosition(),
                getGridLayoutManager(recyclerView).itemCount
            )
        } else if (recyclerView.layoutManager is LinearLayoutManager) {
            shouldLoadMoreItems(
                getLinearLayoutManager(recyclerView).itemCount,
                recyclerView.childCount,
                getLinearLayoutManager(recyclerView).findFirstVisibleItemPosition()
            )
        } else {
            false
        }
        if (shouldLoadMoreItems) {
            isLoading = true
            load.invoke()
        }
    }
}
