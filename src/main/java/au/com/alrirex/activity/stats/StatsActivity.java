/*
 * Statistics screen that charts and lists customer visit counts, service sales or goods sales. The
 * mode field is set by the toggle group, or forced to goods sales in goods-only mode. It picks
 * which StatsQueries calls drawChart, loadSalesList and the two distribution handlers make, while
 * the stylist, goods, year and range spinners supply the filters. loadSalesList fills salesList,
 * which dataExport writes to a CSV file and shares; each mode change clears it. In portrait the
 * controls sit in a sliding menu that each show action toggles while swapping the chart and data
 * views; in landscape both views stay on screen.
 */
package au.com.alrirex.activity.stats;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.SalesRecord;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.widget.StylistSpinner;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;


import com.opencsv.CSVWriter;

import app.dao.GoodsMasterMgr;
import app.dao.StatsQueries;

import app.ui.DatePickerUtil;
import app.ui.WidgetUtil;

import app.util.AppPreferences;
import app.util.ChartUtil;
import app.util.ChartUtil.ChartDataKind;
import app.util.ChartUtil.ChartMode;
import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FileArchiveUtil;
import app.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StatsActivity extends BaseActivity {

	/**
	 * Selects the query used by each drawing and loading path, and the header and file name used
	 * by dataExport.
	 */
	private enum GraphMode {
		customerNum,
		serviceSales,
		goodsSales
	}

	/**
	 * Starts as visit counts; setupViews switches it to goods sales in goods-only mode, and the
	 * toggle listener changes it afterwards.
	 */
	GraphMode mode = GraphMode.customerNum;
	BarChart chartView;
	LinearLayout dataLayout;
	ListView salesListView;
	StylistSpinner stylistSpinner;
	Spinner goodsSpinner;
	TextView spinnerLabel;
	Spinner yearSpinner;
	Spinner graphRangeSpinner;
	MaterialButtonToggleGroup modeToggleGroup;

	/**
	 * Holds rows from the latest loadSalesList call. It is null until the data view is first
	 * loaded and reset to null on each mode change, so dataExport reports no data instead of
	 * writing rows from another mode.
	 */
	List<SalesRecord> salesList;

	/**
	 * Year position 0 is ALL and passes null. Position p gives the current year minus (p - 1), so
	 * position 1 is this year and position 3 is two years back, matching how setupViews fills the
	 * year spinner.
	 */
	private void loadSalesList() {
		WeeklySchedule stylist = stylistSpinner.getSelectedItem();
		Integer year = null;
		if (yearSpinner.getSelectedItemPosition() != 0) {
			GregorianCalendar gc = new GregorianCalendar();
			year = gc.get(Calendar.YEAR) - (yearSpinner.getSelectedItemPosition() - 1);
		}
		if (mode == GraphMode.customerNum) {
			DebugLog.logDebug(logTag, "populating customer num data,,, ");
			// The last stylist entry counts as no-show only when it is not also position 0, so a
			// spinner with a single entry never sets the flag.
			salesList = StatsQueries.filteredDailyServiceCounts(year, stylist, stylistSpinner.getSelectedItemPosition() != 0
					&& stylistSpinner.getSelectedItemPosition() == stylistSpinner.getCount() - 1);
		} else if (mode == GraphMode.serviceSales) {
			salesList = StatsQueries.dailyServiceSales(year, stylist);
		} else if (mode == GraphMode.goodsSales) {
			// Position 0 is the ALL entry built in setupViews, a Goods with only its name set, so
			// its id is whatever a fresh Goods holds.
			Integer goodsId = ((Goods) goodsSpinner.getSelectedItem()).getId();
			DebugLog.logDebug(logTag, "populating goods data,,, ");
			salesList = StatsQueries.dailyGoodsSales(goodsId, year);
		}
		DebugLog.logDebug(logTag, "salesList size " + salesList.size());

		SalesRecordListAdapter gAdp = new SalesRecordListAdapter(this, salesList);
		salesListView.setAdapter(gAdp);
		DebugLog.logDebug(logTag, "draw finish;");
	}

	/**
	 * Draws the whole history for the current mode, grouped by the range spinner. Positions 1, 2
	 * and 3 select weekly, monthly and yearly totals; position 0, or any other value, falls to the
	 * default daily case.
	 */
	private void drawChart() {
		Map salesMap;
		ChartMode chartMode;
		ChartDataKind kind;
		if (mode == GraphMode.goodsSales) {
			// do chart goods
			Integer goodsId = ((Goods) goodsSpinner.getSelectedItem()).getId();
			DebugLog.logDebug(logTag, "Goods ID : " + goodsId);
			switch (graphRangeSpinner.getSelectedItemPosition()) {
				default:
					salesMap = StatsQueries.goodsSalesByDay(goodsId);
					chartMode = ChartMode.MODE_DAILY_TOTAL;
					break;
				case 1:
					salesMap = StatsQueries.goodsSalesByWeek(goodsId);
					chartMode = ChartMode.MODE_WEEKLY_TOTAL;
					break;
				case 2:
					salesMap = StatsQueries.goodsSalesByMonth(goodsId);
					chartMode = ChartMode.MODE_MONTHLY_TOTAL;
					break;
				case 3:
					salesMap = StatsQueries.goodsSalesByYear(goodsId);
					chartMode = ChartMode.MODE_YEARLY_TOTAL;
					break;
			}
			kind = ChartDataKind.goods;
		} else {
			// With no stylist selected the id stays null and is passed on as null.
			WeeklySchedule stylist = stylistSpinner.getSelectedItem();
			Integer stylistId = null;
			if (stylist != null) {
				stylistId = stylist.getId();
			}
			boolean isNoShow = false;
			// no show entry will be added last if stylist spinner exists

			if (stylistSpinner.getSelectedItemPosition() != 0
					&& stylistSpinner.getSelectedItemPosition() == stylistSpinner.getCount() - 1) {
				isNoShow = true;
			}
			// Visit counts take the no-show flag, while service sales ignore it and query fees
			// instead.
			if (mode == GraphMode.customerNum) {

				switch (graphRangeSpinner.getSelectedItemPosition()) {
					default:
						salesMap = StatsQueries.serviceCountsByDay(stylistId, isNoShow);
						chartMode = ChartMode.MODE_DAILY_TOTAL;
						break;
					case 1:
						salesMap = StatsQueries.serviceCountsByWeek(stylistId, isNoShow);
						chartMode = ChartMode.MODE_WEEKLY_TOTAL;
						break;
					case 2:
						salesMap = StatsQueries.serviceCountsByMonth(stylistId, isNoShow);
						chartMode = ChartMode.MODE_MONTHLY_TOTAL;
						break;
					case 3:
						salesMap = StatsQueries.serviceCountsByYear(stylistId, isNoShow);
						chartMode = ChartMode.MODE_YEARLY_TOTAL;
						break;
				}
			} else {
				switch (graphRangeSpinner.getSelectedItemPosition()) {
					default:
						salesMap = StatsQueries.serviceFeesByDay(stylistId);
						chartMode = ChartMode.MODE_DAILY_TOTAL;
						break;
					case 1:
						salesMap = StatsQueries.serviceFeesByWeek(stylistId);
						chartMode = ChartMode.MODE_WEEKLY_TOTAL;
						break;
					case 2:
						salesMap = StatsQueries.serviceFeesByMonth(stylistId);
						chartMode = ChartMode.MODE_MONTHLY_TOTAL;
						break;
					case 3:
						salesMap = StatsQueries.serviceFeesByYear(stylistId);
						chartMode = ChartMode.MODE_YEARLY_TOTAL;
						break;
				}
			}
			// Visit counts and service sales both chart as service data; only goods mode uses the
			// goods kind.
			kind = ChartDataKind.service;
		}
		ChartUtil.drawBarChart(salesMap, chartMode, kind, chartView);
	}

	/**
	 * Writes salesList to a CSV file in the export directory and hands it to the share flow. The
	 * header's second column reads visit count or sale depending on the mode. Each record adds its
	 * date as yyyy-MM-dd in the US locale, its value, and its weekly, monthly and yearly totals.
	 * For example, service sales with all stylists and all years gives stats_service_sales.csv.
	 */
	public void dataExport(View v) {
		if (salesList == null || salesList.size() == 0) {
			showErrorRes(R.string.msg_no_data_to_export);
			return;
		}
		List<String[]> points = new ArrayList<>();
		// set header
		points.add(new String[]{
				getString(R.string.date),
				mode == GraphMode.customerNum ? getString(R.string.visit_count) : getString(R.string.sale),
				getString(R.string.weekly),
				getString(R.string.monthly),
				getString(R.string.yearly)
		});
		// add sales data
		DateFormatter formatter = new DateFormatter("yyyy-MM-dd", Locale.US);
		// Null totals become empty cells, so every row keeps the header's five columns.
		for (SalesRecord s : salesList) {
			points.add(new String[]{
					formatter.format(s.getSaleDate()),
					s.getSales() == null ? "" : s.getSales().toString(),
					s.getWeekTotal() == null ? "" : s.getWeekTotal().toString(),
					s.getMonthTotal() == null ? "" : s.getMonthTotal().toString(),
					s.getYearTotal() == null ? "" : s.getYearTotal().toString()
			});
		}

		StringBuilder fileName = new StringBuilder("stats_");
		if (mode == GraphMode.customerNum) {
			fileName.append("customer_visit");
		} else if (mode == GraphMode.serviceSales) {
			fileName.append("service_sales");
		} else if (mode == GraphMode.goodsSales) {
			fileName.append("goods_sales");
		}
		// The stylist name and year are appended only when a specific entry is chosen, giving for
		// example stats_customer_visit_<stylist>_<year>.csv.
		if (stylistSpinner.getSelectedItemPosition() != 0)
			fileName.append("_").append(stylistSpinner.getSelectedItem().getName());
		if (yearSpinner.getSelectedItemPosition() != 0)
			fileName.append("_").append(yearSpinner.getSelectedItem());

		// The whole name, including the stylist name, passes through sanitizeFileName before it
		// becomes a path.
		fileName = new StringBuilder(StringUtil.sanitizeFileName(fileName.append(".csv").toString()));
		File outputFile = new File(FileArchiveUtil.getExportDir(), fileName.toString());
		// remove any previous export with the same name
		if (outputFile.exists()) {
			outputFile.delete();
		}
		try {
			if (outputFile.createNewFile()) {
				// Try-with-resources closes the writer, and with it the wrapped stream, before the
				// file is shared.
				try (FileOutputStream fos = new FileOutputStream(outputFile);
						CSVWriter csvWriter = new CSVWriter(new OutputStreamWriter(fos))) {
					csvWriter.writeAll(points);
				}
			}
		} catch (IOException e) {
			// On a write failure the trace is printed and the method returns without sharing.
			e.printStackTrace();
			return;
		}
		// share file;
		WidgetUtil.shareFile(this, outputFile);
	}

	/**
	 * Builds the screen in a fixed order: the portrait sliding menu, the mode listener, the
	 * spinners, the goods-only or stylist setup, the date fields, the range spinner, the button
	 * handlers, then a first draw. The mode listener uses spinners assigned further down, so no
	 * button may be checked before those assignments.
	 */
	@Override
	@SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
	protected void setupViews() {
		setTitle(R.string.statistics);
		setContentView(R.layout.stats);
		dataLayout = findViewById(R.id.DataLayout);

		// In portrait the stats_menu controls go into a left sliding menu 85% of the screen width
		// wide, for example 918 px on a 1080 px screen. Its padding is scaled by scaleFactor.
		if (!BaseApplication.isLandscape) {
			slidingMenu = new SlidingMenu(this);
			slidingMenu.setMode(SlidingMenu.LEFT);
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
			slidingMenu.setShadowDrawable(R.drawable.shadow);
			slidingMenu.setBehindWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.85));
			slidingMenu.setFadeDegree(0.35f);
			slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
			slidingMenu.setMenu(R.layout.stats_menu);
			slidingMenu.setSelectorEnabled(true);
			// set margin
			slidingMenu.getMenu().setPadding((int) (15 * BaseApplication.scaleFactor), (int) (15 * BaseApplication.scaleFactor), (int) (30 * BaseApplication.scaleFactor), 0);

			// The data view starts hidden and the menu is toggled once at start, so the first show
			// action toggles it back.
			dataLayout.setVisibility(View.INVISIBLE);
			slidingMenu.toggle();
		}

		chartView = findViewById(R.id.chart_view);
		final Button showGraphButton = findViewById(R.id.button_show_total_graph);
		final Button showDataButton = findViewById(R.id.button_show_data);
		final Button showTimeDistButton = findViewById(R.id.time_distribution);
		final Button showDayOfWeekDistButton = findViewById(R.id.day_week_distribution);
		final TextView salesVisitsLabel = findViewById(R.id.label_sales_visits);
		spinnerLabel = findViewById(R.id.spinner_label);
		modeToggleGroup = findViewById(R.id.stats_mode_segment);
		// The toggle group reports unchecking as well as checking, so only the newly checked
		// button is handled.
		modeToggleGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
			if (!isChecked) return;
			// Clearing the list stops dataExport from writing rows loaded under the previous mode.
			salesList = null;
			if (checkedId == R.id.button_stats_mode_customer_number) {
				mode = GraphMode.customerNum;
				stylistSpinner.setVisibility(View.VISIBLE);
				// The no-show entry must stay last, because every no-show test compares the
				// selection with the final position.
				stylistSpinner.addNoShowEntry();
				spinnerLabel.setText(getString(R.string.stylist));
				goodsSpinner.setVisibility(View.GONE);
				// In landscape the list is reloaded before the chart. In portrait only the chart
				// is drawn, keeping to a single menu toggle.
				if (BaseApplication.isLandscape) showDataButton.performClick();
				showGraphButton.performClick();
				salesVisitsLabel.setText(R.string.visit_count);
			} else if (checkedId == R.id.button_stats_mode_service_sales) {
				mode = GraphMode.serviceSales;
				stylistSpinner.setVisibility(View.VISIBLE);
				goodsSpinner.setVisibility(View.GONE);
				stylistSpinner.removeBlankEntry();
				spinnerLabel.setText(getString(R.string.stylist));
				if (BaseApplication.isLandscape) showDataButton.performClick();
				showGraphButton.performClick();
				salesVisitsLabel.setText(R.string.sale);
			} else {
				mode = GraphMode.goodsSales;
				stylistSpinner.setVisibility(View.GONE);
				goodsSpinner.setVisibility(View.VISIBLE);
				spinnerLabel.setText(getString(R.string.goods));
				if (BaseApplication.isLandscape) showDataButton.performClick();
				showGraphButton.performClick();
				salesVisitsLabel.setText(R.string.sale);
			}
		});
		salesListView = findViewById(R.id.ServiceSaleListView);

		stylistSpinner = findViewById(R.id.stylist_spinner);
		stylistSpinner.selectAllStylists();

		// populate year spinner
		yearSpinner = findViewById(R.id.year_spinner);
		GregorianCalendar gc = new GregorianCalendar();
		int currentYear = gc.get(Calendar.YEAR);
		// Entry 0 is ALL and entries 1 to 20 count back from the current year. loadSalesList
		// inverts this as current year minus (position - 1).
		String[] years = new String[21];
		years[0] = "ALL";
		for (int i = 1; i < 21; i++) {
			years[i] = Integer.toString(currentYear - (i - 1));
		}
		ArrayAdapter<String> yearAdapter =
				new ArrayAdapter<>(this, R.layout.spinner_textview, years);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);

		goodsSpinner = findViewById(R.id.goods_spinner);
		List<Goods> goodsList = GoodsMasterMgr.findAll();
		// add ALL entry on position 0
		Goods entry = new Goods();
		entry.setName(getString(R.string.all));
		goodsList.add(0, entry);
		ArrayAdapter<Goods> adp =
				new ArrayAdapter<>(
						this,
						android.R.layout.simple_spinner_dropdown_item,
						goodsList);
		goodsSpinner.setAdapter(adp);

		// Goods-only mode hides the toggle and fixes the mode to goods sales. INVISIBLE keeps the
		// toggle's space in landscape, while GONE frees it in portrait.
		if (FeatureFlags.isGoodsOnlyMode()) {
			modeToggleGroup.setVisibility(BaseApplication.isLandscape ? View.INVISIBLE : View.GONE);
			mode = GraphMode.goodsSales;
			stylistSpinner.setVisibility(View.GONE);
			goodsSpinner.setVisibility(View.VISIBLE);
			spinnerLabel.setText(getString(R.string.goods));
			salesVisitsLabel.setText(R.string.sale);
		} else {
			goodsSpinner.setVisibility(View.GONE);
			// The kennel entry is added before the no-show entry, so no-show ends up last.
			if (AppPreferences.isUseKennelFlg()) {
				stylistSpinner.addKennelEntry();
			}
			stylistSpinner.addNoShowEntry();
			spinnerLabel.setText(getString(R.string.stylist));
		}


		EditText fromTime = findViewById(R.id.time_dist_from);
		EditText toTime = findViewById(R.id.time_dist_to);
		EditText fromDayOfWeek = findViewById(R.id.day_week_dist_from);
		EditText toDayOfWeek = findViewById(R.id.day_week_dist_to);

		// Picking a date in either field redraws the matching distribution chart at once.
		DatePickerUtil.attachDatePickerWithListener(fromTime, showTimeDistButton::performClick);
		DatePickerUtil.attachDatePickerWithListener(toTime, () -> showTimeDistButton.performClick());
		DatePickerUtil.attachDatePickerWithListener(fromDayOfWeek, showDayOfWeekDistButton::performClick);
		DatePickerUtil.attachDatePickerWithListener(toDayOfWeek, () -> showDayOfWeekDistButton.performClick());

		// Both date ranges default to the year ending today: the to fields get today, and the from
		// fields the same day one year earlier.
		gc.setTime(new Date()); // today
		toTime.setText(StringUtil.formatDateNoTime(gc.getTime()));
		toDayOfWeek.setText(StringUtil.formatDateNoTime(gc.getTime()));
		gc.add(Calendar.YEAR, -1);
		fromTime.setText(StringUtil.formatDateNoTime(gc.getTime()));
		fromDayOfWeek.setText(StringUtil.formatDateNoTime(gc.getTime()));

		// set date range spinner
		String[] graphRangeItems = {
				getResources().getString(R.string.daily),
				getResources().getString(R.string.weekly),
				getResources().getString(R.string.monthly),
				getResources().getString(R.string.yearly)
		};
		graphRangeSpinner = findViewById(R.id.graph_range_spinner);
		ArrayAdapter<String> graphRangeAdapter =
				new ArrayAdapter<>(this, R.layout.spinner_textview, graphRangeItems);
		graphRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		graphRangeSpinner.setAdapter(graphRangeAdapter);
		// Changing the grouping redraws through the show graph button, so in portrait it also
		// toggles the menu.
		graphRangeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// redraw graph
				showGraphButton.performClick();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Redraws the chart; in portrait it then shows the chart in place of the list and toggles
		// the menu.
		showGraphButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				drawChart();
				if (!BaseApplication.isLandscape) {
					chartView.setVisibility(View.VISIBLE);
					dataLayout.setVisibility(View.GONE);
					slidingMenu.toggle();
				}
			}

		});

		showDataButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadSalesList();
				if (!BaseApplication.isLandscape) {
					chartView.setVisibility(View.GONE);
					dataLayout.setVisibility(View.VISIBLE);
					slidingMenu.toggle();
				}
			}

		});

		//Initialise time distribution button
		showTimeDistButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Charts hourly totals between the dates in the two time fields, filtered as in
				// drawChart. The kind stays service unless goods mode is active.
				Map data = null;
				ChartDataKind kind = ChartDataKind.service;
				if (mode == GraphMode.customerNum) {
					WeeklySchedule stylist = stylistSpinner.getSelectedItem();
					Integer stylistId = null;
					if (stylist != null) {
						stylistId = stylist.getId();
					}
					boolean isNoShow = stylistSpinner.getSelectedItemPosition() != 0 && stylistSpinner.getSelectedItemPosition() == stylistSpinner.getCount() - 1;
					data = StatsQueries.hourlyServiceCounts(stylistId, isNoShow, StringUtil.parseDate(fromTime.getText().toString()), StringUtil.parseDate(toTime.getText().toString()));
				} else if (mode == GraphMode.serviceSales) {
					WeeklySchedule stylist = stylistSpinner.getSelectedItem();
					data = StatsQueries.hourlyServiceSales(stylist != null ? stylist.getId() : null, StringUtil.parseDate(fromTime.getText().toString()), StringUtil.parseDate(toTime.getText().toString()));
				} else if (mode == GraphMode.goodsSales) {
					Goods goods = (Goods) goodsSpinner.getSelectedItem();
					data = StatsQueries.hourlyGoodsSales(goods != null ? goods.getId() : null, StringUtil.parseDate(fromTime.getText().toString()), StringUtil.parseDate(toTime.getText().toString()));
					kind = ChartDataKind.goods;
				}
				ChartUtil.drawBarChart(data, ChartMode.MODE_TIME_DIST, kind, chartView);
				if (!BaseApplication.isLandscape) {
					chartView.setVisibility(View.VISIBLE);
					dataLayout.setVisibility(View.GONE);
					slidingMenu.toggle();
				}
			}
		});

		showDayOfWeekDistButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works like the time distribution, but groups by day of week and reads its own
				// pair of date fields.
				Map data = null;
				ChartDataKind kind = ChartDataKind.service;
				if (mode == GraphMode.customerNum) {
					WeeklySchedule stylist = stylistSpinner.getSelectedItem();
					Integer stylistId = null;
					if (stylist != null) {
						stylistId = stylist.getId();
					}
					boolean isNoShow = stylistSpinner.getSelectedItemPosition() != 0 && stylistSpinner.getSelectedItemPosition() == stylistSpinner.getCount() - 1;
					data = StatsQueries.weekdayServiceCounts(stylistId, isNoShow, StringUtil.parseDate(fromDayOfWeek.getText().toString()), StringUtil.parseDate(toDayOfWeek.getText().toString()));
				} else if (mode == GraphMode.serviceSales) {
					WeeklySchedule stylist = stylistSpinner.getSelectedItem();
					data = StatsQueries.weekdayServiceSales(stylist != null ? stylist.getId() : null, StringUtil.parseDate(fromDayOfWeek.getText().toString()), StringUtil.parseDate(toDayOfWeek.getText().toString()));
				} else if (mode == GraphMode.goodsSales) {
					Goods goods = (Goods) goodsSpinner.getSelectedItem();
					data = StatsQueries.weekdayGoodsSales(goods != null ? goods.getId() : null, StringUtil.parseDate(fromDayOfWeek.getText().toString()), StringUtil.parseDate(toDayOfWeek.getText().toString()));
					kind = ChartDataKind.goods;
				}
				ChartUtil.drawBarChart(data, ChartMode.MODE_DAY_OF_WEEK_DIST, kind, chartView);
				if (!BaseApplication.isLandscape) {
					chartView.setVisibility(View.VISIBLE);
					dataLayout.setVisibility(View.GONE);
					slidingMenu.toggle();
				}
			}
		});

		// Landscape shows both views, so the list is loaded up front. drawChart is called directly
		// rather than through the button, so no menu toggle happens on load.
		if (BaseApplication.isLandscape) {
			showDataButton.performClick();
		}
		drawChart();    // draw on page load
	}
}
