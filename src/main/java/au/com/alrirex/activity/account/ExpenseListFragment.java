/*
 * Shows the host activity's expenses in a ListView, with a category spinner filter, sortable
 * column headers and CSV export. The expenses are read from the attached activity's expenseList
 * field on each access. initialize builds a filtered copy and hands it to the adapter, so header
 * sorting reorders only that copy. onCreateView starts the adapter empty, fills the spinner and
 * asks the activity to refresh detail data. From then on, choosing a category reruns initialize
 * whenever data exists. Export writes every one of the activity's expenses, not just the filtered
 * rows, to a file named after the activity's date range, then opens a share dialog.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Expense;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.ItemCategoryMgr;
import app.ui.WidgetUtil;
import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.FileArchiveUtil;
import app.util.StringUtil;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExpenseListFragment extends BaseFragment {
	
	ExpenseListAdapter expenseAdapter;
	ExpenseManagementActivity activity;
	Spinner categoryFilter = null;

	/**
	 * Returns early when not attached, because getString and getActivity need a host. Position 0
	 * holds a Category with only its name set, and initialize keeps every expense when the
	 * selected id is null.
	 */
	void loadCategoryFilter() {
		if (!isAdded()) {
			return;
		}
		
		// 2 = expense categories
		List<Category> categoryList = ItemCategoryMgr.findActive(2);
		Category allCategory = new Category();
		allCategory.setCategoryName(getString(R.string.all));
		// Inserting at 0 modifies the returned list in place, so findActive must return a mutable
		// list.
		categoryList.add(0, allCategory);

		ArrayAdapter adapter = new ArrayAdapter<Category>(
				getActivity(), android.R.layout.simple_spinner_dropdown_item,
				categoryList);
		categoryFilter.setAdapter(adapter);
	}
	
	/* 
	 * onClick event handler: exports the expenses to CSV
	 */
	public void dataExport(View v) {
		// Checks the activity's full list rather than the filtered rows, matching what exportCsv
		// writes.
		List<Expense> expenses = getExpenses();

		if ((expenses == null) || expenses.size() == 0) {
			showMessageResource(R.string.msg_no_data_to_export);
			return;
		}
		
		// save csv file
		exportCsv();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.expense_list, container, false);
		
		ListView lv = (ListView)contentView.findViewById(R.id.ExpenseListView);
		// Starts with a null list, so the ListView shows zero rows until initialize supplies the
		// filtered list.
		expenseAdapter = new ExpenseListAdapter(getActivity(), null);
		lv.setAdapter(expenseAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent intent = new Intent(getActivity(), ExpenseEditActivity.class);
				// The Expense travels as an Intent extra, so it must be Serializable or
				// Parcelable. Because it is started from the activity, the result with request
				// code 1 goes to the activity's onActivityResult.
				intent.putExtra("expense", expenseAdapter.getItem(position));
				getActivity().startActivityForResult(intent, 1);
			}
		});
		
		// set listener
		
		categoryFilter = (Spinner)contentView.findViewById(R.id.category_filter_spinner);
		categoryFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner can report a selection as soon as its adapter is set, which may come
				// before the activity has loaded expenses; this guard skips filtering until then.
				if (getExpenses() != null) {
					initialize();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// categoryFilter must be assigned first, because loadCategoryFilter sets its adapter.
		loadCategoryFilter();
		((TermReportActivity)getActivity()).refreshData(TermReportActivity.RefreshTarget.DETAIL);
		
		// make sortable
		makeHeaderClickable(contentView.findViewById(R.id.header_date));
		makeHeaderClickable(contentView.findViewById(R.id.header_category));
		makeHeaderClickable(contentView.findViewById(R.id.header_tax));
		makeHeaderClickable(contentView.findViewById(R.id.header_net));
		makeHeaderClickable(contentView.findViewById(R.id.header_supplier));
		makeHeaderClickable(contentView.findViewById(R.id.header_memo));
		makeHeaderClickable(contentView.findViewById(R.id.header_receipt));

		return contentView;
	}
	
	/**
	 * Headers that are missing or not TextViews are skipped, because instanceof is false for null.
	 * The click handler chooses the column by view id, and repeated taps on one header alternate
	 * its direction through the adapter's toggles.
	 */
	private void makeHeaderClickable(View v) {
		if (!(v instanceof TextView)) {
			return;
		}
		((TextView)v).setPaintFlags(((TextView)v).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (expenseAdapter != null) {
					if (v.getId() == R.id.header_date) {
						expenseAdapter.sortBy(ExpenseListAdapter.ExpenseSortColumn.Date);
					} else if (v.getId() == R.id.header_category) {
						expenseAdapter.sortBy(ExpenseListAdapter.ExpenseSortColumn.Category);
					} else if (v.getId() == R.id.header_tax) {
						expenseAdapter.sortBy(ExpenseListAdapter.ExpenseSortColumn.Tax);
					} else if (v.getId() == R.id.header_net) {
						expenseAdapter.sortBy(ExpenseListAdapter.ExpenseSortColumn.Net);
					} else if (v.getId() == R.id.header_supplier) {
						expenseAdapter.sortBy(ExpenseListAdapter.ExpenseSortColumn.Supplier);
					} else if (v.getId() == R.id.header_memo) {
						expenseAdapter.sortBy(ExpenseListAdapter.ExpenseSortColumn.Memo);
					} else if (v.getId() == R.id.header_receipt) {
						expenseAdapter.sortBy(ExpenseListAdapter.ExpenseSortColumn.Receipt);
					}
				}
			}
		});
	}

	@Override
	public void onAttach(Context activity) {
	    super.onAttach(activity);
	    // The cast throws ClassCastException if any other activity hosts the fragment; getExpenses
	    // depends on this field.
	    this.activity = (ExpenseManagementActivity)activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void initialize() {
		if (getExpenses() == null) {
			DebugLog.logDebug("ExpenseManagementListFragment", "expenseList null null");
			return;
		}

		// filter by Category
		Integer selectedCategoryId = categoryFilter.getSelectedItem() == null ? null : ((Category)categoryFilter.getSelectedItem()).getId();
		
		List<Expense> filtered = new ArrayList<Expense>();
		if (selectedCategoryId == null) {
			filtered.addAll(getExpenses());
		} else {
			for (Expense expense: getExpenses()) {
				// equals compares Integer values rather than boxed references, so equal ids above
				// the small cached range still match.
				if (selectedCategoryId.equals(expense.getCategoryId())) {
					filtered.add(expense);
				}
			}
		}

		DebugLog.logDebug("ExpenseManagementListFragment", "original size : " + getExpenses().size() + " filtered size : " + filtered.size());

		// The adapter gets a new list each time, so any earlier row ordering is lost, but its
		// per-column direction toggles persist.
		expenseAdapter.setExpenses(filtered);
		expenseAdapter.notifyDataSetChanged();
	}
	
	// export Expense data to CSV
	void exportCsv(){
		List<String[]> list = new ArrayList<String[]>();

		// The header cells follow the same column order as each data row below.
		list.add(new String[] { getString(R.string.date), getString(R.string.category), getString(R.string.net), getString(R.string.tax), getString(R.string.supplier), getString(R.string.memo) });
		DateFormatter format = new DateFormatter("yyyy-MM-dd", Locale.US);
		for (Expense expense : getExpenses()) {
			// Null amounts, supplier and memo become empty cells; the payment date and category
			// name are written as returned.
			list.add(new String[] { 
					format.format(expense.getPaymentDate()), 
					expense.getCategoryName(), 
					expense.getTaxAmount() == null ? "" : expense.getTaxAmount().toString(), 
					expense.getTotalPrice() == null ? "" : expense.getTotalPrice().toString(), 
					expense.getSupplier() == null ? "" : expense.getSupplier(), 
					expense.getMemo() == null ? "" : expense.getMemo()
				});
		}
		
		Date startDate = ((TermReportActivity)getActivity()).getStartDate();
		Date endDate = ((TermReportActivity)getActivity()).getEndDate();
		
		// expense_startdate_to_enddate.csv
		StringBuffer buff = new StringBuffer("expense_");
		DateFormatter formatDate = new DateFormatter("yyyyMMdd", Locale.US);
		buff.append(formatDate.format(startDate));
		buff.append("_to_");
		buff.append(formatDate.format(endDate));
		buff.append(".csv");

		// write csv to file
		File csvFile = new File(FileArchiveUtil.getExportDir(), StringUtil.sanitizeFileName(buff.toString()));
		// An earlier export with the same name is deleted so createNewFile can create it fresh. If
		// createNewFile still returns false, nothing is written and the method carries on to the
		// share call.
		if(csvFile.exists()) {
			csvFile.delete();
		}
		try {
			if (csvFile.createNewFile()) {
				// try-with-resources closes the CSV writer and the stream, flushing the content,
				// before the file is shared.
				try (FileOutputStream fos = new FileOutputStream(csvFile);
						CSVWriter csvWriter = new CSVWriter(new OutputStreamWriter(fos))) {
					csvWriter.writeAll(list);
				}
			}
		} catch (IOException e) {
			// On an I/O error the method returns before the share dialog.
			e.printStackTrace();
			return;
		}
		
		// open share dialog
		WidgetUtil.shareFile(getActivity(), csvFile);
	}
	
	/**
	 * Reads the activity's field on every call, so callers always see the latest list; onAttach
	 * must have set activity first.
	 */
	List<Expense> getExpenses() { 
		return activity.expenseList;
	}
}
