/*
 * Shows the receipt screen, made of a template fragment and a printer settings fragment. In
 * landscape they fill two fixed containers; in portrait they become two tabs in a ViewPager. In
 * landscape, fragments already attached to both containers are reused, for example after the
 * activity is recreated, and new ones are added only when either container lacks the expected
 * type.
 */
package au.com.alrirex.activity.admin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

import app.base.ToolbarActivity;
import app.booking.ReceiptSettingFragment;
import app.booking.ReceiptTemplateFragment;

public class ReceiptActivity extends ToolbarActivity {

	ReceiptTemplateFragment templateFragment;
	ReceiptSettingFragment printerSettingFragment;

	@Override
	protected void setupViews() {
		setTitle(R.string.receipt_invoice);
		setContentView(R.layout.receipt_main);

		templateFragment = new ReceiptTemplateFragment();
		printerSettingFragment = new ReceiptSettingFragment();

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		// Both containers must hold the right types for reuse. In that case the fields are
		// repointed at the attached fragments and the instances created above are dropped;
		// otherwise the new ones are added.
		if(BaseApplication.isLandscape) { // Use fragment
			if (fm.findFragmentById(R.id.receipt_template) instanceof ReceiptTemplateFragment
					&& fm.findFragmentById(R.id.receipt_setting) instanceof ReceiptSettingFragment) {
				templateFragment = (ReceiptTemplateFragment) fm.findFragmentById(R.id.receipt_template);
				printerSettingFragment = (ReceiptSettingFragment) fm.findFragmentById(R.id.receipt_setting);
			} else {
				t.add(R.id.receipt_template, templateFragment);
				t.add(R.id.receipt_setting, printerSettingFragment);
				t.commit();
			}
		} else {
			ReceiptPagerAdapter pagerAdapter = new ReceiptPagerAdapter(fm);

			// view pager
			ViewPager viewPager = findViewById(R.id.view_pager_main);
			// set tab
			PagerTabStrip pagerTabStrip = findViewById(R.id.pager_tab_strip);
			pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
			pagerTabStrip.setDrawFullUnderline(true);

			viewPager.setAdapter(pagerAdapter);
		}
	}

	class ReceiptPagerAdapter extends FragmentPagerAdapter {
		public ReceiptPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is the template tab and any other position is the printer settings tab;
			// getCount keeps positions to 0 and 1.
			if (position == 0) {
				return templateFragment;
			} else {
				return printerSettingFragment;
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (position == 0) {
				return getString(R.string.template);
			} else {
				return getString(R.string.printer);
			}
		}
	}

	/**
	 * Left empty because the title is set in setupViews.
	 */
	@Override
	protected void onPreCreate() {

	}
}
