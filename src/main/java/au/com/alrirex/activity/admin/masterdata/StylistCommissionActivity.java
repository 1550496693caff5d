/*
 * Builds the stylist commission-rate master-data screen with its edit and list fragments. It also
 * shows a help menu item whose selection calls openHelp.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.view.Menu;
import android.view.MenuItem;

import app.ui.edit.StylistCommissionEditFragment;
import app.ui.edit.StylistCommissionListFragment;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

public class StylistCommissionActivity extends MasterDataActivity {

	@Override
	protected void initViews() {
		if (BaseApplication.isLandscape) {
			// Landscape titles add the service label in brackets after the commission rate label.
			// Portrait uses the commission rate label alone.
			setTitle(String.format("%s [%s]", getString(R.string.commission_rate), getString(R.string.service)));
		}else {
			setTitle(R.string.commission_rate);
		}
	}

	@Override
	protected void createFragments() {
		editFragment = new StylistCommissionEditFragment();
		listFragment = new StylistCommissionListFragment();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// The menu built by the base class must already contain menu_help, because here it is only
		// made visible.
		menu.findItem(R.id.menu_help).setVisible(true);
		return result;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_help) {
			openHelp(360000896194L);
			return true;
		}else {
			return super.onOptionsItemSelected(item);
		}
	}
}
