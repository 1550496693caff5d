/*
 * Validates a month and year field pair. Optional per-field validators first check each field's
 * own rules, and then the two parsed numbers are compared with the current date. Both fields
 * receive the same expiry error, but only when the per-field checks pass, so the fields' own
 * messages are not replaced.
 */
package com.fenvevo.merchant.reader.validators;

import android.widget.EditText;

import com.fenvevo.merchant.reader.util.ValidationUtils;

import java.util.Calendar;

public class ExpiryValidator extends Validator {
    private final EditText mMonth;
    private final EditText mYear;
    private final String mErrorMessage;
    private FieldValidator mMonthValidator;
    private FieldValidator mYearValidator;

    public ExpiryValidator(final EditText month, final EditText year, final String errorMessage) {
        super(month.getCurrentTextColor());
        mMonth = month;
        mYear = year;
        mErrorMessage = errorMessage;
    }

    /**
     * Both validators must be FieldValidator instances or null, or the casts throw
     * ClassCastException. The other constructor leaves both null, which the helpers below treat as
     * valid.
     */
    public ExpiryValidator(final Validator monthValidator,
                            final EditText month,
                            final Validator yearValidator,
                            final EditText year,
                            final String errorMessage) {
        this(month, year, errorMessage);
        mMonthValidator = (FieldValidator) monthValidator;
        mYearValidator = (FieldValidator) yearValidator;
    }

    private boolean isMonthValid() {
        return mMonthValidator == null || mMonthValidator.isValid();
    }

    private boolean isYearValid() {
        return mYearValidator == null || mYearValidator.isValid();
    }

    private boolean validateMonth() {
        return mMonthValidator == null || mMonthValidator.validate();
    }

    private boolean validateYear() {
        return mYearValidator == null || mYearValidator.validate();
    }

    private boolean isValidExpiryDate() {
        final String monthInput = mMonth.getText().toString();
        final String yearInput = mYear.getText().toString();

        try {
            // Empty or non-numeric input throws NumberFormatException, which is caught and
            // reported as an invalid date rather than propagated.
            final int month = Integer.valueOf(monthInput);
            final int year = Integer.valueOf(yearInput);
            return !ValidationUtils.isExpired(Calendar.getInstance(), month, year);
        } catch (final NumberFormatException numberFormatException) {
            return false;
        }
    }

    @Override
    public boolean isValid() {
        // Checks only the per-field rules and changes no UI; the date is compared with the
        // calendar only in validate.
        return isMonthValid() && isYearValid();
    }

    @Override
    public boolean validate() {
        // The && short-circuits: if the month fails, the year validator is not run, so the year
        // field's error display is not refreshed on that call.
        final boolean fieldsValid = validateMonth() && validateYear();
        final boolean validExpiryDate = isValidExpiryDate();
        if(fieldsValid) {
            setErrorMessage(mMonth, validExpiryDate, mErrorMessage);
            setErrorMessage(mYear, validExpiryDate, mErrorMessage);
        }
        return fieldsValid && validExpiryDate;
    }
}
