/*
 * List adapter for the detailed sales report, where each row is a three-element SalesItem array.
 * Indexes 0 and 1 hold the parts labelled by the request and free strings, and index 2 holds the
 * total. The constructor sorts the given list in place by the index 2 total, highest first.
 * getView then draws either that total alone or all three parts, depending on how many stylists
 * EntityCache holds.
 */
package sales.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;

import app.util.EntityCache;
import app.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SalesDetailAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	List<SalesItem[]> items;
	
	// sort by sales descending
	Comparator<SalesItem[]> comparator = new Comparator<SalesItem[]>() {
		@Override
		public int compare(SalesItem[] lhs, SalesItem[] rhs) {
			// Null rows sort after all non-null ones, and a non-null row must have an element at
			// index 2. Example: totals 50, 120, 80 come out as 120, 80, 50. Equal totals return 0,
			// so Collections.sort, which is stable, keeps those rows in their input order.
			if((lhs == null) && (rhs == null)) {
				return 0;
			} else if (lhs == null) {
				return 1;
			} else if (rhs == null) {
				return -1;
			}
			if(lhs[2].getTotal() == rhs[2].getTotal()) {
				return 0;
			} else {
				return Double.compare(rhs[2].getTotal(), lhs[2].getTotal());
			}
		}
	};
	
	public SalesDetailAdapter(Context context, List<SalesItem[]> items) {
		super();
		this.context = context;
		// The caller's list is kept, not copied, and the sort below reorders it, so positions in
		// getView refer to the sorted order.
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// sort by sales descending
		Collections.sort(items, comparator);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SalesItem[] siArray = items.get(position);
		View view = null;
		// Single stylist
		if (EntityCache.getStylists().size() <= 1) {
			// With zero or one stylist, only the total at index 2 is shown, using the simple
			// one-line row layout.
			view = inflater.inflate(R.layout.sales_report_sales_list_record, parent, false);
			SalesItem si = siArray[2];
			((TextView)view.findViewById(R.id.item)).setText(si.getName());
			((TextView)view.findViewById(R.id.sale)).setText(StringUtil.formatAmount(si.getTotal()));
			((TextView)view.findViewById(R.id.count)).setText(Integer.toString(si.getCount()));		
		// multiple stylists
		} else {
			view = inflater.inflate(R.layout.sales_report_sales_with_detail_list_record, parent, false);
			SalesItem si1 = siArray[0];
			SalesItem si2 = siArray[1];
			SalesItem si3 = siArray[2];
			((TextView)view.findViewById(R.id.main_item)).setText(si3.getName());
			((TextView)view.findViewById(R.id.item1)).setText(context.getString(R.string.request));
			((TextView)view.findViewById(R.id.sale1)).setText(StringUtil.formatAmount(si1.getTotal()));
			((TextView)view.findViewById(R.id.count1)).setText(Integer.toString(si1.getCount()));
			((TextView)view.findViewById(R.id.item2)).setText(context.getString(R.string.free));
			((TextView)view.findViewById(R.id.sale2)).setText(StringUtil.formatAmount(si2.getTotal()));
			((TextView)view.findViewById(R.id.count2)).setText(Integer.toString(si2.getCount()));
			((TextView)view.findViewById(R.id.item3)).setText(context.getString(R.string.total));
			((TextView)view.findViewById(R.id.sale3)).setText(StringUtil.formatAmount(si3.getTotal()));
			((TextView)view.findViewById(R.id.count3)).setText(Integer.toString(si3.getCount()));		
		}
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
