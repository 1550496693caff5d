package au.com.alrirex.activity.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.SalesRecord;

import app.util.StringUtil;

import java.util.List;

/**
 * Rows of the statistics data list: one day's value with its week, month and year totals, as the CSV export writes them.
 */
public class SalesRecordListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<SalesRecord> items;

	public SalesRecordListAdapter(Context context, List<SalesRecord> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.stats_sales_list_record, parent, false);
		SalesRecord s = items.get(position);
		((TextView) view.findViewById(R.id.date)).setText(StringUtil.formatDateNoTime(s.getSaleDate()));
		((TextView) view.findViewById(R.id.sale)).setText(s.getSales() == null ? "" : s.getSales().toString());
		((TextView) view.findViewById(R.id.weekly)).setText(s.getWeekTotal() == null ? "" : s.getWeekTotal().toString());
		((TextView) view.findViewById(R.id.monthly)).setText(s.getMonthTotal() == null ? "" : s.getMonthTotal().toString());
		((TextView) view.findViewById(R.id.yearly)).setText(s.getYearTotal() == null ? "" : s.getYearTotal().toString());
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
