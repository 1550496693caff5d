/*
 * An EditTextPreference that stores its value as an int while the dialog edits it as a string.
 * Writes parse the text, and reads format the stored int back to text.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

/**
 * @see EditTextPreference for details
 */
public class IntEditTextPreference extends androidx.preference.EditTextPreference {
    public IntEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IntEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntEditTextPreference(Context context) {
        super(context);
    }

    @Override
    protected boolean persistString(String value) {
        try {
            // Text that is null or not numeric makes parsing throw, so false is returned and
            // nothing is stored.
            return persistInt(Integer.valueOf(value));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected String getPersistedString(String defaultValue) {
        int defaultInt;
        try {
            defaultInt = Integer.parseInt(defaultValue);
        } catch (NumberFormatException e) {
            // A null or non-numeric default becomes -1, so an unset preference reads back as "-1".
            defaultInt = -1;
        }
        return String.valueOf(getPersistedInt(defaultInt));
    }

}
