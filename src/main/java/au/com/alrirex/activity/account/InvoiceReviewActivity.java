/*
 * Lists invoices issued in a period under summary and list tabs. setupViews picks the current
 * month, lets a caller replace it with "start" and "end" extras, and records an optional
 * selectedId before building the tabs. onResumeHook reloads everything each time the screen
 * comes back, and loadData fills invoices from PaymentMgr.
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
 * invoice review
 * 
 */
public class InvoiceReviewActivity extends TermReportActivity {

    List<Payment> invoices;
    Integer selectedId;

    @Override
    protected void setupViews() {
        // view setting
        setTitle(R.string.invoice);
        setTermLayout(R.layout.invoice_review_main);
        selectCurrentMonth();
        // period passed by caller
        Date start = (Date) getIntent().getSerializableExtra("start");
        Date end = (Date) getIntent().getSerializableExtra("end");
        if (start != null && end != null) {
            startField.setText(StringUtil.formatDateNoTime(start));
            endField.setText(StringUtil.formatDateNoTime(end));
        }
        // selected id passed by caller
        selectedId = getIntent().getIntExtra("selectedId", 0);
        // summary and list fragments
        setupTabs(new InvoiceReviewSummaryFragment(), new InvoiceReviewListFragment(), R.id.invoice_review_summary, R.id.invoice_review_list, getString(R.string.summary), getString(R.string.list));
    }

    @Override
    protected void onResumeHook() {
        DebugLog.logDebug(logTag, "onResume");
        refreshDataAsync(RefreshTarget.ALL, true);
    }

    @Override
    protected void loadData(Date start, Date end) {
        invoices = PaymentMgr.findInvoicesIssuedBetween(start, end);
    }

    /**
     * Export is handled by the list tab, so detailFragment must be the InvoiceReviewListFragment
     * given to setupTabs.
     */
    public void dataExport(View v) {
        ((InvoiceReviewListFragment) detailFragment).dataExport(v);
    }
}
