/*
 * A ListPreference whose entry values are numeric strings but are stored as ints. Writes parse the
 * selected value, and reads format the stored int back to a string.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * @see PreferenceScreen
 */
public class IntListPreference extends ListPreference {

    public IntListPreference(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IntListPreference(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    public IntListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntListPreference(Context context) {
        super(context);
    }

    @Override
    protected boolean persistString(String value) {
        // Unlike IntEditTextPreference, a non-numeric entry value throws NumberFormatException
        // here instead of returning false.
        return persistInt(Integer.parseInt(value));
    }

    @Override
    protected String getPersistedString(String defaultValue) {
        int idefaultValue = 0;
        if (defaultValue != null) {
            idefaultValue = getPersistedInt(Integer.parseInt(defaultValue));
        }
        else {
            // Reading with two different defaults tells whether a value is stored. If a value such
            // as 5 is stored, both reads return 5 and it is used. If nothing is stored, the reads
            // give 0 and 1, and the exception is thrown.
            if (getPersistedInt(0) != getPersistedInt(1)) {
                throw new IllegalArgumentException("Cannot get an int without " +
                        "a default return value");
            }
            else {
                idefaultValue = getPersistedInt(0);
            }
        }
        return Integer.toString(idefaultValue);
    }
}
