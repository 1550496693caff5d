/*
 * Shows gift vouchers in an Android list and, in editable mode, lets the user enter how much to
 * redeem from each one. The four-argument constructor spreads a target amount over the available
 * vouchers, and notifyDataSetChanged repeats that spread. Entered amounts are stored on each
 * GiftVoucherSale object, and sumRedeemValue later totals them. The two-argument constructor
 * builds a read-only list that hides the redeem and owner rows.
 */
package giftvoucher;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.GiftVoucherRedeem;

import app.util.FeatureFlags;
import app.util.StringUtil;
import app.ui.WidgetUtil;

import java.util.Collections;
import java.util.List;

public class GiftVoucherAdapter extends BaseAdapter {

	private Context				context;
	private List<GiftVoucherSale>	vouchers;	// full list
	private List<GiftVoucherRedeem>	usedVouchers;	// voucher used in the transaction
	/**
	 * False only after the two-argument constructor; getView uses it to decide whether the redeem
	 * input and owner rows appear.
	 */
	private boolean redeemEditable = true;

	/**
	 * Total that applyInitialRedeem spreads over available vouchers; it stays 0 in read-only mode,
	 * so the spread sets nothing there.
	 */
	private double redeemAmount;
	private LayoutInflater inflater;

	public GiftVoucherAdapter(Context context, List<GiftVoucherSale> vouchers, List<GiftVoucherRedeem> usedVouchers, double redeemAmount) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.vouchers = vouchers;
		this.context = context;
		this.usedVouchers = usedVouchers;
		this.redeemAmount = redeemAmount;
		applyInitialRedeem();
	}

	public GiftVoucherAdapter(Context context, List<GiftVoucherSale> vouchers) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.vouchers = vouchers;
		// With an empty list, every voucher with positive remaining value counts as available.
		this.usedVouchers = Collections.emptyList();
		redeemEditable = false;
	}

	/**
	 * Greedy fill in list order. For example, an amount of 50 over available vouchers with 30 and
	 * 40 remaining sets them to 30 and 20. Vouchers that are skipped, or reached after the amount
	 * runs out, keep their earlier entered value.
	 */
	private void applyInitialRedeem() {
		Log.d("GiftVoucherDetailListAdapter", "setting initial redeem value");
		double remain = redeemAmount;
		for (int i=0; i<vouchers.size(); i++) {
			if (isAvailable(i) && remain > 0) {
				GiftVoucherSale v = vouchers.get(i);
				double giveAmount = Math.min(remain, v.getRemainingValue());
				v.setEnteredRedeemValue(giveAmount);
				remain -= giveAmount;
			}
		}
	}

	public int countAvailable() {
		int cnt = 0;
		for (int i=0; i<vouchers.size(); i++) {
			if (isAvailable(i)) cnt++;
		}
		return cnt;
	}

	/**
	 * Totals entered values over all vouchers, available or not; null entries add nothing.
	 */
	public double sumRedeemValue() {
		double sum = 0;
		for (GiftVoucherSale v : vouchers) {
			if (v.getEnteredRedeemValue() != null) {
				sum += v.getEnteredRedeemValue();
			}
		}
		return sum;
	}

	/**
	 * A voucher is unavailable when its remaining value is zero or negative, or when a redeem in
	 * this transaction already refers to a voucher with the same id.
	 */
	boolean isAvailable(int position) {
		GiftVoucherSale v = getItem(position);
		if (v.getRemainingValue() <= 0) {
			return false;
		}
		// check included in the usedVoucher
		boolean found = false;
		for (GiftVoucherRedeem usedV : usedVouchers) {
			if (usedV.getGiftVoucher().getId().equals(v.getId())) {
				found = true;
			}
		}
		return !found;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on each call; convertView is not reused.
		View view = inflater.inflate(R.layout.gift_voucher_detail_list_record, null);
		WidgetUtil.applyViewStyles(view);

		final GiftVoucherSale voucher = vouchers.get(position);

		TextView voucherId = (TextView) view.findViewById(R.id.voucher_id);
		voucherId.setText(voucher.getVoucherNumber());

		TextView expireDate	= (TextView) view.findViewById(R.id.expire_date);
		expireDate.setText(StringUtil.formatDateNoTime(voucher.getExpiryDate()));

		TextView value = (TextView) view.findViewById(R.id.current_value);
		value.setText(StringUtil.formatAmount(voucher.getRemainingValue()));

		TextView name = (TextView) view.findViewById(R.id.voucher_name);
		name.setText(voucher.getGiftVoucherMaster().getName());

		// check if expired
		if (voucher.isExpired()) {
			expireDate.setBackgroundColor(context.getResources().getColor(R.color.cyan_50));
		}

		// check if empty
		if (voucher.getRemainingValue() <= 0) {
			value.setBackgroundColor(context.getResources().getColor(R.color.orange_a200));
		}

		// hide editable part when not for editing
		if (!redeemEditable) {
			LinearLayout redeemRow = (LinearLayout) view.findViewById(R.id.redeem_layout);
			redeemRow.setVisibility(View.GONE);
			LinearLayout ownerRow = (LinearLayout) view.findViewById(R.id.gift_voucher_owner_layout);
			ownerRow.setVisibility(View.GONE);
		} else {
			final EditText redeemView = (EditText) view.findViewById(R.id.redeem_value);
			// Unavailable vouchers get a disabled field showing a not-available message instead of
			// an amount.
			if (!isAvailable(position)) {
				redeemView.setEnabled(false);
				redeemView.setText(R.string.not_available);
			} else {
				// A null or zero entered value leaves the field empty, so the user sees a blank
				// box.
				if (voucher.getEnteredRedeemValue() != null && voucher.getEnteredRedeemValue() != 0) {
					redeemView.setText(StringUtil.formatAmount(voucher.getEnteredRedeemValue()));
				}
			}
			if (FeatureFlags.isVoucherOwnerHidden()) {
				view.findViewById(R.id.gift_voucher_owner_layout).setVisibility(View.GONE);
			} else { // gift voucher customer
				TextView ownerCustomerName = (TextView) view.findViewById(R.id.customer);
				ownerCustomerName.setText(voucher.getOwnerCustomerName());
			}
			redeemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// The typed value is saved when the field loses focus, not on each keystroke.
					if (!hasFocus) {
						Double amount = null;
						try {
							amount = StringUtil.parseAmountView(((EditText) v));
							if (amount == null) { // empty = 0
								voucher.setEnteredRedeemValue(0d);
							} else {
								// An amount above the remaining value shows an error and leaves
								// the stored value unchanged; an amount equal to it is accepted.
								if (amount > voucher.getRemainingValue()) {
									((BaseActivity)context).showError(context.getString(R.string.msg_enter_between_a_and_b,
											StringUtil.formatAmount(0d), StringUtil.formatAmount(voucher.getRemainingValue())));
								} else {
									Log.d("GiftVoucherDetailListAdapter", "setting entered value :" + amount.toString());
									voucher.setEnteredRedeemValue(amount);
								}
							}
						} catch (ParseException e) {
							// invalid entry = 0
							voucher.setEnteredRedeemValue(0d);
						}
					} else {
						// put cursor at the end of value when the amount box is on focus
						EditText amountView = (EditText) v;
						if (amountView.getText() != null) {
							amountView.setSelection(amountView.getText().length());
						}
					}
				}
			});
		}
		return view;
	}

	// put initial amount to the voucher if required
	@Override
	public void notifyDataSetChanged() {
		// Re-spreads redeemAmount before the refresh, which overwrites values the user typed into
		// any voucher the spread reaches.
		applyInitialRedeem();
		super.notifyDataSetChanged();
	}

	@Override
	public GiftVoucherSale getItem(int position) {
		return vouchers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return vouchers.get(position).getId();
	}

	@Override
	public int getCount() {
		return vouchers.size();
	}
}
