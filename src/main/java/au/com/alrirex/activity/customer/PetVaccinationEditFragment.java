/*
 * Edits one vaccination record for a pet inside PetVaccinationActivity, using the hooks of
 * MasterDataEditFragment. The activity's pet field is the shared selection: the pet spinner reads
 * it to pick its first row and writes it back on every change before resetting the editor.
 * saveEntity checks that a vaccination name is entered, fills a new or the target Vaccination and
 * stores it. It then reloads the autocomplete suggestions so a newly typed name is offered next
 * time.
 */
package au.com.alrirex.activity.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataEditFragment;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Pet;
import au.com.alrirex.db.entity.Vaccination;

import app.dao.PetDao;
import app.dao.PetVaccinationMgr;
import app.ui.DatePickerUtil;
import app.util.StringUtil;

import java.util.Date;
import java.util.List;

public class PetVaccinationEditFragment extends MasterDataEditFragment {

	// view
	private EditText applyDateEdit;
	private EditText expiryDateEdit;
	private AutoCompleteTextView vaccinationEdit;
	private EditText memoEdit;
	private Spinner petSpinner;

	/**
	 * Kept as a field so saveEntity can refill the suggestions after each save.
	 */
	ArrayAdapter<String> vaccinationAdapter;

	@Override
	protected void clearInputs() {
		// A cleared form defaults the apply date to today, while the other fields are emptied.
		applyDateEdit.setText(StringUtil.formatDateNoTime(new Date()));
		expiryDateEdit.setText(null);
		vaccinationEdit.setText(null);
		memoEdit.setText(null);
	}

	@Override
	protected boolean isInputValid() {
		// Always passes; the required vaccination name is checked inside saveEntity instead.
		return true;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		activateHidden = true;
		applyDateEdit = (EditText)contentView.findViewById(R.id.apply_date);
		expiryDateEdit = (EditText)contentView.findViewById(R.id.expiry_date);
		vaccinationEdit = (AutoCompleteTextView)contentView.findViewById(R.id.vaccination);
		memoEdit = (EditText)contentView.findViewById(R.id.memo);

		DatePickerUtil.attachDatePicker(applyDateEdit);
		DatePickerUtil.attachDatePickerWithOptions(expiryDateEdit, null, true);

		petSpinner = contentView.findViewById(R.id.pet_spinner);

		// populate spinner
		final List<Pet> pets = PetDao.findByCustomer(getSelectedPet().getCustomerId());

		// Lists every pet of the selected pet's customer, so the user can move to a sibling pet
		// without leaving the screen.
		ArrayAdapter<Pet> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, pets);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		petSpinner.setAdapter(adapter);

		// set spinner
		for (Pet p : pets) {
			// Matches by id, not by reference, so the activity's pet finds its row in the freshly
			// loaded list.
			if (p.getId().equals(getSelectedPet().getId())) {
				petSpinner.setSelection(pets.indexOf(p));
				break;
			}
		}
		petSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Writes the choice back to the activity so later saves and the list fragment use
				// the newly chosen pet.
				setSelectedPet(pets.get(i));
				resetEditor();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		List<String> vaccinationList = PetVaccinationMgr.getVaccinations();
		vaccinationAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,
				vaccinationList);
		vaccinationEdit.setAdapter(vaccinationAdapter);

		clearInputs();
	}

	/**
	 * Reads the selection from the host, so the host must be a PetVaccinationActivity with pet set
	 * before initContent runs.
	 */
	private Pet getSelectedPet() {
		return ((PetVaccinationActivity)getActivity()).pet;
	}

	private void setSelectedPet(Pet pet) {
		((PetVaccinationActivity)getActivity()).pet = pet;
	}

	@Override
	protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
		contentView = inflater.inflate(R.layout.pet_vaccination_edit, container, false);
	}

	@Override
	protected void saveEntity(boolean adding) {
		// Cast before the add check; in add mode this value is replaced by a new Vaccination.
		Vaccination vaccination = (Vaccination)targetEntity;
		if (StringUtil.isEmptyView(vaccinationEdit)) {
			showMessage(getString(R.string.msg_mandate_common, getString(R.string.vaccination)));
			return;
		}
		if (adding) {
			vaccination = new Vaccination();
		}
		// Pet and customer ids come from the pet currently chosen in the spinner.
		vaccination.setPetId(getSelectedPet().getId());
		vaccination.setCustomerId(getSelectedPet().getCustomerId());
		vaccination.setVaccination(vaccinationEdit.getText().toString());
		vaccination.setApplyDate(StringUtil.parseDate(applyDateEdit.getText().toString()));
		vaccination.setExpiryDate(StringUtil.parseDate(expiryDateEdit.getText().toString()));
		vaccination.setMemo(memoEdit.getText().toString());
		if (adding) {
			PetVaccinationMgr.insert(vaccination);
		} else {
			PetVaccinationMgr.update(vaccination);
		}
		Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
		// Suggestions are reloaded from storage so a name typed for the first time appears in
		// later autocompletes.
		vaccinationAdapter.clear();
		vaccinationAdapter.addAll(PetVaccinationMgr.getVaccinations());
		vaccinationAdapter.notifyDataSetChanged();
		resetEditor();
	}

	@Override
	protected void updateEntity() {
		// Persists targetEntity as it is, without copying values from the form.
		PetVaccinationMgr.update((Vaccination)targetEntity);
	}

	@Override
	protected void deleteEntity() {
		PetVaccinationMgr.delete((Vaccination)targetEntity);
	}

	@Override
	protected void populateFields(BaseEntity entity) {
		// Formats both dates without time for the date fields.
		Vaccination vaccination = (Vaccination)entity;
		applyDateEdit.setText(StringUtil.formatDateNoTime(vaccination.getApplyDate()));
		expiryDateEdit.setText(StringUtil.formatDateNoTime(vaccination.getExpiryDate()));
		vaccinationEdit.setText(vaccination.getVaccination());
		memoEdit.setText(vaccination.getMemo());
	}
}
