/*
 * Edits a service menu master record. The form holds the name, price, gender, category, default
 * length, favorite flag, icon and an optional schedule cell color. populateFields fills the form
 * from an entity and saveEntity writes it back. Picking an icon and managing categories run in
 * other activities started with request codes 2 and 1, and onActivityResult folds their results
 * into iconKey, iconColor and the category spinner. The cell color comes from a ColorPickerView
 * dialog whose selection lands in setColor, which stores the hex string in cellColor and builds a
 * preview. resetColorSelection returns the form to the default-color state. Saves, updates and
 * deletes end with DataChangeNotifier.notifyChanged().
 */
package app.ui.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.ServiceMenuIconSelectActivity;
import au.com.alrirex.activity.admin.masterdata.ItemCategoryActivity;
import au.com.alrirex.activity.admin.masterdata.MasterDataEditFragment;
import au.com.alrirex.activity.service.drawing.ColorPickerView;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.util.widget.MaterialIconButton;
import au.com.alrirex.util.widget.ServiceMenuIconView;

import app.dao.ItemCategoryMgr;
import app.dao.ServiceMenuMasterMgr;
import app.dao.ServiceMenuMgr;

import app.ui.AppAlertDialogBuilder;
import app.ui.WidgetUtil;

import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.ColorUtil;
import app.util.DataChangeNotifier;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.StringUtil;

import java.util.List;

/**
 * The picker is constructed with this fragment as its listener, so setColor serves both the
 * dialog's Select button and any callback from the picker itself.
 */
public class ServiceMenuMasterEditFragment extends MasterDataEditFragment implements ColorPickerView.ColorPickerListener {
    EditText menuName, price;
    Spinner genderSpinner, categorySpinner;
    ServiceMenuIconView iconView;
    EditText defaultLength;
    Button iconSelectButton;
    CheckBox favoriteCheckBox;

    TextView useDefaultColorText;
    FrameLayout cellColorContainer;
    MaterialIconButton cellColorEditButton, cellColorClearButton;
    Dialog colorDialog;

    /**
     * iconKey and iconColor hold only an icon picked in this session. populateFields leaves both
     * null, so saving an existing menu without picking a new icon keeps its stored icon.
     */
    String iconKey = null;
    String iconColor = null;
    /**
     * Hex string from ColorUtil.toHexColor, or null for the default booking color; saved as is
     * into the cell color code.
     */
    String cellColor = null;
    /**
     * Default length as set through the interval picker; 0 means no default and goes with the
     * not-available text.
     */
    double defaultDuration;

    /**
     * The listener field is assigned here rather than at its declaration; that declaration has no
     * initializer, so the value assigned here is the one that stays.
     */
    public ServiceMenuMasterEditFragment() {
        colorClickListener = this::showColorPicker;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.service_menu_master_edit_fragment, container, false);
    }

    @Override
    protected boolean isInputValid() {
        // Fails when any service record still points at this master id; the message names the menu
        // and lists booking and service record as the dependents.
        List<?> serviceRecords = ServiceMenuMgr.findByServiceMenuMasterId(targetEntity.getId());
        boolean isValid = serviceRecords.size() == 0;
        if (!isValid) {
            showMessage(String.format(childExistsMessage, ((ServiceMenuMaster) targetEntity).getName(),
                    getString(R.string.booking) + ", " + getString(R.string.service_record)));
        }
        return isValid;
    }

    /**
     * Back to the default state: preview hidden, default-color note and edit button shown, clear
     * button hidden, and cellColor null so a save stores no cell color.
     */
    private void resetColorSelection() {
        cellColorContainer.setVisibility(View.GONE);
        useDefaultColorText.setVisibility(View.VISIBLE);
        cellColorEditButton.setVisibility(View.VISIBLE);
        cellColorClearButton.setVisibility(View.GONE);

        cellColor = null;
    }

    private void showColorPicker(View v) {
        // Preselects the saved cell color, or the booking color preference when none is set;
        // Color.parseColor throws IllegalArgumentException if the chosen string is not a parsable
        // color.
        int preselectColor = Color.parseColor(cellColor == null ? AppPreferences.getScheduleColorBooking() : cellColor);
        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.color_picker_dialog, null);
        layout.setBackgroundColor(getResources().getColor(R.color.schedule_grid_background));

        // The picker reports back to this fragment and is drawn at the application's scale factor.
        ColorPickerView colorPicker = new ColorPickerView(getActivity(), this, preselectColor, BaseApplication.scaleFactor);
        LinearLayout colorLayout = (LinearLayout) layout.findViewById(R.id.colorPicker);
        colorLayout.addView(colorPicker);
        builder.setView(layout);
        builder.setTitle(getString(R.string.select_common, getString(R.string.color)));
        builder.setNegativeButton(R.string.cancel, null);
        // Select reads the picker's current color and passes it to setColor; Cancel just closes
        // the dialog.
        builder.setPositiveButton(R.string.select, (dialog, which) -> {
            onColorSelected(colorPicker, dialog, which);
        });
        // Kept in a field so setColor can dismiss it.
        colorDialog = builder.create();
        colorDialog.show();
    }

    private void onColorSelected(ColorPickerView colorPicker, DialogInterface dialog, int whichButton) {
        setColor(colorPicker.getSelectedColor());
    }

    @Override
    public void setColor(int color) {
        // Dismisses the picker whichever way setColor was reached; colorDialog stays null until
        // the picker has been opened once, for example when populateFields restores a saved color.
        if (colorDialog != null) {
            colorDialog.dismiss();
        }
        cellColor = ColorUtil.toHexColor(color);

        cellColorContainer.setVisibility(View.VISIBLE);
        useDefaultColorText.setVisibility(View.GONE);

        // Same RGB with the fixed light alpha from AppConstants; for example 0xFF336699 with that
        // alpha a becomes a,0x33,0x66,0x99, so the preview shows a lightened version of the color.
        int lightColor = Color.argb(AppConstants.lightColorAlpha, Color.red(color), Color.green(color), Color.blue(color));
        DebugLog.logDebugFormat(ServiceMenuMasterEditFragment.class.getSimpleName(), "alpha set color %d", lightColor);

        // Rebuilds the preview from scratch so repeated selections do not stack views.
        cellColorContainer.removeAllViews();
        // The container's full color shows only in this 5-pixel padding, which forms a border
        // around the child views.
        cellColorContainer.setPadding(5, 5, 5, 5);
        cellColorContainer.setBackgroundColor(color);

        // An opaque grid-colored layer underneath, so the translucent sample blends against the
        // schedule grid background rather than the form.
        View backgroundColor = new View(getActivity());
        backgroundColor.setBackgroundColor(getResources().getColor(R.color.schedule_grid_background));
        backgroundColor.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cellColorContainer.addView(backgroundColor);

        View sampleColor = new View(getActivity());
        sampleColor.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sampleColor.setBackgroundColor(lightColor);
        cellColorContainer.addView(sampleColor);
        // Tapping the preview reopens the picker.
        sampleColor.setOnClickListener(colorClickListener);
        DebugLog.logDebugFormat(ServiceMenuMasterEditFragment.class.getSimpleName(), "painting sample color %d alpha %d",
                ((ColorDrawable) sampleColor.getBackground()).getColor(),
                ((ColorDrawable) sampleColor.getBackground()).getAlpha());

        // While a color is set, only the clear button is offered; clearing goes through
        // resetColorSelection.
        cellColorEditButton.setVisibility(View.GONE);
        cellColorClearButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void clearInputs() {
        menuName.setText("");
        price.setText("");
        genderSpinner.setSelection(0);
        categorySpinner.setSelection(0);
        // The text and defaultDuration are reset together so the picker and the saved value agree.
        defaultLength.setText(getString(R.string.not_available));
        defaultDuration = 0.0d;
        favoriteCheckBox.setChecked(false);
        iconKey = null;
        iconColor = null;

        // With the icon view gone, saveEntity treats the icon as missing until one is chosen.
        iconSelectButton.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);

        resetColorSelection();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        menuName = (EditText) contentView.findViewById(R.id.menu);
        price = (EditText) contentView.findViewById(R.id.price);
        genderSpinner = (Spinner) contentView.findViewById(R.id.gender_spinner);
        iconView = (ServiceMenuIconView) contentView.findViewById(R.id.icon);
        defaultLength = (EditText) contentView.findViewById(R.id.default_length);
        favoriteCheckBox = (CheckBox) contentView.findViewById(R.id.favorite);

        useDefaultColorText = (TextView) contentView.findViewById(R.id.use_default_color);
        cellColorContainer = (FrameLayout) contentView.findViewById(R.id.cell_color);
        cellColorEditButton = (MaterialIconButton) contentView.findViewById(R.id.cell_color_edit_button);
        cellColorClearButton = (MaterialIconButton) contentView.findViewById(R.id.cell_color_clear_button);

        // Hidden only visually; the spinner still holds a position and a save still writes its
        // gender code.
        if (FeatureFlags.isGenderSelectionHidden()) {
            // hide gender selection
            contentView.findViewById(R.id.gender_layout).setVisibility(View.GONE);
        }

        // Position order must match the gender code mapping in saveEntity and populateFields: 0
        // any, 1 ladies, 2 mens.
        String[] data = {getString(R.string.any), getString(R.string.ladies), getString(R.string.mens)};

        genderSpinner = (Spinner) contentView.findViewById(R.id.gender_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter);

        iconSelectButton = (Button) contentView.findViewById(R.id.button_icon_select);
        iconSelectButton.setOnClickListener(iconSelectListener);
        // if clicked on image
        iconView.setOnClickListener(iconSelectListener);

        categorySpinner = (Spinner) contentView.findViewById(R.id.category_spinner);
        // Mode 3 is the same value passed as itemCategoryMode when category management is opened.
        // The not-classified entry inserted at index 0 shifts every real category up by one
        // spinner position.
        List<Category> categories = ItemCategoryMgr.findActive(3);
        Category not = new Category();
        not.setCategoryName(getString(R.string.not_classified));
        categories.add(0, not);
        categorySpinner.setAdapter(new ArrayAdapter<Category>(getActivity(), android.R.layout.simple_spinner_dropdown_item, categories));

        contentView.findViewById(R.id.button_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call item category activity
                Intent intent = new Intent(getActivity(), ItemCategoryActivity.class);
                intent.putExtra("itemCategoryMode", 3);
                // Request code 1 is handled in onActivityResult by rebuilding the category
                // spinner.
                startActivityForResult(intent, 1);
            }
        });

        // The callback keeps defaultDuration as a double while the picker exchanges floats.
        WidgetUtil.setupIntervalPicker(defaultLength, true, getString(R.string.default_service_length), new WidgetUtil.DurationCallback() {
            @Override
            public void setDuration(float duration) {
                defaultDuration = duration;
            }

            @Override
            public float getDuration() {
                return (float) defaultDuration;
            }
        });

        cellColorEditButton.setOnClickListener(colorClickListener);
        cellColorClearButton.setOnClickListener(this::onClearColor);
    }

    private void onClearColor(View v) {
        resetColorSelection();
    }

    @Override
    protected void saveEntity(boolean isNewItem) {
        ServiceMenuMaster menu = (ServiceMenuMaster) targetEntity;
        // The icon counts as present only while iconView is visible, which happens after
        // populateFields or after an icon is picked.
        if (StringUtil.isEmptyView(menuName) || StringUtil.isEmptyView(price) || iconView.getVisibility() == View.GONE) {
            // if mandatory data is missing
            String missingMandatory = "";
            // Builds a comma-joined list of the missing field labels; with the name and icon
            // missing it reads the menu label, then ", ", then the icon label.
            if (StringUtil.isEmptyView(menuName))
                missingMandatory += getString(R.string.menu);
            if (StringUtil.isEmptyView(price)) {
                if (missingMandatory.length() != 0)
                    missingMandatory += ", ";
                missingMandatory += getString(R.string.price);
            }
            if (iconView.getVisibility() == View.GONE) {
                if (missingMandatory.length() != 0)
                    missingMandatory += ", ";
                missingMandatory += getString(R.string.icon);
            }
            showMessage(getString(R.string.msg_mandate_common, missingMandatory));
        } else {
            // Non-empty but unparsable price text stops the save here.
            if (StringUtil.parseAmountView(price) == null) {
                showMessage(getString(R.string.msg_not_valid_common, getString(R.string.price)));
            } else {
                // For an edit, the loaded targetEntity is changed in place; for a new item, a
                // fresh entity is filled.
                if (isNewItem)
                    menu = new ServiceMenuMaster();

                menu.setMenu(menuName.getText().toString());
                menu.setFavorite(favoriteCheckBox.isChecked());
                menu.setPrice(StringUtil.parseAmountView(price));
                // A null iconKey leaves the entity's icon and icon color unchanged. Keys
                // containing service_menu_icon drop any color code; other keys store the picked
                // color, which may be null.
                if (iconKey != null) {
                    menu.setIcon(iconKey);
                    if (iconKey.contains("service_menu_icon"))
                        menu.setIconColorCode(null);
                    else
                        menu.setIconColorCode(iconColor);
                }

                // Written on every save, so a cleared selection sets the cell color code to null.
                menu.setCellColorCode(cellColor);

                // update gender code
                if (genderSpinner.getSelectedItemPosition() == 0)
                    menu.setGenderCode("10");
                else if (genderSpinner.getSelectedItemPosition() == 1)
                    menu.setGenderCode("11");
                else if (genderSpinner.getSelectedItemPosition() == 2)
                    menu.setGenderCode("12");

                // The not-classified entry supplies its own id here, so an unclassified menu gets
                // whatever id a freshly constructed Category holds.
                menu.setCategoryId(((Category) categorySpinner.getSelectedItem()).getId());
                DebugLog.logDebug("ServiceMenuMasterEditFragment", "category id : " + menu.getCategoryId());

                menu.setDefaultLength(defaultDuration);

                if (isNewItem)
                    ServiceMenuMasterMgr.insert(menu);
                else
                    ServiceMenuMasterMgr.update(menu);

                // The editor is reset before other screens are notified of the change.
                Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
                resetEditor();

                // notify item change
                DataChangeNotifier.notifyChanged();
            }
        }
    }

    @Override
    protected void populateFields(BaseEntity val) {
        ServiceMenuMaster menu = (ServiceMenuMaster) val;
        menuName.setText(menu.getMenu());
        favoriteCheckBox.setChecked(menu.isFavorite());
        price.setText(StringUtil.formatAmount(menu.getPrice()));
        WidgetUtil.setNumberInputType(price);

        // Null and zero both show not available; otherwise the stored value times 60 is rounded
        // and formatted, so 1.5 becomes 90.
        if (menu.getDefaultLength() == null || menu.getDefaultLength().doubleValue() == 0)
            defaultLength.setText(getString(R.string.not_available));
        else
            defaultLength.setText(StringUtil.formatDuration((int) Math.round(menu.getDefaultLength().doubleValue() * 60),
                    getContext().getResources().getConfiguration().locale));
        // Kept in step with the text so an untouched save writes back the same length, with null
        // stored as 0.
        defaultDuration = menu.getDefaultLength() == null ? 0.0d : menu.getDefaultLength();

        // gender
        if ("10".equals(menu.getGenderCode()))
            genderSpinner.setSelection(0);
        else if ("11".equals(menu.getGenderCode()))
            genderSpinner.setSelection(1);
        else if ("12".equals(menu.getGenderCode()))
            genderSpinner.setSelection(2);

        // icon
        iconView.setImage(menu);
        // Makes the icon count as present for the mandatory check in saveEntity.
        iconView.setVisibility(View.VISIBLE);
        iconSelectButton.setVisibility(View.GONE);

        // category
        if (menu.getCategoryId() == null) {
            categorySpinner.setSelection(0);
        } else {
            // Re-queries the active categories and adds one for the not-classified entry, so a
            // match at list index 2 selects spinner position 3. Without a match the spinner keeps
            // its current position.
            List<Category> categories = ItemCategoryMgr.findActive(3);
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId().equals(menu.getCategoryId()))
                    categorySpinner.setSelection(i + 1); // as not-categorized is inserted
            }
        }

        // A saved color is restored through setColor to rebuild the preview; an unparsable stored
        // code makes Color.parseColor throw.
        if (menu.getCellColorCode() != null) {
            setColor(Color.parseColor(menu.getCellColorCode()));
        } else {
            resetColorSelection();
        }
    }

    @Override
    protected void updateEntity() {
        // Persists targetEntity as it currently stands, without reading the form.
        ServiceMenuMasterMgr.update((ServiceMenuMaster) targetEntity);
        DataChangeNotifier.notifyChanged();
    }

    @Override
    protected void deleteEntity() {
        ServiceMenuMasterMgr.deleteById(targetEntity.getId());
        DataChangeNotifier.notifyChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1 comes back from category management whatever its result code. The spinner is
        // rebuilt from a fresh query, and the previously selected category is kept when it still
        // exists.
        if (requestCode == 1) {
            // refresh category list
            Integer selectedId = ((Category) categorySpinner.getSelectedItem()).getId();
            DebugLog.logDebug("ServiceMenuMasterEditFragment", "original selected " + selectedId);

            List<Category> categories = ItemCategoryMgr.findActive(3);
            Category not = new Category();
            not.setCategoryName(getString(R.string.not_classified));
            categories.add(0, not);
            categorySpinner.setAdapter(new ArrayAdapter<Category>(getActivity(), android.R.layout.simple_spinner_dropdown_item, categories));
            if (categories.size() != 0) {
                // Starts at 1 to skip the not-classified entry; if the previous category is gone,
                // the new adapter keeps its first entry selected.
                for (int i = 1; i < categories.size(); i++) {
                    if (categories.get(i).getId().equals(selectedId))
                        categorySpinner.setSelection(i); // as first is not-categorized
                }
            }
        } else if (requestCode == 2) {
            // Only a confirmed icon pick changes state; a cancelled pick keeps the previous icon.
            if (resultCode == Activity.RESULT_OK) {
                iconKey = intent.getStringExtra(ServiceMenuIconSelectActivity.EXTRA_ICON_NAME);
                // -1 marks no color and becomes a null iconColor; any other int is turned into a
                // hex string.
                int colorId = intent.getIntExtra(ServiceMenuIconSelectActivity.EXTRA_ICON_COLOR, -1);
                iconColor = colorId == -1 ? null : ColorUtil.toHexColor(colorId);

                DebugLog.logDebugFormat(ServiceMenuMasterEditFragment.class.getSimpleName(), "icon selected : %s %s %d", iconKey, iconColor, colorId);
                iconView.loadIcon(iconKey, iconColor);

                // make the icon visible
                iconView.setVisibility(View.VISIBLE);
                iconSelectButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the select button and the icon view; request code 2 routes the result to the icon
     * branch of onActivityResult.
     */
    private final View.OnClickListener iconSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ServiceMenuIconSelectActivity.class);
            startActivityForResult(intent, 2);
        }
    };

    /**
     * Opens the color picker; set in the constructor and attached to the edit button and to each
     * color preview.
     */
    View.OnClickListener colorClickListener;

}
