/*
 * A spinner of stylists, each a WeeklySchedule taken from EntityCache and labelled through the
 * default ArrayAdapter. Some methods append special entries to the end of the list (non-named,
 * kennel, no-show); setTopBlank instead rebuilds the list with a placeholder at the top. Each
 * method that changes the list then sets a new adapter so the spinner shows the change. Entries
 * with a null id stand for the non-stylist choices, and the selection and removal methods rely on
 * this.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.util.AppLog;
import app.util.AppPreferences;
import app.util.EntityCache;

import java.util.ArrayList;
import java.util.List;

public class StylistSpinner extends AppCompatSpinner {

    Context context;
    /**
     * Starts as the list that EntityCache.getStylists returns, used directly, so entries added
     * before any setTopBlank call go into that same list object.
     */
    List<WeeklySchedule> stylists;
    public StylistSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        stylists = EntityCache.getStylists();
        this.context = context;
        ArrayAdapter<WeeklySchedule> adapter = new ArrayAdapter<WeeklySchedule>(context, android.R.layout.simple_spinner_dropdown_item, stylists);
        setAdapter(adapter);
    }


    /**
     * Scans for an existing non-named entry (null id and the non_named label) and an existing
     * kennel entry (id -11). It then appends each entry that is requested by its flag, enabled by
     * its preference and not yet present. A second run therefore adds nothing new. Non-named is
     * appended before kennel.
     */
    private static void addOptionalEntries(Context context, List<WeeklySchedule> stylists, boolean addNonNamed,
                                           boolean addKennel) {
        boolean isNonNamed = false, isKennel = false;

        for (WeeklySchedule s : stylists) {
            if (s.getId() == null && context.getString(R.string.non_named).equals(s.getName())) {
                isNonNamed = true;
            }
            else if (new Integer(-11).equals(s.getId())) {
                isKennel = true;
            }
        }


        AppLog.logDebugFormat("StylistSpinner", "setting NonNamed/kennel %b %b %b %b",
                AppPreferences.isShowNonNamedStylist(), isNonNamed, AppPreferences
                        .isUseKennelFlg(), isKennel);
        if (AppPreferences.isShowNonNamedStylist() && !isNonNamed  && addNonNamed) {
            WeeklySchedule s = new WeeklySchedule();
            s.setName(context.getString(R.string.non_named));
            stylists.add(s);
        }

        AppLog.logDebugFormat("StylistSpinner", "setting NonNamed/kennel size:%d",stylists.size());

        if (AppPreferences.isUseKennelFlg() && !isKennel && addKennel) {
            WeeklySchedule s = new WeeklySchedule();

            // -11 is the id that the scan above uses to recognise the kennel entry.
            s.setId(-11);
            s.setName(context.getString(R.string.kennel));
            stylists.add(s);
        }
    }

    public void removeBlankEntry() {
        // Drops the last entry only when it has a null id and is not the only entry. The list must
        // be non-empty, because get(-1) throws.
        if ( stylists.get(stylists.size()-1).getId() == null && stylists.size() != 1 ) {
            stylists.remove(stylists.size()-1);
        }
        ArrayAdapter<WeeklySchedule> adapter = new ArrayAdapter<WeeklySchedule>(context, android.R.layout.simple_spinner_dropdown_item, stylists);
        setAdapter(adapter);
    }


    public void selectStylistById(Integer id) {
        for(int i=0; i<stylists.size(); i++) {
            AppLog.logDebug("StylistSpinner", id + " " + stylists.get(i).getId());
            // A null id matches the first null-id entry. With no match, the current selection is
            // kept.
            if ((id == null && stylists.get(i).getId() == null) ||
                    (id != null &&id.equals(stylists.get(i).getId()))) {
                setSelection(i);
                break;
            }
        }
    }

    public void selectStylist(WeeklySchedule s) {
        // s must be non-null.
        selectStylistById(s.getId());
    }

    public void selectAllStylists() {
        // The top label is the all_stylist string formatted with the stylist string.
        setTopBlank(context.getString(R.string.all_stylist, context.getString(R.string.stylist)));
    }

	/*
     * add Kennel stylist if preference says yes
	 */
    public void addKennelEntry() {
        // check if already set
        addOptionalEntries(context,stylists,false,true);

        ArrayAdapter<WeeklySchedule> adapter = new ArrayAdapter<WeeklySchedule>(context, android.R.layout.simple_spinner_dropdown_item, stylists);
        setAdapter(adapter);
    }

    public void addNoShowEntry() {
        AppLog.logDebug("StylistSpinner", "setting NoShow,,,");
        WeeklySchedule s = new WeeklySchedule();
        s.setName(context.getString(R.string.no_show));
        // Appends only when the last entry has an id, so a second call does not add another
        // no-show. It is also skipped when a null-id entry such as non-named is last.
        if (stylists.get(stylists.size()-1).getId() != null) {
            stylists.add(stylists.size(), s);
        }

        ArrayAdapter<WeeklySchedule> adapter = new ArrayAdapter<WeeklySchedule>(context, android.R.layout.simple_spinner_dropdown_item, stylists);
        setAdapter(adapter);

    }

    public void addNonNamedEntry() {
        addOptionalEntries(context,stylists,true,false);

        ArrayAdapter<WeeklySchedule> adapter = new ArrayAdapter<WeeklySchedule>(context, android.R.layout.simple_spinner_dropdown_item, stylists);
        setAdapter(adapter);
    }

    public void refreshWithOptions() {
        addAllOptionalEntries(context, stylists);
        ArrayAdapter<WeeklySchedule> adapter = new ArrayAdapter<WeeklySchedule>(context, android.R.layout.simple_spinner_dropdown_item, stylists);
        setAdapter(adapter);
    }

    public void setTopBlank(String name) {
        // Builds a fresh copy of the cache list, so earlier optional entries are dropped and the
        // insert at 0 leaves the cache list unchanged.
        stylists = new ArrayList<WeeklySchedule>();
        for (WeeklySchedule stylist: EntityCache.getStylists()) {
            stylists.add(stylist);
        }
        WeeklySchedule s = new WeeklySchedule();
        s.setName(name);
        // The placeholder has a null id and sits at position 0.
        stylists.add(0, s);

        ArrayAdapter<WeeklySchedule> adapter = new ArrayAdapter<WeeklySchedule>(context, android.R.layout.simple_spinner_dropdown_item, stylists);
        setAdapter(adapter);
    }

	@Override
	public WeeklySchedule getSelectedItem() {
	    // Narrowed to WeeklySchedule because every item in the adapter is one.
	    return (WeeklySchedule) super.getSelectedItem();
    }

	/**
	 * Public, so other code can add both optional entries to a stylist list of its own.
	 */
	public static void addAllOptionalEntries(Context context, List<WeeklySchedule> stylists) {
		addOptionalEntries(context,stylists,true,true);

	}

    public boolean isSelectionValid() {
        // Position 0 is the placeholder after setTopBlank. When the cache holds a single stylist,
        // any position is accepted. Example: three cached stylists with the placeholder selected
        // return false.
        return ( EntityCache.getStylists().size() == 1 || getSelectedItemPosition() != 0);
    }

}
