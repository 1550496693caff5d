/*
 * Lists the categories of the kind given by the host ItemCategoryActivity's mode, storing them in
 * the activity's shared items and showing them with an ExpenseCategoryListAdapter built with the
 * same mode.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;

import app.dao.ItemCategoryMgr;

import java.util.List;

public class ItemCategoryList extends MasterDataListFragment {

    @Override
    protected void loadEntities(boolean showAll) {
        if (showAll) {
            ((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) ItemCategoryMgr.findActive(((ItemCategoryActivity) getActivity()).mode);
        } else {
            ((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) ItemCategoryMgr.findAll(((ItemCategoryActivity) getActivity()).mode);
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.item_category_list_fragment, container, false);
        listView = contentView.findViewById(R.id.list_view);
    }

    @Override
    protected void findViews() {
        // The adapter gets the same mode used for loading, so drag reorders apply to the kind of
        // category shown.
        adapter = new ExpenseCategoryListAdapter(getActivity(), ((ItemCategoryActivity) getActivity()).mode);
    }
}
