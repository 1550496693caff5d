/*
 * Runs a commission report over a chosen term that starts as the current month. The base term
 * activity calls loadData with the range, which fills both maps. Two tabs show summary and detail,
 * and showDetail points the detail fragment at one id and flips to it.
 */
package au.com.alrirex.activity.account;

import android.view.Menu;
import android.view.MenuItem;

import app.base.TermReportActivity;
import app.dao.CommissionMgr;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.SalesLine;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommissionReviewActivity extends TermReportActivity {

	/**
	 * Both maps are keyed by Integer id and cover the same from–to range: this one holds service
	 * commissions and commissionDetails holds goods commissions.
	 */
	Map<Integer, List<SalesLine>> commissionSummaries;
	Map<Integer, List<SalesLine>> commissionDetails;

	@Override
	protected void loadData(Date from, Date to) {
		commissionSummaries = CommissionMgr.getServiceCommissions(from, to);
		commissionDetails = CommissionMgr.getGoodsCommissions(from, to);
	}

	/**
	 * Index 1 is the detail tab because setupTabs lists the summary fragment first. The fragment
	 * is always updated, but the pager moves only when one exists.
	 */
	void showDetail(Integer stylistId) {
		((CommissionReviewDetailFragment) detailFragment).selectStylist(stylistId);
		if (viewPager != null) {
			viewPager.setCurrentItem(1, true);
		}
	}

	@Override
	protected void setupViews() {
		setTitle(R.string.commission_review);
		setTermLayout(R.layout.commission_review);

		selectCurrentMonth();

		// setup tabs
		setupTabs(
			new CommissionSummaryFragment(),
			new CommissionReviewDetailFragment(),
			R.id.summary_layout,
			R.id.detail_layout,
			getString(R.string.summary),
			getString(R.string.detail)
		);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		menu.findItem(R.id.menu_help).setVisible(true);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_help) {
			openHelp(360000896194L);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPreCreate() {
		hideTitle = true;
	}
}
