/*
 * Shows service menu master records in a drag-sortable list, split into category sections, with a
 * search box that narrows the rows by name. The adapter keeps two lists: `items`, the unfiltered
 * records from `setEntities`, and the inherited `entities`, the displayed rows with a header
 * record inserted before each category. `setEntities` and the filter's results both pass through
 * `groupByCategory`, so grouping is rebuilt after every load and every query. Header rows are told
 * apart from real records only by their null id, and moving, enabling, view type and item id all
 * depend on that.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.dao.ServiceMenuMasterMgr;
import app.util.AppConstants;
import app.util.DataChangeNotifier;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.LabelMaps;
import app.util.StringUtil;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.util.widget.ServiceMenuIconView;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServiceMenuMasterFragment extends MasterDataListFragment {

    SearchView searchView;
    private SearchView.OnQueryTextListener queryListener;

    @Override
    protected void loadEntities(boolean showHidden) {
        if (showHidden) {
            ((MasterDataActivity) getActivity()).items = (List) ServiceMenuMasterMgr.findAllWithoutGender();
        } else {
            ((MasterDataActivity) getActivity()).items = (List) ServiceMenuMasterMgr.findAll();
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.service_menu_master_list_fragment, container, false);
        // The list is cast to DragSortListView because rows can be dragged, and drops arrive in
        // moveItem below.
        listView = (DragSortListView) contentView.findViewById(R.id.list_view);

        // hide the gender column header when the feature applies
        if (FeatureFlags.isEnabled()) {
            contentView.findViewById(R.id.header_gender).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // for menu
        setHasOptionsMenu(true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem menuItem = menu.findItem(R.id.action_search).setVisible(true);
        SearchManager sm = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (menuItem != null) {
            // If the item is missing, searchView keeps whatever it held before and the null check
            // below decides whether a listener is attached.
            searchView = (SearchView) menuItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(sm.getSearchableInfo(getActivity().getComponentName()));
            queryListener = new SearchView.OnQueryTextListener() {
                @Override public boolean onQueryTextSubmit(String query) {
                    DebugLog.logInfo("onQueryTextSubmit", query);
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour; only text changes filter the list.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    DebugLog.logInfo("onQueryTextChange", query);
                    ((ServiceMenuAdapter)adapter).getFilter().filter(query);
                    // Each keystroke refilters the adapter; an empty string restores the full
                    // grouped list.
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryListener);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onListUpdated() {
        super.onListUpdated();
        // clear search view
        if (searchView != null) {
            // Resets the query after the list reloads without submitting it, so the box does not
            // show a query that no longer matches the reloaded rows.
            searchView.setQuery(null, false);
        }
    }

    @Override
    protected void findViews() {
        // The adapter is created here and stored in the inherited field, which the search listener
        // casts back to ServiceMenuAdapter.
        adapter = new ServiceMenuAdapter(getActivity());
    }


    // adapter
    private class ServiceMenuAdapter extends MasterDataListAdapter implements Filterable {
        /**
         * The unfiltered source list; the filter always searches this, never the displayed rows,
         * so narrowing a query does not lose records.
         */
        List<BaseEntity> items;
        public ServiceMenuAdapter(Context context) {
            super(context);
        }

        @Override
        public void setEntities(List<BaseEntity> entities) {
            // grouping by category
            this.items = entities;
            // Rebuilds the displayed rows from scratch, replacing any previous filter result.
            groupByCategory(entities);
        }

        @Override
        public void moveItem(int from, int to){
            if(from == to) {
                return;
            }
            if(to == 0){
                // Position 0 is always a category header, so dropping there would put a record
                // above every header.
                return; // prevent the category to move to top
            }
            // check category before move
            if(getItem(to).getId() != null && Objects.equals(getItem(from).getCategoryId(), getItem(to).getCategoryId())) {
                ServiceMenuMasterMgr.reorder(getItem(from), getItem(to));
                DataChangeNotifier.notifyChanged();
                // After the reorder is saved and others are notified, refresh reloads the list so
                // positions match the new stored order.
                callbacks.refresh();
            } else {
                showMessage(getString(R.string.msg_can_not_move_item_to_different_category));
            }
        }

        private void groupByCategory(List<BaseEntity> items) {
            entities.clear();
            Integer lastCategory = null;
            for(int i = 0; i < items.size(); i++){
                ServiceMenuMaster sm = (ServiceMenuMaster)items.get(i);
                // A header is made for the first row and whenever a non-null category id differs
                // from the previous row's. For category ids null, null, 3, 3, 5 this yields
                // header, row, row, header, row, row, header, row: 8 entries. An empty input
                // leaves the list empty with no headers.
                if(i == 0 || (sm.getCategoryId() != null && !sm.getCategoryId().equals(lastCategory))){
                    // new category, create fake record to hold category name
                    ServiceMenuMaster temp = new ServiceMenuMaster();
                    if(sm.getCategoryId() == null){
                        temp.setMenu(context.getString(R.string.not_classified));
                    } else {
                        temp.setMenu(sm.getCategory().getName());
                    }
                    entities.add(temp);
                }
                entities.add(sm);
                lastCategory = sm.getCategoryId();
            }
            DebugLog.logDebug("ServiceMenuMasterListFragment", "gropedGMList.size " + entities.size());
            // Called here so both the load path and the filter path refresh the list view.
            notifyDataSetChanged();

        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false tells the list view that some rows, the headers, cannot be clicked.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only records with an id are clickable; headers built in groupByCategory never have
            // one.
            return (getItem(position).getId() != null);
        }

        @Override
        public int getItemViewType(int position) {
           // Type 0 is a header and 1 a record, so recycled views are only reused for rows of the
           // same layout; the count below must stay 2 to match.
           return (isSectionHeader(position)) ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
           return 2;
        }

        public boolean isSectionHeader(int position) {
            return !isEnabled(position);
        }

        public ServiceMenuMaster getItem(int position) {
          return (ServiceMenuMaster)entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // avoid null id error
            return (getItem(position).getId() == null) ? 0 : getItem(position).getId();
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                // Category Row
                convertView = (convertView == null) ? inflater.inflate(R.layout.listview_section_header, null) : convertView;
                TextView sectionHeader = (TextView) convertView.findViewById(R.id.section_name);
                sectionHeader.setText(getItem(position).getName());
            } else {
                // Normal Row
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.service_menu_master_list_record, parent, false);
                    holder = new ViewHolder();
                    holder.menu = (TextView) convertView.findViewById(R.id.menu);
                    holder.gender = (TextView) convertView.findViewById(R.id.gender);
                    if(FeatureFlags.isEnabled()){ holder.gender.setVisibility(View.GONE); }
                    holder.price = (TextView) convertView.findViewById(R.id.price);
                    holder.length = (TextView) convertView.findViewById(R.id.length);
                    // This line assigns the price view a second time; the result is the same as
                    // after the first assignment.
                    holder.price = (TextView) convertView.findViewById(R.id.price);
                    holder.icon = (ServiceMenuIconView) convertView.findViewById(R.id.icon);
                    holder.cellColor = (FrameLayout)convertView.findViewById(R.id.cell_color);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                ServiceMenuMaster item = (ServiceMenuMaster) entities.get(position);
                if (item.isFavorite()) {
                    // Favourites get a styled glyph appended after the menu text in the orange
                    // accent colour.
                    SpannableStringBuilder sb = new SpannableStringBuilder(item.getMenu());
                    StringUtil.appendStyledText(
                            sb, " \uf005", context.getResources().getColor(R.color.orange_a200));
                    holder.menu.setText(sb); // show star
                } else {
                    holder.menu.setText(item.getMenu());
                }
                holder.gender.setText(LabelMaps.getLabelByCode(item.getGenderCode()));
                holder.price.setText(StringUtil.formatAmount(item.getPrice()));
                DebugLog.logDebugFormat("ServiceMenuMasterListFragment", "length %s", StringUtil.formatHoursDuration(item.getDefaultLength(), context));
                // The length is converted to double before formatting; the log call above passes
                // the unconverted value.
                holder.length.setText(StringUtil.formatHoursDuration(item.getDefaultLength().doubleValue(), context));
                holder.icon.setImage(item);

                // cell colour
                if (item.getCellColorCode() != null) {
                    holder.cellColor.setVisibility(View.VISIBLE);
                    // A recycled row already holds the two layers added earlier, so they are
                    // removed first, or each rebind would stack more views.
                    holder.cellColor.removeAllViews();
                    int cellColor = Color.parseColor(item.getCellColorCode());
                    // Keeps the parsed colour's red, green and blue but replaces alpha with the
                    // app's light alpha; for "#FF0000" this gives argb(lightColorAlpha, 255, 0,
                    // 0).
                    int alphaSetColor = Color.argb(AppConstants.lightColorAlpha, Color.red(cellColor), Color.green(cellColor), Color.blue(cellColor));
                    DebugLog.logDebugFormat("ServiceMenuMasterListFragment", "alpha set color %d", alphaSetColor);
                    // The frame's 5-pixel padding, filled with the full colour, shows as a border
                    // around the inner layers.
                    holder.cellColor.setPadding(5,5,5,5);
                    holder.cellColor.setBackgroundColor(cellColor);
                    View background = new View(getActivity());
                    background.setBackgroundColor(getResources().getColor(R.color.schedule_grid_background));
                    background.setLayoutParams(
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    holder.cellColor.addView(background);
                    // The translucent layer sits over the grid background colour, so the swatch
                    // shows the colour as a light tint.
                    View forGround = new View(getActivity());
                    forGround.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    forGround.setBackgroundColor(alphaSetColor);
                    holder.cellColor.addView(forGround);
                } else {
                    // INVISIBLE rather than GONE keeps the row layout the same width whether or
                    // not a colour is set.
                    holder.cellColor.setVisibility(View.INVISIBLE);
                }

                setRowBackground(convertView, item);
            }
            return convertView;
        }

        private Filter filter;

        @Override
        public Filter getFilter() {
            // One filter instance is created lazily and reused for every query.
            if (filter == null) {
                filter = new ServiceMenuItemFilter();
            }
            return filter;
        }

        public class ServiceMenuItemFilter extends Filter{

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                DebugLog.logDebugFormat("ServiceMenuMasterListFragment", "filtering with %s", constraint);
                FilterResults results = new FilterResults();
                // An empty or null query returns the whole unfiltered list, which publishResults
                // regroups into the complete sectioned view.
                if(constraint == null || constraint.length() == 0){
                    DebugLog.logDebug("ServiceMenuMasterListFragment", "filter with empty");
                    results.values = items;
                    return results;
                }
                List<BaseEntity> hits = new ArrayList<>();
                for(BaseEntity entity : items){
                    ServiceMenuMaster spm = (ServiceMenuMaster)entity;
                    // Matching is a case-insensitive substring test on the record's name, so "cut"
                    // matches "Haircut"; headers are not in items, so only records can match.
                    if(spm.getName().toLowerCase().contains(constraint.toString().toLowerCase())){
                        DebugLog.logDebugFormat("ServiceMenuMasterListFragment", "filter hit : %s", spm.getName());
                        hits.add(spm);
                    }
                }
                results.values = hits;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<BaseEntity> filteredItems = (List<BaseEntity>)results.values;
                // Regrouping the hits rebuilds headers only for categories that still have
                // matching records.
                groupByCategory(filteredItems);
            }
        }

        /*
            Holder for the views
         */
        class ViewHolder {
            /**
             * Cached row views, looked up once per inflated record row and stored as the view's
             * tag.
             */
            TextView menu;
            TextView gender;
            TextView price;
            TextView length;
            ServiceMenuIconView icon;
            FrameLayout cellColor;
        }
    }

}
