/*
 * Shows service menus in an expandable list grouped by category, in three modes. In quantity mode,
 * plus and minus buttons add or remove ids in selectedIds. In select mode, one menu id is
 * highlighted. Otherwise a read-only list shows only the selected menus. refreshList filters the
 * cached menus into shownItems, which groupItems sorts into a TreeMap keyed by category. Group
 * positions are indexes into that map's key order. ServiceMenuFilter narrows shownItems by name
 * and regroups, then expands every group through the list view captured when rows are first drawn.
 */
package au.com.alrirex.activity.service;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.util.widget.ServiceMenuIconView;

import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;
import app.util.LabelMaps;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

class ServiceMenuSelectListAdapter extends BaseExpandableListAdapter implements Filterable {
	private final Context context;
	private final LayoutInflater inflater;
	private FontAwesomeDrawable plusIcon;
	private FontAwesomeDrawable minusIcon;
	private final boolean quantityMode;
	/**
	 * Holds one entry per unit of quantity, so an id added three times means a quantity of 3. The
	 * list passed in is the one changed.
	 */
	private final List<Integer> selectedIds;
	private ServiceMenuFilter filter;
	/**
	 * Keys are ordered by the comparator below, so group position n is the nth key in that order.
	 */
	private final SortedMap<Category, List<ServiceMenuMaster>> groups;
	private final List<ServiceMenuMaster> allItems = EntityCache.getServiceMenus(); // original
	private List<ServiceMenuMaster> shownItems; // shown after filter applied
	private ExpandableListView listView; // reference to list view to show (to expand all)

	boolean selectMode; // single selection mode
	private int selectedId = -1; // highlighted menu id in select mode

	// comparator for TreeMap to sort according to view order
	Comparator<Category> comparator = new Comparator<Category>() {
		// A null category sorts first, then categories with a null view order, then ascending view
		// order, with ties broken by id. For example, view orders 2, null, 1 sort as null, 1, 2.
		@Override
		public int compare(Category lhs, Category rhs) {
			if (lhs == null && rhs == null) {
				return 0; // both are null
			} else if (lhs == null) {
				return -1; // null category sorts first
			} else if (rhs == null) {
				return 1;
			} else if (lhs.getViewOrder() == null && rhs.getViewOrder() == null) {
				return compareIds(lhs, rhs);
			} else if (rhs.getViewOrder() == null) {
				return 1; // null view order sorts first
			} else if (lhs.getViewOrder() == null) {
				return -1;
			}
			if (rhs.getViewOrder().equals(lhs.getViewOrder())) {
				return compareIds(lhs, rhs);
			}
			return lhs.getViewOrder().compareTo(rhs.getViewOrder());
		}

		// same view order: order by id so distinct categories stay separate
		private int compareIds(Category lhs, Category rhs) {
			// A null id sorts before any id. The TreeMap treats a result of 0 as the same key.
			if (lhs.getId() == null) {
				return rhs.getId() == null ? 0 : -1;
			} else if (rhs.getId() == null) {
				return 1;
			}
			return lhs.getId().compareTo(rhs.getId());
		}
	};

	// group items by category
	private void groupItems(List<ServiceMenuMaster> items) {
		// Cleared first so groups reflect only the given list. A category's list is created when
		// its first menu appears, and a null category is a valid key because the comparator
		// handles null.
		groups.clear();
		for (ServiceMenuMaster menu : items) {
			List<ServiceMenuMaster> list = groups.get(menu.getCategory());
			if (list == null) {
				list = new ArrayList<>();
				groups.put(menu.getCategory(), list);
			}
			list.add(menu);
		}
	}

	public ServiceMenuSelectListAdapter(Context context, int selectedId) {
		// This mode starts with an empty selection and quantity mode off, then turns select mode
		// on.
		this(context, new ArrayList<Integer>(), false);
		this.selectedId = selectedId;
		this.selectMode = true;
	}

	// apply gender and favourite filter
	private void applyFilter(String genderCode, boolean favouriteOnly) {
		// In read-only mode, each selected id is shown once, looked up in the cache, and the
		// gender and favourite arguments are ignored. For example, selectedIds [5, 5, 7] shows
		// menus 5 and 7.
		if (!quantityMode && !selectMode) {
			// only the selected menus, each once
			shownItems = new ArrayList<>();
			List<Integer> addedIds = new ArrayList<>();
			for (Integer id : selectedIds) {
				if (!addedIds.contains(id)) {
					shownItems.add(EntityCache.getServiceMenu(id));
					addedIds.add(id);
				}
			}
		} else if (favouriteOnly) {
			// just return favorites
			shownItems = new ArrayList<>();
			for(ServiceMenuMaster menu : allItems) {
				if(menu.isFavorite()) {
					shownItems.add(menu);
					DebugLog.logDebugFormat("ServiceMenuSelectListAdapter", "filter hit : %s", menu.getName());
				}
			}
		} else if (StringUtil.isNullOrEmpty(genderCode)) {
			// shownItems is the cached list itself here, not a new list.
			shownItems = allItems;
		} else {
			// check gender, skip menus of the other gender
			shownItems = new ArrayList<>();
			for (ServiceMenuMaster menu : allItems) {
				// Code "11" keeps every menu whose code is not "12", and "12" keeps every menu not
				// "11". Menus with any other or null code pass both. A genderCode other than these
				// two leaves the list empty.
				if ("11".equals(genderCode) && !"12".equals(menu.getGenderCode())) {
					shownItems.add(menu);
				} else if ("12".equals(genderCode) && !"11".equals(menu.getGenderCode())) {
					shownItems.add(menu);
				}
			}
		}

		// group
		groupItems(shownItems);
	}

	public void refreshList(String genderCode, boolean favouriteOnly) {
		DebugLog.logDebugFormat("ServiceMenuSelectListAdapter","refreshList %s %b", genderCode, favouriteOnly);
		// The groups are replaced before the list is told to redraw.
		applyFilter(genderCode, favouriteOnly);
		this.notifyDataSetChanged();
	}


	public ServiceMenuSelectListAdapter(Context context, List<Integer> selectedIds, boolean quantityMode) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Icons are built only in quantity mode, the only mode that shows them.
		if (quantityMode) {
			plusIcon = new FontAwesomeDrawable("fa-plus", 24, context.getResources().getColor(R.color.cyan_500), context);
			minusIcon = new FontAwesomeDrawable("fa-minus", 24, context.getResources().getColor(R.color.cyan_500), context);
		}
		this.selectedIds = selectedIds;
		this.quantityMode = quantityMode;
		// Groups stay empty, so getGroupCount() is 0, until refreshList or the filter publishes
		// results.
		groups = new TreeMap<>(comparator);
		shownItems = allItems;
	}

	// used for both quantity mode and select mode
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// This assumes the parent is an ExpandableListView.
		if(listView == null) listView = (ExpandableListView) parent; // kept to expand groups after filtering


		final ServiceMenuMaster item = (ServiceMenuMaster) getChild(groupPosition, childPosition);
		final ServiceMenuViewHolder holder;

		// Setup here runs once per inflated view. Data and listeners below are set on every bind
		// because views are recycled.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.service_menu_select_list_record, parent, false);
			holder = new ServiceMenuViewHolder();
			holder.quantity = (TextView) convertView.findViewById(R.id.qty);
			holder.icon = (ServiceMenuIconView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.gender = (TextView) convertView.findViewById(R.id.gender);
			holder.length = (TextView) convertView.findViewById(R.id.length);
			holder.fee = (TextView) convertView.findViewById(R.id.fee);
			holder.plusButton = (ImageView) convertView.findViewById(R.id.qty_plus);
			holder.minusButton = (ImageView) convertView.findViewById(R.id.qty_minus);
			// quantity text bold when above zero
			if (quantityMode) {
				final ServiceMenuViewHolder capturedHolder = holder;
				holder.quantity.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Fires whenever the quantity text is set, whether on bind or from the
						// buttons.
						if (Integer.parseInt(s.toString()) > 0) {
							capturedHolder.quantity.setTextColor(context.getResources().getColor(R.color.orange_a700));
							capturedHolder.quantity.setTypeface(null, Typeface.BOLD);
						} else {
							// Reuses the length view's current colour as the default text colour.
							capturedHolder.quantity.setTextColor(capturedHolder.length.getCurrentTextColor()); // get default text color
							capturedHolder.quantity.setTypeface(Typeface.DEFAULT);
						}
					}
				});
				// set icon image
				holder.plusButton.setImageDrawable(plusIcon);
				holder.minusButton.setImageDrawable(minusIcon);
			}

			// INVISIBLE keeps the plus button's space so rows line up, while GONE removes the
			// minus button entirely.
			holder.plusButton.setVisibility(quantityMode ? View.VISIBLE : View.INVISIBLE); // for alignment
			holder.minusButton.setVisibility(quantityMode ? View.VISIBLE : View.GONE);
			if(FeatureFlags.isGenderHidden()) {
				holder.gender.setVisibility(View.GONE);
			}
			if (selectMode) {
				holder.plusButton.setVisibility(View.GONE);
				holder.minusButton.setVisibility(View.GONE);
				holder.quantity.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ServiceMenuViewHolder) convertView.getTag();
		}

		// set data
		int i = 0;
		for (Integer id : selectedIds) {
			if (item.getId().equals(id)) {
				i++;
			}
		}
		holder.quantity.setText(Integer.toString(i));
		holder.icon.setImage(item);
		holder.name.setText(item.getMenu());
		
		holder.gender.setText(LabelMaps.getLabelByCode(item.getGenderCode()));
		holder.fee.setText(StringUtil.formatAmountWithCurrency(item.getPrice(), true));
		holder.length.setText(StringUtil.formatHoursDuration(item.getDefaultLength(), context));

		// Listeners are replaced on every bind, so a recycled row acts on the item it now shows.
		final ServiceMenuViewHolder finalHolder = holder;
		// set button listener
		holder.plusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int qty = Integer.parseInt(finalHolder.quantity.getText().toString()) + 1;
				finalHolder.quantity.setText(Integer.toString(qty));
				// Adds one more occurrence of the id, matching the displayed increment.
				selectedIds.add(item.getId());
			}
		});
		holder.minusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int qty = Integer.parseInt(finalHolder.quantity.getText().toString()) - 1;
				// The display is clamped at 0. remove(Object) then drops the first matching id,
				// and does nothing if none is present.
				if (qty <= 0) {
					finalHolder.quantity.setText("0");
				} else {
					finalHolder.quantity.setText(Integer.toString(qty));
				}
				selectedIds.remove(item.getId());
			}
		});
		if (selectMode) {
			// The id is unboxed to compare with the int; the default of -1 highlights no menu
			// unless one has id -1. The background is reset in the else branch because a recycled
			// row may still carry a highlight.
			if (item.getId() == selectedId) {
				convertView.setBackgroundColor(context.getResources().getColor(R.color.cyan_50));
			} else {
				convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			}
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// A single filter instance is created lazily and reused.
		if (filter == null) {
			filter = new ServiceMenuFilter();
		}
		return filter;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Keys are copied into an array on each call to index by position. A null category or null
		// id gives 0.
		Category category = groups.keySet().toArray(new Category[0])[groupPosition];
		return (category == null || category.getId() == null) ? 0L : (long) category.getId();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if(listView == null) listView = (ExpandableListView) parent; // kept to expand groups after filtering

		if (convertView == null) {
			LayoutInflater infalInflater = LayoutInflater.from(context);
			convertView = infalInflater.inflate(R.layout.listview_section_header, parent, false);
		}

		TextView headerView = (TextView) convertView.findViewById(R.id.section_name);
		// Left padding is scaled by the application's scale factor.
		headerView.setPadding((int) (32 * BaseApplication.scaleFactor), 0, 0, 0);
		Category category = groups.keySet().toArray(new Category[0])[groupPosition];

		// A null category, or one with a null id, is labelled as not classified.
		headerView.setText(category == null || category.getId() == null ? context.getString(R.string.not_classified) : category.getCategoryName());

		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(getGroup(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return ((ServiceMenuMaster) getChild(groupPosition, childPosition)).getId();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groups.keySet().toArray(new Category[0])[groupPosition]).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.keySet().toArray(new Category[0])[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from the category and menu ids rather than positions.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	static class ServiceMenuViewHolder {
		TextView quantity;
		ServiceMenuIconView icon;
		TextView name;
		TextView gender;
		TextView length;
		TextView fee;
		ImageView plusButton;
		ImageView minusButton;
	}

	public class ServiceMenuFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			DebugLog.logDebugFormat("ServiceMenuSelectListAdapter","filtering with %s", constraint);
			FilterResults filterResults = new FilterResults();
			if (constraint == null || constraint.length() == 0) {
				DebugLog.logDebug("ServiceMenuSelectListAdapter","filter with empty");
				// No filter implemented we return all the list
				filterResults.values = shownItems;
			} else {
				List<ServiceMenuMaster> resultData = new ArrayList<>();

				for (ServiceMenuMaster objModel : shownItems) {
					if (objModel.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
						DebugLog.logDebugFormat("ServiceMenuSelectListAdapter","filter hit : %s", objModel.getName());
						resultData.add(objModel);
					}
				}

				filterResults.values = resultData;
			}

			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Regroups from the filtered list, then redraws. Expanding every group uses listView,
			// which is set only after getChildView or getGroupView has run once.
			groupItems((List<ServiceMenuMaster>) results.values);
			DebugLog.logDebugFormat("ServiceMenuSelectListAdapter","publishing result : %d",((List<ServiceMenuMaster>) results.values).size());
			ServiceMenuSelectListAdapter.this.notifyDataSetChanged();
			// expand all
			for(int i=0; i<getGroupCount(); i++) listView.expandGroup(i);
		}
	}


}
