/*
 * Shows stylist commission rates grouped under stylist-name headings. setEntities rebuilds the
 * inherited entities list, inserting a name-only StylistRate before each run of rates that share a
 * stylist id. Such headers have a null id, so isEnabled treats them as disabled and
 * getItemViewType maps them to type 0. getView then renders type 0 with the section-header layout
 * and every other row as a rate record.
 */
package app.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataListAdapter;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.StylistRate;

import app.util.DebugLog;
import app.util.StringUtil;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class StylistCommissionAdapter extends MasterDataListAdapter {

	private final String TAG = "StylistCommissionListAdapter";

	public StylistCommissionAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Expects rates ordered so that each stylist's rows are adjacent. For example, ids 5, 5, 7
	 * give header, rate, rate, header, rate (five rows), while 5, 7, 5 give three headers. The
	 * first row always gets a header because prevId starts as null.
	 */
	@Override
	public void setEntities(List<BaseEntity> gmList) {
		entities.clear();
		Integer prevId = null;
		for (int i = 0; i < gmList.size(); i++) {
			StylistRate rate = (StylistRate) gmList.get(i);
			if (i == 0 || !rate.getStylistId().equals(prevId)) {
				// add stylist name
				StylistRate nameOnly = new StylistRate();
				nameOnly.setStylistName(rate.getStylistName());
				entities.add(nameOnly);
			}
			entities.add(rate); // add whole rate
			prevId = rate.getStylistId();
		}
		DebugLog.logDebug(TAG, "gropedGMList.size " + entities.size());
		notifyDataSetChanged();
	}
	
	@Override
	public StylistRate getItem(int position) {
		return (StylistRate) entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Header rows have no id, so every header reports 0.
		return (entities.get(position).getId() == null) ? 0 : entities.get(position).getId();
	}

	public boolean isSectionHeader(int position) {
		return !isEnabled(position);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? 0 : 1;
	}

	// make section header disabled
	@Override
	public boolean isEnabled(int position) {
		// A row counts as a header purely because its id is null; any rate with a null id would
		// also be drawn as a header.
		return getItem(position).getId() != null ? true : false;
	}

	/**
	 * Drag-and-drop reordering has no effect on this list.
	 */
	@Override
	public void drop(int from, int to) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated anew on every call; convertView is never reused.
		if (getItemViewType(position) == 0) {// bind as section header
			convertView = inflater.inflate(R.layout.listview_section_header, null);
			((TextView) convertView.findViewById(R.id.section_name)).setText(getItem(position).getStylistName());
		} else {
			convertView = inflater.inflate(R.layout.stylist_commission_list_record, parent, false);

			TextView rate1v = (TextView) convertView.findViewById(R.id.rate1);
			TextView rate2v = (TextView) convertView.findViewById(R.id.rate2);
			TextView rate3v = (TextView) convertView.findViewById(R.id.rate3);
			TextView startDate = (TextView) convertView.findViewById(R.id.start_zero);
			TextView threshold1 = (TextView) convertView.findViewById(R.id.threshold1);
			TextView threshold2 = (TextView) convertView.findViewById(R.id.threshold2);
			TextView endDate = (TextView) convertView.findViewById(R.id.end_date);

			String currencySymbol = "$";
			// Currency.getInstance throws IllegalArgumentException when the default locale has no
			// supported country, so the symbol stays a dollar sign.
			try {
				currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
			} catch (IllegalArgumentException ignore) {}

			// The start column is fixed at a zero amount, shown in the same symbol-and-tilde form
			// as the thresholds.
			startDate.setText(currencySymbol + StringUtil.formatAmount(0.0) + " ~");

			StylistRate r = (StylistRate) entities.get(position);
			rate1v.setText(StringUtil.formatTwoDecimals(r.getPrimaryRate1()) + "%");
			// Rates 2 and 3 and both thresholds are optional; a null value shows the not-available
			// string instead of a number.
			if (r.getPrimaryRate2() == null) {
				rate2v.setText(context.getString(R.string.not_available));
			} else {
				rate2v.setText(StringUtil.formatTwoDecimals(r.getPrimaryRate2()) + "%");
			}
			if (r.getPrimaryRate3() == null) {
				rate3v.setText(context.getString(R.string.not_available));
			} else {
				rate3v.setText(StringUtil.formatTwoDecimals(r.getPrimaryRate3()) + "%");
			}
			if (r.getRateChangeThreshold1() == null) {
				threshold1.setText(context.getString(R.string.not_available));
			} else {
				threshold1.setText(currencySymbol + StringUtil.formatAmount(r.getRateChangeThreshold1()) + " ~");
			}
			if (r.getRateChangeThreshold2() == null) {
				threshold2.setText(context.getString(R.string.not_available));
			} else {
				threshold2.setText(currencySymbol + StringUtil.formatAmount(r.getRateChangeThreshold2()) + " ~");
			}
			endDate.setText(StringUtil.formatDateNoTime(r.getEndDate()));
		}
		return convertView;
	}
}
