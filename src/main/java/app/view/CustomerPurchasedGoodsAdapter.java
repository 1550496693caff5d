/*
 * Shows a customer's purchase history as a list. Each row is a SalesItem from the list given to
 * the constructor, rendered as goods name, unit count and sale date.
 */
package app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.SalesItem;

import app.util.StringUtil;

import java.util.List;

public class CustomerPurchasedGoodsAdapter extends BaseAdapter {

	/**
	 * Fetched once from the context's system service and then used for every row.
	 */
	private LayoutInflater inflater;
	/**
	 * Held as given. A null list reads as empty through getCount, but getItem and getView index
	 * the list directly.
	 */
	private List<SalesItem> purchases;

    public CustomerPurchasedGoodsAdapter(Context context, List<SalesItem> purchases) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.purchases = purchases;
    }

    @Override
    public int getCount() {
        return purchases == null ? 0 : purchases.size();
    }

    @Override
    public Object getItem(int position) {
        return purchases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = inflater.inflate(R.layout.customer_purchased_goods_list_record,
                null);
        // extract view

        TextView name = (TextView) v.findViewById(R.id.name);
        TextView count = (TextView) v.findViewById(R.id.quantity);
        TextView date = (TextView) v.findViewById(R.id.date);

        // set data
        name.setText(purchases.get(position).getGoodsMaster().getName());
        // The count is turned into text with toString, so every SalesItem needs a non-null unit
        // count.
        count.setText(purchases.get(position).getUnitCount().toString());

        date.setText(StringUtil.formatDateNoTime(purchases.get(position).getSaleDate()));
        
        // return view
        return v;
        
    }
}
