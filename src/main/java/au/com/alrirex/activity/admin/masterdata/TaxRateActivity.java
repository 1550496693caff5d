/*
 * Builds the tax rate master-data screen by giving the base activity its edit and list fragments
 * and setting the title.
 */
package au.com.alrirex.activity.admin.masterdata;

import app.ui.edit.TaxRateEditFragment;
import app.ui.edit.TaxRateListFragment;

import au.com.alrirex.R;

public class TaxRateActivity extends MasterDataActivity{

	@Override
	protected void createFragments() {
		editFragment = new TaxRateEditFragment();
		listFragment = new TaxRateListFragment();
	}

	@Override
	protected void initViews() {
		setTitle(R.string.tax_rate);
	}

}
