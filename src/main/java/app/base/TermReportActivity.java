/*
 * Base activity for date-range reports with a start field, an end field, a preset-term spinner,
 * and a summary and detail fragment pair. In landscape the fragments sit side by side; otherwise
 * they are two ViewPager tabs. Subclasses set the layout, call setupTabs and initTermSelection,
 * and implement loadData. Each preset choice or date pick calls refreshData. That runs an
 * AsyncTask which parses the fields on the UI thread, calls loadData in the background unless the
 * range equals the last loaded startDate and endDate, and then reinitializes the targeted
 * fragments.
 */
package app.base;

import android.os.AsyncTask;
import android.os.Parcelable;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.ui.DatePickerUtil;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class holds basic widget and function for term report display function.
 */
public abstract class TermReportActivity extends BaseActivity implements DatePickerUtil.PresetTermListener, DatePickerUtil.DatePickerCallback {

    /**
     * TODAY selects spinner item 1 and fills both fields with today; CURRENT_IN_MONTH selects item
     * 0.
     */
    public enum PresetTerm {
        CURRENT_IN_MONTH,
        TODAY
    }

    public enum RefreshTarget {
        ALL,
        SUMMARY,
        DETAIL
    }

    private String summaryTitle;
    private String detailTitle;

    /**
     * Built from the concrete class, so each report subclass remembers its own preset; a stored -1
     * means a manual date was picked.
     */
    private String presetKey;

    protected EditText startField;
    protected EditText endField;

    protected Spinner termSpinner;

    /**
     * Last range passed to loadData, written on the background thread; getStartDate and getEndDate
     * instead reparse the field text.
     */
    protected Date startDate;
    protected Date endDate;

    //called when user click preset term selection
    @Override
    public void onTermSelected(Date startDate, Date endDate) {

        DebugLog.logDebugFormat(logTag, "presetTermSelected %s %d", getClass().toString(), termSpinner.getSelectedItemPosition());
        startField.setText(StringUtil.formatDateNoTime(startDate));
        endField.setText(StringUtil.formatDateNoTime(endDate));

        // store last preset term spinner status
        AppPreferences.setIntPref(presetKey, termSpinner.getSelectedItemPosition());

        // The refresh is not forced, so if the range matches the last loaded one, loadData is
        // skipped but the fragments still reinitialize.
        refreshData(RefreshTarget.ALL);

    }

    synchronized public void refreshData(RefreshTarget target) {
        refreshDataAsync(target, false);
    }

    /**
     * synchronized covers only starting the task; parsing, loading and fragment updates run later.
     * force true reloads even an unchanged range.
     */
    synchronized public void refreshDataAsync(final RefreshTarget target, final boolean force) {

        // Returns quietly until initTermSelection has found the date fields.
        if (startField == null || endField == null) {
            DebugLog.logDebug(logTag, "startText or endText null");
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            Date start;
            Date end;

            @Override
            protected Void doInBackground(Void... voids) {

                // Example: with the 1st to the 17th already loaded, the same field text skips
                // loadData unless force is true. Any other range reloads and is then recorded.
                if (!force && startDate != null && endDate != null && startDate.equals(start) && endDate.equals(end)) {

                    // no need to refresh data
                    DebugLog.logDebug(logTag, "no need to refreshData : " + target);

                } else {
                    DebugLog.logDebug(logTag, "start refreshData " + target);
                    loadData(start, end);
                    startDate = start;
                    endDate = end;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                // Both fragment fields must already be set by setupTabs, since isAdded is called
                // on each; only attached fragments are reinitialized.
                if (summaryFragment.isAdded() && (target == RefreshTarget.ALL || target == RefreshTarget.SUMMARY)) {
                    summaryFragment.initialize();
                }
                if (detailFragment.isAdded() && (target == RefreshTarget.ALL || target == RefreshTarget.DETAIL)) {
                    detailFragment.initialize();
                }

                hideProgress();
                super.onPostExecute(v);
                DebugLog.logDebug(logTag, "end refreshData " + target);
            }

            @Override
            protected void onPreExecute() {
                if (startField == null || startField.getText() == null || endField == null || endField.getText() == null) {
                    // fields or their text missing: set up the term selection again
                    DebugLog.logDebug(logTag, "start or end null : reproduced the un-reproducible error from crashlytics");
                    // Refinds the fields and refills them with the current month before they are
                    // parsed below.
                    selectCurrentMonth();
                }
                DebugLog.logDebugFormat(logTag, "startText editText null : %b", startField==null);
                start = StringUtil.parseDate(startField.getText().toString());
                end = StringUtil.parseDate(endField.getText().toString());

                showProgressDefault();
                super.onPreExecute();
            }
        }.execute();
    }


    protected abstract void loadData(Date start, Date end);

    public Date getEndDate() {
        return StringUtil.parseDate(endField.getText().toString());
    }

    public Date getStartDate() {
        return StringUtil.parseDate(startField.getText().toString());
    }

    protected BaseFragment summaryFragment;
    protected BaseFragment detailFragment;

    protected ViewPager viewPager;

    protected void setTermLayout(int contentViewId) {
        setTermContentView(R.layout.term_data_review_common, contentViewId);
    }

    protected void setTermContentView(int defaultViewId, int fragmentViewId) {
        int viewId;

        boolean isNewReport = BaseApplication.isLandscape;
        if (isNewReport) {
            viewId = fragmentViewId;
        } else {
            viewId = defaultViewId;
        }
        setContentView(viewId);
    }

    protected void setupTabs(BaseFragment summaryFragment, BaseFragment detailFragment,
                             int summaryFragViewId, int detailFragViewId,
                             String summaryTitle, String detailTitle) {
        this.summaryFragment = summaryFragment;
        this.detailFragment = detailFragment;
        this.summaryTitle = summaryTitle;
        this.detailTitle = detailTitle;

        // Landscape replaces both container ids in one transaction; otherwise the container ids
        // are unused and the fragments become pager pages under an orange tab strip.
        boolean isNewReport = BaseApplication.isLandscape;

        if (isNewReport) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(summaryFragViewId, summaryFragment);
            trans.replace(detailFragViewId, detailFragment);

            trans.commit();
        } else {

            TabPagerAdapter mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            //each tab layout is set in Fragment, so tab page is not set in layout.

            viewPager = (ViewPager) findViewById(R.id.view_pager_main);

            // fixed page size, not +-1 but fix 2.
            final PagerTabStrip pagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
            pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
            pagerTabStrip.setDrawFullUnderline(true);

            viewPager.setAdapter(mTabPagerAdapter);
        }

    }

    /**
     * simple pager view adapter class prepare view page
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the summary and any other position the detail; getCount fixes two pages.
            if (position == 0) return summaryFragment;
            else return detailFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) return summaryTitle;
            else return detailTitle;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state of its own for the pager.
            return null;
        }

    }

    protected void initTermSelection(PresetTerm preset) {

        // initialize PreferenceKey for each object.
        presetKey = "term.select." + getClass().toString();

        startField = (EditText) findViewById(R.id.start);
        endField = (EditText) findViewById(R.id.end);

        // For the current month, end is today and start is day 1, for example the 17th gives the
        // 1st to the 17th.
        if (preset == PresetTerm.TODAY) {
            startField.setText(StringUtil.formatDateNoTime(new Date()));
            endField.setText(startField.getText());

        } else {
            //preset is "current in month"
            GregorianCalendar cal = new GregorianCalendar();
            endField.setText(StringUtil.formatDateNoTime(cal.getTime()));
            cal.set(Calendar.DAY_OF_MONTH, 1);
            startField.setText(StringUtil.formatDateNoTime(cal.getTime()));
        }

        DatePickerUtil.attachDatePickerWithListener(startField, this);
        DatePickerUtil.attachDatePickerWithListener(endField, this);
        termSpinner = (Spinner) findViewById(R.id.term);
        DatePickerUtil.bindTermSpinner(termSpinner, this, this);

        ArrayAdapter<String> preset_term_adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.preset_terms));
        termSpinner.setAdapter(preset_term_adapter);

        // set default selection
        termSpinner.setSelection(preset == PresetTerm.TODAY ? 1 : 0);

        //restore last selected preset term
        int lastPreset = AppPreferences.getIntPref(presetKey);

        DebugLog.logDebugFormat(logTag, "lastPreset : %d adapterCount : %d", lastPreset, termSpinner.getAdapter().getCount());
        // The stored preset replaces the default only if it is not -1 and is a valid index. With
        // three entries, a stored 2 is selected and a stored 5 is ignored.
        if (lastPreset != -1 && termSpinner.getAdapter().getCount() > lastPreset) {
            termSpinner.setSelection(lastPreset);
        }
    }

    //called when user click date selection
    @Override
    public void onDateSelected() {

        //Reset preset term spinner,if user select date.
        termSpinner.setSelection(0, true);
        // The spinner goes back to item 0 before the refresh. Storing -1 makes the next
        // initTermSelection keep its default.
        refreshData(RefreshTarget.ALL);

        DebugLog.logDebug(logTag, "resetting preset");
        AppPreferences.setIntPref(presetKey, -1);
    }

    protected void selectCurrentMonth() {
        this.initTermSelection(PresetTerm.CURRENT_IN_MONTH);
    }

}
