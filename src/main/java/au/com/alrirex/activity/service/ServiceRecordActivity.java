/*
 * Shows and edits the service record of one booking, taken by position from an array of booking
 * ids. It uses an image fragment and an info fragment, placed side by side in landscape or on two
 * ViewPager pages otherwise. View and edit mode exist only as the visibility of the buttons:
 * setEditMode sets them, and isInEditMode reads the edit button back. For a completed record in
 * view mode, a horizontal fling restarts this activity on the neighbouring id with the same id
 * array. Checkout runs CheckOutActivity and reloads the booking on return, and delete resets the
 * booking and hands it back to the caller. Leaving through finish or onDestroy clears two static
 * bitmaps held on BaseApplication.
 */
package au.com.alrirex.activity.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.checkout.CheckOutActivity;
import au.com.alrirex.db.entity.Booking;

import app.dao.BookingMgr;
import app.ui.AppAlertDialogBuilder;
import app.util.DebugLog;
import app.util.FontAwesomeDrawable;

import java.util.Arrays;

public class ServiceRecordActivity extends BaseActivity implements GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;
    private ViewPager viewPager;
    /**
     * Read from the launch intent, and in this class only forwarded to the next instance when
     * navigating.
     */
    private int selectedTabNo;
    /**
     * Index into treatmentRecordIds. As the fling messages show, 0 is the newest record and the
     * last index is the oldest.
     */
    private int position;
    private Button saveButton;
    private Button cancelButton;
    private Button deleteButton;
    private Button editButton;
    private Button checkOutButton;
    private int[] treatmentRecordIds;
    Booking booking;

    private ServiceRecordImageFragment serviceImageFragment;
    private ServiceRecordInfoFragment serviceInfoFragment;

    // clear static from application class
    private void clearStaticBookings() {
        // Called from finish, onDestroy and the save, cancel and delete handlers, so the bitmaps
        // are dropped on each of these paths.
        BaseApplication.drawing1Bitmap = null;
        BaseApplication.drawing2Bitmap = null;
    }

    /**
     * A failed colour check returns before anything is saved and leaves edit mode on. Otherwise
     * the images are saved before the booking, and the screen returns to view mode.
     */
    private void saveChanges(final boolean isNew) {
        // validate input
        if (!serviceInfoFragment.validateColorSelected()) {
            return;
        }
        serviceImageFragment.saveAllImages();
        serviceInfoFragment.saveBooking(isNew);
        //back to the detail view
        setEditMode(false, false);
    }

    /**
     * In edit mode, save and delete are shown and edit is hidden. Checkout is shown only in view
     * mode for a booking without a fee. With onCreate true only the buttons change, and the
     * fragments are not told.
     */
    private void setEditMode(boolean editMode, boolean onCreate) {
        saveButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        editButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        cancelButton.setText(getString(editMode ? R.string.cancel : R.string.return_str));
        checkOutButton.setVisibility(editMode || booking.getFee() != null ? View.GONE : View.VISIBLE);
        FontAwesomeDrawable.setTopIcon(cancelButton, editMode ? "fa-times" : "fa-undo");
        if(!onCreate) { //only for change mode from view to edit here
            serviceImageFragment.setEditable(editMode);

            serviceInfoFragment.setServiceMode(editMode);
        }
    }

    /**
     * Replaces this screen with a new instance at position plus delta, carrying the same ids and
     * tab number. A delta of +1 moves to an older record and -1 to a newer one, and the sign also
     * picks the slide direction.
     */
    private void navigateRecord(int delta) {
        position += delta;
        Intent intent = new Intent(this, ServiceRecordActivity.class);
        intent.putExtra("treatmentRecordList", treatmentRecordIds);
        intent.putExtra("position", position);
        intent.putExtra("selectedTabNo", selectedTabNo);
        // finish runs first, which also clears the static bitmaps before the next record starts.
        finish();
        startActivity(intent);
        DebugLog.logDebug("ServiceRecordActivity", "start animation");
        if (delta > 0) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        DebugLog.logDebug("ServiceRecordActivity", "finish animation");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches reach the detector before child views can consume them, so flings over the
        // fragments still register. The detector exists only for completed records.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The static bitmaps are cleared whenever the screen closes this way, including through
        // navigateRecord.
        super.finish();
        clearStaticBookings();
    }

    @Override protected void onPreCreate() {
        setTitle(R.string.service_record);
    }

    /*
     * To initialize views
     */
    @Override
    protected void setupViews() {
        setContentView(R.layout.service_record_main);

        final Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        treatmentRecordIds = intent.getIntArrayExtra("treatmentRecordList");
        selectedTabNo = intent.getIntExtra("selectedTabNo", 0);
        DebugLog.logDebugFormat("ServiceRecordActivity", "ids : %s, position : %d", Arrays.toString(treatmentRecordIds), position);

        // With no ids there is nothing to show, so the activity closes and the rest of setup,
        // including the button listeners, is skipped.
        if (treatmentRecordIds == null || treatmentRecordIds.length == 0) {
            DebugLog.logDebug("ServiceRecordActivity", "initial booking entity null");
            finish();
            return;
        } else {
            // position must be a valid index into the array; it defaults to 0.
            booking = BookingMgr.getBookingById(treatmentRecordIds[position]);
            DebugLog.logDebug("ServiceRecordActivity", "bookList not null -> position : " + position);
        }

        saveButton = (Button) findViewById(R.id.button_save);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        deleteButton = (Button) findViewById(R.id.button_delete);
        editButton = (Button) findViewById(R.id.button_edit);
        checkOutButton = (Button) findViewById(R.id.button_check_out);
        Drawable btnDrawable = checkOutButton.getBackground();
        // A lighting filter tints the checkout button's background drawable.
        btnDrawable.setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));

        // Captured once. A booking whose service is not complete opens as new: in edit mode,
        // without delete and without swipe navigation. The save handler keeps passing this
        // captured value.
        final boolean isNew = !booking.isServiceComplete(); //no service record yet

        if (isNew) {
            deleteButton.setVisibility(View.GONE);
        } else {
            gestureDetector = new GestureDetector(this, this);
        }

        if (booking.getFee() != null) {
            checkOutButton.setVisibility(View.GONE);
        }

        // fragments
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Fragments the fragment manager already holds, for example after recreation, are
            // reused instead of being created again.
            if (f instanceof ServiceRecordImageFragment) {
                serviceImageFragment = (ServiceRecordImageFragment) f;
            } else if (f instanceof ServiceRecordInfoFragment) {
                serviceInfoFragment = (ServiceRecordInfoFragment) f;
            }
        }
        if (serviceImageFragment == null) {
            serviceImageFragment = new ServiceRecordImageFragment();
            Bundle bundle = new Bundle();
            // Only the image fragment receives the booking in its arguments.
            bundle.putSerializable("bookingObj", booking);
            serviceImageFragment.setArguments(bundle);
        }
        if (serviceInfoFragment == null) {
            serviceInfoFragment = new ServiceRecordInfoFragment();
        }

        //display pager for smartphone, divide screen for tab
        if (BaseApplication.isLandscape) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The isAdded checks stop a recreated activity from adding a fragment to its container
            // twice.
            if (!serviceImageFragment.isAdded()) {
                ft.add(R.id.service_record_image, serviceImageFragment);
            }
            if (!serviceInfoFragment.isAdded()) {
                ft.add(R.id.service_record_info, serviceInfoFragment);
            }
            ft.commit();
            DebugLog.logDebug("ServiceRecordActivity", "fragment transaction commint");
        } else {
            // pager
            final ServiceRecordPagerAdapter pagerAdapter = new ServiceRecordPagerAdapter(getSupportFragmentManager());
            // In portrait the pager shows the two fragments as pages, with the image page first.
            viewPager = (ViewPager) findViewById(R.id.view_pager_main);
            viewPager.setAdapter(pagerAdapter);
            final PagerTabStrip pagerTabStrip = findViewById(R.id.pager_tab_strip);
            pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
            pagerTabStrip.setDrawFullUnderline(true);
        }

        // buttons
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes isNew as captured during setup, so saving a record that opened as new
                // passes true.
                saveChanges(isNew);
                clearStaticBookings();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing record in edit mode goes back to view mode. A new record, or any
                // record in view mode, closes the screen.
                if (booking.isServiceComplete() && isInEditMode()) {
                     setEditMode(false, false);
                } else {
                    finish();
                }
                clearStaticBookings();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A booking with a payment id cannot be deleted; the error names the service
                // record and the payment data.
                if (booking.getPaymentId() != null) {
                    //alert can not delete
                    showError(getString(R.string.msg_can_not_delete_parent_record_as_child_record_exists
                            , getString(R.string.service_record), getString(R.string.payment_data)));
                    return;
                }
                // check confirmation
                AlertDialog.Builder builder = new AppAlertDialogBuilder(ServiceRecordActivity.this);
                builder.setMessage(getString(R.string.msg_confirmation_delete, getString(R.string.service_record)));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, the booking is reset and returned with result code 1 before
                        // the screen closes. The negative button only dismisses the dialog.
                        BookingMgr.resetBooking(booking);
                        Toast.makeText(ServiceRecordActivity.this, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
                        Intent i = new Intent();
                        setResult(1, i.putExtra("booking", booking));
                        finish();
                        clearStaticBookings();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ServiceRecordActivity.this, CheckOutActivity.class);
                intent.putExtra("booking", booking);
                // Request code 99 is matched in onActivityResult.
                startActivityForResult(intent, 99);
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(true, false);
            }
        });

        // New records start in edit mode and existing ones in view mode. onCreate set to true
        // keeps the fragments out of this first call.
        setEditMode(isNew, true);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        DebugLog.logDebugFormat("ServiceRecordActivity", "onActivityResult reqCode %d", request);
        super.onActivityResult(request, result, data);
        switch(request) {
            case 99:
                // After a successful checkout the booking is reloaded by id through BookingMgr and
                // its fee is shown. Checkout is hidden once a fee exists.
                if (result == RESULT_OK) {
                    // reload
                    booking = BookingMgr.getBookingById(booking.getId());
                    serviceInfoFragment.showFee(booking.getFee());
                    if (booking.getFee() != null) {
                        checkOutButton.setVisibility(View.GONE);
                    }
                }
        }
    }

    // for static image
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearStaticBookings();
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings navigate only for completed records in view mode. A swipe needs horizontal travel
        // beyond BaseActivity.menuWidth and a speed above 120 pixels per second. Exceptions are
        // caught and printed, and false is returned on every path.
        try {
            if (!booking.isServiceComplete()) {
                return false;
            }
            if (isInEditMode()) {
                return false;
            }
            DebugLog.logDebug("ServiceRecordActivity", "onFling : abs(x1-x2) : " + Math.abs(e1.getX() - e2.getX()) + " abs(Velocity) : " + Math.abs(velocityX));
            // Right to left opens a newer record when there is no pager or the info page is
            // showing. For example, at position 2 it opens position 1, while at 0 it only shows a
            // toast.
            if (e1.getX() - e2.getX() > BaseActivity.menuWidth && Math.abs(velocityX) > 120) { //swipe right to left
                if (viewPager == null || viewPager.getCurrentItem() == 1) {
                    if (position == 0) { //swipe right to left on newest service record
                        Toast.makeText(this, R.string.msg_no_newer_record, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    navigateRecord(-1);
                    return false;
                }
            }
            // Left to right opens an older record from the image page, or at once when there is no
            // pager. At the last index it only shows a toast.
            if (e2.getX() - e1.getX() > BaseActivity.menuWidth && Math.abs(velocityX) > 120) { //swipe left to right
                if (viewPager == null || viewPager.getCurrentItem() == 0) {
                    if (position == treatmentRecordIds.length - 1) { //oldest service record
                        Toast.makeText(this, R.string.msg_no_older_record, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    navigateRecord(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    protected void onPause() {
        DebugLog.logDebug("ServiceRecordActivity", "onPause");
        super.onPause();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    // saving instance state
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The booking comes from saved state only if none is loaded yet. Any booking is then
        // fetched again by id, so the screen shows current data.
        super.onRestoreInstanceState(savedInstanceState);
        if (booking == null) {
            booking = (Booking) savedInstanceState.get("bookingEntity");
        }
        DebugLog.logDebugFormat("ServiceRecordActivity", "onRestoreInstanceState booking null? %b", booking == null);
        if (booking != null) {
            booking = BookingMgr.getBookingById(booking.getId());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        DebugLog.logDebug("ServiceRecordActivity", "onSavedInstanceState");
        super.onSaveInstanceState(outState);
        // Stored so that onRestoreInstanceState can recover the booking.
        outState.putSerializable("bookingEntity", booking);
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself are also fed to the detector when it exists.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /*
     *  inner class, PagerAdapter
     */
    class ServiceRecordPagerAdapter extends FragmentPagerAdapter {
        public ServiceRecordPagerAdapter(FragmentManager fm) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
            // resumed.
            super(fm, 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0) {
                return getString(R.string.image);
            }
            return getString(R.string.information);
        }

        public Fragment getItem(int position) {
            // Returns the activity's existing fragments: page 0 is the image fragment and page 1
            // the info fragment, which the page checks in onFling depend on.
            if (position == 0) {
                return serviceImageFragment;
            }
            return serviceInfoFragment;
        }

        public int getCount() {
            return 2;
        }

        @Override
        public Parcelable saveState() {
            return null; // no state saved
        }
    }

    //utility
    private boolean isInEditMode()  {
        // The edit button is hidden only in edit mode, so its visibility stands for the mode.
        return editButton.getVisibility() == View.GONE;
    }

}
