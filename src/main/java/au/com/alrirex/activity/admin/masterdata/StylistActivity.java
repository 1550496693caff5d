/*
 * Builds the stylist master-data screen with its edit and list fragments, and changes the pane
 * weights when in landscape.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.widget.LinearLayout;

import app.ui.edit.StylistListFragment;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

public class StylistActivity extends MasterDataActivity {

	@Override
	protected void initViews() {
		setTitle(R.string.stylists);
        if (BaseApplication.isLandscape) {
            LinearLayout edit = (LinearLayout) findViewById(R.id.master_data_edit);
            // Only the weight of each pane's current layout params is changed, so other values
            // from the layout stay as they are. The edit and list panes get 0.42 and 0.58.
            // setLayoutParams is called again so the new weight takes effect.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) edit.getLayoutParams();
            params.weight = 0.42f;
            edit.setLayoutParams(params);
            LinearLayout list = (LinearLayout) findViewById(R.id.master_data_list);
            params = (LinearLayout.LayoutParams) list.getLayoutParams();
            params.weight = 0.58f;
            list.setLayoutParams(params);
        }
	}
	
	@Override
	protected void createFragments() {
		editFragment = new StylistEditFragment();
		listFragment = new StylistListFragment();
	}
}
