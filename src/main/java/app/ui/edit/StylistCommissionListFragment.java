/*
 * Lists stylist commission rates through StylistCommissionAdapter, which groups them under stylist
 * headings.
 */
package app.ui.edit;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataActivity;
import au.com.alrirex.activity.admin.masterdata.MasterDataListFragment;
import au.com.alrirex.db.entity.BaseEntity;

import app.dao.StylistCommissionMgr;

import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

public class StylistCommissionListFragment extends MasterDataListFragment {

	@Override
	protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
		contentView = inflater.inflate(R.layout.stylist_commission_list , container, false);
		listView = (DragSortListView) contentView.findViewById(R.id.list_view);
	}

	/**
	 * Loads the commissions whatever showInactive says. The raw List cast lets the result be
	 * stored as the activity's BaseEntity items.
	 */
	@Override
	protected void loadEntities(boolean showInactive) {
		((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) StylistCommissionMgr.queryCommissions(null, false);
	}

	@Override
	protected void findViews() {
		// The adapter casts every loaded item to StylistRate, so the items must be rate rows.
		adapter = new StylistCommissionAdapter(getActivity());
	}
}
