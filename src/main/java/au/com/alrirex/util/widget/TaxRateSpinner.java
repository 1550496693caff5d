/*
 * A spinner of tax rates loaded from TaxRateMgr. The closed spinner shows the selected rate as a
 * percent, and each dropdown row shows a TaxRate's text. When no rates exist, it holds a single
 * "not available" entry at rate 0. Callers pick a rate by id or by value, and selectOrAddTaxRate
 * appends a new rate when the value is not known.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.TaxRate;

import app.dao.TaxRateMgr;

import app.util.AppLog;
import app.util.EntityCache;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaxRateSpinner extends AppCompatSpinner {

	Context context;
	private List<TaxRate> taxRates;

	public TaxRateSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
	}

	private void loadTaxRates() {
		taxRates = TaxRateMgr.list(true);
		// The placeholder gets no id set, so selecting by id never matches it directly; it is
		// chosen only through the fallback to position 0.
		if (taxRates == null || taxRates.size() == 0) {
			taxRates = new ArrayList<TaxRate>();
			TaxRate t = new TaxRate();
			t.setName(context.getString(R.string.not_available));
			t.setRate(0D);
			taxRates.add(t);
		}
	}

	public void addTaxRate(TaxRate t ) {
		taxRates.add(t);
		((BaseAdapter)getAdapter()).notifyDataSetChanged();
		// The new entry is last, so it becomes the selection.
		setSelection(taxRates.size()-1);
	}

	public void selectOrAddTaxRate(Double rate,  boolean add ) {
		// The value is matched against EntityCache's rates by exact double equality, then selected
		// by id in this spinner's own list; rate must be non-null. Example: 10.0 found in the
		// cache selects that rate's id, while 12.5 with add true is appended and selected.
		for (TaxRate t: EntityCache.getTaxRates()) {
			AppLog.logDebugFormat("TaxRateSpinner", "looking for taxRate %f %f", rate, t.getRate());
			if ( rate.doubleValue() == t.getRate().doubleValue()) {
				selectTaxRateById(t.getId());
				return;
			}
		}
		if ( add ) {
			TaxRate t = new TaxRate();
			t.setRate(rate);
			addTaxRate(t);
		}
	}

	/**
	 * Public, so calling it again reloads the rates and sets a new adapter, dropping any rates
	 * added since.
	 */
	public void initialize() {
		loadTaxRates();
		TaxRateAdapter adapter = new TaxRateAdapter();
		setAdapter(adapter);
	}

	public void selectDefaultTaxRate( boolean singleRate) {
		// true picks the service default and false the goods default; the chosen rate must be
		// non-null.
		TaxRate tr = singleRate ? EntityCache.getServiceDefaultTaxRate() : EntityCache.getGoodsDefaultTaxRate();
		selectTaxRateById(tr.getId());
	}

	public void selectTaxRateById(int id) {
		for (int i=0; i < taxRates.size(); i++) {
			// Integer.equals never matches an entry whose id is null.
			if (Integer.valueOf(id).equals(taxRates.get(i).getId())) {
				setSelection(i);
				return;
			}
		}
		// no matching id. select 0
		setSelection(0);
	}

	public Integer getSelectedTaxRateId() {

		return ((TaxRate) getSelectedItem()).getId();
	}
	
	private class TaxRateAdapter extends BaseAdapter {
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when given. The dropdown layout's root is a TextView, which the
			// cast below relies on.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
                        android.R.layout.simple_spinner_dropdown_item,
                        parent, false);
			}
			((TextView) convertView).setText(taxRates.get(position).toString());
			return convertView;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The closed spinner shows only the rate as a percent, in a view inflated fresh on
			// each call.
			TextView view = (TextView) View.inflate(context,
                    R.layout.spinner_textview, null);
			view.setText(StringUtil.formatPercent(taxRates.get(position).getRate()));
			return view;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public TaxRate getItem(int position) {
			return taxRates.get(position);
		}
		
		@Override
		public int getCount() {
			return taxRates.size();
		}
	}

}
