/*
 * Lets the user pick service menu items from an expandable list, narrowed by a gender or
 * favorite/any toggle and by a search box. setupViews reads the customer, the preselected ids and
 * the edit flag from the launching intent, builds the adapter and checks an initial toggle button.
 * Each checked button runs onServiceTypeChanged, which refreshes the adapter, expands every group
 * again and clears the search text. The search box in the options menu feeds each keystroke to the
 * adapter's filter. In edit mode, OK returns selectedIds, the same list handed to the adapter, as
 * the result.
 */
package au.com.alrirex.activity.service

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import androidx.appcompat.widget.SearchView
import app.util.AppPreferences
import app.util.DebugLog
import app.util.FeatureFlags
import au.com.alrirex.BaseApplication
import au.com.alrirex.R
import au.com.alrirex.activity.BaseActivity
import au.com.alrirex.db.entity.Customer
import com.google.android.material.button.MaterialButtonToggleGroup

class ServiceMenuSelectActivity : BaseActivity() {
    private val tag = "ServiceMenuSelectActivity"
    private var customer: Customer? = null
    private var selectedIds: ArrayList<Int> = arrayListOf()
    private var editMode = false
    private var selectedGroup = -1
    /**
     * Picks which adapter constructor is used: multiple mode passes selectedIds and editMode,
     * single mode passes selectedGroup.
     */
    private var selectMode: SelectMode = SelectMode.multiple
    private lateinit var adapter: ServiceMenuSelectListAdapter
    private var searchView: SearchView? = null

    override fun setupViews() {

        setTitle(R.string.service_menu)
        setContentView(R.layout.service_menu_select)

        // On extra-large screens the window takes a smaller share of the width
        if (BaseApplication.isLandscape) {
            val layout = resources.configuration.screenLayout
            // Example: with a screen width of 2000 px, an extra-large layout gives a 1300 px
            // window and any other size gives 1500 px; the height always fills the parent.
            val size = when ((layout and Configuration.SCREENLAYOUT_SIZE_MASK)) {
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> (BaseApplication.screenWidth * 0.65).toInt()
                else -> (BaseApplication.screenWidth * 0.75).toInt()
            }
            window.setLayout(size, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Customer may be null, and then no gender button is preselected below.
        customer = intent.getSerializableExtra("customerEntity") as Customer?
        selectedIds = intent.getIntegerArrayListExtra("selectedIdList") ?: arrayListOf()
        editMode = intent.getBooleanExtra("editMode", false)

        val activity = this
        val group = findViewById<MaterialButtonToggleGroup>(R.id.type_segment)
        val lv = findViewById<ExpandableListView>(R.id.serviceMenuListView)
        // In multiple mode the toggle group is shown only in edit mode.
        if (!editMode && selectMode == SelectMode.multiple)
            group.visibility = View.GONE

        // The listener must be added before the check calls below, and after setAdapter, so the
        // initial check runs onServiceTypeChanged against an adapter that is already set.
        group.addOnButtonCheckedListener { toggleGroup, i, b -> onServiceTypeChanged(activity, lv, toggleGroup, i, b) }

        adapter = if (selectMode == SelectMode.multiple) {
            ServiceMenuSelectListAdapter(this, selectedIds, editMode)
        } else {
            ServiceMenuSelectListAdapter(this, selectedGroup)
        }
        lv.setAdapter(adapter)

        // Gender codes: "12" men, "11" ladies
        val menBtn = findViewById<Button>(R.id.mens)
        val ladyBtn = findViewById<Button>(R.id.ladies)
        if (FeatureFlags.isServiceTypeHidden()) {
            menBtn.visibility = View.GONE
            ladyBtn.visibility = View.GONE
        } else if (customer?.getGenderCode() == "12") {
            group.check(R.id.mens)
        } else if (customer?.getGenderCode() == "11") {
            group.check(R.id.ladies)
        }
        // If neither gender button ended up checked (buttons hidden, or a gender code other than
        // "11"/"12"), fall back to favorite or any according to the saved preference.
        group.takeIf { it.checkedButtonId != R.id.mens && it.checkedButtonId != R.id.ladies }?.apply {
            check(if (AppPreferences.isServiceDefaultFavorite()) R.id.favorite else R.id.any)
        }

        for (idx in 0..< adapter.groupCount) lv.expandGroup(idx)

        val cancelButton = findViewById<Button>(R.id.button_cancel)
        // Cancel is offered only in edit mode; outside it, only OK closes the screen.
        cancelButton.visibility = if (editMode) View.VISIBLE else View.GONE
        cancelButton.setOnClickListener {
           onCancelClicked(activity, it)
        }

        val okButton = findViewById<Button>(R.id.button_ok)
        okButton.setOnClickListener {
            onOkClicked(activity, it)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.search_menu, menu)

        val searchItem = menu?.findItem(R.id.action_search)
        searchView = searchItem?.actionView as SearchView
        searchView?.let {
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    DebugLog.logDebugFormat(tag, "filter newText enter : %s", newText)
                    // Filtering runs on every text change, so results update while typing.
                    adapter.filter.filter(newText)
                    DebugLog.logDebugFormat(tag, "filter expand list # %d ", newText.length)
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves the submit to the SearchView's default handling.
                    return false
                }
            })
        }
        return true
    }

    enum class SelectMode {
        multiple,
        single
    }

    companion object {
        private fun onServiceTypeChanged(
            activity: ServiceMenuSelectActivity,
            lv: ExpandableListView,
            group: MaterialButtonToggleGroup,
            i: Int,
            b: Boolean
        ) {
            // Toggle groups also report the button being unchecked; those calls are ignored so
            // only the newly checked button triggers a refresh.
            if (!b) return
            DebugLog.logDebugFormat(
                activity.tag,
                "service type changed men:%b ladies:%b ",
                i == R.id.mens,
                i == R.id.ladies
            )
            val adapter = (lv.expandableListAdapter as ServiceMenuSelectListAdapter)
            // Ladies maps to "11" and mens to "12". Favorite or any gives null and saves the
            // choice, e.g. checking favorite stores true and any stores false, which sets the
            // default for the next launch.
            val select = when (i) {
                R.id.ladies -> "11"
                R.id.mens -> "12"
                else -> {
                    AppPreferences.setServiceDefaultFavorite(i == R.id.favorite)
                    null
                }
            }
            // Refreshing replaces the groups, so every group is expanded again afterwards.
            adapter.refreshList(select, i == R.id.favorite)
            for (idx in 0 ..< adapter.getGroupCount())
                lv.expandGroup(idx)
            // Clears the search text without submitting it, so an old query does not stay shown
            // over the new list.
            activity.searchView?.setQuery(null, false)
        }

        private fun onCancelClicked(activity: ServiceMenuSelectActivity, view: View) {
            activity.finish()
        }

        private fun onOkClicked(activity: ServiceMenuSelectActivity, view: View) {
            // Outside edit mode the activity finishes without setting any result.
            if (activity.editMode) {
                val result = Intent()
                result.putExtra("selectedIdList", activity.selectedIds)
                activity.setResult(Activity.RESULT_OK, result)
            }
            activity.finish()
        }
    }
}
