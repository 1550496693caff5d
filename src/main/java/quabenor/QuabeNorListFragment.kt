/*
 * Shows the customer ranking held by the host QuabeNorActivity as a numbered list and
 * opens a customer screen when a row is tapped. onCreateView builds the list and its adapter, then
 * asks the host to refresh the detail data. initialize copies the host's customers and current
 * criterion into the adapter and relabels the value column, so it relies on the views created in
 * onCreateView. The criterion decides both the column heading and how each row's value is
 * formatted.
 */
package quabenor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import app.base.BaseFragment
import app.base.TermReportActivity
import app.dao.CustomerMgr
import app.util.StringUtil
import au.com.alrirex.R
import au.com.alrirex.activity.customer.CustomerInfoActivity
import au.com.alrirex.activity.customer.ReferralMapActivity
import au.com.alrirex.activity.stats.QuabeNorActivity
import au.com.alrirex.activity.stats.QuabeNorActivity.RankingCriterion
import au.com.alrirex.db.entity.SalesSummary
import java.util.Locale

class QuabeNorListFragment : BaseFragment() {
    /**
     * Both fields are set in onCreateView, and initialize dereferences them with !!, so initialize
     * must not run before the view exists.
     */
    private var adapter: QuabeNorResultAdapter? = null
    private var valueLabel: TextView? = null

    /**
     * Renders each SalesSummary row as a rank, a name and a value whose meaning follows the current
     * criterion; updateResults replaces the rows as a whole.
     */
    class QuabeNorResultAdapter(
        private val context: Context,
    ): BaseAdapter() {
        private var results: List<SalesSummary> = mutableListOf()
        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        private var sortType : RankingCriterion? = null

        /**
         * Stored in each row view's tag so that a recycled row reuses its text views instead of
         * looking them up again.
         */
        class ViewHolder {
            var nameView : TextView? = null
            var valueView : TextView? = null
            var rankingView : TextView? = null
        }
        /**
         * Sets the list and the criterion together before notifying, so the redrawn rows never
         * pair new data with an old format.
         */
        fun updateResults(resultList:List<SalesSummary>, sortType:RankingCriterion?){
            this.results = resultList
            this.sortType = sortType
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): SalesSummary {
            return this.results[position]
        }

        override fun getItemId(position: Int): Long {
            // The row id is the SalesSummary id, the same id that onItemClick passes to
            // CustomerMgr.findById.
            return results[position].id.toLong()
        }

        override fun getCount(): Int {
            return results.size
        }

        override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
            lateinit var target: View
            val viewHolder: ViewHolder
            // A null convertView means no recycled row is available, so a row is inflated without
            // attaching it (the ListView adds it) and given a fresh holder; otherwise the holder
            // stored earlier is reused.
            if (convertView == null) {
                target = inflater.inflate(R.layout.customer_analysis_result_record, viewGroup, false)

                viewHolder = ViewHolder().apply {
                    nameView = target.findViewById(R.id.name)
                    valueView = target.findViewById(R.id.value)
                    rankingView = target.findViewById(R.id.ranking)
                }
                target.tag = viewHolder
            } else {
                target = convertView
                viewHolder = convertView.tag as ViewHolder
            }
            val record = results[position]
            viewHolder.nameView!!.text = record.name
            // Visit and referral counts are shown as plain numbers, and shortIntervalVisit shows
            // the count followed by the days string (count 12 gives 12 and that word). Every other
            // criterion, including null, shows sales with currency.
            when (this.sortType) {
                RankingCriterion.mostVisit,
                RankingCriterion.mostCustomerReferral -> viewHolder.valueView!!.text = record.count.toString()
                RankingCriterion.shortIntervalVisit -> viewHolder.valueView!!.text = String.format(Locale.getDefault(),"%d %s", record.count, context.getString(R.string.days))
                else -> viewHolder.valueView!!.text = StringUtil.formatAmountWithCurrency(record.sales, true)
            }
            // The rank is the position plus one, so the list order itself is the ranking, and the
            // first row shows 1.
            viewHolder.rankingView!!.text = (position+1).toString()

            return target
        }

    }

    /**
     * Looks up the tapped row's customer by its SalesSummary id and passes it as the customerEntity
     * extra. The host's current criterion, rather than the adapter's copy, picks the target
     * screen: the referral map for mostCustomerReferral, customer info otherwise.
     */
    private fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        val summary = parent?.adapter?.getItem(position) as SalesSummary

        val customer = CustomerMgr.findById(summary.id)
        val activity = activity as QuabeNorActivity
        if (activity.rankingCriterion == RankingCriterion.mostCustomerReferral) {
            // referral map
            val referralIntent = Intent(requireActivity(), ReferralMapActivity::class.java)
            referralIntent.putExtra("customerEntity", customer)
            startActivity(referralIntent)
        } else {
            // customer info
            val detailIntent = Intent(requireActivity(), CustomerInfoActivity::class.java)
            detailIntent.putExtra("customerEntity", customer)
            startActivity(detailIntent)
        }
    }

    override fun initialize() {
        // The cast means this fragment works only inside a QuabeNorActivity.
        val activity = requireActivity() as QuabeNorActivity
        val rankingType = activity.rankingCriterion

        // update adapter
        adapter!!.updateResults(activity.customers, rankingType)

        // update label
        when (rankingType) {
            // Each heading matches the value the adapter shows for that criterion: visit count,
            // interval, referral count, or amount for the rest.
            RankingCriterion.mostVisit -> valueLabel!!.text = getString(R.string.visit_count)
            RankingCriterion.shortIntervalVisit -> valueLabel!!.text = getString(R.string.visit_interval)
            RankingCriterion.mostCustomerReferral -> valueLabel!!.text = getString(R.string.count)
            else -> valueLabel!!.text = getString(R.string.amount)
        }

    }

    /*
     Fragment life cycle
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contentView = inflater.inflate(R.layout.customer_analysis_list, container, false)

        // result
        val resultView = contentView.findViewById<ListView>(R.id.result_list)
        // The adapter starts empty; rows appear only once initialize hands it the host's
        // customers.
        adapter = QuabeNorResultAdapter(requireActivity())
        resultView.adapter = adapter
        valueLabel = contentView.findViewById(R.id.value_label)
        resultView.setOnItemClickListener { parent: AdapterView<*>?, itemView: View?, position: Int, id: Long ->
            onItemClick(
                parent,
                itemView,
                position,
                id
            )
        }

        // The nullable cast skips the refresh when no activity is attached; a non-null host must
        // be a TermReportActivity.
        val hostActivity = activity as TermReportActivity?
        // for initialization
        hostActivity?.refreshDataAsync(TermReportActivity.RefreshTarget.DETAIL, true)
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
