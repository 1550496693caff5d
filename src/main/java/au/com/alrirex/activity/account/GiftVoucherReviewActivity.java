/*
 * Shows gift voucher sales for a period in summary and list tabs, with the period defaulting to
 * the current month. Each loadData call fills vouchers from GiftVoucherMgr.findByPeriod for the
 * period's dates.
 */
package au.com.alrirex.activity.account;

import app.base.TermReportActivity;
import app.dao.GiftVoucherMgr;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.GiftVoucherSale;

import java.util.Date;
import java.util.List;

/*
 * gift voucher sales review
 * 
 */
public class GiftVoucherReviewActivity extends TermReportActivity {

    List<GiftVoucherSale> vouchers;

    @Override
    protected void setupViews() {
        // view setting
        setTitle(R.string.gift_voucher);
        setTermLayout(R.layout.gift_voucher_review);

        selectCurrentMonth();

        // summary and list fragments
        setupTabs(new GiftVoucherReviewSummaryFragment(), new GiftVoucherReviewListFragment(), R.id.gift_voucher_review_summary, R.id.gift_voucher_review_list, getString(R.string.summary), getString(R.string.list));
    }

    @Override
    protected void loadData(Date start, Date end) {
        // Each load replaces the previous vouchers list.
        vouchers = GiftVoucherMgr.findByPeriod(start, end, true);
    }
}
