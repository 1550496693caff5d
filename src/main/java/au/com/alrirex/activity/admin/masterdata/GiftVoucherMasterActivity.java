/*
 * Builds the gift voucher master-data screen by giving the MasterDataActivity base its edit and
 * list fragments and setting the window title.
 */
package au.com.alrirex.activity.admin.masterdata;

import ui.GiftVoucherList;
import ui.GiftVoucherPresenter;

import au.com.alrirex.R;

public class GiftVoucherMasterActivity extends MasterDataActivity {
    @Override
    protected void createFragments() {
        editFragment = new GiftVoucherPresenter();
        listFragment = new GiftVoucherList();
    }

    @Override
    protected void initViews() {
        setTitle(R.string.gift_voucher);
    }
}
