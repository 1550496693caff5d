/*
 * Shows a business-analysis summary for the host activity's date range: average service sales by
 * gender, average days between a customer's bookings, no-show, walk-in and new-customer rates, and
 * goods sales against stock value. onCreateView binds every TextView, hides the service section
 * when services are disabled, and asks the host to refresh with the SUMMARY target. initialize
 * runs an AsyncTask. Its background step fills the task's own fields from the stats, booking and
 * goods managers, and its UI step formats those fields into the views. The host must be a
 * BusinessAnalysisActivity, which supplies the dates, the booking list and the progress indicator.
 */
package au.com.alrirex.activity.stats;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.SalesItem;
import au.com.alrirex.db.entity.SalesSummary;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.BookingMgr;
import app.dao.GoodsMasterMgr;
import app.dao.GoodsSaleMgr;
import app.dao.StatsQueries;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.StringUtil;

import java.util.GregorianCalendar;
import java.util.List;

public class AnalyticsDataFragment extends BaseFragment {
	/**
	 * Views come in pairs: the plain view shows the computed figure, and the matching Exp view
	 * shows the inputs behind it through a formatted string resource.
	 */
	TextView averageSalesServiceTotal;
	TextView averageSalesServiceTotalExp;
	TextView averageSalesServiceFemale;
	TextView averageSalesServiceFemaleExp;
	TextView averageSalesServiceMale;
	TextView averageSalesServiceMaleExp;
	TextView repeatIntervalTotal;
	TextView repeatIntervalFemale;
	TextView repeatIntervalMale;
	TextView noShowRate;
	TextView newCustomerRate;
	TextView noShowRateExp;
	TextView newCustomerRateExp;
	TextView walkInRate;
	TextView walkInRateExp;

	TextView averageSalesGoods;
	TextView averageSalesPerPaymentExp;
	TextView inventoryTurnover;
	TextView inventoryTurnoverExp;

	TextView calcDays;
	TextView yearlyTurnover;
	TextView yearlyTurnoverExp;
	TextView averageStockCycle;
	TextView averageStockCycleExp;

	/**
	 * Set in onAttach and again in onCreateView; every date, booking and progress call in this
	 * class goes through it.
	 */
	BusinessAnalysisActivity activity;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The cast makes attaching to any other activity type fail at once with
		// ClassCastException.
		this.activity = (BusinessAnalysisActivity)activity;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugLog.logDebug("AnalyticsDataFragment", "load onCreateView");

		contentView = inflater.inflate(R.layout.analytics_1, container, false);
		activity = (BusinessAnalysisActivity)getActivity();
		averageSalesServiceTotal = (TextView)contentView.findViewById(R.id.averageSalesServiceTotal);
		averageSalesServiceFemale = (TextView)contentView.findViewById(R.id.averageSalesServiceFemale);
		averageSalesServiceMale = (TextView)contentView.findViewById(R.id.averageSalesServiceMale);
		averageSalesServiceTotalExp = (TextView)contentView.findViewById(R.id.averageSalesServiceTotalExp);
		averageSalesServiceFemaleExp = (TextView)contentView.findViewById(R.id.averageSalesServiceFemaleExp);
		averageSalesServiceMaleExp = (TextView)contentView.findViewById(R.id.averageSalesServiceMaleExp);

		repeatIntervalTotal = (TextView)contentView.findViewById(R.id.repeatIntervalTotal);
		repeatIntervalFemale = (TextView)contentView.findViewById(R.id.repeatIntervalFemale);
		repeatIntervalMale = (TextView)contentView.findViewById(R.id.repeatIntervalMale);

		newCustomerRate = (TextView)contentView.findViewById(R.id.newCustomerRate);
		noShowRate = (TextView)contentView.findViewById(R.id.noShowRate);
		newCustomerRateExp = (TextView)contentView.findViewById(R.id.newCustomerRateExp);
		noShowRateExp = (TextView)contentView.findViewById(R.id.noShowRateExp);

		walkInRate = (TextView)contentView.findViewById(R.id.walkInRate);
		walkInRateExp = (TextView)contentView.findViewById(R.id.walkInRateExp);

		averageSalesGoods = (TextView)contentView.findViewById(R.id.averageSalesGoods);
		averageSalesPerPaymentExp = (TextView)contentView.findViewById(R.id.exp_average_sales_per_payment);
		inventoryTurnover = (TextView)contentView.findViewById(R.id.inventoryTurnover);
		inventoryTurnoverExp = (TextView)contentView.findViewById(R.id.inventoryTurnoverExp);

		calcDays = (TextView)contentView.findViewById(R.id.calcDays);
		yearlyTurnover = (TextView)contentView.findViewById(R.id.yearlyTurnover);
		yearlyTurnoverExp = (TextView)contentView.findViewById(R.id.yearlyTurnoverExp);
		averageStockCycle = (TextView)contentView.findViewById(R.id.averageStockCycle);
		averageStockCycleExp = (TextView)contentView.findViewById(R.id.averageStockCycleExp);

		// hide the service section
		if (FeatureFlags.isServiceDisabled()) {
			// Only the section is hidden here; doInBackground and onPostExecute check the same
			// flag and skip the service figures, which keep their default 0.
			contentView.findViewById(R.id.sectionService).setVisibility(View.GONE);
		}

		activity.refreshData(TermReportActivity.RefreshTarget.SUMMARY);

		return contentView;
	}

    @Override
    public void initialize() {
	    DebugLog.logDebug("AnalyticsDataFragment", "refreshing data");
	    // The task's fields carry results from the background thread to onPostExecute, and each
	    // call builds a new task, so no values carry over between refreshes.
	    new AsyncTask<Void, Void, Void>() {
		    // data to display
		    double totalSales, totalStockCost;
		    List<SalesItem> payments;
		    double femaleSales, maleSales, otherSales;
		    int femaleCount, maleCount, otherCount;
		    double femaleRepeatDays, maleRepeatDays, totalRepeatDays;
		    int femaleRepeatCount, maleRepeatCount, totalRepeatCount;
		    int customerCount, newCustomerCount;
		    int noShowCount, walkInCount, appointmentCount;
		    // These two fields shadow the fragment's TextViews of the same names, which is why
		    // onPostExecute reaches those views through AnalyticsDataFragment.this.
		    int calcDays;
		    double yearlyTurnover;
		    double stockCycleDays;

		    @Override
		    protected Void doInBackground(Void... arg) {
			    if (!FeatureFlags.isServiceDisabled()) {
				    // service by gender
				    List<SalesSummary> genderSummaries = StatsQueries.salesByGender(activity.getStartDate(), activity.getEndDate());
				    femaleSales = 0;
				    maleSales = 0;
				    otherSales = 0;
				    femaleCount = 0;
				    maleCount = 0;
				    otherCount = 0;
				    // For codes "11" and "12" the row's sales and count are assigned, not added,
				    // so the last such row wins; every other code, null included, is summed into
				    // the other totals, which only the overall average uses.
				    for (SalesSummary summary : genderSummaries) {
					    if ("11".equals(summary.getGenderCode())) {
						    femaleSales = summary.getSales();
						    femaleCount = summary.getCount();
					    } else if ("12".equals(summary.getGenderCode())) {
						    maleSales = summary.getSales();
						    maleCount = summary.getCount();
					    } else {
						    otherSales = otherSales + summary.getSales();
						    otherCount = otherCount + summary.getCount();
					    }
				    }

				    // repeat rate
				    femaleRepeatDays = 0;
				    maleRepeatDays = 0;
				    totalRepeatDays = 0;
				    femaleRepeatCount = 0;
				    maleRepeatCount = 0;
				    totalRepeatCount = 0;
				    noShowCount = 0;
				    walkInCount = 0;
				    appointmentCount = 0;
				    // Each booking is paired with the previous booking from BookingMgr; a booking
				    // with none adds nothing to the repeat figures but still counts toward the
				    // rates below.
				    for (Booking booking : activity.items) {
					    Booking previousBooking = BookingMgr.getPreviousBooking(booking);
					    if (previousBooking != null) {
						    // The millisecond gap is divided down to fractional days, e.g.
						    // bookings 14 days and 12 hours apart give 14.5.
						    double days = (double) (booking.getStartDateTime().getTime() - previousBooking.getStartDateTime().getTime()) / 24 / 60 / 60 / 1000;
						    if ("11".equals(booking.getCustomer().getGenderCode())) {// female
							    femaleRepeatDays = femaleRepeatDays + days;
							    femaleRepeatCount++;
						    } else if ("12".equals(booking.getCustomer().getGenderCode())) {// male
							    maleRepeatDays = maleRepeatDays + days;
							    maleRepeatCount++;
						    }
						    // The total takes every gender code, so it can exceed the female and
						    // male counts combined.
						    totalRepeatDays = totalRepeatDays + days;
						    totalRepeatCount++;
					    }
					    // no-show : does not make sense to compare with future appointment
					    if (booking.getStartDateTime().before(new GregorianCalendar().getTime())) {
						    // Only bookings that started before now count as appointments; among
						    // them, one not marked complete is a no-show and a blocked one is a
						    // walk-in, and a booking can be both.
						    appointmentCount++;
						    if (!booking.isServiceComplete()) {
							    noShowCount++;
						    }
						    if (booking.isBlocked()) {
							    walkInCount++;
						    }
					    }
				    }
				    // new customer rate
				    customerCount = BookingMgr.countCustomersInRange(activity.getStartDate(), activity.getEndDate(), false);
				    newCustomerCount = BookingMgr.countCustomersInRange(activity.getStartDate(), activity.getEndDate(), true);
			    }

			    // goods
			    payments = GoodsSaleMgr.getPaymentSums(activity.getStartDate(), activity.getEndDate());
			    totalSales = 0;
			    for (SalesItem payment : payments) {
				    totalSales = totalSales + payment.getSales();
			    }

			    // goods summary
			    totalStockCost = 0;
			    // Stock value is price times stock over every goods record and does not depend on
			    // the date range.
			    List<Goods> goodsList = GoodsMasterMgr.findAll();
			    for (Goods goods : goodsList) {
				    totalStockCost = totalStockCost + (goods.getPrice() * goods.getStock());
			    }

			    // Range length in whole days, rounded, e.g. an end 29 days 23 hours after the
			    // start gives 29.96, shown as 30.
			    calcDays = (int) Math.round((activity.getEndDate().getTime() - activity.getStartDate().getTime()) / 24.0 / 60 / 60 / 1000);
			    // Sales over stock value per day, scaled to a year, and 0 when either divisor is
			    // 0; e.g. sales 3000, stock 1000 and 30 days give 3000 / 1000 / 30 * 365 = 36.5.
			    yearlyTurnover = (totalStockCost == 0 || calcDays == 0) ? 0 : totalSales / totalStockCost / calcDays * 365;
			    // Days of sales that the stock value covers; with the same numbers, 30 * 1000 /
			    // 3000 = 10.
			    stockCycleDays = (totalSales == 0) ? 0 : calcDays * totalStockCost / totalSales;

			    return null;
		    }

		    @Override
		    protected void onPostExecute(Void result) {
			    super.onPostExecute(result);
			    // The task can finish after the fragment is detached, and getString and the views
			    // need it attached, so the update is dropped then.
			    if (!AnalyticsDataFragment.this.isAdded()) return;

			    // display
			    // service
			    if (!FeatureFlags.isServiceDisabled()) {
				    // TODO display as necessary
				    averageSalesServiceFemale.setText(StringUtil.formatAmount((femaleCount == 0) ? 0 : femaleSales / femaleCount));
				    averageSalesServiceMale.setText(StringUtil.formatAmount((maleCount == 0) ? 0 : maleSales / maleCount));
				    // Each average shows 0 instead of dividing by a zero count; the overall
				    // average also includes the other gender codes.
				    averageSalesServiceTotal.setText(StringUtil.formatAmount(((maleCount + femaleCount + otherCount) == 0) ? 0 : (maleSales + femaleSales + otherSales) / (maleCount + femaleCount + otherCount)));
				    // female
				    averageSalesServiceFemaleExp.setText(getString(R.string.x_devide_y, StringUtil.formatAmount(femaleSales), femaleCount));
				    // male
				    averageSalesServiceMaleExp.setText(getString(R.string.x_devide_y, StringUtil.formatAmount(maleSales), maleCount));
				    // total
				    averageSalesServiceTotalExp.setText(getString(R.string.x_devide_y, StringUtil.formatAmount(maleSales + femaleSales + otherSales), maleCount + femaleCount + otherCount));

				    // female
				    repeatIntervalFemale.setText(StringUtil.formatTwoDecimals((femaleRepeatCount == 0) ? 0 : femaleRepeatDays / (double) femaleRepeatCount));
				    // male
				    repeatIntervalMale.setText(StringUtil.formatTwoDecimals((maleRepeatCount == 0) ? 0 : maleRepeatDays / (double) maleRepeatCount));
				    // total
				    repeatIntervalTotal.setText(StringUtil.formatTwoDecimals((totalRepeatCount == 0) ? 0 : totalRepeatDays / (double) (totalRepeatCount)));

				    // Rates are percentages of past appointments, e.g. 3 no-shows out of 60
				    // appointments shows 5.00.
				    noShowRate.setText(StringUtil.formatTwoDecimals((appointmentCount == 0) ? 0 : ((double) noShowCount / (double) appointmentCount) * 100));
				    noShowRateExp.setText(getString(R.string.exp_no_show_rate, noShowCount, appointmentCount));
				    newCustomerRate.setText(StringUtil.formatTwoDecimals((customerCount == 0) ? 0 : ((double) newCustomerCount / (double) customerCount) * 100));
				    newCustomerRateExp.setText(getString(R.string.exp_new_customer_rate, newCustomerCount, customerCount));
				    walkInRate.setText(StringUtil.formatTwoDecimals((appointmentCount == 0) ? 0 : ((double) walkInCount / (double) appointmentCount) * 100));
				    walkInRateExp.setText(getString(R.string.exp_walk_in_rate, walkInCount, appointmentCount));
			    }

			    // goods summary
			    averageSalesGoods.setText(StringUtil.formatAmount((payments.size() == 0) ? 0 : totalSales / payments.size()));
			    averageSalesPerPaymentExp.setText(getString(R.string.exp_average_sales_per_payment, StringUtil.formatAmount(totalSales), payments.size()));
			    // Unlike the yearly figure, this ratio is not scaled by days: it is range sales
			    // over the current stock value.
			    inventoryTurnover.setText(StringUtil.formatTwoDecimals((totalStockCost == 0) ? 0 : (totalSales / totalStockCost)) );
			    inventoryTurnoverExp.setText(getString(R.string.exp_inventory_turnover, StringUtil.formatAmount(totalSales), StringUtil.formatAmount(totalStockCost)));


			    AnalyticsDataFragment.this.calcDays.setText(Integer.toString(calcDays));
			    AnalyticsDataFragment.this.yearlyTurnover.setText(StringUtil.formatTwoDecimals(yearlyTurnover));
			    yearlyTurnoverExp.setText(getString(R.string.exp_yearly_inventory_turnover, StringUtil.formatAmount(totalSales), StringUtil.formatAmount(totalStockCost), calcDays));
			    averageStockCycle.setText(StringUtil.formatTwoDecimals(stockCycleDays));
			    averageStockCycleExp.setText(getString(R.string.exp_average_stock_cycle, StringUtil.formatTwoDecimals(yearlyTurnover)));

			    DebugLog.logDebug("AnalyticsDataFragment", "displayData : end");
			    // Pairs with showProgressDefault in onPreExecute.
			    activity.hideProgress();
		    }

		    @Override
		    protected void onPreExecute() {
			    super.onPreExecute();
			    // Runs on the UI thread before doInBackground starts.
			    activity.showProgressDefault();
		    }

	    }.execute();
    }
}
