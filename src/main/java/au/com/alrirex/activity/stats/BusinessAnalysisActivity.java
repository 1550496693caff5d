/*
 * Report screen that loads the bookings for the chosen term into items, or an empty list in
 * goods-only mode. It opens on the current month and splits the results across two tabs: analytics
 * data and sales ranking.
 */
package au.com.alrirex.activity.stats;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;

import app.dao.BookingMgr;
import app.util.FeatureFlags;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base.TermReportActivity;

public class BusinessAnalysisActivity extends TermReportActivity {

	List<Booking> items;

	@Override
	protected void onPreCreate() {
		hideTitle = true;
	}

	@Override
	protected void loadData(Date start, Date end) {
		// The range is read from getStartDate() and getEndDate(). In goods-only mode an empty list
		// is stored, so items is never null after loading.
		if (FeatureFlags.isGoodsOnlyMode()) {
			items = new ArrayList<>();
		} else {
			items = BookingMgr.getAllBookingsInRange(getStartDate(),
					getEndDate());
		}

	}

	@Override
	protected void setupViews() {
		setTitle(R.string.business_analysis);
		setTermLayout(R.layout.analytics);
		selectCurrentMonth();
		setupTabs(new au.com.alrirex.activity.stats.AnalyticsDataFragment(), new SalesRankingFragment(),
				R.id.analytics_1, R.id.analytics_2, getString(R.string.analysis_data), getString(R.string.sales_ranking));
	}
}
