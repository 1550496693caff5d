/*
 * Lets the user pick one goods record from a grouped, expandable list and hands it back to the
 * calling screen. setupViews loads the goods (only one tax rate's goods when a "taxRateId" extra
 * is given, otherwise all), binds them to the adapter, restores the saved favorite/all toggle and
 * expands the groups. Text typed into the options-menu search view goes to the adapter's filter,
 * and switching the toggle clears that text, applies the favorite filter and saves the choice.
 * Tapping a goods row returns it as the "goodsMaster" extra with RESULT_OK and closes the screen;
 * the cancel button only closes it.
 */
package au.com.alrirex.activity.checkout

import android.content.Intent
import android.content.res.Configuration
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ExpandableListView
import androidx.appcompat.widget.SearchView
import au.com.alrirex.BaseApplication
import au.com.alrirex.R
import au.com.alrirex.activity.BaseActivity
import au.com.alrirex.db.entity.Goods
import app.dao.GoodsMasterMgr
import app.ui.edit.GoodsMasterExpandableListAdapter
import app.util.AppLog
import app.util.AppPreferences
import com.google.android.material.button.MaterialButtonToggleGroup

class GoodsSelectActivity : BaseActivity() {
    private lateinit var gmListAdapter: GoodsMasterExpandableListAdapter
    private var searchView: SearchView? = null

    // region Event Handlers

    private fun onFilterChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // The toggle group reports both the button being unchecked and the one being checked, so
        // only the checked event acts and the filter is applied once per switch.
        if (!isChecked) return
        // Empties the search text without submitting it, so the search box does not keep showing
        // an old query after the favorite/all mode changes.
        searchView?.setQuery(null, false)
        // This cast requires the adapter's filter to be a GoodsFilter.
        val filter = gmListAdapter.filter as GoodsMasterExpandableListAdapter.GoodsFilter
        filter.setFavoriteFilter(checkedId == R.id.filter_favorite)
        // Saved so that the check() call in setupViews restores this mode the next time the screen
        // opens.
        AppPreferences.setGoodsDefaultFavorite(checkedId == R.id.filter_favorite)
    }

    private fun onChildClicked(
        view: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        val goods = gmListAdapter.getChild(groupPosition, childPosition) as Goods
        val result = Intent()
        // putExtra only accepts Goods here because Goods is Serializable or Parcelable; the caller
        // reads it back under this same key.
        result.putExtra("goodsMaster", goods)
        setResult(RESULT_OK, result)
        finish()
        return false
    }

    private fun onCancelClicked(view: View) {
        finish()
    }

    // endregion

    override fun setupViews() {
        setTitle(R.string.goods)

        setContentView(R.layout.goods_master_list)

        // Narrow the window width, more so on extra-large screens
        if (BaseApplication.isLandscape) {
            // Masking keeps only the screen-size bits of screenLayout, so the check below compares
            // just the size class.
            val layoutSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            if (layoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                // For example, a screenWidth of 2000 gives a 1300 px window on extra-large screens
                // and a 1500 px window on other landscape screens.
                val width = (BaseApplication.screenWidth * 0.65).toInt()
                window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
            } else {
                val width = (BaseApplication.screenWidth * 0.75).toInt()
                window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }

        // -1 means no tax rate was passed, and then every goods record is listed.
        val taxRateId = intent.getIntExtra("taxRateId", -1)
        val gmList = if (taxRateId != -1) {
            GoodsMasterMgr.findByTaxRateId(taxRateId)
        } else {
            GoodsMasterMgr.findAll()
        }
        AppLog.logDebug(logTag, "gmList size() " + gmList.size)

        val listView = findViewById<ExpandableListView>(R.id.GoodsListView)
        gmListAdapter = GoodsMasterExpandableListAdapter(this@GoodsSelectActivity, gmList, listView)
        listView.setAdapter(gmListAdapter)
        listView.setTextFilterEnabled(true)

        val filterSegment = findViewById<MaterialButtonToggleGroup>(R.id.filter_segment)
        // The listener is added before check() so that the first check runs onFilterChecked and
        // applies the saved filter to the adapter.
        filterSegment.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onFilterChecked(group, checkedId, isChecked)
        }
        filterSegment.check(if (AppPreferences.isGoodsDefaultFavorite()) R.id.filter_favorite else R.id.filter_all)

        // Each group is expanded so its goods show without the user tapping its header.
        for (i in 0 until gmListAdapter.groupCount) {
            listView.expandGroup(i)
        }
        searchView?.clearFocus()
        listView.requestFocus()

        listView.setOnChildClickListener { view, v, groupPosition, childPosition, id ->
            onChildClicked(view, v, groupPosition, childPosition, id)
        }

        findViewById<Button>(R.id.button_cancel).setOnClickListener { view ->
            onCancelClicked(view)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val item = menu?.findItem(R.id.action_search)
        searchView = item?.actionView as SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                AppLog.logDebugFormat(
                    logTag,
                    "filter newText enter : %s", newText
                )
                // Filtering runs on every change of the text, including when it becomes empty.
                gmListAdapter.filter.filter(newText)
                AppLog.logDebugFormat(
                    logTag,
                    "filter expand list # %d ", newText.length
                )
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves a submit to the search view's default handling, because
                // filtering already happens as the text changes.
                return false
            }
        })
        return true
    }
}
