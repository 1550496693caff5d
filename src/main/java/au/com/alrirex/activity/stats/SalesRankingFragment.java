/*
 * Builds the sales ranking for the host activity's date range. Service sales come from the
 * activity's bookings: each booking's fee is split across its service menus in proportion to their
 * list prices, then totalled per menu id. Goods rankings come from GoodsSaleMgr. Both lists go to
 * SalesRankingExpandableListAdapter, which sorts and numbers them, and both groups are expanded.
 * Loading runs in an AsyncTask that shows the host's progress indicator before it starts and hides
 * it once the results are shown.
 */
package au.com.alrirex.activity.stats;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.ServiceMenuMaster;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.GoodsSaleMgr;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.LabelMaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesRankingFragment extends BaseFragment {
	BusinessAnalysisActivity activity;
	ExpandableListView rankingList;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		this.activity = (BusinessAnalysisActivity)activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.analytics_2, container, false);
		activity = (BusinessAnalysisActivity) getActivity();
		// The column header layout is kept only in landscape.
		if (!BaseApplication.isLandscape) {
			contentView.findViewById(R.id.sales_ranking_header).setVisibility(View.GONE);
		}
		rankingList = (ExpandableListView) contentView.findViewById(R.id.rankingList);
		activity.refreshData(TermReportActivity.RefreshTarget.DETAIL);
		return contentView;
	}

    @Override
    public void initialize() {
	    DebugLog.logDebug("SalesRankingFragment", "refreshing data");
	    new AsyncTask<Void, Void, Void>() {
		    // data to display
		    List<SalesRankingItem> serviceRanking;
		    List<SalesRankingItem> goodsRanking;

		    @Override
		    protected Void doInBackground(Void... arg) {
			    // Service
			    Map<Integer, Double> sales = new HashMap<>();
			    // Both maps are keyed by service menu master id; one accumulates apportioned sales
			    // and the other the number of booking lines for that menu.
			    Map<Integer, Integer> qty = new HashMap<>();
			    for (Booking booking : activity.items) {
				    // menuprice
				    double totalPrice = 0, bookingAmount = 0;

				    if (booking.getFeeAmount() != null) {
					    bookingAmount = booking.getFeeAmount();
				    }

				    // A booking with a null or zero fee, or with no menus, adds neither sales nor
				    // quantity.
				    if (bookingAmount == 0 || booking.getServiceMenuList() == null || booking.getServiceMenuList().size() <= 0) {
					    // TODO instead of skipping, calculate using duration.
					    continue;
				    }
				    // The sum of list prices is the base for splitting the fee.
				    for (BookingServiceMenu menu : booking.getServiceMenuList()) {
					    totalPrice = totalPrice + menu.getServiceMenuMaster().getPrice();
				    }
				    // calculate sales
				    for (BookingServiceMenu menu : booking.getServiceMenuList()) {
					    // Each menu gets price / totalPrice of the fee, added to its running
					    // total; e.g. a fee of 90 with menus priced 40 and 80 gives 30 and 60. If
					    // every price is 0 the fee is split evenly, e.g. 90 over 3 menus gives 30
					    // each.
					    Double serviceSales = (totalPrice == 0 ? bookingAmount / booking.getServiceMenuList().size() : (double)menu.getServiceMenuMaster().getPrice() * bookingAmount / totalPrice) +
							    (sales.get(menu.getServiceMenuMasterId()) == null ? 0 : sales.get(menu.getServiceMenuMasterId()));
					    // Quantity counts booking lines, so a menu listed twice in one booking
					    // adds 2.
					    Integer quantity = 1 + (qty.get(menu.getServiceMenuMasterId()) == null ? 0 : qty.get(menu.getServiceMenuMasterId()));
					    sales.put(menu.getServiceMenuMasterId(), serviceSales);
					    qty.put(menu.getServiceMenuMasterId(), quantity);
				    }
			    }
			    serviceRanking = new ArrayList<>();
			    // HashMap order is arbitrary; the adapter sorts the list by sales.
			    for (Map.Entry<Integer, Double> entry : sales.entrySet()) {
				    SalesRankingItem menuDisplayItem = new SalesRankingItem();
				    Integer key = entry.getKey();
				    Double value = entry.getValue();
				    ServiceMenuMaster menu = EntityCache.getServiceMenu(key);
				    // Each id is put into sales and qty together, so every sales key has a qty
				    // entry to unbox here.
				    menuDisplayItem.setQuantity(qty.get(key));
				    menuDisplayItem.setSales(value);
				    menuDisplayItem.setName(menu.getMenu());
				    menuDisplayItem.setCategory(LabelMaps.getLabelByCode(menu.getGenderCode()));
				    serviceRanking.add(menuDisplayItem);
			    }
			    // Goods
			    goodsRanking = GoodsSaleMgr.getGoodsSummaries(activity.getStartDate(), activity.getEndDate());
			    return null;
		    }

		    @Override
		    protected void onPostExecute(Void result) {
			    super.onPostExecute(result);
			    if (!SalesRankingFragment.this.isAdded()) return;

			    // display
			    rankingList.setAdapter(new SalesRankingExpandableListAdapter(activity, serviceRanking, goodsRanking));
			    // Expanding both groups shows every row without a tap.
			    rankingList.expandGroup(0);
			    rankingList.expandGroup(1);
				DebugLog.logDebug("SalesRankingFragment", "displayData : end");
				activity.hideProgress();
			}
		    @Override
		    protected void onPreExecute() {
				super.onPreExecute();
			    activity.showProgressDefault();
		    }

	    }.execute();
    }

	/**
	 * Holds one ranking row. As a non-static inner class it needs an enclosing
	 * SalesRankingFragment instance, which the task above supplies.
	 */
	public class SalesRankingItem {
		private double sales;
		private int quantity;
		private String name;
		private String category;

		public String getCategory() {
			return category;
		}

		public String getName() {
			return name;
		}

		public int getQuantity() {
			return quantity;
		}

		public double getSales() {
			return sales;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public void setSales(double sales) {
			this.sales = sales;
		}
	}
}
