/*
 * Adds scaled margins around the preference list in landscape, then clears reserved icon space on
 * top-level preference groups, once the view exists; subclasses supply the preference screen.
 */
package app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import au.com.alrirex.BaseApplication;

abstract public class BasePreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // adjust margins
        if (BaseApplication.isLandscape) {
            // The cast assumes the list's parent is a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getListView().getLayoutParams();
            // With scaleFactor 2.0 this gives 60 and 100 pixels; the int cast drops fractions.
            int margin1 = (int) (30 * BaseApplication.scaleFactor);
            int margin2 = (int) (50 * BaseApplication.scaleFactor);
            params.setMargins(margin1, margin2, margin1, margin2);
        }

        // update every child that is itself a preference group
        PreferenceGroup pg = getPreferenceScreen();
        // Only direct children are checked, so groups nested deeper keep their setting.
        for (int i = 0; i < pg.getPreferenceCount(); i++) {
            if (pg.getPreference(i) instanceof PreferenceGroup) {
                pg.getPreference(i).setIconSpaceReserved(false);
            }
        }
    }
}
