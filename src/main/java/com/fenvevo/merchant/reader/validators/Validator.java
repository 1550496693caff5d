/*
 * Base for field validators. It holds the normal and error text colours and the shared required
 * and pattern checks. In the subclasses here, isValid checks without touching the UI, while
 * validate also shows or clears errors.
 */
package com.fenvevo.merchant.reader.validators;

import android.text.TextUtils;
import android.widget.EditText;

import com.fenvevo.base.common.util.ThemeUtils;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;

import java.util.regex.Pattern;

public abstract class Validator {

    public final int mErrorColour;
    public final int mDefaultEditTextColour;

    public Validator(final int defaultEditTextColour) {
        // Resolved at construction from the theme through the module's singleton context, which
        // must be available before any validator is created.
        mErrorColour = ThemeUtils.getColorFromThemeAttribute(R.attr.sumupColorAlert, ReaderModuleCoreState.Instance().getContext());
        mDefaultEditTextColour = defaultEditTextColour;
    }

    public final boolean isValidAsRequired(final String string, final boolean optional) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one fails unless the field
        // is optional.
        return optional || !TextUtils.isEmpty(string);
    }

    public final boolean isValidOnPattern(final String string, final Pattern pattern) {
        // A null pattern always passes; matches() requires the whole string to match, not just a
        // part of it.
        return pattern == null || pattern.matcher(string).matches();
    }

    public void setErrorMessage(final EditText editText, final boolean valid, String errorMessage) {
        if (valid) {
            editText.setTextColor(mDefaultEditTextColour);
            editText.setError(null);
        } else {
            editText.setTextColor(mErrorColour);
            editText.setError(errorMessage);
        }
    }

    public abstract boolean isValid();

    public abstract boolean validate();
}
