/*
 * Builds a twelve-month sales and expense report that ends at a month the user picks. The report
 * is shown as a grid of monthly, quarterly, half-year and full-year totals plus a combined
 * bar-and-line chart, or exported as CSV. setupViews lays out the fixed left-hand labels,
 * configures the chart and starts a ReportTask; the refresh button and the date picker callback
 * each start a new one. Each ReportTask reads the month field on the UI thread and sums payments
 * and expenses per month in the background into its own arrays. Back on the UI thread it either
 * fills the grid and chart or writes and shares a CSV, with every grid cell created through
 * addCell.
 */
package au.com.alrirex.activity.report;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.gridlayout.widget.GridLayout;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Payment;

import com.github.mikephil.charting.charts.CombinedChart;

import app.dao.ExpenseMgr;
import app.dao.PaymentMgr;

import app.util.AppPreferences;
import app.util.StringUtil;
import app.util.DateFormatter;
import app.util.FileArchiveUtil;
import app.util.ImageUtil;
import app.util.DebugLog;

import com.opencsv.CSVWriter;

import androidx.print.PrintHelper;

import app.ui.DatePickerUtil;
import app.ui.WidgetUtil;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnnualReportActivity extends BaseActivity implements DatePickerUtil.DatePickerCallback {
	ReportTask reportTask;
	EditText monthInput;
	GridLayout yearGrid;
	CombinedChart mainChart;

	/**
	 * Cell widths in pixels, scaled by the app's scale factor. addCell uses labelCellWidth for
	 * left labels and valueCellWidth for every other cell, and the chart's left offset is derived
	 * from two label widths.
	 */
	int valueCellWidth = (int) (100 * BaseApplication.scaleFactor);
	int labelCellWidth = (int) (70 * BaseApplication.scaleFactor);

	ProgressDialog progressDialog4;
	boolean busy = false;

	@Override
	protected void setupViews() {

		setTitle(R.string.yearly_report);
		setContentView(R.layout.annual_report);

		progressDialog4 = new ProgressDialog(this);
		progressDialog4.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog4.setCancelable(false);

		monthInput = (EditText) findViewById(R.id.ending_month);
		yearGrid = (GridLayout) findViewById(R.id.yearGridLayout);
		yearGrid.setBackgroundColor(getResources().getColor(R.color.year_report_border));

		Date endDate;

		// A stored 0 means no month has been saved yet, so the current month is used. Otherwise
		// the stored millis are the first day of the last reported end month, written by
		// doInBackground.
		if (AppPreferences.getLastFinancialYearEndingMonth() == 0) {
			endDate = new Date();
		} else {
			endDate = new Date(AppPreferences.getLastFinancialYearEndingMonth());
		}
		monthInput.setText(StringUtil.formatYearMonth(endDate));
		DatePickerUtil.attachDatePickerWithFormat(monthInput, this, false, true);

		// Lays out the left label columns for four blocks of six rows. Sale and Expense sit in
		// column 0 and each span two rows, their Net and Tax sit in column 1, and Profit spans
		// both columns. The sixth row (6, 12, 18) is left for the period headers that fillTable
		// adds, so blocks start at rows 1, 7, 13 and 19.
		int row = 1;
		for (int i = 0; i < 4; i++) {
			addCell(row, 2, 0, 1, getString(R.string.sale), CellType.CellTypeLeftLabel);
			addLabelCell(row, 1, 1, getString(R.string.net), CellType.CellTypeLeftLabel);
			addLabelCell(row + 1, 1, 1, getString(R.string.tax), CellType.CellTypeLeftLabel);
			addCell(row + 2, 2, 0, 1, getString(R.string.expense), CellType.CellTypeLeftLabel);
			addLabelCell(row + 2, 1, 1, getString(R.string.net), CellType.CellTypeLeftLabel);
			addLabelCell(row + 3, 1, 1, getString(R.string.tax), CellType.CellTypeLeftLabel);
			addLabelCell(row + 4, 0, 2, getString(R.string.profit), CellType.CellTypeLeftLabel);
			row += 6;
		}

		// prepare chart
		mainChart = (CombinedChart) findViewById(R.id.main_chart_view);
		mainChart.getDescription().setEnabled(false);
		mainChart.setScaleEnabled(false);
		mainChart.setTouchEnabled(false);
		CombinedChart.DrawOrder[] order = {CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE};
		mainChart.setDrawOrder(order);
		XAxis xAxis = mainChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Bars and profit points sit at x = 1..12. The range 0.5 to 12.5 gives each a half-unit
		// margin, and granularity 1 keeps one label per month.
		xAxis.setAxisMinimum(.5f);
		xAxis.setAxisMaximum(12.5f);
		xAxis.setGranularity(1);
		xAxis.setGranularityEnabled(true);
		xAxis.setLabelCount(12);

		// label X Axis
		xAxis.setDrawGridLines(true);
		xAxis.setValueFormatter(new ValueFormatter() {
			final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

			@Override
			public String getFormattedValue(float m) {
				// The label for x = m is the end month plus m months, and only the month name is
				// printed, so it matches bar i = m - 1. Example: with end month June, x = 1 gives
				// Jul, the first month of the window, which is July of the previous year.
				Calendar cal = Calendar.getInstance();
				cal.setTime(StringUtil.parseYearMonth(monthInput.getText().toString()));
				cal.add(Calendar.MONTH, (int) m);
				return monthFormat.format(cal.getTime());

			}
		});

		mainChart.getAxisRight().setDrawLabels(false);
		mainChart.getAxisRight().setDrawGridLines(false);

		mainChart.setDrawBorders(true);

		Legend legend = mainChart.getLegend();
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		legend.setTextSize(12f);

		mainChart.setExtraTopOffset(5f);

		// leave space for the left label columns
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mainChart.getLayoutParams();
		if (lp != null) {
			// At scale 1 this margin is 140 - 30 = 110 px and the padding below is 140 px, the
			// combined width of the two label columns.
			lp.leftMargin = (int) ((labelCellWidth * 2) - (30 * BaseApplication.scaleFactor));
		}
		// label width * cell numbers
		mainChart.setPadding(labelCellWidth * 2, 0, 0, 0);
		mainChart.setBackgroundColor(0x00000000); // transparent
		mainChart.setGridBackgroundColor(getResources().getColor(R.color.webview_background));
		mainChart.setDrawGridBackground(true);

		// refresh button
		findViewById(R.id.button_refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startReport();
			}
		});

		// The first report runs after the label cells exist, so fillTable only has to add period
		// headers and values.
		startReport();
	}

	@Override
	public void onDateSelected() {
		DebugLog.logDebug("YearlyReportActivity", "date set");
		startReport();
	}

	/**
	 * An AsyncTask instance can be executed only once, so each call makes a new task. Because the
	 * field is replaced, onDestroy can reach only the dialog of the most recent task.
	 */
	private void startReport() {
		reportTask = new ReportTask(this);
		reportTask.execute(new Void[0]);
	}

	/**
	 * Index 0 of every array is the first month of the window and index 11 the chosen end month.
	 * The arrays are filled in doInBackground and only read afterwards, on the UI thread, in
	 * onPostExecute.
	 */
	private class ReportTask extends AsyncTask<Void, Void, Void> {
		double[] saleNet = new double[12]; // excl tax
		double[] saleTax = new double[12]; // tax
		double[] expenseNet = new double[12]; // excl tax
		double[] expenseTax = new double[12]; // tax
		double[] profit = new double[12];
		long[] monthStarts = new long[12];
		ProgressDialog progressDialog;
		Context context;
		final int animDuration = 1000;
		boolean csvExport;

		Date startDate;// 12 month ago + month from
		Date endDate;// month to

		ReportTask(Context context) {
			this(context, false);
		}

		/**
		 * When csvExport is true, onPostExecute writes and shares a CSV instead of updating the
		 * grid and chart.
		 */
		ReportTask(Context context, boolean csvExport) {
			this.context = context;
			this.csvExport = csvExport;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The month field is read here on the UI thread, so the background work uses the value
			// present when the task started.
			endDate = StringUtil.parseYearMonth(monthInput.getText().toString());
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			if (!isFinishing()) {
				progressDialog.show();
			}
		}

		@Override
		protected Void doInBackground(Void... arg) {
			DebugLog.logDebug("YearlyReportActivity", "report calc start");

			// set end date and fin year end and start date
			Calendar cal = Calendar.getInstance();
			// Normalises to the first day of the end month, saves it for the next launch, then
			// steps back 12 months. Example: end month June 2024 gives startDate 1 June 2023; the
			// loop adds a month before each read, so the window runs July 2023 to June 2024.
			cal.setTime(endDate);
			cal.set(Calendar.DATE, 1);
			AppPreferences.setLastFinancialYearEndingMonth(cal.getTimeInMillis());
			cal.add(Calendar.MONTH, -12);
			startDate = cal.getTime();
			DebugLog.logDebugFormat("YearlyReportActivity", "start : %s", StringUtil.formatDateNoTime(startDate));
			cal.setTime(startDate);

			for (int i = 0; i < 12; i++) {
				cal.add(Calendar.MONTH, 1);
				Date ms = cal.getTime();
				// em starts as a copy of the month start and is moved to that month's last day.
				// cal is still on the same month, so its actual maximum gives 28 to 31 as the
				// month requires.
				Calendar em = Calendar.getInstance();
				em.setTime(ms);
				em.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
				Date me = em.getTime();
				DebugLog.logDebugFormat("YearlyReportActivity", "details >> start : %s  end : %s",
						StringUtil.formatDateNoTime(ms), StringUtil.formatDateNoTime(me));

				// sale
				Payment p = PaymentMgr.sumBetween(ms, me);
				saleTax[i] = p.totalTaxAmount();
				saleNet[i] = p.totalSales() - p.totalTaxAmount() - p.getSumVoucherRedeem();

				// expense
				expenseTax[i] = ExpenseMgr.sumTaxBetween(ms, me);
				expenseNet[i] = ExpenseMgr.sumNetBetween(ms, me);

				profit[i] = saleNet[i] + saleTax[i] - (expenseNet[i] + expenseTax[i]);
				monthStarts[i] = ms.getTime();
			}
			DebugLog.logDebug("YearlyReportActivity", "report calc end");
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			super.onPostExecute(v);
			// The task can finish after the activity is gone; views and the dialog are then left
			// untouched.
			if (isDestroyed()) {
				DebugLog.logDebug("YearlyReportActivity", "activity already destroyed");
				return;
			}
			if (!csvExport) {
				fillTable();
				drawChart();
			} else {
				writeCsv();
			}
			if (!isFinishing()) {
				progressDialog.dismiss();
			}
		}

		/**
		 * Adds value cells in columns 2 to 13, beside the labels from setupViews: month headers go
		 * in row 0, and rows 6, 12 and 18 get Q1 to Q4, H1 and H2, and the FY header. Quarters and
		 * halves count from the window start, not the calendar. With end month June 2024, Q1
		 * covers Jul to Sep 2023, sums indices 0 to 2 and spans columns 2 to 4.
		 */
		void fillTable() {

			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);

			// monthly summary
			for (int i = 0; i < 12; i++) {
				cal.add(Calendar.MONTH, 1);
				addHeaderCell(0, i + 2, StringUtil.formatYearMonth(cal.getTime()), CellType.CellTypeTopLabel);
				addValueCell(1, i + 2, 1, StringUtil.formatAmount(saleNet[i]));
				addValueCell(2, i + 2, 1, StringUtil.formatAmount(saleTax[i]));
				addValueCell(3, i + 2, 1, StringUtil.formatAmount(expenseNet[i]));
				addValueCell(4, i + 2, 1, StringUtil.formatAmount(expenseTax[i]));
				addLabelCell(5, i + 2, 1, StringUtil.formatAmount(profit[i]), CellType.CellTypeProfit);
			}
			// quarterly summary
			for (int i = 0; i < 4; i++) {
				addLabelCell(6, 3 * i + 2, 3, String.format("Q%d", i + 1), CellType.CellTypeTopLabel);
				addValueCell(7, 3 * i + 2, 3, StringUtil.formatAmount(sumRange(saleNet, 3 * i, 3)));
				addValueCell(8, 3 * i + 2, 3, StringUtil.formatAmount(sumRange(saleTax, 3 * i, 3)));
				addValueCell(9, 3 * i + 2, 3, StringUtil.formatAmount(sumRange(expenseNet, 3 * i, 3)));
				addValueCell(10, 3 * i + 2, 3, StringUtil.formatAmount(sumRange(expenseTax, 3 * i, 3)));
				addLabelCell(11, 3 * i + 2, 3, StringUtil.formatAmount(sumRange(profit, 3 * i, 3)),
						CellType.CellTypeProfit);
			}
			// half summary
			for (int i = 0; i < 2; i++) {
				addLabelCell(12, 6 * i + 2, 6, String.format("H%d", i + 1), CellType.CellTypeTopLabel);
				addValueCell(13, 6 * i + 2, 6, StringUtil.formatAmount(sumRange(saleNet, 6 * i, 6)));
				addValueCell(14, 6 * i + 2, 6, StringUtil.formatAmount(sumRange(saleTax, 6 * i, 6)));
				addValueCell(15, 6 * i + 2, 6, StringUtil.formatAmount(sumRange(expenseNet, 6 * i, 6)));
				addValueCell(16, 6 * i + 2, 6, StringUtil.formatAmount(sumRange(expenseTax, 6 * i, 6)));
				addLabelCell(17, 6 * i + 2, 6, StringUtil.formatAmount(sumRange(profit, 6 * i, 6)),
						CellType.CellTypeProfit);
			}

			// year summary
			addLabelCell(18, 2, 12, "FY" + new SimpleDateFormat("yyyy").format(endDate), CellType.CellTypeTopLabel);
			addValueCell(19, 2, 12, StringUtil.formatAmount(sumRange(saleNet, 0, 12)));
			addValueCell(20, 2, 12, StringUtil.formatAmount(sumRange(saleTax, 0, 12)));
			addValueCell(21, 2, 12, StringUtil.formatAmount(sumRange(expenseNet, 0, 12)));
			addValueCell(22, 2, 12, StringUtil.formatAmount(sumRange(expenseTax, 0, 12)));
			addLabelCell(23, 2, 12, StringUtil.formatAmount(sumRange(profit, 0, 12)), CellType.CellTypeProfit);

			WidgetUtil.applyViewStyles(yearGrid);
		}

		void drawChart() {

			ArrayList<BarEntry> barEntries = new ArrayList<>();
			ArrayList<Entry> lineEntries = new ArrayList<>();
			for (int i = 0; i < 12; i++) {
				// bar
				float sale = (float) saleNet[i] + (float) saleTax[i];
				float expense = ((float) expenseNet[i] + (float) expenseTax[i]) * -1f; // negative
				barEntries.add(new BarEntry(i + 1, new float[] { sale, expense }));

				// line
				lineEntries.add(new Entry(i + 1, (float) profit[i]));
			}
			BarDataSet barDataSet = new BarDataSet(barEntries, "");
			barDataSet.setColors(getResources().getColor(R.color.orange_a200), getResources().getColor(R.color.cyan_500));
			String[] labels = { getString(R.string.sale), getString(R.string.expense) };
			barDataSet.setStackLabels(labels);
			barDataSet.setValueFormatter(new ValueFormatter() {
				@Override
				public String getBarStackedLabel(float val, BarEntry entry) {
					// do not draw zero
					if (val == 0) {
						return "";
					}
					return StringUtil.formatAmountWithCurrency(val, false);
				}
			});
			BarData barChartData = new BarData(barDataSet);

			LineDataSet lineDataSet = new LineDataSet(lineEntries, getString(R.string.profit));
			lineDataSet.setColor(getResources().getColor(R.color.pink_a700));
			lineDataSet.setLineWidth(2.5f);
			lineDataSet.setCircleColor(getResources().getColor(R.color.pink_a700));
			lineDataSet.setCircleRadius(5);
			lineDataSet.setFillColor(getResources().getColor(R.color.pink_a700));
			lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
			lineDataSet.setDrawValues(true);
			lineDataSet.setValueTextSize(10f);
			lineDataSet.setValueTextColor(getResources().getColor(R.color.pink_a700));
			lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
			LineData lineData = new LineData(lineDataSet);

			// Both datasets go into one CombinedData; the draw order set in setupViews paints the
			// bars first, so the profit line stays on top.
			CombinedData combinedData = new CombinedData();
			combinedData.setData(barChartData);
			combinedData.setData(lineData);

			mainChart.setData(combinedData);
			mainChart.animateXY(animDuration, animDuration);
		}

		void writeCsv() {
			// Rows follow the grid's order: a header, 12 month rows labelled yyyy-MM, four quarter
			// rows, two half rows and a total row. Values are raw Double.toString output, not
			// formatted amounts.
			List<String[]> dataList = new ArrayList<>();
			// header row
			dataList.add(new String[] { getString(R.string.date),
					getString(R.string.sale) + " - " + getString(R.string.net),
					getString(R.string.sale) + " - " + getString(R.string.tax),
					getString(R.string.expense) + " - " + getString(R.string.net),
					getString(R.string.expense) + " - " + getString(R.string.tax), getString(R.string.profit) });
			DateFormatter sdf = new DateFormatter("yyyy-MM", Locale.US);
			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);
			for (int i = 0; i < 12; i++) {
				cal.add(Calendar.MONTH, 1);
				dataList.add(new String[] { sdf.format(cal.getTime()), Double.toString(saleNet[i]),
						Double.toString(saleTax[i]), Double.toString(expenseNet[i]), Double.toString(expenseTax[i]),
						Double.toString(profit[i]) });
			}
			for (int i = 0; i < 4; i++) {
				dataList.add(new String[] { String.format("%dQ", i + 1), Double.toString(sumRange(saleNet, 3 * i, 3)),
						Double.toString(sumRange(saleTax, 3 * i, 3)), Double.toString(sumRange(expenseNet, 3 * i, 3)),
						Double.toString(sumRange(expenseTax, 3 * i, 3)), Double.toString(sumRange(profit, 3 * i, 3)) });
			}
			for (int i = 0; i < 2; i++) {
				dataList.add(new String[] { String.format("%dH", i + 1), Double.toString(sumRange(saleNet, 6 * i, 6)),
						Double.toString(sumRange(saleTax, 6 * i, 6)), Double.toString(sumRange(expenseNet, 6 * i, 6)),
						Double.toString(sumRange(expenseTax, 6 * i, 6)), Double.toString(sumRange(profit, 6 * i, 6)) });
			}
			dataList.add(new String[] { getString(R.string.total), Double.toString(sumRange(saleNet, 0, 12)),
					Double.toString(sumRange(saleTax, 0, 12)), Double.toString(sumRange(expenseNet, 0, 12)),
					Double.toString(sumRange(expenseTax, 0, 12)), Double.toString(sumRange(profit, 0, 12)) });

			// After the month loop, cal sits on the end month, so the name ends with it, e.g.
			// annual_report_2024-06.csv. Any existing file with that name is deleted and replaced.
			StringBuffer fileNameSb = new StringBuffer("annual_report_").append(sdf.format(cal.getTime())).append(".csv");
			File file = new File(FileArchiveUtil.getExportDir(), StringUtil.sanitizeFileName(fileNameSb.toString()));
			if (file.exists()) {
				file.delete();
			}
			// On an IOException the user sees the exception message and no share follows;
			// otherwise the file is passed to WidgetUtil.shareFile.
			try {
				if (file.createNewFile()) {
					try (FileOutputStream fos = new FileOutputStream(file);
							CSVWriter cw = new CSVWriter(new OutputStreamWriter(fos))) {
						cw.writeAll(dataList);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
				return;
			}
			WidgetUtil.shareFile(AnnualReportActivity.this, file);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// The print item is made visible only when PrintHelper reports that the system can print.
		if (PrintHelper.systemSupportsPrint()) {
			MenuItem printItem = menu.findItem(R.id.menu_print);
			printItem.setVisible(true);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// Showing dialogs are dismissed before the activity goes away, which avoids a leaked
		// window.
		if (progressDialog4 != null && progressDialog4.isShowing()) {
			progressDialog4.dismiss();
		}
		if (reportTask != null && reportTask.progressDialog != null && reportTask.progressDialog.isShowing()) {
			reportTask.progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.menu_print) {
			// Only the grid is printed, not the chart. The bitmap is 100 px wider and 300 px
			// taller than the grid image: the title baseline sits at (50, 50) and the grid at (50,
			// 150), leaving 50 px at the right and 150 px below.
			PrintHelper ph = new PrintHelper(baseContext);
			ph.setScaleMode(PrintHelper.SCALE_MODE_FIT);
			ph.setColorMode(PrintHelper.COLOR_MODE_COLOR);
			ph.setOrientation(PrintHelper.ORIENTATION_LANDSCAPE);

			// capture table
			Bitmap tableBitmap = ImageUtil.captureView(findViewById(R.id.yearGridLayout));
			// for printing title space
			Bitmap combinedBitmap = Bitmap.createBitmap(tableBitmap.getWidth() + 100, tableBitmap.getHeight() + 300,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(combinedBitmap);
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setTextSize(40);
			canvas.drawText(
					String.format("%s : %s", getString(R.string.yearly_report), monthInput.getText().toString()), 50,
					50, paint);
			canvas.drawBitmap(tableBitmap, 50, 150, paint);

			ph.printBitmap("Annual_Report_" + monthInput.getText(), combinedBitmap);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	void exportCsv() {
		// A full recalculation runs for the current month field instead of reusing earlier
		// results, and the CSV is written once it finishes.
		reportTask = new ReportTask(this, true);
		reportTask.execute(new Void[0]);
	}

	/**
	 * Takes a View so it fits the click-handler signature; the view argument is not used.
	 */
	public void dataExport(View v) {
		exportCsv();
	}

	/**
	 * Chooses the style in addCell; a null CellType means a plain value cell.
	 */
	enum CellType {
		CellTypeProfit, CellTypeTopLabel, CellTypeLeftLabel
	}

	private void addValueCell(int row, int col, int columns, String cont) {
		addCell(row, 1, col, columns, cont, null);
	}

	private void addLabelCell(int row, int col, int columns, String cont, CellType ct) {
		addCell(row, 1, col, columns, cont, ct);
	}

	private void addHeaderCell(int row, int col, String cont, CellType ct) {
		addCell(row, 1, col, 1, cont, ct);
	}

	// i from 0
	private double sumRange(double[] from, int i, int num) {
		double sum = 0;
		for (int l = i; l < i + num; l++) {
			sum += from[l];
		}
		return sum;
	}

	/**
	 * Creates one TextView at (row, col) spanning rows by columns. Top and left labels get the
	 * title colours, centred bold text and a string tag that differs between the two kinds. Value
	 * and profit cells are right-aligned on the report background, with profit in bold.
	 */
	private void addCell(int row, int rows, int col, int columns, String cont, CellType ct) {
		TextView tv = new TextView(this);
		int width = ct == CellType.CellTypeLeftLabel ? labelCellWidth : valueCellWidth;
		int margin = (int) (2f * BaseApplication.scaleFactor);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
		lp.rightMargin = margin;
		lp.topMargin = margin;
		lp.bottomMargin = margin;
		lp.leftMargin = margin;

		if (ct == CellType.CellTypeTopLabel || ct == CellType.CellTypeLeftLabel) {
			tv.setBackgroundColor(getResources().getColor(R.color.year_report_title));
			tv.setTextColor(getResources().getColor(R.color.year_report_title_text));
			tv.setGravity(Gravity.CENTER);
			tv.setTypeface(null, Typeface.BOLD);
			if (ct == CellType.CellTypeTopLabel) {
				tv.setTag(getString(R.string.listHeader));
			} else {
				tv.setTag(getString(R.string.fieldTitle));
			}
		} else {
			tv.setBackgroundColor(getResources().getColor(R.color.year_report_background));
			tv.setGravity(Gravity.RIGHT);
			if (ct == CellType.CellTypeProfit) {
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(getResources().getColor(R.color.year_report_bold_text));
			} else {
				tv.setTextColor(getResources().getColor(R.color.year_report_cell_text));
			}
		}
		if (columns > 1) {
			lp.columnSpec = GridLayout.spec(col, columns);
			// A spanned cell also covers the two margins at each inner column boundary. Example at
			// scale 1: three value columns give 3 * 100 + 2 * 2 * 2 = 308 px. Their right padding
			// of (308 - 100) / 2 = 104 px pulls the right-aligned amount toward the middle.
			int w = width * columns + (columns - 1) * margin * 2;
			lp.width = w;
			if (ct != CellType.CellTypeTopLabel && ct != CellType.CellTypeLeftLabel) {
				tv.setPadding(0, 0, (w - width) / 2, 0);
			}
		} else {
			lp.columnSpec = GridLayout.spec(col);
			lp.width = width * columns;
			if (ct != CellType.CellTypeTopLabel && ct != CellType.CellTypeLeftLabel) {
				// A single value cell gets a right padding of a tenth of its width, which is 10 px
				// at scale 1.
				tv.setPadding(0, 0, width / 10, 0);
			}
		}
		if (rows > 1) {
			// FILL stretches a two-row label, such as Sale or Expense, over the full height of
			// both rows.
			lp.rowSpec = GridLayout.spec(row, rows, GridLayout.FILL);
		} else {
			lp.rowSpec = GridLayout.spec(row);
		}

		tv.setLayoutParams(lp);
		tv.setText(cont);
		yearGrid.addView(tv);
	}

}
