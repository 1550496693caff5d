package au.com.alrirex.activity.admin.masterdata;

import ui.GiftVoucherList;
import ui.GiftVoucherPresenter;

import au.com.alrirex.R;

public class GiftVoucherMasterActivity extends MasterDataActivity {
    @Override
    protected void createPresenters() {
        editor = new GiftVoucherPresenter();
        list = new GiftVoucherList();
    }

    @Override
    protected void setupTitle() {
        setTitle(R.string.gift_voucher);
    }
}
