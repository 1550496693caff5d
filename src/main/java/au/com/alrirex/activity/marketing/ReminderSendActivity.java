/*
 * Hosts the booking-reminder screen, with a send fragment and a template-editing fragment. A
 * fragment factory set in onPreCreate builds template fragments for the REMINDER type, and
 * setupViews creates the template fragment through that factory. Landscape shows both fragments
 * side by side and reuses any restored after recreation. Portrait pages between them in a
 * ViewPager with two tabs. When a fragment reports completion through ReminderListener, onComplete
 * reloads the reminder templates in both fragments.
 */
package au.com.alrirex.activity.marketing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.MessageTemplate;

import java.util.Date;

import app.booking.ReminderFragmentArgs;
import app.booking.ReminderListener;
import app.booking.ReminderTemplateFragment;

/**
 * Screen for sending booking reminders.
 */
public class ReminderSendActivity extends BaseActivity implements ReminderListener {

	ViewPager viewPager;
	ReminderSendFragment reminderSendFragment;
	ReminderTemplateFragment reminderTemplateFragment;
	Date reminderDate;

	@Override
	public void onComplete() {
		// Both fields are assigned in setupViews, so the null checks cover a callback that arrives
		// before that.
		if(reminderTemplateFragment != null) {
			reminderTemplateFragment.listAdapter.loadTemplates(MessageTemplate.TemplateType.REMINDER);
		}
		if(reminderSendFragment != null) {
			reminderSendFragment.templateSpinner.updateTemplateList();
		}
	}

	@Override
	protected void onPreCreate(){
		hideTitle = true;

		getSupportFragmentManager().setFragmentFactory(new ReminderFragmentArgs(MessageTemplate.TemplateType.REMINDER));
	}

	@Override
	protected void setupViews() {
		setTitle(R.string.booking_reminder);
		// get date
		reminderDate = (Date) getIntent().getSerializableExtra("date");

		setContentView(R.layout.reminder_main);
		FragmentManager fm = getSupportFragmentManager();
		// instantiate fragments
		reminderSendFragment = new ReminderSendFragment();
		reminderTemplateFragment = (ReminderTemplateFragment) fm.getFragmentFactory().instantiate(getClassLoader(), ReminderTemplateFragment.class.getName());
		FragmentTransaction transaction = fm.beginTransaction();
		if (BaseApplication.isLandscape) {
			// 2 fragments
			Fragment restoredSend = fm.findFragmentById(R.id.reminder_send);
			// Reusing the fragment the FragmentManager restored avoids adding a second copy to the
			// same container after rotation or recreation.
			if (restoredSend instanceof ReminderSendFragment) {
				reminderSendFragment = (ReminderSendFragment) restoredSend;
			} else {
				transaction.add(R.id.reminder_send, reminderSendFragment);
			}
			Fragment restoredTemplate = fm.findFragmentById(R.id.reminder_template);
			if (restoredTemplate instanceof ReminderTemplateFragment) {
				reminderTemplateFragment = (ReminderTemplateFragment) restoredTemplate;
			} else {
				transaction.add(R.id.reminder_template, reminderTemplateFragment);
			}
			transaction.commit();
		} else {
			// In portrait the fragments are attached by the pager adapter, not by a transaction.
			ReminderPagerAdapter pageAdapter = new ReminderPagerAdapter(fm);
			viewPager = (ViewPager) findViewById(R.id.view_pager_main);
			PagerTabStrip pagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
			pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
			pagerTabStrip.setDrawFullUnderline(true);
			viewPager.setAdapter(pageAdapter);
		}
	}

	class ReminderPagerAdapter extends FragmentPagerAdapter {

		public ReminderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Page 0 is the send fragment, and every other position gives the template fragment.
			// getCount limits the pages to two.
			if (position == 0) {
				return reminderSendFragment;
			} else
				return reminderTemplateFragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles mirror getItem: position 1 is the template tab, and anything else is labelled
			// Send.
			if (position == 1) {
				return getString(R.string.template);
			}
			return getString(R.string.send);
		}

		@Override
		public int getCount() {
			return 2;
		}

	}
}
