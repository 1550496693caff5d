/*
 * Builds the payment method master-data screen with its edit and list fragments, and splits the
 * two panes unevenly in landscape.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.edit.PaymentMethodList;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

public class PaymentMethodActivity extends MasterDataActivity {
    @Override
    protected void initViews() {
        setTitle(R.string.payment_method);
        if (BaseApplication.isLandscape) {
            LinearLayout edit = (LinearLayout) findViewById(R.id.master_data_edit);
            // Zero widths with weights 0.45 and 0.55 give the edit pane 45% and the list pane 55%
            // of the row width.
            edit.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.45f));
            LinearLayout list = (LinearLayout) findViewById(R.id.master_data_list);
            list.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.55f));
        }
    }

    @Override
    protected void createFragments() {
        editFragment = new PaymentMethodEditFragment();
        listFragment = new PaymentMethodList();
    }
}
