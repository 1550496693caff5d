/*
 * Lists the gift vouchers owned by the host activity's customer in an expandable list. The list is
 * re-queried and a new adapter built on every onResume, with an empty list when there is no
 * customer yet. Every group is expanded once the adapter is set.
 */
package au.com.alrirex.activity.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import au.com.alrirex.R;

import app.base.BaseFragment;
import app.dao.GiftVoucherMgr;
import app.util.DebugLog;
import app.view.GiftVoucherRedeemAdapter;

import java.util.ArrayList;
import java.util.List;

public class RedeemedGiftVoucherFragment extends BaseFragment {

    // view
    ExpandableListView voucherListView;

    // working
    CustomerInfoActivity customerInfoActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug("RedeemedGiftVoucherFragment", "onCreateView");
        View rootView = contentView = inflater.inflate(R.layout.gift_voucher_redeem_list, container, false);

        customerInfoActivity = (CustomerInfoActivity) getActivity();

        voucherListView = (ExpandableListView)rootView.findViewById(R.id.redeem_list);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List vouchers;
        if (customerInfoActivity.customer == null) {
            vouchers = new ArrayList<>();
        } else {
            // Looks up vouchers by owning customer id.
            vouchers = GiftVoucherMgr.findByOwnerCustomerId(customerInfoActivity.customer.getId());
        }
        DebugLog.logDebug("RedeemedGiftVoucherFragment", "voucher size : " + vouchers.size());

        GiftVoucherRedeemAdapter adapter = new GiftVoucherRedeemAdapter(customerInfoActivity);
        // Each voucher is added as a group of the expandable adapter.
        adapter.addGroups(vouchers);
        voucherListView.setAdapter(adapter);

        // expand all groups
        for (int i = 0; i < adapter.getGroupCount(); i ++) {
            // Expansion only works once the adapter is in place, and because each resume builds a
            // new adapter it is redone every time.
            voucherListView.expandGroup(i);
        }
    }
}
