/*
 * Backs an expandable list with two fixed groups, services at position 0 and goods at position 1,
 * each drawn from a list of SalesLine rows showing date, name, commission and rate. sortBy sorts
 * both lists in place by the same field, then flips that field's direction, so repeated taps on
 * one header alternate between ascending and descending. Service rows show the item name, or a
 * walk-in label when it is empty. Goods rows show the item name with the quantity in brackets.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.util.DebugLog;
import app.util.StringUtil;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.SalesLine;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommissionReviewExpandableListAdapter extends BaseExpandableListAdapter {

	enum SortField {
		Date, Rate, Commission, Name
	};

	LayoutInflater inflater;
	String[] groupTitles;
	List<SalesLine> serviceList;
	List<SalesLine> goodsList;
	Context context;
	/**
	 * Direction multipliers, 1 for ascending and -1 for descending, one per sortable field so each
	 * header keeps its own toggle.
	 */
	int dateOrder = 1;
	int rateOrder = 1;
	int commissionOrder = 1;
	int nameOrder = 1;

	CommissionReviewExpandableListAdapter(Context context, List<SalesLine> serviceList, List<SalesLine> goodsList) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.serviceList = serviceList;
		this.goodsList = goodsList;
		this.context = context;
		// The order of these titles fixes the group positions the other methods rely on: 0 for
		// services, 1 for goods.
		groupTitles = new String[] { context.getString(R.string.service), context.getString(R.string.goods) };
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groupPosition == 0) {
			return serviceList.get(childPosition);
		} else {
			return goodsList.get(childPosition);
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.commission_review_detail_list_record, parent, false);
		}
		SalesLine sale;
		if (groupPosition == 0) {
			sale = serviceList.get(childPosition);
		} else {
			sale = goodsList.get(childPosition);
		}
		TextView date = (TextView) convertView.findViewById(R.id.date);
		date.setText(StringUtil.formatDateNoTime(sale.getPaymentDateTime()));
		TextView name = (TextView) convertView.findViewById(R.id.name);
		// Group 1 holds goods, so those names carry the quantity, for example "Gel (2)".
		if (groupPosition == 1) {
			name.setText(formatServiceName(sale));
		} else if (groupPosition == 0) {
			name.setText(displayName(sale));
		}
		TextView commission = (TextView) convertView.findViewById(R.id.commission);
		commission.setText(StringUtil.formatAmount(sale.getCommissionAmount()));
		TextView rate = (TextView) convertView.findViewById(R.id.rate);
		// A null rate shows as "0%"; otherwise the number gets a percent sign, so 10 becomes
		// "10%".
		rate.setText((sale.getCommissionRate() == null) ? "0%" : sale.getCommissionRate().toString() + "%");
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition == 0) {
			return serviceList.size();
		}
		return goodsList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groupTitles.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_section_header, null);
		}
		TextView groupTitle = (TextView) convertView.findViewById(R.id.section_name);
		// Indents the title by 32 scaled by BaseApplication.scaleFactor, so a factor of 1.5 gives
		// a left padding of 48 pixels.
		groupTitle.setPadding((int) (32 * BaseApplication.scaleFactor), 0, 0, 0);
		groupTitle.setText(groupTitles[groupPosition]);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * The current direction is used for the sort and flipped afterwards. With dateOrder at 1, the
	 * first tap sorts oldest first and leaves -1, so the next tap sorts newest first.
	 */
	public void sortBy(final SortField sortField) {
		sortList(serviceList, sortField, true);
		sortList(goodsList, sortField, false);
		if (sortField == SortField.Date) {
			dateOrder = dateOrder * -1;
		} else if (sortField == SortField.Rate) {
			rateOrder = rateOrder * -1;
		} else if (sortField == SortField.Commission) {
			commissionOrder = commissionOrder * -1;
		} else if (sortField == SortField.Name) {
			nameOrder = nameOrder * -1;
		}
		// The lists were sorted in place, so the views only need redrawing.
		notifyDataSetChanged();
	}

	private void sortList(List<SalesLine> saleList, final SortField sortField, final boolean isService) {
		Collections.sort(saleList, new Comparator<SalesLine>() {

			@Override
			public int compare(SalesLine sale1, SalesLine sale2) {
				if (sortField == SortField.Date) {
					// Multiplying by the order value reverses the comparison when the value is -1.
					return sale1.getPaymentDateTime().compareTo(sale2.getPaymentDateTime()) * dateOrder;
				}
				if (sortField == SortField.Rate) {
					return compareNullable(sale1.getCommissionRate(), sale2.getCommissionRate()) * rateOrder;
				}
				if (sortField == SortField.Commission) {
					return compareNullable(sale1.getCommissionAmount(), sale2.getCommissionAmount()) * commissionOrder;
				}
				if (sortField == SortField.Name) {
					// Names are compared as they are displayed, so the walk-in label and the
					// quantity suffix take part in the order.
					if (isService) {
						DebugLog.logDebug("CommissionReviewExpandableListAdapter", "sort by name : %s %s %d");
						return displayName(sale1).compareTo(displayName(sale2)) * nameOrder;
					}
					return formatServiceName(sale1).compareTo(formatServiceName(sale2)) * nameOrder;
				}
				// Never reached for the four fields; since Collections.sort is stable, returning 0
				// would keep the current order.
				return 0;
			}

		});
	}

	private String formatServiceName(SalesLine sale) {
		return String.format("%s (%d)", sale.getItemName(), sale.getQty());
	}

	private String displayName(SalesLine sale) {
		return (StringUtil.isNullOrEmpty(sale.getItemName())) ? context.getString(R.string.walk_in) : sale.getItemName();
	}

	private static <T extends Comparable<? super T>> int compareNullable(T value1, T value2) {
		if (value1 == null) {
			return (value2 == null) ? 0 : -1;
		}
		if (value2 == null) {
			return 1;
		}
		return value1.compareTo(value2);
	}
}
