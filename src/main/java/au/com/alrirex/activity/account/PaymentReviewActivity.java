/*
 * Lists payments made in a period under summary and list tabs. The period defaults to the current
 * month unless the caller passes both "start" and "end" dates. An optional "selectedId" extra is
 * kept in selectedPaymentId, and loadData fills paymentList from PaymentMgr for the period.
 */
package au.com.alrirex.activity.account;

import android.view.View;

import app.base.TermReportActivity;
import app.dao.PaymentMgr;
import app.util.DebugLog;
import app.util.StringUtil;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Payment;

import java.util.Date;
import java.util.List;

/*
 * payment review screen
 * 
 */
public class PaymentReviewActivity extends TermReportActivity {

    List<Payment> paymentList;
    Integer selectedPaymentId;

	@Override
    protected void setupViews() {
        // view setting
        setTitle(R.string.payment_review);
        setTermLayout(R.layout.payment_review_main);
        selectCurrentMonth();
        // period passed by caller
        Date start = (Date) getIntent().getSerializableExtra("start");
        Date end = (Date) getIntent().getSerializableExtra("end");
        if (start != null && end != null) {
            startField.setText(StringUtil.formatDateNoTime(start));
            endField.setText(StringUtil.formatDateNoTime(end));
        }
        // selected id passed by caller
        Integer defaultSelectId = selectedPaymentId = getIntent().getIntExtra("selectedId", 0);
        DebugLog.logDebugFormat(logTag, "defaultSelectId %d", defaultSelectId);
        // summary and list fragments
        setupTabs(new PaymentReviewSummaryFragment(), new PaymentReviewListFragment(), R.id.payment_review_summary, R.id.payment_review_list, getString(R.string.summary), getString(R.string.list));
    }

    @Override
    protected void loadData(Date start, Date end) {
        paymentList = PaymentMgr.findByDateRange(start, end, null, false);
    }

    /**
     * Delegates to the list tab, the PaymentReviewListFragment set up in setupViews.
     */
    public void dataExport(View view) {
        ((PaymentReviewListFragment) detailFragment).dataExport(view);
    }
}
