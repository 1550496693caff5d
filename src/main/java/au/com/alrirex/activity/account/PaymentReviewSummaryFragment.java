/*
 * Shows report totals for the payments loaded by PaymentReviewActivity: net, GST, tip, total sale,
 * sale after voucher redemptions, and a per-payment-method breakdown. initialize starts a
 * SummaryTask that computes the totals off the main thread and fills the views in onPostExecute.
 * The activity's progress indicator is shown before the work and hidden after it. The task holds
 * the fragment only through a WeakReference and checks it at each step, so it does nothing if the
 * fragment or activity is gone.
 */
package au.com.alrirex.activity.account;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.PaymentMethod;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.PaymentMethodMgr;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaymentReviewSummaryFragment extends BaseFragment {
	private static final String TAG = "PaymentReviewSummaryFragment";

	// views
	private TextView netTotalView;
	private TextView gstTotalView;
	private TextView saleTotalView;
	private TextView tipTotalView;

	@Override
	public void initialize() {
		DebugLog.logDebug(TAG, "showSummary : start");
		// A new task is created on each call because an AsyncTask instance can only be executed
		// once.
		new SummaryTask(this).execute();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, final Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.payment_review_summary, container, false);
		netTotalView = (TextView) contentView.findViewById(R.id.total_net);
		gstTotalView = (TextView) contentView.findViewById(R.id.total_gst);
		saleTotalView = (TextView) contentView.findViewById(R.id.total_sale);
		tipTotalView = (TextView) contentView.findViewById(R.id.total_tip);
		// disable tip unless enabled
		if (!AppPreferences.isTipEnableFlg()) {
			contentView.findViewById(R.id.tip_label).setVisibility(View.GONE);
			tipTotalView.setVisibility(View.GONE);
			// With the tip cell hidden, the redeem adjustment cell is widened to two columns with
			// weight 2 so the table row stays filled.
			TextView redeemAdjust = (TextView) contentView.findViewById(R.id.redeem_adjust);
			TableRow.LayoutParams params = (TableRow.LayoutParams) redeemAdjust.getLayoutParams();
			params.span = 2;
			params.weight = 2;
			redeemAdjust.setLayoutParams(params);
		}
		// request the summary refresh from the parent activity
		if (getActivity() != null) {
			((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.SUMMARY);
		}
		return contentView;
	}

	private static class SummaryTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Totals are summed across all payments in doInBackground and read in onPostExecute.
		 */
		double totalSale = 0, totalGst = 0, totalTip = 0, totalVoucher = 0;
		/**
		 * Holds one single-entry map per payment method with a non-zero sum, mapping the method
		 * name to its amount.
		 */
		List<Map<String, Double>> summaryRows;
		private WeakReference<PaymentReviewSummaryFragment> fragmentRef;

		SummaryTask(PaymentReviewSummaryFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PaymentReviewSummaryFragment fragment = fragmentRef.get();
			if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
				((BaseActivity) fragment.getActivity()).showProgressDefault();
			}
		}

		@Override
		protected Void doInBackground(Void... voids) {
			PaymentReviewSummaryFragment fragment = fragmentRef.get();
			if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing())
				return null;

			List<Payment> ps = ((PaymentReviewActivity) fragment.getActivity()).paymentList;
			// get empty map for possible payment types
			Map<String, Double> paymentSum = new LinkedHashMap<String, Double>();
			// Seeding the LinkedHashMap with every payment method id makes the breakdown follow
			// the order findAll returns.
			List<PaymentMethod> pms = PaymentMethodMgr.findAll();
			for (PaymentMethod pm : pms) {
				paymentSum.put(pm.getId().toString(), 0.0);
			}
			// calc sum
			for (final Payment p : ps) {
				double amount = p.totalSales();
				totalSale = totalSale + amount;
				totalGst = totalGst + p.totalTaxAmount();
				totalTip = totalTip + p.getSumBookingTip();
				totalVoucher = totalVoucher + p.getSumVoucherRedeem();

				// The second method's share is credited only when it is non-zero and that method
				// has a name.
				if (p.getSalesForPayment2() != 0 && p.getPaymentMethod2() != null && !StringUtil.isNullOrEmpty(p.getPaymentMethod2().getName())) {
					paymentSum.put(p.getPaymentTypeCode2(), paymentSum.get(p.getPaymentTypeCode2()) + p.getSalesForPayment2());
				}

				// A primary type code not seeded above starts from 0. The primary method gets the
				// sale minus the second share and vouchers; for example, sale 100, second share 30
				// and vouchers 10 credit 60.
				double paymentSumForType = paymentSum.get(p.getPaymentTypeCode()) == null ? 0 : paymentSum.get(p.getPaymentTypeCode());

				paymentSum.put(p.getPaymentTypeCode(), paymentSumForType + amount - p.getSalesForPayment2() - p.getSumVoucherRedeem());
				DebugLog.logDebugFormat(TAG, "sum for %s is %f (%f : %f)", p.getPaymentTypeCode(),
						paymentSumForType + amount - p.getSalesForPayment2() - p.getSumVoucherRedeem(), amount, p.getSumVoucherRedeem());
			}
			// make list for adapter and summary
			summaryRows = new ArrayList<Map<String, Double>>();
			for (String code : paymentSum.keySet()) {
				DebugLog.logDebugFormat(TAG, "paymentType : %s", code);

				// Null codes and methods with a zero sum are left out of the breakdown.
				if (code == null || paymentSum.get(code) == null || paymentSum.get(code) == 0.0d)
					continue;
				Map<String, Double> m = new HashMap<String, Double>();
				// Keys are the ids as strings, so they are parsed back to look up each method's
				// display name.
				m.put(PaymentMethodMgr.findById(StringUtil.parseId(code)).getName(), paymentSum.get(code));
				summaryRows.add(m);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			PaymentReviewSummaryFragment fragment = fragmentRef.get();
			// If the fragment is gone, being removed or detached, nothing is drawn, but the
			// progress indicator is still hidden when the activity is reachable.
			if (fragment == null || fragment.isRemoving() || fragment.getActivity() == null) {
				if (fragment != null && fragment.getActivity() != null) {
					((BaseActivity) fragment.getActivity()).hideProgress();
				}
				return;
			}

			ListView paymentSaleList = (ListView) fragment.contentView.findViewById(R.id.payment_type_sale_list);
			paymentSaleList.setAdapter(new PaymentSummaryAdapter(fragment.getActivity(), summaryRows));

			// Net excludes GST and tips; for example, sale 110, GST 10 and tip 5 give 95.
			fragment.netTotalView.setText(StringUtil.formatAmount(totalSale - totalGst - totalTip));
			fragment.gstTotalView.setText(StringUtil.formatAmount(totalGst));
			fragment.tipTotalView.setText(StringUtil.formatAmount(totalTip));
			fragment.saleTotalView.setText(StringUtil.formatAmount(totalSale));
			fragment.saleTotalView.setTextColor(fragment.getResources().getColor(R.color.accountTotal_white));
			// actual sale
			((TextView) fragment.contentView.findViewById(R.id.real_sale)).setText(StringUtil.formatAmount(totalSale - totalVoucher));
			// redeem adjust
			((TextView) fragment.contentView.findViewById(R.id.redeem_adjust)).setText(fragment.getString(R.string.redeem_adjust, StringUtil.formatAmount(totalVoucher)));
			DebugLog.logDebug(TAG, "showSummary : end");

			// call dismiss progress
			((BaseActivity) fragment.getActivity()).hideProgress();
		}
	}
}
