/*
 * Backs a two-group expandable list that ranks items by sales: group 0 holds service items, and
 * any other position holds goods items. The constructor sorts both lists from highest to lowest
 * sales, and getChildView numbers each row from that order. When services are disabled, group
 * headers become empty views.
 */
package au.com.alrirex.activity.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.stats.SalesRankingFragment.SalesRankingItem;

import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SalesRankingExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	List<SalesRankingItem> serviceItems;
	List<SalesRankingItem> goodsItems;

	 /**
	  * Sorting here reorders the caller's own lists in place; the rank numbers in getChildView
	  * rely on this order, so a list changed later without resorting shows wrong ranks.
	  */
	 public SalesRankingExpandableListAdapter(Context context, List<SalesRankingItem> serviceItems, List<SalesRankingItem> goodsItems) {
		this.context = context;
		this.serviceItems = serviceItems;
		this.goodsItems = goodsItems;
		Collections.sort(serviceItems, salesComparator);
		Collections.sort(goodsItems, salesComparator);
	}

	 /**
	  * Field initialisers run before the constructor body, so this is already set when the
	  * constructor sorts. It orders by descending sales, and equal sales return 0, so
	  * Collections.sort, being stable, keeps their incoming order.
	  */
	 Comparator<SalesRankingItem> salesComparator = new Comparator<SalesRankingItem>() {
		@Override
		public int compare(SalesRankingItem item1, SalesRankingItem item2) {
			DebugLog.logDebugFormat("SalesRankingExpandableListAdapter", "salesComparator %f : %f", item1.getSales(), item2.getSales());
			int order = 0;
			if (item1.getSales() > item2.getSales()) {
				order = -1;
			} else if (item1.getSales() < item2.getSales()) {
				order = 1;
			}
			return order;
		}
	};

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groupPosition == 0) {
			return serviceItems.get(childPosition);
		} else {
			return goodsItems.get(childPosition);
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// display
		View newView = LayoutInflater.from(context).inflate(R.layout.sales_ranking_list_record, parent, false);
		// The rank is childPosition + 1, which is correct only because the constructor sorted the
		// lists.
		SalesRankingItem item = (SalesRankingItem) getChild(groupPosition, childPosition);
		((TextView)newView.findViewById(R.id.rank)).setText(Integer.toString(childPosition + 1));
		((TextView)newView.findViewById(R.id.sales)).setText(StringUtil.formatAmount(item.getSales()));
		((TextView)newView.findViewById(R.id.qty)).setText(Integer.toString(item.getQuantity()));
		((TextView)newView.findViewById(R.id.name)).setText(item.getName());
		((TextView)newView.findViewById(R.id.category)).setText(item.getCategory());

		return newView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition == 0) {
			return serviceItems.size();
		} else {
			return goodsItems.size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// no section headers in this mode
		if (FeatureFlags.isServiceDisabled()) {
			// An empty FrameLayout stands in for the header, so both groups still exist but show
			// no label.
			return new FrameLayout(context);
		}

		View newView = convertView;
		if (convertView == null) {
			newView = LayoutInflater.from(context).inflate(R.layout.listview_section_header, null);
		}
		// 32 times the app's scale factor, e.g. a factor of 1.5 gives 48 pixels of left padding.
		int padding = (int)(32 * BaseApplication.scaleFactor);
		TextView header = (TextView)newView.findViewById(R.id.section_name);
		header.setPadding(padding, 0, 0, 0);

		if (groupPosition == 0) {
			header.setText(context.getString(R.string.service));
		} else {
			header.setText(context.getString(R.string.goods));
		}

		return newView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
