/*
 * Lists the per-payment-method totals built by the summary task, where each row is a map with one
 * entry from method name to amount.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;

import app.util.StringUtil;

import java.util.List;
import java.util.Map;

public class PaymentSummaryAdapter extends BaseAdapter {
    List<Map<String, Double>> rows;
    LayoutInflater inflater;

    PaymentSummaryAdapter(Context context, List<Map<String, Double>> rows) {
        this.rows = rows;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids because the rows carry no ids of their own.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // A new row view is inflated on every call; the recycled view passed in is not used.
        View row = inflater.inflate(R.layout.payment_review_summary_list_record, null);
        // set summary data for a record
        String paymentName = rows.get(i).keySet().iterator().next();
        TextView typeView = ((TextView) row.findViewById(R.id.payment_type));
        typeView.setText(paymentName);
        TextView totalView = ((TextView) row.findViewById(R.id.total));
        totalView.setText(StringUtil.formatAmount(rows.get(i).get(paymentName)));

        return row;
    }
}
