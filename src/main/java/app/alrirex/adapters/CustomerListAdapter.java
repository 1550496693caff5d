/*
 * Shows customers in a list, each row with a checkbox, name, phone, email and one result column
 * whose content depends on the current mode id. showResults swaps in new records and a mode and
 * clears every selection. selectAll and deselectAll rewrite the selection and redraw, and
 * getSelectedIds reads it back. Checked state lives in a SparseArray keyed by row position rather
 * than in the recycled row views. Each row's checkbox listener writes into that same map, using
 * the position tag that getView sets. Customers with neither email nor phone get a disabled
 * checkbox, and selectAll skips them.
 */
package app.alrirex.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Customer;

import app.util.DebugLog;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends BaseAdapter {

	private static String TAG = "MarketingListAdapter";

	// ViewHolder
	static class ViewHolder {
		TextView name;
		TextView phone;
		TextView email;
		CheckBox checkBox;
		TextView result; // value shown for the selected marketing mode
	}

	// instance values
	private LayoutInflater inflater;
	/**
	 * Replaced wholesale by showResults, which does not copy the list. getCount treats null as an
	 * empty list.
	 */
	private List<Customer> records = new ArrayList<Customer>();
	// checked state per position, kept in the adapter so it survives view recycling
	private SparseArray<Boolean> checkedStates = new SparseArray<Boolean>();
	/**
	 * getView compares this against button ids, and any value that matches none of them falls back
	 * to showing the latest visit date.
	 */
	private int mode; // id of the selected marketing button

	// constructor
	public CustomerListAdapter(Context context) {
		super();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void deselectAll() {
		checkedStates.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns row positions, not customer ids, in the SparseArray's ascending key order, and keeps
	 * only entries that are true. Unchecking a box leaves a false entry behind, which is skipped;
	 * for example {0:true, 3:false, 5:true} gives [0, 5].
	 */
	public List<Integer> getSelectedIds() {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < checkedStates.size(); i++) {
			if (checkedStates.valueAt(i)) {
				list.add(checkedStates.keyAt(i));
			}
		}
		return list;
	}

	/**
	 * Clears first so that only rows with some contact end up checked. For example, with three
	 * customers where the second has no email and no phone, only keys 0 and 2 are set.
	 */
	public void selectAll() {
		checkedStates.clear();
		for (int i = 0; i < records.size(); i++) {
			Customer customer = records.get(i);
			if (!StringUtil.isNullOrEmpty(customer.getEmail()) || !StringUtil.isNullOrEmpty(customer.getPhoneNumber())) {
				checkedStates.put(i, true);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * deselectAll also calls notifyDataSetChanged, which redraws with the new records. Old
	 * selections are dropped because their positions would otherwise point at rows of the new
	 * list.
	 */
	public void showResults(List<Customer> records, int mode) {
		this.records = records;
		this.mode = mode;
		deselectAll();
	}

	@Override
	public int getCount() {
		return (records == null) ? 0 : records.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.marketing_list_record, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.email = (TextView) convertView.findViewById(R.id.email);
			holder.result = (TextView) convertView.findViewById(R.id.result_1);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.marketing_checkbox);
			holder.checkBox.setFocusable(false); // to achieve list item click
			// Attached once per inflated view. The listener reads the position from the tag when
			// the event fires, because the same view is later bound to other positions.
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					int position = (Integer) buttonView.getTag();
					DebugLog.logDebugFormat(TAG, "cb: onCheckedChange %d %b", position, isChecked);
					checkedStates.put(position, isChecked);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Customer customer = records.get(position);
		// A position with no entry counts as unchecked.
		boolean checked = (checkedStates.get(position) != null && checkedStates.get(position));
		DebugLog.logDebugFormat(TAG, "cb: setting check : %d %b", position, checked);
		// The tag must be set before setChecked. setChecked fires the listener when the state
		// changes, and the listener reads this tag; with the previous row's tag it would overwrite
		// that row's state.
		holder.checkBox.setTag(Integer.valueOf(position));
		holder.checkBox.setChecked(checked);
		holder.name.setText(customer.getName());
		holder.phone.setText(customer.getPhoneNumber());
		holder.email.setText(customer.getEmail());
		// A customer with no latest visit date shows "0" whatever its visit count holds.
		if (mode == R.id.button_marketing4) {
			if (customer.getLatestVisitDate() == null) {
				holder.result.setText("0");
			} else {
				holder.result.setText(Integer.toString(customer.getVisitCount()));
			}
		} else if (mode == R.id.button_marketing5) {
			holder.result.setText(StringUtil.formatAmountWithCurrency(customer.getTotalSales(), true));
		} else if (mode == R.id.button_marketing7) {
			holder.result.setText(StringUtil.formatYearWeekday(customer.getBirthday()));
		} else if (mode == R.id.button_marketing9) {
			holder.result.setText(Integer.toString(customer.getReferralCount()));
		} else {
			holder.result.setText(StringUtil.formatDateNoTime(customer.getLatestVisitDate()));
		}
		// Uses the same contact test as selectAll, so a disabled box is never set by select-all.
		holder.checkBox.setEnabled(!(StringUtil.isNullOrEmpty(customer.getEmail()) && StringUtil.isNullOrEmpty(customer.getPhoneNumber())));
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, which matches the keys used in checkedStates.
		return position;
	}
}
