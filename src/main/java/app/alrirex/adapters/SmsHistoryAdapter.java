/*
 * Lists account entries, one row each, showing the date and time, credit, debit in the sent
 * column, the running balance and the memo. setRecords swaps in a new list and redraws it. An
 * undated first entry is labelled as the opening balance, a zero credit or debit shows as blank,
 * and a dated credit with an empty memo is labelled as a purchase.
 */
package app.alrirex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.AccountEntry;

import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SmsHistoryAdapter extends BaseAdapter {

	private List<AccountEntry> records = new ArrayList<AccountEntry>();
	private LayoutInflater inflater;
	private Context context;

	public SmsHistoryAdapter(Context context) {
		super();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	/**
	 * The list must not be null, because getCount calls size on it directly.
	 */
	public void setRecords(List<AccountEntry> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are reused, but there is no view holder, so the five TextViews are looked up
		// again on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sms_history_list_record, null);
		}
		TextView dateTime = (TextView) convertView.findViewById(R.id.date_time);
		TextView credit = (TextView) convertView.findViewById(R.id.credit);
		TextView sent = (TextView) convertView.findViewById(R.id.sent);
		TextView balance = (TextView) convertView.findViewById(R.id.balance);
		TextView memo = (TextView) convertView.findViewById(R.id.memo);
		AccountEntry record = records.get(position);
		// Only position 0 gets the opening balance label. An undated entry at any other position
		// is handed to formatMonthDayTime as is.
		if (position == 0 && record.getDateTime() == null) {
			dateTime.setText(context.getText(R.string.opening_balance));
		} else {
			dateTime.setText(StringUtil.formatMonthDayTime(record.getDateTime()));
		}
		// Zero is shown as empty text. For example, credit 0 with debit 5 fills only the sent
		// column, with "5".
		credit.setText((record.getCredit() == 0) ? null : Integer.toString(record.getCredit()));
		sent.setText((record.getDebit() == 0) ? null : Integer.toString(record.getDebit()));
		balance.setText(Integer.toString(record.getBalance()));
		memo.setText(record.getDisplayMemo());
		// Overrides the memo set just above, only for entries with a date, a positive credit and
		// an empty display memo. An undated opening row keeps its own memo.
		if (record.getDateTime() != null && record.getCredit() > 0 && StringUtil.isNullOrEmpty(record.getDisplayMemo())) {
			memo.setText(context.getString(R.string.purchase));
		}
		return convertView;
	}

}
