/*
 * Adapts a list of uncollected sales to rows of date, customer name, amount, a check icon for
 * completed service, and invoice number. sortBy reorders the list in place by one field, flips
 * that field's direction for the next call and asks the list to redraw. getView recycles row views
 * through a ViewHolder. The list passed in is stored by reference, so sorting reorders the owner's
 * list too.
 */
package au.com.alrirex.activity.report;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sales.report.UncollectedSale;
import app.util.DebugLog;
import app.util.FontAwesomeDrawable;
import app.util.StringUtil;

import au.com.alrirex.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UncollectedSalesListAdapter extends BaseAdapter {
    private List<UncollectedSale> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * A single drawable instance shown in every row whose service is complete.
     */
    FontAwesomeDrawable checkIcon;

    /**
     * Sort direction per field, 1 for ascending and -1 for descending; each starts ascending and
     * flips after every sort on that field.
     */
    private int dateOrder = 1;
    private int nameOrder = 1;
    private int salesOrder = 1;
    private int srOrder = 1;
    private int invoiceIdOrder = 1;

    enum SortField {Date, Name, Sales, WithSR, InvoiceId}

    public UncollectedSalesListAdapter(Context context, List<UncollectedSale> items) {
        this.items = items;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkIcon = new FontAwesomeDrawable("fa-check", 12, Color.GREEN, context);
    }

    /**
     * Example: the first sortBy(Date) orders earliest first and sets dateOrder to -1, so the next
     * call orders latest first; the other fields keep their own directions.
     */
    public void sortBy(final SortField field) {
        Collections.sort(items, new Comparator<UncollectedSale>() {
            public int compare(UncollectedSale i1, UncollectedSale i2) {
                int ret = 0;
                // Each branch multiplies the natural comparison by that field's direction; for
                // WithSR, rows with incomplete service come first when ascending.
                if (field == SortField.Date) {
                    ret = dateOrder * i1.getDate().compareTo(i2.getDate());
                    DebugLog.logDebugFormat("UncollectedSalesListAdapter", "sorting : %s %s %b %d", StringUtil.formatDateWithTime(i1.getDate()), StringUtil.formatDateWithTime(i2.getDate()), dateOrder, ret);
                } else if (field == SortField.Name) {
                    // A null name counts as greater, so in ascending order rows without a name go
                    // last; two nulls compare equal.
                    if (i1.getCustomerName() == null || i2.getCustomerName() == null) ret = nameOrder * ((i1.getCustomerName() == null ? 1 : 0) - (i2.getCustomerName() == null ? 1 : 0));
                    else ret = nameOrder * i1.getCustomerName().compareTo(i2.getCustomerName());
                } else if (field == SortField.Sales) ret = salesOrder * Double.valueOf(i1.getAmount()).compareTo(Double.valueOf(i2.getAmount()));
                else if (field == SortField.WithSR) ret = srOrder * ((i1.isServiceComplete() ? 1 : 0) - (i2.isServiceComplete() ? 1 : 0));
                else if (field == SortField.InvoiceId) {
                    // Invoice numbers follow the same rule: rows without one sort after rows with
                    // one when ascending.
                    if (i1.getInvoiceNumber() == null || i2.getInvoiceNumber() == null) ret = invoiceIdOrder * ((i1.getInvoiceNumber() == null ? 1 : 0) - (i2.getInvoiceNumber() == null ? 1 : 0));
                    else ret = invoiceIdOrder * i1.getInvoiceNumber().compareTo(i2.getInvoiceNumber());
                }
                return ret;
            }
        });
        // The direction flips only after the sort, so this call used the value read before this
        // step.
        if(field == SortField.Date) dateOrder *= -1;
        else if (field == SortField.Name) nameOrder *= -1;
        else if (field == SortField.Sales) salesOrder *= -1;
        else if (field == SortField.WithSR) srOrder *= -1;
        else if (field == SortField.InvoiceId) invoiceIdOrder *= -1;

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.uncollected_sales_list_record, null);
            holder = new ViewHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.salesView = (TextView) convertView.findViewById(R.id.sales);
            holder.srImageView = (ImageView) convertView.findViewById(R.id.sr);
            holder.invoicedView = (TextView) convertView.findViewById(R.id.invoiced);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UncollectedSale item = items.get(position);

        holder.dateView.setText(StringUtil.formatDateWithTime(item.getDate()));
        holder.nameView.setText(item.getCustomerName());
        holder.salesView.setText(StringUtil.formatAmount(item.getAmount()));
        if (item.isServiceComplete()) {
            holder.srImageView.setImageDrawable(checkIcon);
        } else {
            // The icon is cleared explicitly because a recycled row may still show the check from
            // an earlier item.
            holder.srImageView.setImageDrawable(null);
        }
        holder.invoicedView.setText(item.getInvoiceNumber());

        return convertView;
    }

    /**
     * Replaces the backing list without notifying; callers must call notifyDataSetChanged for the
     * rows to redraw.
     */
    void setItems(List<UncollectedSale> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the sale's number, cast to int, as the row id.
        return (int) items.get(position).getNumber();
    }

    private class ViewHolder {
        TextView dateView;
        TextView nameView;
        TextView salesView;
        ImageView srImageView;
        TextView invoicedView;
    }
}
