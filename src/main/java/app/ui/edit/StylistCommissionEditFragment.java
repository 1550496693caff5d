/*
 * Edits a stylist's commission rate: up to three percentage rates with two sales thresholds where
 * the rate changes, an optional end date, and the stylist it belongs to. populateFields fills the
 * form. saveEntity rebuilds the entity from the form and checks that rates and thresholds come in
 * matching pairs, that no rate exceeds 100 and that the thresholds ascend. It also checks that no
 * other rate of the same stylist shares the end date before it inserts or updates. An empty end
 * date is shown as the latestRateText placeholder built in onAttach, and isEndDateEmpty treats the
 * placeholder and blank text alike as no end date.
 */
package app.ui.edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataEditFragment;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.StylistRate;
import au.com.alrirex.util.widget.StylistSpinner;

import app.dao.StylistCommissionMgr;

import app.ui.DatePickerUtil;

import app.util.DebugLog;
import app.util.StringUtil;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class StylistCommissionEditFragment extends MasterDataEditFragment implements DatePickerUtil.DatePickerCallback {
    StylistSpinner stylistSpinner;
    EditText rate1Input, rate2Input, rate3Input;
    EditText threshold1Input, threshold2Input;
    EditText endDateInput;
    /**
     * Placeholder meaning no end date; it must be set in onAttach before initContent or
     * clearInputs write it into the field.
     */
    String latestRateText;

    public StylistCommissionEditFragment() {
        activateHidden = true;
    }

    @Override
    protected boolean isInputValid() {
        // name the rate after the stylist and the end date
        String name = stylistSpinner.getSelectedItem().getName();
        name += " - " + getString(R.string.end_date) + ":" + endDateInput.getText();
        ((StylistRate) targetEntity).setName(name);

        // Always passes; its only effect is renaming targetEntity from the current stylist and
        // end-date text, including the placeholder when no date is set.
        return true;
    }

    @Override
    protected void clearInputs() {
        // Position 0 is the blank not-selected entry, which saveEntity rejects.
        stylistSpinner.setSelection(0, true);
        rate1Input.setText(null);
        rate2Input.setText(null);
        rate3Input.setText(null);
        threshold1Input.setText(null);
        threshold2Input.setText(null);
        // The end date goes back to the placeholder, not to blank.
        endDateInput.setText(latestRateText);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        rate1Input = (EditText) contentView.findViewById(R.id.rate1);
        rate2Input = (EditText) contentView.findViewById(R.id.rate2);
        rate3Input = (EditText) contentView.findViewById(R.id.rate3);
        threshold1Input = (EditText) contentView.findViewById(R.id.threshold1);
        threshold2Input = (EditText) contentView.findViewById(R.id.threshold2);
        endDateInput = (EditText) contentView.findViewById(R.id.end_date);
        // The date picker reports back through onDateSelected.
        DatePickerUtil.attachDatePickerWithFormat(endDateInput, this, true, false);
        endDateInput.setText(latestRateText);
        // Any edit that empties the field puts the placeholder back, so the field is never left
        // blank; the setText call fires this watcher again, but the text is then non-empty.
        endDateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugLog.logDebugFormat("StylistCommissionEditFragment", "afterTextChanged %s", s);
                // if deleted, restore the latest rate text
                if (StringUtil.isNullOrEmpty(s.toString())) {
                    endDateInput.setText(latestRateText);
                }
            }
        });

        // spinner
        stylistSpinner = (StylistSpinner) contentView.findViewById(R.id.stylist_spinner);
        stylistSpinner.setTopBlank(getString(R.string.not_selected));
        stylistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Fallback for when the default locale has no currency, in which case Currency.getInstance
        // throws IllegalArgumentException.
        String currencySymbol = "$"; // default
        try {
            Currency c = Currency.getInstance(Locale.getDefault());
            currencySymbol = c.getSymbol();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        // Both threshold labels read as a sale amount in the local currency.
        String prefixText = getString(R.string.sale) + " " + currencySymbol;
        ((TextView) contentView.findViewById(R.id.threshold1_prefix)).setText(prefixText);
        ((TextView) contentView.findViewById(R.id.threshold2_prefix)).setText(prefixText);
    }

    @Override
    protected void saveEntity(boolean isNew) {
        StylistRate rate = (StylistRate) targetEntity;

        // Rejects the blank top entry before any entity is touched.
        if (stylistSpinner.getSelectedItemPosition() == 0) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.stylist)));
            return;
        }

        if (isNew) {
            rate = new StylistRate();
            // isInputValid renames targetEntity, not this new object, so a new rate is named here
            // from the stylist and the end-date text.
            rate.setName(stylistSpinner.getSelectedItem().getName() + " - "
                    + getString(R.string.end_date) + ":" + endDateInput.getText());
        }

        rate.setStylistId(stylistSpinner.getSelectedItem().getId());
        // Empty or unparsable inputs become null, which the checks below treat as not entered.
        rate.setPrimaryRate1(StringUtil.parseAmountView(rate1Input));
        rate.setPrimaryRate2(StringUtil.parseAmountView(rate2Input));
        rate.setPrimaryRate3(StringUtil.parseAmountView(rate3Input));
        rate.setRateChangeThreshold1(StringUtil.parseAmountView(threshold1Input));
        rate.setRateChangeThreshold2(StringUtil.parseAmountView(threshold2Input));
        // The placeholder text is stored as a null end date, meaning the latest rate.
        if (isEndDateEmpty()) {
            rate.setEndDate(null);
        } else {
            rate.setEndDate(StringUtil.parseDate(endDateInput.getText().toString()));
        }

        // Checks run in order and stop at the first failure. Rate 2 and threshold 1 (*1) must be
        // both set or both empty, and the same holds for rate 3 and threshold 2 (*2). No rate may
        // exceed 100, and threshold 1 must be below threshold 2. For example, rates 10 and 15 with
        // threshold 1 empty report *1, and thresholds 500 and 300 report that *2 must be larger
        // than *1.
        if (rate.getPrimaryRate1() == null) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.initial_rate)));
            return;
        } else if (rate.getPrimaryRate2() != null && rate.getRateChangeThreshold1() == null) {
            showMessage(getString(R.string.msg_mandate_common, "*1"));
            return;
        } else if (rate.getPrimaryRate2() == null && rate.getRateChangeThreshold1() != null) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.second_rate)));
            return;
        } else if (rate.getPrimaryRate3() != null && rate.getRateChangeThreshold2() == null) {
            showMessage(getString(R.string.msg_mandate_common, "*2"));
            return;
        } else if (rate.getPrimaryRate3() == null && rate.getRateChangeThreshold2() != null) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.third_rate)));
            return;
        } else if (rate.getPrimaryRate1() != null && rate.getPrimaryRate1() > 100
                || (rate.getPrimaryRate2() != null && rate.getPrimaryRate2() > 100)
                || (rate.getPrimaryRate3() != null && rate.getPrimaryRate3() > 100)) {
            showMessage(getString(R.string.msg_not_valid_common, getString(R.string.commission_rate)));
            return;
        } else if (rate.getRateChangeThreshold1() != null && rate.getRateChangeThreshold2() != null
                && rate.getRateChangeThreshold1() >= rate.getRateChangeThreshold2()) {
            showMessage(getString(R.string.msg_x_must_be_larger_than_y, "*2", "*1"));
            return;
        } else if (rate.getRateChangeThreshold2() != null
                && rate.getRateChangeThreshold1() == null) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.second_rate)));
            return;
        }

        // check end date duplicate among the stylist's other rates
        List<StylistRate> rates = StylistCommissionMgr.queryCommissions(stylistSpinner
                .getSelectedItem().getId(), false);
        // Another of this stylist's rates conflicts when neither has an end date or both have the
        // same one; the record being edited is excluded by id, so saving it again without changes
        // passes.
        for (StylistRate each : rates) {
            DebugLog.logDebugFormat("StylistCommissionEditFragment",
                    "isEndDateEmpty %b : getEndDate %s", isEndDateEmpty(), each.getEndDate());
            // another rate with no end date, or with the same end date
            if (!each.getId().equals(rate.getId())
                    && ((isEndDateEmpty() && each.getEndDate() == null) || (rate.getEndDate() != null && rate
                            .getEndDate().equals(each.getEndDate())))) {
                showMessage(getString(R.string.msg_item_duplicated, getString(R.string.end_date)));
                return;
            }
        }

        // Nothing is written until every check above has passed.
        if (isNew)
            StylistCommissionMgr.insertCommission(rate);
        else
            StylistCommissionMgr.updateCommission(rate);

        Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
        resetEditor();
    }

    @Override
    protected void populateFields(BaseEntity val) {
        StylistRate rate = (StylistRate) val;

        DebugLog.logDebug("StylistCommissionEditFragment", "item selected : id : " + rate.getId()
                + " stylistId: " + rate.getStylistId());

        // Values are shown with two decimals, and the stylist is selected last, by id.
        rate1Input.setText(StringUtil.formatTwoDecimals(rate.getPrimaryRate1()));
        rate2Input.setText(StringUtil.formatTwoDecimals(rate.getPrimaryRate2()));
        rate3Input.setText(StringUtil.formatTwoDecimals(rate.getPrimaryRate3()));
        threshold1Input.setText(StringUtil.formatTwoDecimals(rate.getRateChangeThreshold1()));
        threshold2Input.setText(StringUtil.formatTwoDecimals(rate.getRateChangeThreshold2()));
        endDateInput.setText(StringUtil.formatDateNoTime(rate.getEndDate()));

        stylistSpinner.selectStylistById(rate.getStylistId());
    }

    @Override
    public void onDateSelected() {
        DebugLog.logDebug("StylistCommissionEditFragment", "onDateSet");
        // restore the latest rate text when no date is set
        if (StringUtil.isEmptyView(endDateInput)) {
            endDateInput.setText(latestRateText);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built here because getString needs the fragment attached; it is the not-available text
        // followed by the latest-rate text in square brackets.
        latestRateText = String.format("%s [%s]", getString(R.string.not_available),
                getString(R.string.latest_rate));
    }

    private boolean isEndDateEmpty() {
        // True for the placeholder or for blank text, so the placeholder never reaches
        // StringUtil.parseDate.
        return latestRateText.equals(endDateInput.getText().toString())
                || StringUtil.isEmptyView(endDateInput);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.stylist_commission_edit, container, false);
    }

    @Override
    protected void updateEntity() {
        // Writes targetEntity as it is, without reading the form.
        StylistCommissionMgr.updateCommission((StylistRate) targetEntity);
    }

    @Override
    protected void deleteEntity() {
        StylistCommissionMgr.deleteCommission((StylistRate) targetEntity);
    }

}
