/*
 * Shows the bookings held by the host VelviNixActivity as a list of tips that the user can filter
 * by stylist and by settlement state, sort by column, tick, mark as paid or revert, and export.
 * onCreateView wires up the views. A change to the stylist spinner or the tip-type toggle group
 * calls initialize, which filters the activity's tipList and passes it to the adapter with a
 * ListMode. That mode decides which row columns and check boxes are shown. Ticks are kept by row
 * position in the adapter, so every reload or re-sort clears them. onSettleClick saves each ticked
 * booking and then asks the activity to refresh.
 */
package velvinix

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.base.BaseFragment
import app.base.TermReportActivity
import app.base.TermReportActivity.RefreshTarget
import com.opencsv.CSVWriter
import app.dao.BookingMgr
import app.ui.WidgetUtil
import app.util.AppConstants
import app.util.AppLog
import app.util.DateFormatter
import app.util.FileArchiveUtil
import app.util.StringUtil
import au.com.alrirex.BaseApplication
import au.com.alrirex.R
import au.com.alrirex.activity.account.PaymentReviewActivity
import au.com.alrirex.activity.account.VelviNixActivity
import au.com.alrirex.db.entity.Booking
import au.com.alrirex.util.widget.StylistSpinner
import com.beardedhen.androidbootstrap.AwesomeTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale

class VelviNixListFragment : BaseFragment() {
    private lateinit var stylistSpinner: StylistSpinner
    private lateinit var tipMainList: ListView
    private lateinit var listAdapter: VelviNixDetailListAdapter
    private lateinit var tipTypeSegment: MaterialButtonToggleGroup
    private lateinit var settleButton : MaterialButton
    private lateinit var checkBoxHeader : LinearLayout
    private lateinit var directHeader : TextView
    private lateinit var settledHeader : TextView
    private lateinit var selectAllCheckBox : CheckBox

    companion object {
        private const val TAG = "VelviNixListFragment"

    }

    /**
     * ALL hides the check boxes, OUTSTANDING hides the settle-date and direct columns, and SETTLED
     * shows every column; getView applies this per row.
     */
    enum class ListMode { ALL, OUTSTANDING, SETTLED }

    /**
     * Each key has a clickable column header (see bindSortHeader) and a direction field in the
     * adapter.
     */
    enum class SortKey { DATE, TIP, CUSTOMER, STYLIST, DIRECT, SETTLED }

    /**
     * Row adapter whose check state is keyed by row index, not by booking id, so any change of
     * items or of their order must clear it; setData and sortBy both do this.
     */
    class VelviNixDetailListAdapter(ctx: Context) : BaseAdapter() {
        private var items: List<Booking>
        private var listMode: ListMode = ListMode.ALL
        /**
         * Maps a row position to its ticked state; unticking stores false rather than removing the
         * key, so readers must test the value, not just the key.
         */
        private val checkedPositions = SparseBooleanArray()
        private var inflater: LayoutInflater
        private val context: Context = ctx
        /**
         * Every direction starts at 1 and flips sign after each sort on its key, so repeated taps
         * alternate between 1 and -1.
         */
        private var tipSortDir = 1
        private var dateSortDir = 1
        private var stylistSortDir = 1
        private var customerSortDir = 1
        private var directSortDir = 1
        private var settledSortDir = 1

        companion object {
            private const val TAG = "VelviNixDetailListAdapter"
        }

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            items = ArrayList()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(i: Int): Booking {
            return items[i]
        }

        override fun getItemId(i: Int): Long {
            // Uses the booking's id as the stable row id.
            return getItem(i).id.toLong()
        }

        /**
         * Rows are recycled through ViewHolder; the check listener is attached only once, when a
         * row is inflated, and finds its row through the check box tag.
         */
        override fun getView(i: Int, viewIn: View?, parent: ViewGroup?): View? {
            var view: View
            var holder: ViewHolder
            if (viewIn == null) {
                view = inflater.inflate(R.layout.tip_review_list_record, parent, false)
                holder = ViewHolder(view)
                holder.checkBox.setOnCheckedChangeListener { button, b -> onItemCheckedChanged(button, b) }
                view.tag = holder
            } else {
                view = viewIn
                holder = view.tag as ViewHolder
            }

            val b = getItem(i)

            holder.stylist.text = b.stylist.name
            holder.customer.text = b.customer.name
            holder.tip.text = StringUtil.formatAmount(b.tip)
            // INVISIBLE rather than GONE keeps the column width, so rows stay aligned with the
            // header.
            holder.direct.visibility = if(b.tipType == AppConstants.tipTypeDirect) View.VISIBLE else View.INVISIBLE
            // show payment date & tip settle date
            if(BaseApplication.isLandscape) {
                holder.paymentDate.text = StringUtil.formatDateNoTime(b.payment.paymentDateTime)
                holder.settleDate.text = if(b.tipSettleDate != null) StringUtil.formatDateNoTime(b.tipSettleDate) else ""
            } else {
                holder.paymentDate.text = StringUtil.formatShortDate(b.payment.paymentDateTime)
                holder.settleDate.text = if(b.tipSettleDate != null) StringUtil.formatShortDate(b.tipSettleDate) else ""
            }
            // These visibility rules mirror the header changes made in onTipTypeChanged for the
            // same mode.
            holder.settleDate.visibility = if(listMode == ListMode.OUTSTANDING) View.GONE else View.VISIBLE
            holder.checkBoxLayout.visibility = if(listMode == ListMode.ALL) View.GONE else View.VISIBLE
            // Direct tips cannot be ticked, matching selectAllPayable, which skips them.
            holder.checkBox.isEnabled = b.tipType != AppConstants.tipTypeDirect
            holder.directLayout.visibility = if (listMode == ListMode.OUTSTANDING) View.GONE else View.VISIBLE
            AppLog.logDebugFormat(TAG, "cb: setting check : %d %b", i, checkedPositions[i])
            // The tag must be updated before isChecked is set: setting isChecked on a recycled row
            // fires the listener, which would otherwise store the new state under the row's
            // previous position.
            holder.checkBox.tag = i
            // A position with no entry reads as false, so rows never ticked show unchecked.
            holder.checkBox.isChecked = checkedPositions[i]

            return view
        }

        fun clearChecked() {
            checkedPositions.clear()
            this.notifyDataSetChanged()
        }

        /**
         * Maps the positive entries back to bookings in ascending position order. Example: tick
         * rows 0 and 2, then untick row 0; the map holds {0:false, 2:true}, so only item 2 is
         * returned. The result is valid only while items has not changed since the ticks were
         * made.
         */
        val checkedBookings: List<Booking>
            get() {
                val list = mutableListOf<Booking>()
                for (i in 0 until (checkedPositions.size())) {
                    if (checkedPositions.valueAt(i)) {
                        val k = checkedPositions.keyAt(i)
                        AppLog.logDebugFormat(TAG, "checked position : %d", k)
                        list.add(this.getItem(k))
                    }
                }
                return list
            }

        private class ViewHolder(row: View) {
            val paymentDate: TextView = row.findViewById(R.id.payment_date)
            val stylist: TextView = row.findViewById(R.id.stylist)
            val customer: TextView = row.findViewById(R.id.customer)
            val tip: TextView = row.findViewById(R.id.tip)
            val directLayout: LinearLayout = row.findViewById(R.id.direct_layout)
            val direct: AwesomeTextView = row.findViewById(R.id.direct)
            val checkBoxLayout: LinearLayout = row.findViewById(R.id.check_box_layout)
            val checkBox: CheckBox = row.findViewById(R.id.check_box)
            val settleDate: TextView = row.findViewById(R.id.settle_date)
        }

        private fun onItemCheckedChanged(button: CompoundButton, b: Boolean) {
            val i = button.tag as Int
            // Records both ticks and unticks; checkedBookings filters out the false entries.
            checkedPositions.put(i, b)
        }

        /**
         * Returns the adapter's own list, so exportCsv writes the rows with the current filter and
         * sort order.
         */
        fun getBookings(): List<Booking> {
            return items
        }

        /**
         * Replaces the rows and mode together and drops old ticks, because their positions would
         * point at different bookings.
         */
        fun setData(tipList: List<Booking>, tipListMode: ListMode) {
            items = tipList
            listMode = tipListMode
            checkedPositions.clear()
            notifyDataSetChanged()
        }

        /**
         * Ticks every non-direct row. Example: for [direct, normal, normal], positions 1 and 2
         * become checked and position 0 stays unchecked.
         */
        fun selectAllPayable() {
            checkedPositions.clear()
            for (i in 0 until (items.size)) {
                val b = items[i]
                if (b.tipType != AppConstants.tipTypeDirect) {
                    checkedPositions.put(i, true)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Ticks are cleared first, because reordering would leave them attached to other bookings.
         * The comparator is built before the direction for this key is flipped.
         */
        fun sortBy(key: SortKey) {
            checkedPositions.clear()
            Collections.sort(items, VelviNixComparator(key, this))
            when(key) {
                SortKey.TIP -> tipSortDir *= -1
                SortKey.DATE -> dateSortDir *= -1
                SortKey.CUSTOMER -> customerSortDir *= -1
                SortKey.STYLIST -> stylistSortDir *= -1
                SortKey.DIRECT -> directSortDir *= -1
                SortKey.SETTLED -> settledSortDir *= -1
                else -> {}
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Builds a header row plus one row per booking currently in the adapter. Dates use a fixed
     * US-locale pattern, the direct column is "YES" or empty, and the sixth column holds the tip
     * settle date or is empty. The file is written to the export directory and then shared.
     */
    private fun exportCsv() {
        val startDate = (activity as VelviNixActivity).startDate
        val endDate = (activity as VelviNixActivity).endDate
        val csvData = mutableListOf<Array<String>>()
        csvData.add(
            arrayOf(
                getString(R.string.date),
                getString(R.string.customer),
                getString(R.string.stylist),
                getString(R.string.tip),
                getString(R.string.direct),
                getString(R.string.payment)
            )
        )

        val dateFormat = DateFormatter("yyyy-MM-dd HH:mm", Locale.US)
        for (bk in listAdapter.getBookings()) {
            csvData.add(
                arrayOf(
                    dateFormat.format(bk.payment.paymentDateTime),
                    bk.customer.name,
                    bk.stylist.name,
                    StringUtil.formatAmount(bk.tip),
                    if (bk.tipType == AppConstants.tipTypeDirect) "YES" else "",
                    if (bk.tipSettleDate != null) dateFormat.format(bk.tipSettleDate) else ""
                )
            )
        }
        // The file name has the form tip_<start>_to_<end>, with both dates in yyyyMMdd form, then
        // _<stylist name> when a single stylist is selected. It uses the same spinner test as
        // initialize.
        val sb = StringBuilder().append("tip_")
        val df = DateFormatter("yyyyMMdd", Locale.US)
        AppLog.logDebugFormat(TAG, "start date null ? %b %b", startDate == null, endDate == null)
        sb.append(df.format(startDate)).append("_to_").append(df.format(endDate))
        if (stylistSpinner.getSelectedItem() != null
            && stylistSpinner.selectedItem.id != null
            && stylistSpinner.getCount() > 1) {
            sb.append("_").append(stylistSpinner.selectedItem.name)
        }
        // The stylist name may contain characters not allowed in file names, so the assembled name
        // is sanitized before use.
        val fileName = StringUtil.sanitizeFileName(sb.append(".csv").toString())
        val csvFile = File(FileArchiveUtil.getExportDir(), fileName)
        AppLog.logDebugFormat(TAG, "data export dir exists : %s %b", csvFile.path, FileArchiveUtil.getExportDir().exists())
        // An older export with the same name is removed so createNewFile can create a fresh file
        // and the writer starts from an empty one.
        if (csvFile.exists()) {
            csvFile.delete()
        }
        try {
            if (csvFile.createNewFile()) {
                FileOutputStream(csvFile).use {
                    // Closing the CSVWriter flushes the buffered OutputStreamWriter before the use
                    // block closes the stream.
                    val cw = CSVWriter(OutputStreamWriter(it))
                    cw.writeAll(csvData)
                    cw.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // On an I/O failure the method returns without offering the file for sharing.
            return
        }
        WidgetUtil.shareFile(activity, csvFile)
    }

    /**
     * Start and end are both set to this booking's payment time, so the review range covers that
     * moment, and selectedId marks the payment to select.
     */
    private fun openPaymentReview(li: Int) {
        val bk = listAdapter.getItem(li)
        val i = Intent(activity, PaymentReviewActivity::class.java)
        i.putExtra("start", bk.payment.paymentDateTime)
        i.putExtra("end", bk.payment.paymentDateTime)
        i.putExtra("selectedId", bk.paymentId)
        startActivity(i)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.tip_review_list, container, false)

        contentView = v

        stylistSpinner = v.findViewById(R.id.stylist_spinner)
        stylistSpinner.selectAllStylists()
        tipMainList = v.findViewById(R.id.tip_main_list)
        listAdapter = VelviNixDetailListAdapter(requireActivity())
        tipMainList.adapter = listAdapter
        // Tapping a row opens that row's payment in the payment review screen.
        tipMainList.setOnItemClickListener { parent, view, i, l -> openPaymentReview(i) }

        checkBoxHeader = v.findViewById(R.id.list_header_check_box)
        // The check-box header stays hidden until onTipTypeChanged selects the outstanding or
        // settled mode.
        checkBoxHeader.visibility = View.GONE
        directHeader = v.findViewById(R.id.list_header_direct)
        settledHeader = v.findViewById(R.id.list_header_settled)

        settleButton = v.findViewById(R.id.settle_button)
        // The settle button starts disabled; onTipTypeChanged enables it for the outstanding and
        // settled modes only.
        settleButton.isEnabled = false
        settleButton.setOnClickListener { view -> onSettleClick(view)}
        tipTypeSegment = v.findViewById(R.id.tip_type_segment)
        tipTypeSegment.addOnButtonCheckedListener { group: MaterialButtonToggleGroup, i: Int, b: Boolean -> onTipTypeChanged(group, i, b) }
        selectAllCheckBox = v.findViewById(R.id.select_all)
        selectAllCheckBox.setOnCheckedChangeListener { compoundButton, b -> onSelectAllChanged(compoundButton, b) }
        stylistSpinner = v.findViewById<StylistSpinner>(R.id.stylist_spinner)
        stylistSpinner.setSelection(0, false);
        // Every stylist choice rebuilds the list from the activity's full tipList, so earlier
        // filters never pile up.
        stylistSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                initialize()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // set header to sort mode
        bindSortHeader(v.findViewById(R.id.list_header_date))
        bindSortHeader(v.findViewById(R.id.list_header_customer))
        bindSortHeader(v.findViewById(R.id.list_header_stylist))
        bindSortHeader(v.findViewById(R.id.list_header_tip))
        bindSortHeader(v.findViewById(R.id.list_header_direct))
        bindSortHeader(v.findViewById(R.id.list_header_settled))

        v.findViewById<MaterialButton>(R.id.button_data_export)?.setOnClickListener { view -> onExportClick(view) }

        return v
    }

    private fun onExportClick(view: View) {
        exportCsv()
    }

    /**
     * Null views and views that are not TextViews are ignored. Header text is underlined to show
     * that it can be tapped.
     */
    private fun bindSortHeader(view: View?) {
        if (view !is TextView) return
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        view.setOnClickListener {
            // Clearing select-all first runs onSelectAllChanged, which clears ticks; sortBy then
            // clears them again and reorders the rows.
            selectAllCheckBox.isChecked = false
            when (it.id) {
                R.id.list_header_customer -> listAdapter.sortBy(SortKey.CUSTOMER)
                R.id.list_header_date -> listAdapter.sortBy(SortKey.DATE)
                R.id.list_header_stylist -> listAdapter.sortBy(SortKey.STYLIST)
                R.id.list_header_tip -> listAdapter.sortBy(SortKey.TIP)
                R.id.list_header_direct -> listAdapter.sortBy(SortKey.DIRECT)
                R.id.list_header_settled -> listAdapter.sortBy(SortKey.SETTLED)
                else -> {}
            }
        }
    }

    /**
     * Filters the activity's full tipList, first by the selected stylist id, then by settle state,
     * and hands the result to the adapter with the matching ListMode. Resetting select-all keeps
     * the header box in step with the cleared ticks.
     */
    override fun initialize() {
        selectAllCheckBox.isChecked = false
        val parent = requireActivity() as VelviNixActivity
        var tipList = parent.tipList
        // The stylist filter applies only when the spinner offers more than one entry and the
        // selected item has an id.
        if (stylistSpinner.selectedItem != null
            && stylistSpinner.selectedItem.id != null
            && stylistSpinner.count > 1) {
            tipList = tipList.filter { b ->
                b.stylistId == stylistSpinner.getSelectedItem().id
            }
        }
        // Any checked id other than tip_all, including none, takes the else branch; an id that is
        // not tip_outstanding gives the settled view.
        if(tipTypeSegment.checkedButtonId == R.id.tip_all) {
            listAdapter.setData(tipList, ListMode.ALL)
        } else {
            val outstanding = tipTypeSegment.checkedButtonId == R.id.tip_outstanding
            // Outstanding keeps bookings with no settle date, and settled keeps those with one.
            // For example, bookings with settle dates [null, set] become [first] in outstanding
            // mode and [second] in settled mode.
            tipList = tipList.filter { b -> ((b.tipSettleDate == null) && outstanding) || ((b.tipSettleDate != null) && !outstanding) }
            listAdapter.setData(tipList, if (outstanding) ListMode.OUTSTANDING else ListMode.SETTLED)
        }
    }

    /**
     * In the outstanding view, each ticked booking gets the current time as its settle date; in
     * the settled view the date is cleared, which reverts it to outstanding. Each booking is saved
     * one at a time, and the activity is then asked to refresh everything.
     */
    private fun onSettleClick(view: View?) {
        for(b in listAdapter.checkedBookings) {
            if(tipTypeSegment.checkedButtonId == R.id.tip_outstanding) {
                b.tipSettleDate = Date()
            } else {
                b.tipSettleDate = null
            }
            BookingMgr.updateBooking(b)
        }
        (requireActivity() as VelviNixActivity).refreshData(RefreshTarget.ALL)
    }

    /**
     * The toggle group reports both the button that was unchecked and the one that was checked, so
     * only the checked event updates the header, the settle button and the list. In the settled
     * view the button reads "revert"; otherwise it reads "pay".
     */
    private fun onTipTypeChanged(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        if(isChecked) {
            settleButton.isEnabled = checkedId != R.id.tip_all
            settleButton.text = getString(if(checkedId == R.id.tip_settled) R.string.revert else R.string.pay)
            checkBoxHeader.visibility = if(checkedId == R.id.tip_all) View.GONE else View.VISIBLE
            directHeader.visibility = if(checkedId == R.id.tip_outstanding) View.GONE else View.VISIBLE
            settledHeader.visibility =  if(checkedId == R.id.tip_outstanding) View.GONE else View.VISIBLE
            initialize()
        }
    }

    /**
     * Checking select-all ticks every non-direct row; unchecking it clears all ticks, including
     * single ticks made by hand.
     */
    private fun onSelectAllChanged(button: CompoundButton, checked: Boolean) {
        if(checked) {
            listAdapter.selectAllPayable()
        } else {
            listAdapter.clearChecked()
        }
    }

    /**
     * Each time the fragment resumes, it asks the hosting activity, if there is one, to refresh
     * the detail data asynchronously.
     */
    override fun onResume() {
        super.onResume()
        (activity as TermReportActivity?)?.refreshDataAsync(
            RefreshTarget.DETAIL,
            true
        )
    }
}
