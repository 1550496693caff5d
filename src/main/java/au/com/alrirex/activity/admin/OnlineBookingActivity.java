/*
 * Shows the online booking screen, made of a settings fragment and a booking request list. In
 * landscape the two sit side by side; in portrait they are two swipeable tabs. setupViews resets
 * the booking count kept by the listener service and cancels notification 888, so opening the
 * screen clears pending booking alerts. A launch carrying the "fromNotification" extra opens the
 * portrait pager on the list tab. The options menu shows a help item that calls openHelp with a
 * fixed id.
 */
package au.com.alrirex.activity.admin;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.util.gcm.OnlineBookingGcmListenerService;

import app.booking.BookingSettingsFragment;
import app.booking.OnlineBookingFragment;

public class OnlineBookingActivity extends BaseActivity {

	/**
	 * Both fragments are created anew on each setupViews call and shared with the pager adapter,
	 * which hands out these same instances instead of building its own.
	 */
	BookingSettingsFragment settingFragment;
	OnlineBookingFragment bookingListFragment;

    @Override
    protected void setupViews() {
        setContentView(R.layout.online_booking_main);

		// reset notification count
		OnlineBookingGcmListenerService.resetBookingCount();

		// init fragment
		settingFragment = new BookingSettingsFragment();
		bookingListFragment = new OnlineBookingFragment();

       	FragmentManager fm = getSupportFragmentManager();
		// Landscape uses replace rather than add, so a container that already holds a fragment has
		// it swapped out instead of getting a second one stacked over it.
		if(BaseApplication.isLandscape) {
			FragmentTransaction t = fm.beginTransaction();
			t.replace(R.id.online_booking_setting_layout, settingFragment);
			t.replace(R.id.online_booking_list_layout, bookingListFragment);
			t.commit();
		} else {
			OnlineBookingPagerAdapter pagerAdapter = new OnlineBookingPagerAdapter(fm);
			
			// view pager
			ViewPager viewPager = findViewById(R.id.view_pager_main);
			// set tab
			PagerTabStrip pagerTabStrip = findViewById(R.id.pager_tab_strip);
			pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
			pagerTabStrip.setDrawFullUnderline(true);
			viewPager.setAdapter(pagerAdapter);
			// open booking list
			Intent intent = getIntent();
			// Index 1 is the booking list in the adapter below. Only the portrait path reads the
			// extra, because landscape already shows both panes.
			if(intent.getBooleanExtra("fromNotification", false)) {
				viewPager.setCurrentItem(1);
			}
		}
		
		// cancel notification
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The id has to match the one the notification was posted with, or nothing is cancelled.
		notificationManager.cancel(888);
    }

    @Override
	public boolean onCreateOptionsMenu (Menu menu) {
    	boolean result = super.onCreateOptionsMenu(menu);
		// findItem returns null if the menu built by the base class lacks menu_help, so that menu
		// must contain the item.
		menu.findItem(R.id.menu_help).setVisible(true);
    	return result;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.menu_help) {
			openHelp(360000884313L);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPreCreate() {
		setTitle(R.string.online_booking);
	}


	class OnlineBookingPagerAdapter extends FragmentPagerAdapter {

    	public OnlineBookingPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 2;
		}
    	
        @Override
        public Fragment getItem(int position) {
            // Position 0 is settings and every other position is the list; getCount limits
            // positions to 0 and 1.
            if(position == 0) {
            	return settingFragment;
            } else {
            	return bookingListFragment;
            }
        }
        @Override
        public CharSequence getPageTitle(int position) {
    		if (position == 0) {
    			return getString(R.string.setting);
        	} else {
        		return getString(R.string.booking_request_list);
            }
        }
    }
}
