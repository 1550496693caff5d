package au.com.alrirex.activity.admin.masterdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.PaymentMethod;

import app.dao.PaymentMethodMgr;
import app.util.StringUtil;

/**
 * Edits a payment method: name and surcharge rate.
 */
public class PaymentMethodEditFragment extends MasterDataEditFragment {
    private EditText nameEdit;
    private EditText surchargeEdit;

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.payment_method_edit, container, false);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        nameEdit = contentView.findViewById(R.id.name);
        surchargeEdit = contentView.findViewById(R.id.surcharge);
    }

    @Override
    protected void populateFields(BaseEntity entity) {
        PaymentMethod pm = (PaymentMethod) entity;
        nameEdit.setText(pm.getName());
        surchargeEdit.setText(StringUtil.formatTwoDecimals(pm.getSurcharge()));
    }

    @Override
    protected void clearInputs() {
        nameEdit.setText(null);
        surchargeEdit.setText(null);
    }

    @Override
    protected void saveEntity(boolean isNew) {
        if (StringUtil.isEmptyView(nameEdit)) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.name)));
            return;
        }
        PaymentMethod pm = isNew ? new PaymentMethod() : (PaymentMethod) targetEntity;
        try {
            pm.setSurcharge(StringUtil.parseAmountView(surchargeEdit));
        } catch (NumberFormatException e) {
            showMessage(getString(R.string.msg_not_valid_common, getString(R.string.surcharge)));
            return;
        }
        pm.setName(nameEdit.getText().toString());
        if (isNew) {
            PaymentMethodMgr.insert(pm);
        } else {
            PaymentMethodMgr.update(pm);
        }
        Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
        resetEditor();
    }

    @Override
    protected void updateEntity() {
        PaymentMethodMgr.update((PaymentMethod) targetEntity);
    }

    @Override
    protected void deleteEntity() {
        PaymentMethodMgr.deleteById(targetEntity.getId());
    }

    @Override
    protected boolean isInputValid() {
        return true;
    }
}
