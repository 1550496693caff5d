/*
 * List adapter for the plain sales report. The constructor sorts the given SalesItem list in place
 * by total, highest first, and getView inflates one row per item showing its name, formatted total
 * and count.
 */
package sales.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;

import app.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SalesListAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	List<SalesItem> items;
	
	// sort by sales descending
	Comparator<SalesItem> comparator = new Comparator<SalesItem>() {
		@Override
		public int compare(SalesItem lhs, SalesItem rhs) {
			// Null items go after all others. Ties return 0, so the stable Collections.sort keeps
			// tied items in their input order: totals 30, 90, 30 become 90, 30, 30, with the two
			// 30s in their original order.
			if((lhs == null) && (rhs == null)) {
				return 0;
			} else if (lhs == null) {
				return 1;
			} else if (rhs == null) {
				return -1;
			}
			if(lhs.getTotal() == rhs.getTotal()) {
				return 0;
			} else {
				return Double.compare(rhs.getTotal(), lhs.getTotal());
			}
		}
	};
	
	public SalesListAdapter(Context context, List<SalesItem> items) {
		super();
		this.context = context;
		// Stores the caller's list itself, so the sort below reorders that list as well.
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// sort by sales descending
		Collections.sort(items, comparator);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.sales_report_sales_list_record, parent, false);
		SalesItem si = items.get(position);
		((TextView)view.findViewById(R.id.item)).setText(si.getName());
		((TextView)view.findViewById(R.id.sale)).setText(StringUtil.formatAmount(si.getTotal()));
		((TextView)view.findViewById(R.id.count)).setText(Integer.toString(si.getCount()));
		return view;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
