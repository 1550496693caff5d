/*
 * Builds the service menu master-data screen by giving the base activity its edit and list
 * fragments and setting the title.
 */
package au.com.alrirex.activity.admin.masterdata;

import app.ui.edit.ServiceMenuMasterEditFragment;

import au.com.alrirex.R;

public class ServiceMenuMasterActivity extends MasterDataActivity {

    @Override
    protected void createFragments() {
        editFragment = new ServiceMenuMasterEditFragment();
        listFragment = new ServiceMenuMasterFragment();
    }

    @Override
    protected void initViews() {
        setTitle(R.string.service_menu);
    }
}
