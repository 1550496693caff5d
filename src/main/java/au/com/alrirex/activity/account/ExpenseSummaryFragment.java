/*
 * Shows per-category and overall expense totals for the host activity's expense list. initialize
 * runs buildCategoryTotals and sums the results on an AsyncTask, showing a progress indicator
 * meanwhile. On the main thread it then stores the map in categoryTotals, refreshes the category
 * ListView and writes the three total labels. CategorySummaryAdapter reads categoryTotals by
 * position, relies on its insertion order, and looks up each category name from its id.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Expense;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.ItemCategoryMgr;
import app.util.DebugLog;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpenseSummaryFragment extends BaseFragment {

	ExpenseManagementActivity activity;
	CategorySummaryAdapter categoryAdapter;
	TextView netTotalView;
	TextView taxTotalView;
	TextView expenseTotalView;
	
	// map<categoryId <map<0 = net, 1 = gst, 2 = total>>>
	Map<Integer, Map<Integer, Double>> categoryTotals;

	
	/**
	 * Groups expenses by category id in first-seen order, so the summary list follows input order,
	 * and null amounts count as 0. For example, two expenses in one category with (net 10, tax 1)
	 * and (net 20, tax null) give {0: 30.0, 1: 1.0, 2: 31.0}.
	 */
	public static Map<Integer, Map<Integer, Double>> buildCategoryTotals(List<Expense> expenses) {
		Map<Integer, Map<Integer, Double>> categoryTotals = new LinkedHashMap<Integer, Map<Integer, Double>>();
		
		// calculate net, tax amounts
		for (Expense expense: expenses) {
			// Mixing int 0 with Double makes the conditional a double, which is then boxed. The
			// null check comes first, so unboxing never sees null.
			Double net = (expense.getTaxAmount() == null ? 0 : expense.getTaxAmount());
			Double tax = (expense.getTotalPrice() == null ? 0 : expense.getTotalPrice());
			Double total = net + tax;
			
			// get total of this category
			Map<Integer, Double> amounts = categoryTotals.get(expense.getCategoryId());
			// if no entry for this category, add total amount for this category
			if (amounts == null) {
				amounts = new HashMap<Integer, Double>();
				amounts.put(0, net);
				amounts.put(1, tax);
				amounts.put(2, total);
			// add to existing entry
			} else {
				amounts.put(0, amounts.get(0) + net);  // net
				amounts.put(1, amounts.get(1) + tax);    // tax
				amounts.put(2, amounts.get(2) + total);    // total
			}
			
			// The put is redundant for an existing entry, whose map was updated in place, but it
			// is needed to store a new one.
			categoryTotals.put(expense.getCategoryId(), amounts);
		}
		
		return categoryTotals;
	}
	
	@Override
	public void initialize() {
		DebugLog.logDebug("ExpenseManagementSummaryFragment", "displayData");
		
		final ExpenseSummaryFragment self = this;
		new AsyncTask<Void, Void, Void>() {
			// These task fields carry results from the background thread to onPostExecute.
			double netSum = 0;
			double taxSum = 0;
			double totalSum = 0;
			Map<Integer, Map<Integer, Double>> totals;
			
			@Override
			protected Void doInBackground(Void... params) {
				// Iterates activity.expenseList off the main thread, so the list must be non-null
				// when the task runs.
				totals = buildCategoryTotals(activity.expenseList);
				
				// 集計
				netSum = 0;
				taxSum = 0;
				totalSum = 0;
				for (Integer categoryId: totals.keySet()) {
					Map<Integer, Double> amounts = totals.get(categoryId);
					Double total = amounts.get(2);
					Double tax = amounts.get(1);
					Double net = amounts.get(0);
					taxSum += tax;
					netSum += net;
					totalSum += total;
				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				((BaseActivity)getActivity()).showProgressDefault();
			}

			@Override
			protected void onPostExecute(Void v) {
				super.onPostExecute(v);
				// If the fragment was detached during the computation, the results are dropped and
				// only the progress indicator is hidden, because the views may no longer be shown.
				if (!isAdded()) {
					if (getActivity() != null) ((BaseActivity)getActivity()).hideProgress();
					return;
				}
				// The finished map is swapped in on the main thread before notifying, so the
				// adapter never reads a map that is still being built.
				self.categoryTotals = totals;
				categoryAdapter.notifyDataSetChanged();
				// 集計表示
				netTotalView.setText(StringUtil.formatAmount(netSum));
				taxTotalView.setText(StringUtil.formatAmount(taxSum));
				// netSum + taxSum equals totalSum, because each category's total is built as net
				// plus tax.
				expenseTotalView.setText(StringUtil.formatAmount(netSum + taxSum));
				((BaseActivity)getActivity()).hideProgress();
			}
			
		}.execute();
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The type check leaves activity unset for other hosts; onCreateView assigns it again with
		// an unchecked cast.
		if (activity instanceof ExpenseManagementActivity) {
			this.activity = (ExpenseManagementActivity)activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (ExpenseManagementActivity)getActivity();
		contentView = inflater.inflate(R.layout.expense_summary, container, false);

		// TextViews
		netTotalView = ((TextView)contentView.findViewById(R.id.total_net));
		taxTotalView = ((TextView)contentView.findViewById(R.id.total_tax));
		expenseTotalView = ((TextView)contentView.findViewById(R.id.total_expense));
		
		//category Expense
		ListView lv = (ListView)contentView.findViewById(R.id.category_expense_list);
		((TermReportActivity)getActivity()).refreshData(TermReportActivity.RefreshTarget.SUMMARY);
		// The adapter's constructor calls getActivity, so it must be created while the fragment is
		// attached.
		categoryAdapter = new CategorySummaryAdapter();
		lv.setAdapter(categoryAdapter);

		return contentView;
	}
	
	@Override
	public void onResume(){
		DebugLog.logDebug("ExpenseManagementSummaryFragment", "onResume");
		super.onResume();
	}
	
	class CategorySummaryAdapter extends BaseAdapter{
		LayoutInflater inflater;

		public CategorySummaryAdapter() {
			inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Stays null until the first background computation completes, so the list shows no
			// rows until then.
			if (categoryTotals == null){
				return 0;
			}
			return categoryTotals.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DebugLog.logDebug("CategoryExpenseListAdapter", "getView");
			if (convertView == null){
				convertView = inflater.inflate(R.layout.expense_summary_list_record, null);
			}
			// Copies the values into a list to index them by position. The key array two lines
			// below is indexed the same way, and both follow the LinkedHashMap's insertion order,
			// so each name matches its amounts.
			Map<Integer, Double> sumMap = new ArrayList<Map<Integer, Double>>(categoryTotals.values()).get(position);
			Double total = sumMap.get(2);
			Double tax = sumMap.get(1);
			Double net = sumMap.get(0);
			// 2 = expense categories
			String categoryName = ItemCategoryMgr.findById((Integer)categoryTotals.keySet().toArray()[position], 2).getCategoryName();
			((TextView)convertView.findViewById(R.id.category)).setText(categoryName);
			((TextView)convertView.findViewById(R.id.net)).setText(StringUtil.formatAmount(net));
			((TextView)convertView.findViewById(R.id.tax)).setText(StringUtil.formatAmount(tax));
			((TextView)convertView.findViewById(R.id.total)).setText(StringUtil.formatAmount(total));
			return convertView;
		}
	}
}
