/*
 * Lists stylists on the master-data screen, loading them from StylistMgr into the activity's
 * shared items list, which StylistListAdapter displays.
 */
package app.ui.edit;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataActivity;
import au.com.alrirex.activity.admin.masterdata.MasterDataListFragment;
import au.com.alrirex.activity.admin.masterdata.StylistListAdapter;
import au.com.alrirex.db.entity.BaseEntity;

import app.dao.StylistMgr;

import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

/**
 * Lists stylists.
 */
public class StylistListFragment extends MasterDataListFragment {

	/**
	 * The flag picks between the two StylistMgr queries. The raw List cast lets either result be
	 * stored as BaseEntity items.
	 */
	@Override
	protected void loadEntities(boolean showInactive) {
		if (showInactive) {
			((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) StylistMgr.getActiveStylists();
		} else {
			((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) StylistMgr.getAllStylists();
		}
	}

	@Override
	protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
		// The view found as list_view is cast to DragSortListView, so the layout must declare it
		// with that type.
		contentView = inflater.inflate(R.layout.stylist_list_fragment, container, false);
		listView = (DragSortListView) contentView.findViewById(R.id.list_view);
	}

	@Override
	protected void findViews() {
		adapter = new StylistListAdapter(getActivity());
	}
}
