/*
 * Adapts a list of string arrays to list rows. Each row is inflated from a label-value layout,
 * with element 0 shown as the label and element 1 as the value. Item ids are simply the positions.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;

import java.util.List;

public class LabelValueAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	
	private List<String[]> items;
	
	public LabelValueAdapter(final Context context, List<String[]> items)
	{
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		// convertView is not reused, so each call inflates a fresh row.
		View view = inflater.inflate(R.layout.simple_label_value_list_record, null);
		
		TextView labelView = (TextView) view.findViewById(R.id.label);
		// Each array needs at least two elements; a shorter one throws
		// ArrayIndexOutOfBoundsException at index 1.
		labelView.setText(items.get(position)[0]);
		
		TextView valueView = (TextView) view.findViewById(R.id.value);
		valueView.setText(items.get(position)[1]);
		
		return view;
	}
	
	public int getCount()
	{
		return items.size();
	}
	
	public Object getItem(int position)
	{
		return items.get(position);
	}
	
	public long getItemId(int position)
	{
		return position;
	}
}
