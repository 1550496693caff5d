/*
 * Adds up the host activity's gift vouchers into five amounts and shows each one formatted.
 * onCreateView binds the five TextViews first and then asks the TermReportActivity host to refresh
 * summary data. initialize walks GiftVoucherReviewActivity.vouchers and writes the totals, so the
 * views must already be bound when it runs.
 */
package au.com.alrirex.activity.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.util.StringUtil;

import au.com.alrirex.db.entity.GiftVoucherSale;

public class GiftVoucherReviewSummaryFragment extends BaseFragment {

	TextView soldText;
	TextView valueText;
	TextView expiredText;
	TextView unusedText;
	TextView redeemedText;

	@SuppressWarnings("ConstantConditions")
	@Override
	public void initialize() {
		// Sold, face value and redeemed accumulate for every voucher. Each voucher's remaining
		// value goes to exactly one of expired or unused, so expired plus unused is the total
		// still outstanding. For example, an expired voucher with 40 left and a current one with
		// 25 left give expired 40 and unused 25. With an empty list all five show the formatted
		// zero.
		double sold = 0.0, value = 0.0, unused = 0.0, expired = 0.0, redeemed = 0.0;
		GiftVoucherReviewActivity activity = (GiftVoucherReviewActivity) getActivity();
		for(GiftVoucherSale voucher : activity.vouchers) {
			sold = sold + voucher.getSales();
			value = value + voucher.getGiftVoucherMaster().getValue();
			redeemed = redeemed + voucher.getRedeemedTotal();

			if(voucher.isExpired()) {
				expired = expired + voucher.getRemainingValue();
			} else {
				unused = unused + voucher.getRemainingValue();
			}
		}

		soldText.setText(StringUtil.formatAmount(sold));
		valueText.setText(StringUtil.formatAmount(value));
		unusedText.setText(StringUtil.formatAmount(unused));
		expiredText.setText(StringUtil.formatAmount(expired));
		redeemedText.setText(StringUtil.formatAmount(redeemed));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.gift_voucher_review_summary, container, false);
		soldText = (TextView) contentView.findViewById(R.id.sold);
		valueText = (TextView) contentView.findViewById(R.id.value);
		redeemedText = (TextView) contentView.findViewById(R.id.redeemed);
		unusedText = (TextView) contentView.findViewById(R.id.unused);
		expiredText = (TextView) contentView.findViewById(R.id.expired);

		((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.SUMMARY);

		return contentView;
	}
}
