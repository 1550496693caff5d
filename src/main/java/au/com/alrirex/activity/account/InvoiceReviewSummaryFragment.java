/*
 * Computes invoice totals and counts on a background thread and shows them in eight views: paid,
 * unpaid, and unpaid split into within-due and overdue. onCreateView binds the views and, when
 * attached, asks the TermReportActivity host to refresh summary data. initialize starts an
 * AsyncTask. Its onPreExecute shows progress on the UI thread, doInBackground classifies the
 * host's invoices, and onPostExecute writes the results and hides progress.
 */
package au.com.alrirex.activity.account;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Payment;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.util.DebugLog;
import app.util.StringUtil;

public class InvoiceReviewSummaryFragment extends BaseFragment {

	private TextView totalPaidText;
	private TextView totalUnpaidText;
	private TextView totalWithinDueText;
	private TextView totalOverDueText;
	private TextView countPaidText;
	private TextView countUnpaidText;
	private TextView countWithinDueText;
	private TextView countOverDueText;

	@Override
	public void initialize() {
		DebugLog.logDebug("InvoiceReviewSummaryFragment", "showSummary : start");
		new AsyncTask<Void, Void, Void>() {
			// The totals are fields of the anonymous task so that doInBackground and onPostExecute
			// share them. Each initialize creates a new task, so every run starts from zero.
			double paidTotal = 0.0;
			int paidCount = 0;
			double overDueTotal = 0.0;
			int overDueCount = 0;
			double withinDueTotal = 0.0;
			int withinDueCount = 0;

			@Override
			protected Void doInBackground(Void... params) {

				InvoiceReviewActivity activity = (InvoiceReviewActivity) getActivity();
				// A detached fragment skips the work. The totals then stay at zero, and
				// onPostExecute decides whether anything is shown.
				if (activity == null) {
					return null;
				}
				for (Payment invoice : activity.invoices) {

					// Each invoice falls into exactly one bucket. Having a payment type code
					// counts as paid, whatever the due date, and the rest are split by isOverdue.
					// For example, invoices of 50 paid, 30 overdue and 20 not yet due give paid 50
					// (1), overdue 30 (1), within due 20 (1) and unpaid 50 (2).
					if (invoice.hasPaymentTypeCode()) {
						paidTotal += invoice.totalSaleAmount();
						paidCount++;
					} else if (invoice.isOverdue()) {
						overDueTotal += invoice.totalSaleAmount();
						overDueCount++;
					} else {
						withinDueTotal += invoice.totalSaleAmount();
						withinDueCount++;
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// When the fragment is no longer added, the views are left untouched. The progress
				// shown in onPreExecute is still hidden, so it does not stay on screen.
				if(!isAdded()) {
					if (getActivity() != null) {
						((BaseActivity) getActivity()).hideProgress();
					}
					return;
				}

				totalPaidText.setText(StringUtil.formatAmount(paidTotal));
				countPaidText.setText(Integer.toString(paidCount));
				// Unpaid is derived rather than counted, as the sum of the two unpaid buckets.
				totalUnpaidText.setText(StringUtil.formatAmount(withinDueTotal + overDueTotal));
				countUnpaidText.setText(Integer.toString(withinDueCount + overDueCount));
				totalWithinDueText.setText(StringUtil.formatAmount(withinDueTotal));
				countWithinDueText.setText(Integer.toString(withinDueCount));
				totalOverDueText.setText(StringUtil.formatAmount(overDueTotal));
				countOverDueText.setText(Integer.toString(overDueCount));

				DebugLog.logDebug("InvoiceReviewSummaryFragment", "showSummary : end");
				if (getActivity() != null) {
					((BaseActivity) getActivity()).hideProgress();
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (getActivity() != null) {
					((BaseActivity) getActivity()).showProgressDefault();
				}
			}
		}.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.invoice_review_summary, container, false);
		totalPaidText = (TextView) contentView.findViewById(R.id.total_paid);
		countPaidText = (TextView) contentView.findViewById(R.id.count_paid);
		totalUnpaidText = (TextView) contentView.findViewById(R.id.total_unpaid);
		countUnpaidText = (TextView) contentView.findViewById(R.id.count_unpaid);

		totalWithinDueText = (TextView) contentView.findViewById(R.id.total_within_due);
		countWithinDueText = (TextView) contentView.findViewById(R.id.count_within_due);
		totalOverDueText = (TextView) contentView.findViewById(R.id.total_over_due);
		countOverDueText = (TextView) contentView.findViewById(R.id.count_over_due);

		// The refresh is only requested when a host exists, because the cast would fail on null.
		if (getActivity() != null) {
			((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.SUMMARY);
		}
		return contentView;
	}
}
