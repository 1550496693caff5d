/*
 * Shows the appointment editor for the booking passed in the intent as one or two pager pages. It
 * can show the booking (service) fragment, the general appointment fragment, or both under a
 * visible tab strip. onPreCreate reads the checkout flag, sets an initial title and applies the
 * dialog theme in landscape. setupViews then sizes the window, picks the page mode from the
 * booking, wires the adapter and may request calendar permissions.
 */
package au.com.alrirex.activity.schedule;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Booking;

import app.appointment.ui.BookingFragment;
import app.appointment.ui.GeneralAppointmentFragment;

import app.util.AppPreferences;
import app.util.SystemUtil;

public class AppointmentActivity extends BaseActivity {

    PagerTabStrip pagerTabStrip;
    ViewPager viewPager;

    BookingFragment serviceFragment;
    GeneralAppointmentFragment generalFragment;

    /**
     * Any gives two pages (booking at 0, general at 1) with the tab strip shown; Service and
     * General each give a single page with the strip hidden.
     */
    private enum PageMode {Any, Service, General}

    // from Checkout flg
    boolean fromCheckout;

    /**
     * Set only in landscape; in portrait it stays 0 and the window size is not changed.
     */
    int pageWidth;

    @Override
    protected void onPreCreate() {
        // Defaults to false when the extra is absent; setupViews uses it to force the Service
        // mode.
        fromCheckout = getIntent().getBooleanExtra("fromCheckoutFlg", false);

        Booking booking = (Booking) getIntent().getSerializableExtra("booking");
        // Only an initial title; setupViews may replace it for the kennel and general cases.
        setTitle(booking.isStylistUnassigned() ? R.string.kennel_pet_hotel : R.string.booking_appointment);

        if (BaseApplication.isLandscape) {
            applyDialogTheme();
        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.appointment_tab);

        if (BaseApplication.isLandscape) {
            // The mask keeps only the screen size bits, so the result can be compared with the
            // SCREENLAYOUT_SIZE constants.
            int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            if (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                // With screenWidth 2000, an xlarge screen gets 1300 and any other landscape screen
                // gets 1500.
                pageWidth = (int) (BaseApplication.screenWidth * .65);
            } else {
                pageWidth = (int) (BaseApplication.screenWidth * .75);
            }
            // A height of -1 is MATCH_PARENT, so only the width is narrowed.
            getWindow().setLayout(pageWidth, -1);
        }

        // init Tab
        serviceFragment = new BookingFragment();
        // Both fragments are created once and the adapter returns these same instances for every
        // request.
        generalFragment = new GeneralAppointmentFragment();

        // change tab view
        PageMode bookingType = PageMode.Any; // to control default tab
        Booking booking = (Booking) getIntent().getSerializableExtra("booking");
        // kennel booking
        if (booking.getStylistId() != null && booking.getStylistId() == -11) {
            bookingType = PageMode.Service;
            setTitle(R.string.kennel_pet_hotel);
        } else if (booking.getCustomer() != null || fromCheckout || booking.isOnlineBooking()) {
            bookingType = PageMode.Service;
        } else if (booking.getId() != null || booking.hasRebookBooking()) {
            bookingType = PageMode.General;
            setTitle(R.string.general_appointment);
        }
        BookingPagerAdapter adapter = new BookingPagerAdapter(getSupportFragmentManager(), bookingType);
        viewPager = (ViewPager) findViewById(R.id.view_pager_main);

        pagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
        pagerTabStrip.setDrawFullUnderline(true);

        viewPager.setAdapter(adapter);

        // only show tab strip in any mode
        pagerTabStrip.setVisibility(bookingType == PageMode.Any ? View.VISIBLE : View.GONE);

        // check permission if sync google calendar
        if (AppPreferences.isSyncGoogleCalendarFlg() && !SystemUtil.hasCalendarPermission(this)) {
            // Read and write calendar permissions are requested together with request code 0.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 0);
        }
    }

    class BookingPagerAdapter extends FragmentPagerAdapter {
        PageMode bookingType;

        public BookingPagerAdapter(FragmentManager fm, PageMode type) {
            // behavior 1: only the current fragment is resumed
            super(fm, 1);
            this.bookingType = type;
        }

        @Override
        public Fragment getItem(int position) {
            // Only Any mode looks at position; the single-page modes return their one fragment for
            // any position.
            if (bookingType == PageMode.Any) {
                if (position == 0) {
                    return serviceFragment;
                } else {
                    return generalFragment;
                }
            } else if (bookingType == PageMode.Service) {
                return serviceFragment;
            } else {
                return generalFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles depend only on position, and they are seen only in Any mode because the strip
            // is hidden otherwise.
            if (position == 0) {
                return getString(R.string.booking);
            } else {
                return getString(R.string.general);
            }
        }

        @Override
        public int getCount() {
            return bookingType == PageMode.Any ? 2 : 1;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
