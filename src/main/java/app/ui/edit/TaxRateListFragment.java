/*
 * Lists tax rates on the master-data screen. It hides the service-default column when services are
 * hidden and passes the inactive filter straight to TaxRateMgr.
 */
package app.ui.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataActivity;
import au.com.alrirex.activity.admin.masterdata.MasterDataListFragment;
import au.com.alrirex.activity.admin.masterdata.TaxRateListAdapter;
import au.com.alrirex.db.entity.BaseEntity;

import app.dao.TaxRateMgr;
import app.util.FeatureFlags;

import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

/**
 * Lists tax rates.
 */
public class TaxRateListFragment extends MasterDataListFragment {

	@Override
	protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
		contentView = inflater.inflate(R.layout.tax_rate_list_fragment, container, false);
		// The view with id tax_rate_list is cast to DragSortListView, so the layout must declare
		// it with that type.
		listView = (DragSortListView) contentView.findViewById(R.id.tax_rate_list);
		if (FeatureFlags.isServiceHidden()) {
			contentView.findViewById(R.id.service_default).setVisibility(View.GONE);
		}
	}

	/**
	 * showInactive goes unchanged to TaxRateMgr.list. The raw List cast stores the tax rates as
	 * BaseEntity items.
	 */
	@Override
	protected void loadEntities(boolean showInactive) {
		((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) TaxRateMgr.list(showInactive);
	}

	@Override
	protected void findViews() {
		adapter = new TaxRateListAdapter(getActivity());
	}
}
