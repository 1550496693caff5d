/*
 * Shows categories of one kind in a list, one row per category with its id and name. categoryType
 * comes from the creator and is passed to ItemCategoryMgr.reorder, so a move reorders the same
 * kind of category that is shown.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Category;

import app.dao.ItemCategoryMgr;

import java.util.List;

public class ExpenseCategoryListAdapter extends MasterDataListAdapter {
    private final String logTag = "ExpenseCategoryListAdapter";

    int categoryType;

    public ExpenseCategoryListAdapter(Context context, int categoryType) {
        super(context);
        this.categoryType = categoryType;
    }

    @Override
    public void setEntities(List<BaseEntity> entities) {
        // The given list becomes the rows as it is, with no grouping or header rows.
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public void moveItem(int from, int to) {
        // A drop onto the same position skips both the reorder and the refresh.
        if (from == to) {
            return;
        } else {
            ItemCategoryMgr.reorder(this.getItem(from), this.getItem(to), categoryType);
        }
        // The host reloads the list, which passes the new order back through setEntities.
        callbacks.refresh();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_category_list_record, parent, false);
        }
        Category category = (Category) entities.get(position);
        ((TextView) view.findViewById(R.id.id)).setText(category.getId().toString());
        ((TextView) view.findViewById(R.id.name)).setText(category.getCategoryName());
        setRowBackground(view, category);
        return view;
    }

    @Override
    public Category getItem(int position) {
        return (Category) entities.get(position);
    }

    @Override
    public int getCount() {
        return this.entities.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is unboxed to long, so every row must be a saved category with an id.
        return (long) entities.get(position).getId();
    }
}
