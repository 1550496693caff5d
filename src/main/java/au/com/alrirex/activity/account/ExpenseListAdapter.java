/*
 * Backs the expense list rows. The adapter keeps the list reference it is given and inflates one
 * row per expense, filling in the date, the two amounts, memo, supplier, category and a receipt
 * icon. sortBy sorts that same list in place with a comparator chosen by column. It then negates
 * that column's direction field, so the next tap on the same column reverses the order, and asks
 * the list to redraw. setExpenses only swaps the reference; callers must call notifyDataSetChanged
 * themselves.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Expense;

import app.util.FontAwesomeDrawable;
import app.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExpenseListAdapter extends BaseAdapter {
	/**
	 * May be null, in which case getCount reports zero; sortBy reorders this exact list object, so
	 * the caller's list is reordered too.
	 */
	private List<Expense> expenses;
	private LayoutInflater inflater;
	/**
	 * Built once in the constructor and shared by every row, so getView never creates a drawable
	 * per row.
	 */
	private Drawable receiptIcon;
	
	public ExpenseListAdapter(Context context, List<Expense> es){
		expenses = es;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		receiptIcon = new FontAwesomeDrawable("fa-file-text-o", 24, 20, context.getResources().getColor(R.color.cyan_400), 0, context);
	}

	@Override
	public int getCount() {
		if (expenses == null) {
			return 0;
		} else {
			return expenses.size();
		}
	}

	@Override
	public long getItemId(int position) {
		// Assumes expenses is non-null and position is in range; the id is the expense entity's
		// own id.
		return getItem(position).getId();
	}

	@Override
	public Expense getItem(int position) {
		return expenses.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so no state carries over from a previously shown
		// expense.
		View v = inflater.inflate(R.layout.expense_list_record, null);

		Expense e = expenses.get(position);

		// Date
		((TextView)v.findViewById(R.id.payment_date)).setText(StringUtil.formatDateNoTime(e.getPaymentDate()));
		// Net
		((TextView)v.findViewById(R.id.net)).setText(StringUtil.formatAmount(e.getTaxAmount()));
		// GST
		((TextView)v.findViewById(R.id.gst)).setText(StringUtil.formatAmount(e.getTotalPrice()));
		// Memo
		((TextView)v.findViewById(R.id.memo)).setText(e.getMemo());
		// Supplier
		((TextView)v.findViewById(R.id.supplier)).setText(e.getSupplier());
		// Category
		((TextView)v.findViewById(R.id.expense_type)).setText(e.getCategoryName());
		// Receipt
		ImageView imageView = ((ImageView)v.findViewById(R.id.receipt_exists));
		// The icon is always assigned and only its visibility depends on the receipt name;
		// INVISIBLE rather than GONE keeps the column's space so rows stay aligned.
		imageView.setImageDrawable(receiptIcon);
		// visibility
		imageView.setVisibility(StringUtil.isNullOrEmpty(e.getReceiptFile())?ImageView.INVISIBLE : ImageView.VISIBLE);
		return v;
	}

	// for sorting
	enum ExpenseSortColumn {
		Date,
		Category,
		Net,
		Tax,
		Supplier,
		Memo,
		Receipt
	}

	public void setExpenses(List<Expense> data){
		expenses = data;
	}
	
	// for column tapping
	private int dateOrder = 1;
	private int categoryOrder = 1;
	private int netOrder = 1;
	private int taxOrder = 1;
	private int supplierOrder = 1;
	private int memoOrder = 1;
	private int receiptOrder = 1;
	/**
	 * Each xxxOrder field above is a multiplier: 1 sorts ascending, -1 descending. Each starts at
	 * 1 and is negated after every sort on its column, so taps go ascending, descending,
	 * ascending.
	 */
	public void sortBy(final ExpenseSortColumn sortColumn){
		// The comparator reads the order field while sorting, and the flip happens afterwards, so
		// this sort uses the direction as it was before the tap.
		Collections.sort(expenses, new Comparator<Expense>(){
			public int compare(Expense e1, Expense e2) {
				if (sortColumn == ExpenseSortColumn.Date) {
					return e1.getPaymentDate().compareTo(e2.getPaymentDate()) * dateOrder;
				} else if (sortColumn == ExpenseSortColumn.Category) {
					return e1.getCategoryName().compareTo(e2.getCategoryName()) * categoryOrder;
				} else if (sortColumn == ExpenseSortColumn.Net) {
					return e1.getTaxAmount().compareTo(e2.getTaxAmount()) * netOrder;
				} else if (sortColumn == ExpenseSortColumn.Tax) {
					// Null totals go last when ascending. For example, e1 null and e2 5.0 gives (1
					// - 0) * 1 = 1, so e1 sorts after e2; with taxOrder -1 it gives -1 and nulls
					// come first. Two nulls compare equal.
					if (e1.getTotalPrice() == null || e2.getTotalPrice() == null) {
						return ((e1.getTotalPrice() == null ? 1 : 0) - (e2.getTotalPrice() == null ? 1 : 0)) * taxOrder;
					}
					return e1.getTotalPrice().compareTo(e2.getTotalPrice()) * taxOrder;
				} else if (sortColumn == ExpenseSortColumn.Supplier) {
					return e1.getSupplier().compareTo(e2.getSupplier()) * supplierOrder;
				} else if (sortColumn == ExpenseSortColumn.Memo) {
					return e1.getMemo().compareTo(e2.getMemo()) * memoOrder;
				} else if (sortColumn == ExpenseSortColumn.Receipt) {
					// Only a null file name counts as missing here, while getView also hides the
					// icon for an empty name. Missing receipts sort after present ones when
					// receiptOrder is 1 and before them when it is -1.
					if (e1.getReceiptFile() == null) {
						return e2.getReceiptFile() == null ? 0 : receiptOrder;
					} else if (e2.getReceiptFile() == null) {
						return receiptOrder * -1;
					} else {
						return e1.getReceiptFile().compareTo(e2.getReceiptFile()) * receiptOrder;
					}
				}
				return 0;
			}
		});
		// Only the column just sorted flips; every other column keeps the direction it was left
		// in.
		if (sortColumn == ExpenseSortColumn.Date) {
			dateOrder *= -1;
		} else if (sortColumn == ExpenseSortColumn.Category) {
			categoryOrder *= -1;
		} else if (sortColumn == ExpenseSortColumn.Net) {
			netOrder *= -1;
		} else if (sortColumn == ExpenseSortColumn.Tax) {
			taxOrder *= -1;
		} else if (sortColumn == ExpenseSortColumn.Supplier) {
			supplierOrder *= -1;
		} else if (sortColumn == ExpenseSortColumn.Memo) {
			memoOrder *= -1;
		} else if (sortColumn == ExpenseSortColumn.Receipt) {
			receiptOrder *= -1;
		} 
		notifyDataSetChanged();
	}
}
