/*
 * Feeds an expandable list of gift vouchers, where each group is a voucher sale and its children
 * are the redemptions made against it. Vouchers are keys in a TreeMap ordered by id, so a group
 * position is the voucher's rank by ascending id. Each positional lookup copies the key set into
 * an array and indexes it. addGroups and addChildren fill the map, and the view and id methods
 * read groups and children back from it by position.
 */
package app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.GiftVoucherRedeem;
import au.com.alrirex.db.entity.GiftVoucherSale;

import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class GiftVoucherRedeemAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Keys compare by id only, so two voucher objects with the same id share one group.
	 */
	private SortedMap<GiftVoucherSale, List<GiftVoucherRedeem>> groups;

	/**
	 * Orders vouchers by getId; both ids must be non-null for compareTo to work.
	 */
	Comparator<GiftVoucherSale> nameComparator = new Comparator<GiftVoucherSale>() {
		
		@Override
		public int compare(GiftVoucherSale lhs, GiftVoucherSale rhs) {
			return lhs.getId().compareTo(rhs.getId());
		}

	};
	
	public GiftVoucherRedeemAdapter(Context context){
		this.context = context;
		groups = new TreeMap<>(nameComparator);
	}
	
	/**
	 * Stores each voucher with whatever list getGiftVoucherRedeemList returns, or a new empty list
	 * when that is null. For a voucher id already present, put replaces its child list, so
	 * redemptions added earlier by addChildren for that id are lost if addGroups runs afterwards.
	 */
	public void addGroups(List<GiftVoucherSale> g) {
		for (GiftVoucherSale voucherSale: g) {
			List<GiftVoucherRedeem> l = voucherSale.getGiftVoucherRedeemList();
			groups.put(voucherSale, l == null ? new ArrayList<>() : l);
		}
	}

	/**
	 * Appends each redemption to its voucher's group, found by id, and creates the group when the
	 * voucher is not yet a key. Example: two redemptions for voucher id 5, with nothing added
	 * before, give one group with two children in input order.
	 */
	public void addChildren(List<GiftVoucherRedeem> redeems) {
		for (GiftVoucherRedeem g : redeems) {
			GiftVoucherSale voucher = g.getGiftVoucher();
			List<GiftVoucherRedeem> gs = groups.get(voucher);
			if (gs == null) {
				gs = new ArrayList<GiftVoucherRedeem>();
				gs.add(g);
				groups.put(voucher, gs);
			} else {
				gs.add(g);
			}
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.gift_voucher_redeem_list_record,
				parent, false);
		// get child and extract data
		GiftVoucherRedeem r = (GiftVoucherRedeem) getChild(groupPosition, childPosition);
		TextView value = (TextView) v.findViewById(R.id.redeem_value);
		value.setText(StringUtil.formatAmount(r.getRedeemValue()));
		TextView date = (TextView) v.findViewById(R.id.redeem_date);
		date.setText(StringUtil.formatDateNoTime(r.getPayment().getPaymentDateTime()));

		// return view
		return v;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions follow ascending id: with vouchers 7 and 3 added, position 0 is id 3 and
		// position 1 is id 7.
		GiftVoucherSale[] keySet = groups.keySet().toArray(new GiftVoucherSale[0]);
		BaseEntity e = keySet[groupPosition];
		// A missing voucher or a null id maps to group id 0.
		return e == null || e.getId() == null ? 0 : e.getId();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.gift_voucher_redeem_list_group_header, parent,
				false);
		// extract data
		GiftVoucherSale e = (GiftVoucherSale) getGroup(groupPosition);
		TextView vocherId = (TextView) v.findViewById(R.id.voucher_id);
		vocherId.setText(e.getVoucherNumber());
		TextView expireDate = (TextView) v.findViewById(R.id.expire_date);
		expireDate.setText(StringUtil.formatMonthDay(e.getExpiryDate()));
		TextView currentValue = (TextView) v
				.findViewById(R.id.current_value);
		currentValue.setText(StringUtil.formatAmount(e.getRemainingValue()));

		return v;
	}

	@Override
	public boolean hasStableIds() {
		// Ids stay stable because group ids are voucher ids and child ids are redemption ids, not
		// positions.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		GiftVoucherSale[] keyset = groups.keySet().toArray(new GiftVoucherSale[0]);
		// Each key maps to a list, because both add methods store one, so size is never called on
		// null.
		return groups.get(keyset[groupPosition]).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		GiftVoucherSale g = (GiftVoucherSale) getGroup(groupPosition);
		return groups.get(g).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		GiftVoucherRedeem r = (GiftVoucherRedeem) getChild(groupPosition, childPosition);
		// The redemption id is unboxed to long here, so it must be non-null.
		return r.getId();
	}

	@Override
	public Object getGroup(int groupPosition) {
		GiftVoucherSale[] keyset = groups.keySet().toArray(new GiftVoucherSale[0]);
		return keyset[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

}
