/*
 * Lists the ranking criteria and, when one is tapped, stores it on the host
 * QuabeNorActivity and asks the host to refresh the detail data. Menu labels come from
 * string resources, and a tap is mapped back to a criterion by comparing the label text with those
 * same resources, so each label stays tied to its criterion through the resource id. The tip
 * entries appear only when tips are enabled in the app preferences.
 */
package quabenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import app.base.BaseFragment
import app.base.TermReportActivity
import app.util.AppPreferences
import app.util.DebugLog
import au.com.alrirex.R
import au.com.alrirex.activity.stats.QuabeNorActivity
import au.com.alrirex.activity.stats.QuabeNorActivity.RankingCriterion

class QuabeNorMenuFragment : BaseFragment() {
    /**
     * The tag is the activity's name, so debug output from this menu is logged under that tag.
     */
    private val TAG = "QuabeNorActivity"

    private fun onItemClick(adapterView: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        // Items come from the ArrayAdapter of label strings built in onCreateView, so the position
        // maps to one of those labels.
        val selectedItem= adapterView?.getItemAtPosition(position) as String
        val activity = requireActivity() as QuabeNorActivity

        DebugLog.logDebug(TAG, selectedItem)

        // set selected criterion
        when(selectedItem) {
            // Each branch compares the clicked label with a localized string. A label that matches
            // none leaves the current criterion unchanged, but the refresh below still runs.
            getString(R.string.most_paid_total)     -> activity.rankingCriterion = RankingCriterion.mostPaidTotal
            getString(R.string.most_paid_average)   -> activity.rankingCriterion = RankingCriterion.mostPaidAverage
            getString(R.string.most_tip_total)      -> activity.rankingCriterion = RankingCriterion.mostTipTotal
            getString(R.string.most_tip_average)    -> activity.rankingCriterion = RankingCriterion.mostTipAverage
            getString(R.string.most_goods_purchase) -> activity.rankingCriterion = RankingCriterion.mostGoodsPurchase
            getString(R.string.short_interval_visit)-> activity.rankingCriterion = RankingCriterion.shortIntervalVisit
            getString(R.string.most_customer_referral) -> activity.rankingCriterion = RankingCriterion.mostCustomerReferral
            getString(R.string.most_visit)-> activity.rankingCriterion = RankingCriterion.mostVisit
        }

        // refresh data
        activity.refreshDataAsync(TermReportActivity.RefreshTarget.DETAIL, true)
    }


    /*
     Fragment life cycle
      */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contentView = inflater.inflate(R.layout.customer_analysis_menu, container, false)

        // Menu
        val menuItems= ArrayList<String>()
        // The order here sets the positions. Leaving out the tip entries shifts every later
        // position, but the text-based match in onItemClick does not depend on positions.
        menuItems.add(getString(R.string.most_paid_total))
        menuItems.add(getString(R.string.most_paid_average))
        if (AppPreferences.isTipEnableFlg()){
            menuItems.add(getString(R.string.most_tip_total))
            menuItems.add(getString(R.string.most_tip_average))
        }
        menuItems.add(getString(R.string.most_goods_purchase))
        menuItems.add(getString(R.string.most_visit))
        menuItems.add(getString(R.string.short_interval_visit))
        menuItems.add(getString(R.string.most_customer_referral))

        val menuList = contentView.findViewById<ListView>(R.id.menu_list)
        menuList.adapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_single_choice, menuItems.toTypedArray())
        menuList.setOnItemClickListener {adapterView: AdapterView<*>?, itemView: View?, position: Int, id: Long ->
            this.onItemClick(adapterView, itemView, position, id)
        }
        // This only checks the first entry, most_paid_total, on screen; it does not call
        // onItemClick or set the host's criterion.
        menuList.setItemChecked(0, true);

        return contentView
    }

    override fun initialize() {

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
