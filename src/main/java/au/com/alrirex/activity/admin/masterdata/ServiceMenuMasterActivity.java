package au.com.alrirex.activity.admin.masterdata;

import app.ui.edit.ServiceMenuMasterEditFragment;

import au.com.alrirex.R;

public class ServiceMenuMasterActivity extends MasterDataActivity {

    @Override
    protected void createPresenters() {
        editor = new ServiceMenuMasterEditFragment();
        list = new ServiceMenuMasterFragment();
    }

    @Override
    protected void setupTitle() {
        setTitle(R.string.service_menu);
    }
}
