package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.GiftVoucherMasterListAdapter;
import au.com.alrirex.activity.admin.masterdata.MasterDataActivity;
import au.com.alrirex.activity.admin.masterdata.MasterDataListFragment;
import au.com.alrirex.db.entity.BaseEntity;

import app.dao.GiftVoucherMasterMgr;

import java.util.List;

/**
 * Lists gift voucher kinds.
 */
public class GiftVoucherList extends MasterDataListFragment {

    @Override
    protected void loadEntities(boolean activeOnly) {
        ((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List) GiftVoucherMasterMgr.listVouchers(activeOnly);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.gift_voucher_master_list, container, false);
        listView = contentView.findViewById(R.id.giftVoucherMasterListView);
    }

    @Override
    protected void findViews() {
        adapter = new GiftVoucherMasterListAdapter(getActivity());
    }
}
