/*
 * Backs the gift voucher review list. It holds a list of voucher sales and renders each with its
 * id, customer, purchase and expiry dates, three amounts, and a highlight when expired. Tapping a
 * column header sorts the list in place. Each sortBy call uses that column's current direction and
 * then negates it, so repeated taps alternate the order. setVouchers replaces the list without
 * notifying.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.GiftVoucherSale;

import app.util.FeatureFlags;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftVoucherReviewAdapter extends BaseAdapter {
	private List<GiftVoucherSale> vouchers;
	private LayoutInflater inflater;
	

	public GiftVoucherReviewAdapter(Context context){
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getCount has no null guard, so it relies on this list being non-null from construction
		// onward.
		vouchers = new ArrayList<GiftVoucherSale>();
	}

	@Override
	public int getCount() {
		return vouchers.size();
	}

	@Override
	public long getItemId(int position) {
		return vouchers.get(position).getId();
	}

	@Override
	public GiftVoucherSale getItem(int position) {
		return vouchers.get(position);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// Rows are recycled, so every field that can differ between vouchers is set on each
			// call; this is why the expiry background is reset to transparent for unexpired
			// vouchers.
			v = inflater.inflate(R.layout.gift_voucher_review_list_record, parent, false);
		}

		GiftVoucherSale gv = vouchers.get(position);
		
		// Voucher ID
		((TextView)v.findViewById(R.id.voucher_id)).setText(StringUtil.padInteger(gv.getId(), 5));
		// Customer
		final TextView customerView = (TextView)v.findViewById(R.id.customer); 
		// When shown, the owner's name is used, falling back to the payment's customer name if the
		// owner name is null or empty.
		if (FeatureFlags.isCustomerInfoHidden()) {
			customerView.setVisibility(View.GONE);
		} else {
			customerView.setText(
					(StringUtil.isNullOrEmpty(gv.getOwnerCustomerName())) ? gv.getPayment().getCustomerName() : gv.getOwnerCustomerName());
		}
		 
				
		// Purchase Date
		((TextView)v.findViewById(R.id.purchase_date)).setText(StringUtil.formatDateNoTime(gv.getPayment().getPaymentDateTime()));
		// ValidTill
		final TextView validTillView = ((TextView)v.findViewById(R.id.valid_till));
		validTillView.setText(StringUtil.formatDateNoTime(gv.getExpiryDate()));
		// Purchase Price
		((TextView)v.findViewById(R.id.purchase_price)).setText(StringUtil.formatAmount(gv.getSales()));
		// Initial Value
		((TextView)v.findViewById(R.id.initial_value)).setText(StringUtil.formatAmount(gv.getGiftVoucherMaster().getValue()));
		// Current Value
		((TextView)v.findViewById(R.id.current_value)).setText(StringUtil.formatAmount(gv.getRemainingValue()));
		
		// if expired, highlight
		if (gv.isExpired()) {
			validTillView.setBackgroundColor(Color.BLUE);
		} else {
			validTillView.setBackgroundColor(Color.TRANSPARENT);
		}
		
		return v;
	}

	enum GiftVoucherSortColumn {
		VoucherId,
		Customer,
		PurchaseDate,
		ExpireDate,
		InitialValue,
		RemainValue,
		PurchasePrice
	}

	
	// for column tapping
	private int voucherIdOrder = 1;
	private int customerOrder = 1;
	private int purchaseDateOrder = 1;
	private int expireDateOrder = 1;
	private int initialValueOrder = 1;
	private int remainValueOrder = 1;
	private int purchasePriceOrder = 1;
	/**
	 * Each xxxOrder field above starts at 1, meaning ascending; the comparator multiplies by it,
	 * and only the tapped column's field is negated after the sort.
	 */
	public void sortBy(final GiftVoucherSortColumn sortColumn){
		Collections.sort(vouchers, new Comparator<GiftVoucherSale>(){
			public int compare(GiftVoucherSale v1, GiftVoucherSale v2) {
				if (sortColumn == GiftVoucherSortColumn.VoucherId) {
					return v1.getVoucherNumber().compareTo(v2.getVoucherNumber()) * voucherIdOrder;
				} else if (sortColumn == GiftVoucherSortColumn.Customer) {
					// Null owner names sort after named ones when customerOrder is 1 and before
					// them when it is -1; two nulls compare equal. The payment-name fallback shown
					// in the row is not used for ordering.
					if (v1.getOwnerCustomerName() == null) {
						return (v2.getOwnerCustomerName() == null) ? 0 : customerOrder;
					} else if (v2.getOwnerCustomerName() == null) {
						return customerOrder * -1;
					} else {
						return v1.getOwnerCustomerName().compareTo(v2.getOwnerCustomerName()) * customerOrder;
					}
				} else if (sortColumn == GiftVoucherSortColumn.PurchaseDate) {
					return v1.getPayment().getPaymentDateTime().compareTo(v2.getPayment().getPaymentDateTime()) * purchaseDateOrder;
				} else if (sortColumn == GiftVoucherSortColumn.ExpireDate) {
					return v1.getExpiryDate().compareTo(v2.getExpiryDate()) * expireDateOrder;
				} else if (sortColumn == GiftVoucherSortColumn.InitialValue) {
					return v1.getGiftVoucherMaster().getValue().compareTo(v2.getGiftVoucherMaster().getValue()) * initialValueOrder;
				} else if (sortColumn == GiftVoucherSortColumn.RemainValue) {
					return v1.getRemainingValue().compareTo(v2.getRemainingValue()) * remainValueOrder;
				} else if (sortColumn == GiftVoucherSortColumn.PurchasePrice) {
					return v1.getSales().compareTo(v2.getSales()) * purchasePriceOrder;
				}
				return 0;
			}
		});
		// Only the sorted column flips, so each column remembers its own next direction.
		if (sortColumn == GiftVoucherSortColumn.VoucherId) {
			voucherIdOrder *= -1;
		} else if (sortColumn == GiftVoucherSortColumn.Customer) {
			customerOrder *= -1;
		} else if (sortColumn == GiftVoucherSortColumn.PurchaseDate) {
			purchaseDateOrder *= -1;
		} else if (sortColumn == GiftVoucherSortColumn.ExpireDate) {
			expireDateOrder *= -1;
		} else if (sortColumn == GiftVoucherSortColumn.InitialValue) {
			initialValueOrder *= -1;
		} else if (sortColumn == GiftVoucherSortColumn.RemainValue) {
			remainValueOrder *= -1;
		} else if (sortColumn == GiftVoucherSortColumn.PurchasePrice) {
			purchasePriceOrder *= -1;
		} 
		// Redraws so the reordered rows appear.
		notifyDataSetChanged();
	}

	// setter	
	public void setVouchers(List<GiftVoucherSale> vs){
		vouchers = vs;
	}
}
