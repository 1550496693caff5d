/*
 * Shows the goods master data as a list grouped under category header rows, with a total stock
 * value and a search box that filters goods by name. The fragment loads goods into the host
 * activity's shared items and builds a GoodsMasterListAdapter in findViews. The adapter's
 * setEntities keeps the unfiltered list, and groupByCategory rebuilds the displayed rows with a
 * header row before each category. Typed search text goes through the SearchView listener to
 * GoodsFilter, which sends its matches back into groupByCategory. Reordering a row calls
 * GoodsMasterMgr and then the host's refresh callback so the list reloads.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Goods;

import app.dao.GoodsMasterMgr;

import app.ui.LazyImageLoader;

import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.ImageUtil;
import app.util.StringUtil;
import app.util.TaxCalculator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GoodsMasterList extends MasterDataListFragment {

    /**
     * Assigned only when the options menu has a search item with an action view; it stays null
     * otherwise, which onListUpdated checks before touching it.
     */
    SearchView searchView;
    private SearchView.OnQueryTextListener queryListener;

    @Override
    protected void loadEntities(boolean showAll) {
        // The raw List cast lets the list of Goods be stored as the activity's List<BaseEntity>
        // without building a new list; the elements are still Goods, which the adapter casts back.
        if (showAll) {
            ((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) GoodsMasterMgr.findAll();
        } else {
            ((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) GoodsMasterMgr.findAllIncludingDeleted();
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.goods_master_list_fragment, container, false);
        listView = contentView.findViewById(R.id.GoodsListView);
        // The barcode column header is hidden unless isLandscape; getView hides the barcode
        // cell of each row under the same condition so headers and columns stay aligned.
        if (!BaseApplication.isLandscape) {
            contentView.findViewById(R.id.header_barcode).setVisibility(View.GONE);
        }
        if (FeatureFlags.isCommissionHidden()) {
            // hide commission rate column
            contentView.findViewById(R.id.commission_header_label).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setRetainInstance(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_search).setVisible(true);
        SearchManager sm = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The action view is read only if the menu holds the search item; otherwise searchView
        // keeps whatever it held before.
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            // Binds the search box to the searchable configuration of the hosting activity's
            // component.
            searchView.setSearchableInfo(sm.getSearchableInfo(getActivity().getComponentName()));
            queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every change of the search text re-filters the adapter; the result arrives
                    // later through GoodsFilter.publishResults, which regroups the rows.
                    DebugLog.logInfo("onQueryTextChange", newText);
                    ((GoodsMasterListAdapter) adapter).getFilter().filter(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    DebugLog.logInfo("onQueryTextSubmit", query);
                    // Returning false lets the SearchView run its default submit action; the list
                    // has already been filtered while typing.
                    return false;
                }
            };
            searchView.setOnQueryTextListener(queryListener);
        }
    }

    @Override
    protected void onListUpdated(){
        super.onListUpdated();
        if(searchView != null){
            // After the list reloads, the search text is cleared without submitting, so the box
            // does not show a query the fresh rows were not filtered by.
            searchView.setQuery(null, false);
        }
    }

    @Override
    protected void findViews() {
        adapter = new GoodsMasterListAdapter(getActivity());
    }

    /**
     * Called by groupByCategory with the summed stock times price of the rows it just built, so
     * while a search is active it shows the total of the matches only.
     */
    void updateTotal(double total) {
        TextView tv = contentView.findViewById(R.id.total_value);
        tv.setText(StringUtil.formatAmount(total));
    }

    // ----- inner class ----- //
    private class GoodsMasterListAdapter extends MasterDataListAdapter implements Filterable {
        /**
         * Loads goods thumbnails into the rows; its cache is emptied on every
         * notifyDataSetChanged, so each regroup reloads the images.
         */
        private LazyImageLoader imageLoader = new LazyImageLoader(LazyImageLoader.ImageType.ImageTypeGoodsMaster, getActivity());
        /**
         * The unfiltered list last given to setEntities; GoodsFilter always searches this, while
         * the inherited entities holds the displayed rows including the headers.
         */
        List<BaseEntity> items;
        private int photoIndex;

        public GoodsMasterListAdapter(Context context) {
            super(context);
        }

        @Override
        public void setEntities(List<BaseEntity> items) {
            this.items = items;
            groupByCategory(items);
        }

        /**
         * A header row is added at index 0 and whenever a non-null category id differs from the
         * previous goods' id. Example: category ids [null, 3, 3, 5] give [not-classified header,
         * g1, header 3, g2, g3, header 5, g4]. A goods with a null category after a classified one
         * gets no new header and joins the group above it. Goods missing stock or price add
         * nothing to the total; stock 4 at price 2.5 adds 10.0.
         */
        private void groupByCategory(List<BaseEntity> entities) {
            // grouping list by category
            this.entities.clear();
            Integer prevCatId = null; // not classified is considered null
            double total = 0D;
            for (int i = 0; i < entities.size(); i++) {
                Goods goods = (Goods) entities.get(i);
                if (i == 0 || (goods.getCategoryId() != null && !goods.getCategoryId().equals(prevCatId))) {
                    // Header rows are Goods with a name but no id; isEnabled, getItemViewType and
                    // getItemId tell them apart by that null id.
                    Goods catHeader = new Goods();
                    if (goods.getCategoryId() == null) {
                        catHeader.setName(context.getString(R.string.not_classified));
                    } else {
                        catHeader.setName(goods.getCategory().getCategoryName());
                    }
                    this.entities.add(catHeader); // regards category as goods with no id;
                }
                this.entities.add(goods);
                prevCatId = goods.getCategoryId();
                if (goods.getStock() != null && goods.getPrice() != null) {
                    total += goods.getStock() * goods.getPrice();
                }
            }
            DebugLog.logDebug("GoodsMasterListFragment", "gropedGMList.size " + this.entities.size());
            // The total and the redraw come after the loop, so both reflect the complete regrouped
            // list.
            updateTotal(total);
            notifyDataSetChanged();
        }

        @Override
        public void moveItem(int from, int to) {
            // from and to are positions in the grouped list, headers included.
            if (from == to) {
                return;
            }
            // Position 0 is always a header row, because groupByCategory starts every non-empty
            // list with one.
            if(to == 0){
                // to first position of the list. not allow
                return;
            }

            // Dropping onto a header (null id) or onto a goods of another category shows a message
            // and changes nothing; only a swap within one category reaches GoodsMasterMgr.
            if (this.getItem(to).getId() == null || !Objects.equals(this.getItem(from).getCategoryId(), this.getItem(to).getCategoryId())) {
                showMessage(getString(R.string.msg_can_not_move_item_to_different_category));
                return;
            }
            GoodsMasterMgr.reorder(this.getItem(from), this.getItem(to));
            // The host reloads the list, which runs setEntities and regroups with the new order.
            callbacks.refresh();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Type 0 rows are headers and type 1 rows are goods; because getViewTypeCount is 2, a
            // recycled convertView always matches its type, so the GoodsRowHolder tag cast below
            // is valid.
            int type = getItemViewType(position);
            View view = convertView;
            if (type == 0) {
                if (view == null) {
                    view = inflater.inflate(R.layout.listview_section_header, null);
                }
                ((TextView) view.findViewById(R.id.section_name)).setText(getItem(position).getName());
            } else {
                GoodsRowHolder holder;
                if (view == null) {
                    view = inflater.inflate(R.layout.goods_master_list_record, parent, false);
                    holder = new GoodsRowHolder();
                    holder.barcodeText = view.findViewById(R.id.barcode);
                    holder.goodsNameText = view.findViewById(R.id.goods_name);
                    holder.taxText = view.findViewById(R.id.tax);
                    holder.stockText = view.findViewById(R.id.stock);
                    holder.priceText = view.findViewById(R.id.price);
                    holder.valueText = view.findViewById(R.id.value);
                    holder.commissionText = view.findViewById(R.id.commission_rate);
                    holder.imageView = view.findViewById(R.id.image);
                    // The barcode and commission cells are hidden only when the holder is first
                    // created; a recycled view keeps the visibility it was given then.
                    if (!BaseApplication.isLandscape) {
                        holder.barcodeText.setVisibility(View.GONE);
                    }
                    if (FeatureFlags.isCommissionHidden()) {
                        // hide commission rate column
                        holder.commissionText.setVisibility(View.GONE);
                    }
                    view.setTag(holder);
                } else {
                    holder = (GoodsRowHolder) view.getTag();
                }
                Goods goods = getItem(position);
                holder.barcodeText.setText(goods.getBarcode());
                if (goods.isFavoriteFlg()) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(goods.getName());
                    // Favourite goods get an orange glyph appended after their name.
                    StringUtil.appendStyledText(builder, " \uf005", context.getResources().getColor(R.color.orange_a200));
                    holder.goodsNameText.setText(builder);
                } else {
                    holder.goodsNameText.setText(goods.getName());
                }
                holder.priceText.setText(StringUtil.formatAmount(goods.getPrice()));
                // With tax-inclusive prices the tax shown is the part contained in the price;
                // otherwise it is the tax added on top. Both use the goods' tax rate.
                double tax = AppPreferences.isTaxInclusiveFlg() ?
                        TaxCalculator.calcIncludedTax(goods.getPrice(), goods.getTaxRate().getRate()).doubleValue() :
                        TaxCalculator.calcExcludedTax(goods.getPrice(), goods.getTaxRate().getRate()).doubleValue();
                holder.taxText.setText(StringUtil.formatAmount(tax));
                holder.stockText.setText(StringUtil.integerToString(goods.getStock()));
                // Stock turns red and bold when it has fallen below the replenish point, for
                // example replenish point 5 and stock 3. The else branch restores the normal color
                // and typeface because a recycled view may still carry the red style.
                if (goods.getReplenishPoint() != null && goods.getReplenishPoint() > goods.getStock()) {
                    holder.stockText.setTextColor(Color.RED);
                    holder.stockText.setTypeface(null, Typeface.BOLD);
                } else {
                    holder.stockText.setTextColor(holder.priceText.getCurrentTextColor());
                    holder.stockText.setTypeface(Typeface.DEFAULT);
                }
                holder.valueText.setText(StringUtil.formatAmount(goods.getStock() * goods.getPrice()));
                // A null or zero commission rate shows the not-available text; a rate of 12.5
                // shows as "12.5%".
                if (goods.getCommissionRate() == null || goods.getCommissionRate() == 0) {
                    holder.commissionText.setText(context.getString(R.string.not_available));
                } else {
                    holder.commissionText.setText(Double.toString(goods.getCommissionRate()) + "%");
                }
                setRowBackground(view, goods);

                // set thumbnail
                if (!StringUtil.isNullOrEmpty(goods.getPhotoFile())) {
                    DebugLog.logDebugFormat("GoodsMasterListFragment", "Set photo %s %d", goods.getPhotoFile(), photoIndex);
                    File photoFile = new File(AppConstants.goodsDir, goods.getPhotoFile());
                    // The loader is given only the file name; the click listener is set again on
                    // every bind so the zoom dialog opens this row's photo file.
                    imageLoader.loadImage(photoFile.getName(), holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog d = ImageUtil.showZoomDialog(getActivity(), photoFile);
                            d.show();
                        }
                    });
                } else {
                    imageLoader.loadImage(null, holder.imageView);
                }
            }

            return view;
        }

        /**
         * Every regroup, including each filter result, passes through here, so the image cache is
         * dropped before the list redraws.
         */
        @Override
        public void notifyDataSetChanged() {
            // clear cache
            imageLoader.clearCache();
            super.notifyDataSetChanged();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False makes the ListView ask isEnabled for each row, so header rows cannot be
            // selected.
            return false;
        }

        @Override
        public Goods getItem(int position) {
            return (Goods) entities.get(position);
        }

        /**
         * A section position is a header row, that is, one with no id.
         */
        public boolean isSectionPosition(int position) {
            return !isEnabled(position);
        }

        @Override
        public int getCount() {
            return this.entities.size();
        }

        private Filter filter;

        @Override
        public Filter getFilter() {
            // One filter for the list, so a newer query cancels an older one still queued.
            if (filter == null) {
                filter = new GoodsFilter();
            }
            return filter;
        }

        @Override
        public long getItemId(int position) {
            // Header rows have no id and report 0.
            return getItem(position).getId() == null ? 0 : getItem(position).getId();
        }

        @Override
        public int getItemViewType(int position) {
            if (isSectionPosition(position)) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItem(position).getId() != null;
        }

        class GoodsRowHolder {
            TextView barcodeText;
            TextView goodsNameText;
            TextView taxText;
            TextView priceText;
            TextView stockText;
            TextView valueText;
            ImageView imageView;
            TextView commissionText;
        }

        /**
         * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
         */
        public class GoodsFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                DebugLog.logDebugFormat("GoodsMasterListFragment", "filtering with %s", constraint);
                FilterResults results = new FilterResults();

                // Matching ignores case and finds the text anywhere in the name, so "sh" matches
                // both "Shampoo" and "Brush". A null or empty constraint returns the unfiltered
                // items list itself.
                if (constraint != null && constraint.length() != 0) {
                    List<BaseEntity> filterList = new ArrayList<>();
                    for (BaseEntity entity : items) {
                        Goods goods = (Goods) entity;
                        if (goods.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            DebugLog.logDebugFormat("GoodsMasterListFragment", "filter hit : %s", goods.getName());
                            filterList.add(goods);
                        }
                    }
                    results.values = filterList;
                } else {
                    DebugLog.logDebug("GoodsMasterListFragment", "filter with empty");
                    results.values = items;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Regrouping the filtered goods also recomputes the total and clears the image
                // cache.
                groupByCategory((List<BaseEntity>) results.values);
            }
        }
    }
}
