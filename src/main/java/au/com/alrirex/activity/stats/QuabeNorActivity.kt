/*
 * Ranks customers by a chosen criterion over the report's date range, shown in two tabs: a menu
 * fragment and a list fragment. setupViews sets the layout, selects the current month and builds
 * the tabs. loadData stores the ranking for the current criterion in customers. After the first
 * load it moves the pager to the list tab.
 */
package au.com.alrirex.activity.stats

import app.base.TermReportActivity
import app.dao.StatsQueries
import au.com.alrirex.R
import quabenor.QuabeNorListFragment
import quabenor.QuabeNorMenuFragment
import au.com.alrirex.db.entity.SalesSummary
import java.util.Date

class QuabeNorActivity : TermReportActivity() {

    enum class RankingCriterion {
        mostPaidTotal,
        mostPaidAverage,
        mostTipTotal,
        mostTipAverage,
        mostGoodsPurchase,
        mostVisit,
        shortIntervalVisit,
        mostCustomerReferral,
    }

    lateinit var customers: List<SalesSummary>
    var rankingCriterion: RankingCriterion = RankingCriterion.mostPaidTotal
    /**
     * Keeps the first loadData call on the menu tab; each later load moves to the list tab at
     * index 1.
     */
    private var firstLoad = true

    override fun loadData(start: Date, end: Date) {
        // The criterion is read at load time, so it must be set before loadData runs to take
        // effect.
        customers = rankingCriterion.let { StatsQueries.customerRanking(it, start, end) }
        if (!firstLoad)
            viewPager?.setCurrentItem(1, true)
        firstLoad = false
    }

    override fun setupViews() {
        setTitle(R.string.customer_analysis)
        setTermLayout(R.layout.term_summary_detail_main_common)

        // select current month
        selectCurrentMonth()

        // setup tabs
        setupTabs(
            QuabeNorMenuFragment(),
            QuabeNorListFragment(),
            R.id.summary_layout,
            R.id.detail_layout,
            getString(R.string.search),
            getString(R.string.data)
        )
    }
}
