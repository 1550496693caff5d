/*
 * Tip screen with summary and detail tabs: setupViews sets the title and layout, selects the
 * current month, then installs the tabs, and loadData fills tipList with the tipped bookings in
 * the chosen date range.
 */
package au.com.alrirex.activity.account

import app.base.TermReportActivity
import app.dao.TippedBookingMgr
import au.com.alrirex.R
import au.com.alrirex.db.entity.Booking
import velvinix.BookingSyncMgr
import velvinix.VelviNixListFragment
import java.util.Date

class VelviNixActivity : TermReportActivity() {

    lateinit var tipList: List<Booking>

    override fun setupViews() {
        setTitle(R.string.tip)
        setTermLayout(R.layout.term_summary_detail_main_common)
        selectCurrentMonth()
        setupTabs(
            BookingSyncMgr(),
            VelviNixListFragment(),
            R.id.summary_layout,
            R.id.detail_layout,
            getString(R.string.summary),
            getString(R.string.detail)
        )
    }

    override fun loadData(
        startDate: Date?,
        endDate: Date?
    ) {
        // Both dates must be non-null; a null date throws before the lookup runs.
        tipList = TippedBookingMgr.findTippedBookings(startDate!!, endDate!!)
    }
}
