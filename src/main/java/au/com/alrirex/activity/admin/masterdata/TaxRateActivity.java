package au.com.alrirex.activity.admin.masterdata;

import app.ui.edit.TaxRateEditFragment;
import app.ui.edit.TaxRateListFragment;

import au.com.alrirex.R;

public class TaxRateActivity extends MasterDataActivity{

	@Override
	protected void createPresenters() {
		editor = new TaxRateEditFragment();
		list = new TaxRateListFragment();
	}

	@Override
	protected void setupTitle() {
		setTitle(R.string.tax_rate);
	}

}
