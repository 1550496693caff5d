/*
 * Shows the goods sales recorded for the host activity's customer in a list. Views are built once
 * in onCreateView, but the list is re-queried and given a new adapter on every onResume, so sales
 * added elsewhere appear on return. With no customer yet an empty list is shown.
 */
package au.com.alrirex.activity.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import au.com.alrirex.R;

import app.base.BaseFragment;
import app.dao.GoodsSaleMgr;
import app.util.DebugLog;
import app.view.CustomerPurchasedGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PurchasedGoodsFragment extends BaseFragment {

    // views
    ListView goodsListView;

    // working entity
    CustomerInfoActivity customerInfoActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug("PurchasedGoodsFragment", "onCreateView");
        // The root view is also stored in the base class field contentView.
        View rootView = contentView = inflater.inflate(R.layout.customer_purchased_goods_fragment, container, false);

        customerInfoActivity = (CustomerInfoActivity) getActivity();

        goodsListView = (ListView) rootView.findViewById(R.id.purchasedGoodsList);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List purchasedGoodsList;
        // The customer is null until registered, so an empty list is used instead of querying.
        if (customerInfoActivity.customer == null) {
            purchasedGoodsList = new ArrayList<>();
        } else {
            purchasedGoodsList = GoodsSaleMgr.findByCustomer(customerInfoActivity.customer.getId());
        }
        DebugLog.logDebug("PurchasedGoodsFragment", "purchasedGoodsList.size : " + purchasedGoodsList.size());
        CustomerPurchasedGoodsAdapter purchasedGoodsAdapter = new CustomerPurchasedGoodsAdapter(customerInfoActivity, purchasedGoodsList);
        goodsListView.setAdapter(purchasedGoodsAdapter);
    }
}
