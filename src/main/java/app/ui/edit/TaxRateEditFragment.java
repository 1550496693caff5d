/*
 * Edits one tax rate: its name, its percentage and its service and goods default flags.
 * initContent binds the views that populateFields fills and that saveEntity validates and stores
 * through TaxRateMgr. isActivationAllowed and isInputValid both refuse when the list would be left
 * with no tax rate, and isInputValid also refuses while goods still use the rate. The
 * inclusive/exclusive toggle is not part of the entity: it writes an app-wide preference as soon
 * as it changes.
 */
package app.ui.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataEditFragment;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.TaxRate;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.dao.GoodsMasterMgr;
import app.dao.TaxRateMgr;
import app.util.AppPreferences;
import app.util.FeatureFlags;
import app.util.StringUtil;

import java.util.List;
import java.util.Objects;

public class TaxRateEditFragment extends MasterDataEditFragment {

	private EditText nameEdit;
	private EditText rateEdit;
	/**
	 * These views are bound only in initContent and stay null until it runs, so clearInputs and
	 * populateFields need it to have run first.
	 */
	SwitchCompat serviceDefaultSwitch;
	SwitchCompat goodsDefaultSwitch;
	MaterialButtonToggleGroup taxInclExclGroup;

	@Override
	protected boolean isActivationAllowed() {
		// refuse when this is the only tax rate left in the list
		TaxRate tr = (TaxRate) targetEntity;
		// If list(true) returns only one rate and it has this id, activation is refused. With two
		// or more rates it goes ahead and clears both default flags on the entity.
		List<TaxRate> rates = TaxRateMgr.list(true);
		if (rates.size() == 1 && Objects.equals(rates.get(0).getId(), tr.getId())) {
			showMessage(getString(R.string.msg_need_at_least_x_of_y, 1, getString(R.string.tax_rate)));
			return false;
		}
		tr.setServiceDefaultFlg(false);
		tr.setGoodsDefaultFlg(false);
		return true;
	}

	@Override
	protected boolean isInputValid() {
		// Refuses while this rate has no delete timestamp and list(true) holds only one rate.
		if ((((TaxRate) targetEntity).getDeleteTstamp() == null) && (TaxRateMgr.list(true).size() == 1)) {
			showMessage(getString(R.string.msg_need_at_least_x_of_y, 1, getString(R.string.tax_rate)));
			return false;
		}
		// Counts goods that reference this rate's id; for example, three matches stop the check
		// and show 3 in the message.
		int inUseCount = GoodsMasterMgr.findByTaxRateId(targetEntity.getId()).size();
		if (inUseCount > 0) {
			showMessage(getString(R.string.msg_tax_rate_in_use, inUseCount));
			return false;
		}
		return true;
	}

	@Override
	protected void clearInputs() {
		nameEdit.setText(null);
		rateEdit.setText(null);
		serviceDefaultSwitch.setChecked(false);
		goodsDefaultSwitch.setChecked(false);
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		if (FeatureFlags.isServiceHidden()) {
			contentView.findViewById(R.id.service_layout).setVisibility(View.GONE);
		}
		nameEdit = (EditText)contentView.findViewById(R.id.name);
		rateEdit = (EditText)contentView.findViewById(R.id.rate);
		serviceDefaultSwitch = (SwitchCompat)contentView.findViewById(R.id.service_default_switch);
		goodsDefaultSwitch = (SwitchCompat)contentView.findViewById(R.id.goods_default_switch);
		taxInclExclGroup = (MaterialButtonToggleGroup)contentView.findViewById(R.id.radio_gr_tax_incl_excl);
		if (AppPreferences.isTaxInclusiveFlg()) {
			taxInclExclGroup.check(R.id.radio_include);
		} else {
			taxInclExclGroup.check(R.id.radio_exclude);
		}
		taxInclExclGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
			@Override
			public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
				// The toggle group also reports the button being unchecked. Ignoring those events
				// means only the newly checked button sets the preference.
				if (!isChecked) return;
				AppPreferences.setTaxInclusiveFlg(checkedId == R.id.radio_include);
			}
		});
	}

	@Override
	protected void saveEntity(boolean isNew) {
		TaxRate entity = (TaxRate) targetEntity;
		if (StringUtil.isEmptyView(nameEdit)) {
			showMessage(getString(R.string.msg_mandate_common, getString(R.string.name)));
			return;
		} else if (StringUtil.isEmptyView(rateEdit)) {
			showMessage(getString(R.string.msg_mandate_common, getString(R.string.tax_rate)));
			return;
		} else {
			// Editing changes targetEntity in place, while adding builds a fresh TaxRate and
			// leaves the target untouched.
			TaxRate newTaxRate = isNew ? new TaxRate() : entity;
			newTaxRate.setName(nameEdit.getText().toString());
			try {
				// Text that does not parse is rejected with the not-valid message before anything
				// is stored.
				newTaxRate.setRate(StringUtil.parseAmountView(rateEdit));
			} catch (NumberFormatException e) {
				showMessage(getString(R.string.msg_not_valid_common, getString(R.string.tax_rate)));
				return;
			}
			// Values above 100 are rejected, but 100 itself is accepted.
			if (newTaxRate.getRate() > 100) {
				showMessage(getString(R.string.msg_not_valid_common, getString(R.string.tax_rate)));
				return;
			}
			newTaxRate.setServiceDefaultFlg(serviceDefaultSwitch.isChecked());
			newTaxRate.setGoodsDefaultFlg(goodsDefaultSwitch.isChecked());
			if (isNew) {
				TaxRateMgr.register(newTaxRate);
			} else {
				TaxRateMgr.update(newTaxRate);
			}
			Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
			// Only a successful register or update reaches this reset; every rejection above
			// returns early and leaves the inputs as typed.
			resetEditor();
		}
	}

	@Override
	protected void populateFields(BaseEntity e) {
		TaxRate rate = (TaxRate)e;
		nameEdit.setText(rate.getName());
		// The rate is shown formatted to two decimals.
		rateEdit.setText(StringUtil.formatTwoDecimals(rate.getRate()));
		serviceDefaultSwitch.setChecked(rate.isServiceDefaultFlg());
		goodsDefaultSwitch.setChecked(rate.isGoodsDefaultFlg());
	}

	@Override
	protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
		contentView = inflater.inflate(R.layout.tax_rate_edit_fragment, container, false);
		// When the feature flag hides services, the service section is hidden here and again in
		// initContent.
		if (FeatureFlags.isServiceHidden()) {
			contentView.findViewById(R.id.service_layout).setVisibility(View.GONE);
		}
	}

	@Override
	protected void updateEntity() {
		TaxRateMgr.update((TaxRate) targetEntity);
	}

	@Override
	protected void deleteEntity() {
		TaxRateMgr.delete(targetEntity.getId());
	}
}
