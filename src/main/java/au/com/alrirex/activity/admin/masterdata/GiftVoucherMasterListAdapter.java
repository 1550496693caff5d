/*
 * Shows gift voucher master records as list rows with name, price, value and valid days. Drag
 * reordering goes through moveItem. That method asks GiftVoucherMasterMgr to reorder the two
 * records and then asks the callbacks to refresh, so the new order comes back from a reload rather
 * than from changes made here.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dao.GiftVoucherMasterMgr;
import app.util.StringUtil;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.GiftVoucherMaster;

import java.util.List;

public class GiftVoucherMasterListAdapter extends MasterDataListAdapter {

	private final String logTag = "GiftVoucherMasterListAdapter";

	/**
	 * Once hideDragHandles sets this, nothing clears it, so every row bound from then on hides its
	 * drag handle.
	 */
	private boolean dragHandleHidden = false;
	
	public GiftVoucherMasterListAdapter(Context context) {
		super(context);
	}

	@Override
	public void setEntities(List<BaseEntity> list) {
		entities = list;
		notifyDataSetChanged();
	}

	@Override
	public void moveItem(int from, int to) {
		// Dropping a row on its own position does nothing: there is no reorder call and no
		// refresh.
		if (from != to) {
			GiftVoucherMasterMgr.reorder(getItem(from), getItem(to));
			callbacks.refresh();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in. A recycled row just has its
		// text fields overwritten.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gift_voucher_master_list_record, parent, false);
		}
		GiftVoucherMaster gv = (GiftVoucherMaster) entities.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(gv.getName());
		((TextView) convertView.findViewById(R.id.price)).setText(StringUtil.formatAmount(gv.getPrice()));
		((TextView) convertView.findViewById(R.id.value)).setText(StringUtil.formatAmount(gv.getValue()));
		((TextView) convertView.findViewById(R.id.valid_days)).setText(Integer.toString(gv.getValidDays()));
		if (dragHandleHidden) {
			convertView.findViewById(R.id.drag_handle).setVisibility(View.GONE);
		}
		setRowBackground(convertView, gv);
		return convertView;
	}

	@Override
	public GiftVoucherMaster getItem(int position) {
		return (GiftVoucherMaster) entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return entities.get(position).getId().intValue();
	}

	public void hideDragHandles() {
		dragHandleHidden = true;
	}

	@Override
	public int getCount() {
		return entities.size();
	}
}
