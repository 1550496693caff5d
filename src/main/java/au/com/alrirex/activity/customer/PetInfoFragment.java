/*
 * Lists the host customer's pets in a spinner and edits the selected one in a form, inside
 * CustomerInfoActivity. Choosing a spinner item stores it in the shared `pet` field and calls
 * showPet to fill the form. The register button turns on `adding` and clears the form, so the next
 * save builds and inserts a new Pet instead of updating the selected one. Saving, confirmed
 * deletes and cancelled adds call refreshPetList, which reloads the customer's pets into a new
 * spinner adapter. Ages are recomputed from the birthday and deceased date whenever the form is
 * filled, reset or a date is picked.
 */
package au.com.alrirex.activity.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.BookingPet;
import au.com.alrirex.db.entity.Pet;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.base.BaseFragment;
import app.dao.PetDao;
import app.dao.ServicedPetMgr;
import app.ui.AppAlertDialogBuilder;
import app.ui.DatePickerUtil;
import app.util.DebugLog;
import app.util.StringUtil;

import icon.FontAwesomeIcons;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the date picker callback so that picking a birthday or deceased date triggers
 * onDateSelected, which refreshes the age labels.
 */
public class PetInfoFragment extends BaseFragment  implements DatePickerUtil.DatePickerCallback {
    private static final String LOG_TAG = "PetFragment";

    // view
    private View existingPetLayout;
    private LinearLayout editLayout;
    private LinearLayout buttonLayout;
    private Spinner petSpinner;
    private EditText nameEdit;
    private EditText memoEdit;
    private EditText birthdayEdit;
    private EditText deceasedDateEdit;
    private EditText breedEdit;
    private EditText vetEdit;
    private EditText petTypeDetailEdit;
    private MaterialButtonToggleGroup petTypeToggle;
    private MaterialButtonToggleGroup genderToggle;
    private SwitchCompat desexedSwitch;
    private Button deleteButton;
    private Button cancelButton;
    private Button saveButton;
    private Button vaccinationHistoryButton;

    // working
    private boolean adding = false;
    /**
     * Pet shown in the form: set by spinner selection, replaced by a new Pet when saving in add
     * mode, and nulled by resetForm.
     */
    private Pet pet;
    /**
     * Host activity, cast in onCreateView; its customer field decides which pets are loaded and is
     * null until a customer exists.
     */
    CustomerInfoActivity customerInfoActivity;

    // event
    View.OnClickListener deleteClickListener = v -> {
        // Deletion is confirmed in one or two steps: a generic confirmation, then a second warning
        // only when the pet has serviced booking records that will also be deleted.
        AppAlertDialogBuilder dialogBuilder = new AppAlertDialogBuilder(customerInfoActivity);
        dialogBuilder.setTitle(R.string.confirmation);
        dialogBuilder.setMessage(R.string.msg_confirm_delete);
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Booking records are looked up only after the first OK. When any exist, the pet is
            // deleted only if the warning is also accepted, followed by each BookingPet one by
            // one.
            List<BookingPet> bookingPets = ServicedPetMgr.findByPet(pet.getId());
            if (bookingPets.size() != 0) {
                AppAlertDialogBuilder alertDialogBuilder = new AppAlertDialogBuilder(customerInfoActivity);
                alertDialogBuilder.setTitle(R.string.warning);
                alertDialogBuilder.setMessage(R.string.msg_confirm_delete_pet_with_serviced_record);
                alertDialogBuilder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    PetDao.delete(pet);
                    for (BookingPet bp : bookingPets) {
                        ServicedPetMgr.delete(bp);
                    }
                    Toast.makeText(customerInfoActivity, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
                    // Rebuilding the spinner drops the deleted pet and hides the selector, form
                    // and buttons when no pets remain.
                    refreshPetList();
                });
                alertDialogBuilder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                });
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.create().show();
            } else {
                PetDao.delete(pet);
                Toast.makeText(customerInfoActivity, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
                refreshPetList();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
        });
        dialogBuilder.create().show();
    };

    /**
     * While adding, cancel rebuilds the spinner from stored pets and leaves add mode. Otherwise it
     * refills the form from the pet object, which save alone modifies, so unsaved edits are
     * discarded.
     */
    View.OnClickListener cancelClickListener = v -> {
        if (adding) {
            refreshPetList();
            adding = false;
        } else {
            showPet();
        }

    };

    View.OnClickListener saveClickListener = v -> {
        DebugLog.logInfo(LOG_TAG, "Register/Update Button Cliked");
        // Name is the only field checked; an empty name shows a message and nothing is written.
        if (StringUtil.isEmptyView(nameEdit)) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.name)));
            return;
        }
        // In add mode a fresh Pet is built; otherwise the selected pet object is overwritten in
        // place and then updated.
        if (adding) {
            pet = new Pet();
        }
        pet.setCustomerId(customerInfoActivity.customer.getId());
        pet.setName(nameEdit.getText().toString());
        pet.setMemo(memoEdit.getText().toString());
        // An empty birthday field is stored as null instead of being parsed.
        if (StringUtil.isEmptyView(birthdayEdit)) {
            pet.setBirthday(null);
        } else {
            pet.setBirthday(StringUtil.parseDate(birthdayEdit.getText().toString()));
        }
        pet.setDeceasedDate(StringUtil.parseDate(deceasedDateEdit.getText().toString()));
        pet.setPetTypeDetail(petTypeDetailEdit.getText().toString());
        // pet type codes: 1 dog, 2 cat, 0 others
        if (petTypeToggle.getCheckedButtonId() == R.id.radio_button_dog) {
            // showPet maps these same codes back to the toggle, so both mappings must change
            // together.
            pet.setPetType("1");
        } else if (petTypeToggle.getCheckedButtonId() == R.id.radio_button_cat) {
            pet.setPetType("2");
        } else {
            pet.setPetType("0");
        }
        pet.setBreed(breedEdit.getText().toString());
        pet.setVet(vetEdit.getText().toString());
        // gender codes: 11 female, 12 male, 10 unknown
        if (genderToggle.getCheckedButtonId() == R.id.radio_button_female) {
            // Same pairing as the type codes: showPet turns 11 and 12 back into female and male,
            // and anything else into unknown.
            pet.setGenderCode("11");
        } else if (genderToggle.getCheckedButtonId() == R.id.radio_button_male) {
            pet.setGenderCode("12");
        } else {
            pet.setGenderCode("10");
        }
        pet.setDesexed(desexedSwitch.isChecked());
        // Delete is made visible again because the register button hides it while adding.
        deleteButton.setVisibility(View.VISIBLE);
        if (adding) {
            PetDao.insert(pet);
            Toast.makeText(customerInfoActivity, R.string.msg_saved, Toast.LENGTH_SHORT).show();
            adding = false;
            refreshPetList();
            // The new pet is selected by taking the last spinner position, so this depends on the
            // order in which findByCustomer returns pets.
            petSpinner.setSelection(petSpinner.getAdapter().getCount() - 1);
        } else {
            PetDao.update(pet);
            Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
            // The position is read before refreshPetList replaces the adapter so the same row can
            // be reselected. For example, after editing the pet at position 2, position 2 is
            // selected again.
            int index = petSpinner.getSelectedItemPosition();
            refreshPetList();
            petSpinner.setSelection(index);
        }
    };

    /**
     * Clears the form for a new pet, defaulting type to dog and gender to unknown. pet is nulled
     * so no previous pet is carried into the add, and the age labels empty because the birthday is
     * now blank.
     */
    private void resetForm() {
        pet = null;
        nameEdit.setText(null);
        memoEdit.setText(null);
        birthdayEdit.setText(null);
        deceasedDateEdit.setText(null);
        petTypeDetailEdit.setText(null);
        petTypeToggle.check(R.id.radio_button_dog);
        breedEdit.setText(null);
        vetEdit.setText(null);
        desexedSwitch.setChecked(false);
        genderToggle.check(R.id.radio_button_unknown);
        updateAges();
    }

    /**
     * Loads the current customer's pets, or an empty list when there is no customer yet, into a
     * new spinner adapter. The selector, form and buttons are hidden when the list is empty and
     * shown otherwise.
     */
    private void refreshPetList() {
        List<Pet> pets;
        if (customerInfoActivity.customer == null) {
            pets = new ArrayList<>();
        } else {
            pets = PetDao.findByCustomer(customerInfoActivity.customer.getId());
        }
        ArrayAdapter<Pet> adapter = new ArrayAdapter<Pet>(customerInfoActivity, R.layout.spinner_textview, pets);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        petSpinner.setAdapter(adapter);
        DebugLog.logDebug(LOG_TAG, "refresh()" + pets.size());
        if (pets.size() == 0) {
            editLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            existingPetLayout.setVisibility(View.GONE);
        } else {
            existingPetLayout.setVisibility(View.VISIBLE);
            DebugLog.logDebug(LOG_TAG, "refresh() : adjusting button");
            editLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a birthday and no deceased date, the age label shows the span up to now. With a
     * deceased date, only the deceased-age label is filled, measured up to that date. Without a
     * birthday both labels are cleared.
     */
    private void updateAges() {
        // Labels are looked up through contentView on each call, so this needs onCreateView to
        // have assigned contentView first.
        TextView ageTextView = (TextView) contentView.findViewById(R.id.age);
        TextView deceasedAgeTextView = (TextView) contentView.findViewById(R.id.deceasedAge);
        if (!StringUtil.isEmptyView(birthdayEdit)) {
            Date birthday = StringUtil.parseDate(birthdayEdit.getText().toString());
            if (StringUtil.isEmptyView(deceasedDateEdit)) {
                ageTextView.setText(StringUtil.formatAge(birthday, new Date(), getActivity()));
                deceasedAgeTextView.setText(null);
            } else {
                ageTextView.setText(null);
                deceasedAgeTextView.setText(StringUtil.formatAge(birthday, StringUtil.parseDate(deceasedDateEdit.getText().toString()), getActivity()));
            }
        } else {
            ageTextView.setText(null);
            deceasedAgeTextView.setText(null);
        }
    }

    /**
     * Copies the selected pet into the form. With no pet it only disables the vaccination history
     * button, which would otherwise open that screen with a null pet.
     */
    private void showPet() {
        if (pet == null) {
            vaccinationHistoryButton.setEnabled(false);
            return;
        } else {
            vaccinationHistoryButton.setEnabled(true);
        }
        editLayout.setVisibility(View.VISIBLE);
        nameEdit.setText(pet.getName());
        memoEdit.setText(pet.getMemo());
        // A missing birthday gives an empty field, so updateAges clears both age labels.
        if (pet.getBirthday() != null) {
            birthdayEdit.setText(StringUtil.formatDateNoTime(pet.getBirthday()));
        } else {
            birthdayEdit.setText("");
        }
        deceasedDateEdit.setText(StringUtil.formatDateNoTime(pet.getDeceasedDate()));
        petTypeDetailEdit.setText(pet.getPetTypeDetail());
        DebugLog.logDebugFormat(LOG_TAG, "pet type : %s", pet.getPetType());
        // Type codes other than 1 and 2, including null, select the others button.
        if ("1".equals(pet.getPetType())) {
            petTypeToggle.check(R.id.radio_button_dog);
        } else if ("2".equals(pet.getPetType())) {
            petTypeToggle.check(R.id.radio_button_cat);
        } else {
            petTypeToggle.check(R.id.radio_button_others);
        }
        breedEdit.setText(pet.getBreed());
        vetEdit.setText(pet.getVet());
        desexedSwitch.setChecked(pet.isDesexed());
        if ("11".equals(pet.getGenderCode())) {
            genderToggle.check(R.id.radio_button_female);
        } else if ("12".equals(pet.getGenderCode())) {
            genderToggle.check(R.id.radio_button_male);
        } else {
            genderToggle.check(R.id.radio_button_unknown);
        }
        updateAges();
    }

    // life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug(LOG_TAG, "onCreateView");
        // Stored in the base class field because updateAges looks up its labels through
        // contentView.
        contentView = inflater.inflate(R.layout.pet_info, container, false);
        customerInfoActivity = (CustomerInfoActivity) getActivity();

        editLayout = (LinearLayout) contentView.findViewById(R.id.edit_layout);
        buttonLayout = (LinearLayout) contentView.findViewById(R.id.button_layout);
        if (BaseApplication.isLandscape) {
            buttonLayout.setBackgroundColor(getResources().getColor(R.color.cyan_900));
        }
        petSpinner = contentView.findViewById(R.id.pet_spinner);
        petSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds Pet objects, so the chosen row becomes the working pet
                // directly.
                pet = (Pet) parent.getAdapter().getItem(position);
                showPet();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        nameEdit = contentView.findViewById(R.id.name);
        memoEdit = contentView.findViewById(R.id.memo);
        petTypeToggle = contentView.findViewById(R.id.radio_group_pet_type);
        birthdayEdit = contentView.findViewById(R.id.birthday);
        deceasedDateEdit = contentView.findViewById(R.id.deceasedDate);
        petTypeDetailEdit = contentView.findViewById(R.id.pet_type_detail);
        existingPetLayout = contentView.findViewById(R.id.select_exisiting_pet_layout);

        genderToggle = contentView.findViewById(R.id.radio_group_gender);
        desexedSwitch = contentView.findViewById(R.id.desexed_flg);
        breedEdit = contentView.findViewById(R.id.breed);
        vetEdit = contentView.findViewById(R.id.vet);
        // Gender buttons are labelled with icon glyphs fetched by name and drawn with the default
        // typeface.
        Button femaleButton = (Button) contentView.findViewById(R.id.radio_button_female);
        femaleButton.setTypeface(StringUtil.defaultTypeface());
        femaleButton.setText(FontAwesomeIcons.getIcons().get("fa-venus"));
        Button maleButton = contentView.findViewById(R.id.radio_button_male);
        maleButton.setTypeface(StringUtil.defaultTypeface());
        maleButton.setText(FontAwesomeIcons.getIcons().get("fa-mars"));
        Button unknownButton = contentView.findViewById(R.id.radio_button_unknown);
        unknownButton.setTypeface(StringUtil.defaultTypeface());
        unknownButton.setText(FontAwesomeIcons.getIcons().get("fa-question"));
        // Passing this as the callback makes date picks on either field call onDateSelected.
        DatePickerUtil.attachDatePickerWithOptions(birthdayEdit, this, true);
        DatePickerUtil.attachDatePickerWithOptions(deceasedDateEdit, this, true);
        saveButton = contentView.findViewById(R.id.button_save);
        cancelButton = contentView.findViewById(R.id.button_cancel);
        deleteButton = contentView.findViewById(R.id.button_delete);
        saveButton.setOnClickListener(saveClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        deleteButton.setOnClickListener(deleteClickListener);

        // A customer must exist because save copies its id into the new pet. The handler then
        // switches to add mode with delete hidden and save and cancel shown.
        contentView.findViewById(R.id.button_register).setOnClickListener(v -> {
            if (customerInfoActivity.customer == null) {
                showMessage(getString(R.string.msg_mandate_register_common, getString(R.string.customer_detail)));
                return;
            }
            adding = true;
            resetForm();
            // Disabled here because resetForm nulls pet without calling showPet, and a new pet has
            // nothing to show history for.
            vaccinationHistoryButton.setEnabled(false);
            existingPetLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        });
        vaccinationHistoryButton = contentView.findViewById(R.id.vaccination_history);
        vaccinationHistoryButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PetVaccinationActivity.class);
            // The current pet travels in the intent, so Pet must be Serializable or Parcelable for
            // this putExtra call to compile.
            intent.putExtra("pet", pet);
            startActivity(intent);
        });

        // Initial load; this also decides whether the selector, form and buttons start out
        // visible.
        refreshPetList();
        return contentView;
    }

    @Override
    public void onDateSelected() {
        // Called after a date is chosen in either picker, so the age labels follow the new dates
        // without waiting for a save.
        updateAges();
    }

    @Override
    public void onResume() {
        // Does nothing beyond the base class; pets are loaded in onCreateView and after edits, not
        // on resume.
        super.onResume();
    }
}
