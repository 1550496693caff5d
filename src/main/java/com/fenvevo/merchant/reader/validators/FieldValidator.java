/*
 * Validates one text field against a Validation model. A typing regex is checked after every edit,
 * and on demand the field gets a required check, a full regex check and, for LUHN-typed fields, a
 * Luhn checksum. The typing result is stored in mValidWhenTyping, which gates both isValid and
 * validate.
 */
package com.fenvevo.merchant.reader.validators;

import android.text.Editable;
import android.widget.EditText;

import com.fenvevo.merchant.reader.serverdriven.model.Validation;
import com.fenvevo.merchant.reader.util.StringUtils;
import com.fenvevo.merchant.reader.util.Utils;

public class FieldValidator extends Validator {
    private final EditText mField;
    private final Validation mValidation;
    /**
     * Starts true, so a field that has no typing regex, or has not yet been edited, is not
     * blocked.
     */
    private boolean mValidWhenTyping = true;

    public FieldValidator(final EditText field, final Validation validation) {
        super(field.getCurrentTextColor());
        mField = field;
        mValidation = validation;

        addValidationWhileTyping();
    }

    private void addValidationWhileTyping() {
        // The listener is registered only when getRegexDuringTyping is non-null. Matching then
        // uses getRegexWhileTypingPattern.
        if (mValidation.getRegexDuringTyping() != null) {
            mField.addTextChangedListener(new Utils.AfterTextChangedOnlyTextWatcher() {
                @Override
                public void afterTextChanged(final Editable editable) {
                    final String input = prepareForValidation(editable.toString());
                    mValidWhenTyping = isValidOnPattern(input, mValidation.getRegexWhileTypingPattern());
                    setErrorMessage(mField, mValidWhenTyping, mValidation.getErrorDuringTyping());
                }
            });
        }
    }

    private String prepareForValidation(final String input) {
        // Whitespace is stripped only for LUHN fields, so "4111 1111" is matched as "41111111";
        // other types are checked as typed.
        return requiresLuhnValidation() ? StringUtils.removeWhiteSpaces(input) : input;
    }

    @Override
    public boolean isValid() {
        final String input = prepareForValidation(mField.getText().toString());
        return mValidWhenTyping
                && isValidAsRequired(input, mValidation.isOptional())
                && isValidOnPattern(input, mValidation.getRegexPattern());
    }

    @Override
    public boolean validate() {
        final String input = prepareForValidation(mField.getText().toString());

        boolean valid = true;
        // If the typing check failed, the typing error stays on the field, the other checks are
        // skipped, and false is returned.
        if (mValidWhenTyping) {
            valid = isValidAsRequired(input, mValidation.isOptional())
                    && isValidOnPattern(input, mValidation.getRegexPattern());
            // The Luhn checksum runs only after the required and pattern checks pass.
            if (valid && requiresLuhnValidation()) {
                valid = Utils.LuhnCheck.isValid(input);
            }
            setErrorMessage(mField, valid, mValidation.getErrorMessage());
        }

        return mValidWhenTyping && valid;
    }

    private boolean requiresLuhnValidation() {
        return Validation.Type.LUHN.equals(mValidation.getType());
    }
}
