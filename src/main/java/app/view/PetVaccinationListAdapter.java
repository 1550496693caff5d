/*
 * Lists a pet's vaccinations, with each row showing apply date, expiry date, vaccine name and
 * memo. The data comes from the Vaccination entities held by the parent MasterDataListAdapter.
 * Rows reuse convertView, and an expiry date is shown in orange once it has passed.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataListAdapter;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Vaccination;

import app.util.StringUtil;

import java.util.Date;
import java.util.List;

public class PetVaccinationListAdapter extends MasterDataListAdapter {

	private final String tag =  "PetVaccinationListAdapter";

	public PetVaccinationListAdapter(Context c) {
		super(c);
	}

	@Override
	public void moveItem(int positionStart, int itemCount) {
	}

	@Override
	public void setEntities(List<BaseEntity> e) {
		// The list is stored as given and the view refreshed. Every row is cast to Vaccination, so
		// the list must hold only Vaccination entities.
		entities = e;

		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// setup view
		if (convertView == null)
			convertView = inflater.inflate(
					R.layout.pet_vaccination_list_record, parent, false);
		// set data
		TextView applyDate = (TextView) convertView.findViewById(R.id.apply_date);
		TextView expiryDate = (TextView) convertView.findViewById(R.id.expiry_date);
		TextView vaccination = (TextView) convertView.findViewById(R.id.vaccination);
		TextView note = (TextView) convertView.findViewById(R.id.memo);

		Vaccination v = (Vaccination) entities.get(position);
		applyDate.setText(StringUtil.formatDateNoTime(v.getApplyDate()));
		expiryDate.setText(StringUtil.formatDateNoTime(v.getExpiryDate()));

		// A null expiry date never counts as expired.
		if ( v.getExpiryDate() != null && new Date().after(v.getExpiryDate())) {
			expiryDate.setTextColor(context.getResources().getColor(R.color.orange_a700));
		}
		else {
			// The colour must be reset here because a recycled row may still carry the orange from
			// an expired entry.
			expiryDate.setTextColor(vaccination.getCurrentTextColor());
		}
		vaccination.setText(v.getVaccination());
		note.setText(v.getMemo());

		// return view
		return convertView;
	}

	@Override
	public Vaccination getItem(int position) {
		return (Vaccination) entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the entity ids unboxed to long, so every entity needs a non-null id.
		return entities.get(position).getId();
	}

	@Override
	public int getCount() {
		// setEntities must have supplied a list before the list view asks for a count.
		return entities.size();
	}
}
