/*
 * Fills each row of a tax-rate master-data list from the inherited entities list, showing the
 * name, the percentage and green check marks for the service and goods defaults. Dragging a row
 * calls TaxRateMgr.reorder on the two rates and then asks the callbacks to refresh. Tapping a row
 * opens GoodsSelectActivity for that rate's id.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.checkout.GoodsSelectActivity;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.TaxRate;

import app.dao.TaxRateMgr;

import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;

import java.text.DecimalFormat;
import java.util.List;

public class TaxRateListAdapter extends MasterDataListAdapter {

	private final String logTag = "TaxRateListAdapter";
	FontAwesomeDrawable checkIcon;

	public TaxRateListAdapter(Context context) {
		super(context);
		// One green check drawable is built once and shared by every row. Its size is the list row
		// height dimension in pixels less 3, so a 48 px height gives a 45 px icon.
		int size = (int) context.getResources().getDimension(R.dimen.list_height) - 3;
		checkIcon = new FontAwesomeDrawable("fa-check", size, Color.GREEN, context);
	}

	@Override
	public void setEntities(List<BaseEntity> entities) {
		this.entities = entities;
		notifyDataSetChanged();
	}

	@Override
	public void moveItem(int from, int to) {
		// Dropping a row on its own position skips both the reorder and the refresh.
		if (from != to) {
			TaxRateMgr.reorder(getItem(from), getItem(to));
			callbacks.refresh();
		}
	}

	@Override
	public View getView(int position, View convertView /* not used */, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so nothing from an
		// earlier row carries over.
		View rowView = inflater.inflate(R.layout.tax_rate_list_record, parent, false);

		if (FeatureFlags.isServiceHidden()) {
			rowView.findViewById(R.id.service_default_area).setVisibility(View.GONE);
		}

		final TaxRate taxRate = (TaxRate) entities.get(position);

		TextView name = (TextView) rowView.findViewById(R.id.name);
		TextView rate = (TextView) rowView.findViewById(R.id.rate);

		name.setText(taxRate.getName());
		DecimalFormat f = new DecimalFormat();
		// Up to ten decimal places are kept and trailing zeros are dropped, so a rate of 10.0
		// shows as "10 %" and 12.5 shows as "12.5 %".
		f.setMaximumFractionDigits(10);
		rate.setText(f.format(taxRate.getRate()) + " %");

		ImageView serviceDefault = (ImageView) rowView.findViewById(R.id.service_default);
		ImageView goodsDefault = (ImageView) rowView.findViewById(R.id.goods_default);

		if (taxRate.isServiceDefaultFlg()) {
			DebugLog.logDebug(logTag, "setting service image drawable");
			serviceDefault.setImageDrawable(checkIcon);
		} else {
			// The icon is cleared explicitly so a row without the flag shows an empty cell.
			serviceDefault.setImageDrawable(null);
		}

		if (taxRate.isGoodsDefaultFlg()) {
			goodsDefault.setImageDrawable(checkIcon);
		} else {
			goodsDefault.setImageDrawable(null);
		}

		Button button = (Button) rowView.findViewById(R.id.list_item);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsSelectActivity.class);
				intent.putExtra("taxRateId", taxRate.getId());
				// REORDER_TO_FRONT brings an existing GoodsSelectActivity forward instead of
				// stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
			}
		});

		setRowBackground(rowView, taxRate);
		return rowView;
	}

	@Override
	public TaxRate getItem(int i) {
		return (TaxRate) entities.get(i);
	}

	@Override
	public long getItemId(int i) {
		BaseEntity e = entities.get(i);
		return e.getId();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

}
