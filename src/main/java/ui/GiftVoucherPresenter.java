package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataEditFragment;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.GiftVoucherMaster;

import app.dao.GiftVoucherMasterMgr;
import app.util.StringUtil;

/**
 * Edits a gift voucher kind: name, price, value and days valid.
 */
public class GiftVoucherPresenter extends MasterDataEditFragment {
    private EditText nameEdit;
    private EditText priceEdit;
    private EditText valueEdit;
    private EditText validDaysEdit;

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.gift_voucher_master_edit, container, false);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        nameEdit = contentView.findViewById(R.id.name);
        priceEdit = contentView.findViewById(R.id.price);
        valueEdit = contentView.findViewById(R.id.value);
        validDaysEdit = contentView.findViewById(R.id.valid_days);
    }

    @Override
    protected void populateFields(BaseEntity entity) {
        GiftVoucherMaster gv = (GiftVoucherMaster) entity;
        nameEdit.setText(gv.getName());
        priceEdit.setText(StringUtil.formatAmount(gv.getPrice()));
        valueEdit.setText(StringUtil.formatAmount(gv.getValue()));
        validDaysEdit.setText(Integer.toString(gv.getValidDays()));
    }

    @Override
    protected void clearInputs() {
        nameEdit.setText(null);
        priceEdit.setText(null);
        valueEdit.setText(null);
        validDaysEdit.setText(null);
    }

    @Override
    protected void saveEntity(boolean isNew) {
        if (StringUtil.isEmptyView(nameEdit)) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.name)));
            return;
        }
        GiftVoucherMaster gv = isNew ? new GiftVoucherMaster() : (GiftVoucherMaster) targetEntity;
        try {
            gv.setPrice(StringUtil.parseAmountView(priceEdit));
            gv.setValue(StringUtil.parseAmountView(valueEdit));
            Integer days = StringUtil.parseIntegerView(validDaysEdit);
            gv.setValidDays(days == null ? 0 : days);
        } catch (NumberFormatException e) {
            showMessage(getString(R.string.msg_not_valid_common, getString(R.string.price)));
            return;
        }
        if (gv.getPrice() == null || gv.getValue() == null) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.price)));
            return;
        }
        gv.setName(nameEdit.getText().toString());
        if (isNew) {
            GiftVoucherMasterMgr.insertVoucher(gv);
        } else {
            GiftVoucherMasterMgr.updateVoucher(gv);
        }
        Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
        resetEditor();
    }

    @Override
    protected void updateEntity() {
        GiftVoucherMasterMgr.updateVoucher((GiftVoucherMaster) targetEntity);
    }

    @Override
    protected void deleteEntity() {
        GiftVoucherMasterMgr.deleteVoucher(targetEntity.getId());
    }

    @Override
    protected boolean isInputValid() {
        return true;
    }
}
