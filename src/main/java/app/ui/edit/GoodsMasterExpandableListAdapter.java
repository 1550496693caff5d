package app.ui.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.StringUtil;
import au.com.alrirex.db.entity.Goods;

/**
 * Goods grouped by category, filtered by name and by the favourite flag.
 */
public class GoodsMasterExpandableListAdapter extends BaseExpandableListAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final List<Goods> allGoods;
    private final ExpandableListView listView;
    private final List<String> groups = new ArrayList<>();
    private final List<List<Goods>> children = new ArrayList<>();
    private final GoodsFilter filter = new GoodsFilter();

    public GoodsMasterExpandableListAdapter(Context context, List<Goods> goods, ExpandableListView listView) {
        this.inflater = LayoutInflater.from(context);
        this.allGoods = goods;
        this.listView = listView;
        group(goods);
    }

    private void group(List<Goods> goods) {
        Map<String, List<Goods>> map = new LinkedHashMap<>();
        for (Goods g : goods) {
            String name = g.getCategory() != null ? g.getCategory().getCategoryName() : "";
            List<Goods> list = map.get(name);
            if (list == null) {
                list = new ArrayList<>();
                map.put(name, list);
            }
            list.add(g);
        }
        groups.clear();
        children.clear();
        groups.addAll(map.keySet());
        children.addAll(map.values());
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Integer id = children.get(groupPosition).get(childPosition).getId();
        return id == null ? childPosition : id;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) v.findViewById(android.R.id.text1)).setText(groups.get(groupPosition));
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        Goods g = children.get(groupPosition).get(childPosition);
        ((TextView) v.findViewById(android.R.id.text1)).setText(g.getName());
        ((TextView) v.findViewById(android.R.id.text2)).setText(StringUtil.formatAmount(g.getPrice()));
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public class GoodsFilter extends Filter {
        private boolean favorite;
        private CharSequence text;

        public void setFavoriteFilter(boolean favorite) {
            this.favorite = favorite;
            filter(text);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            text = constraint;
            String key = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
            List<Goods> list = new ArrayList<>();
            for (Goods g : allGoods) {
                if ((!favorite || g.isFavoriteFlg())
                        && (key.isEmpty() || (g.getName() != null && g.getName().toLowerCase(Locale.getDefault()).contains(key)))) {
                    list.add(g);
                }
            }
            FilterResults results = new FilterResults();
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            group((List<Goods>) results.values);
            notifyDataSetChanged();
            for (int i = 0; i < groups.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }
}
