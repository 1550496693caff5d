package au.com.alrirex.activity.admin;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.admin.masterdata.GoodsMasterActivity;
import au.com.alrirex.activity.admin.masterdata.StylistCommissionActivity;

import app.base.BasePreferenceFragment;
import app.ui.ConfirmationCallback;
import app.ui.PasswordPrompt;
import app.ui.WidgetUtil;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;

public class AdminPreferenceActivity extends BaseActivity {

	@Override
	protected void setupViews() {
		setTitle(R.string.setting);
		setContentView(R.layout.preference_main);		
		getSupportFragmentManager().q().s(R.id.fragment_container, new AdminPreferenceFragment()).j();
	}	
	
	public static class AdminPreferenceFragment extends BasePreferenceFragment {
		@Override
		public void x(Bundle savedInstanceState, String rootKey) {
			k(R.xml.admin_preference);
			// set font awesome icon for main menu
			// master data
			Preference stylistPref = b(getString(R.string.stylists));
			if (stylistPref != null) stylistPref.o0(FontAwesomeDrawable.create("fa-group", getActivity()));
			Preference servicePref = b(getString(R.string.service_menu));
			if (servicePref != null) servicePref.o0(FontAwesomeDrawable.create(FeatureFlags.isBeautyEdition() ? "fa-heart" : FeatureFlags.isScheduleEdition() ? "fa-calendar-minus-o" : FeatureFlags.isPetEdition() ? "fa-paw" : "fa-scissors", getActivity()));
			final Preference goodsPref = b(getString(R.string.goods_management));
			if (goodsPref != null) {
				goodsPref.o0(FontAwesomeDrawable.create("fa-shopping-cart", getActivity()));
				goodsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 	
					@Override
					public boolean onPreferenceClick(Preference pref) {
						final Intent intent = new Intent(getActivity(), GoodsMasterActivity.class);
						WidgetUtil.checkSecurity(new ConfirmationCallback() {
							@Override
							public void onConfirm() {
								startActivity(intent);
							}
							@Override
							public void onCancel() {
								// nothing
							}
						}, (BaseActivity) getActivity());
						return false;
					}
				});
			}
			Preference payMentPref = b(getString(R.string.payment_method));
			payMentPref.o0(FontAwesomeDrawable.create("fa-money", getActivity()));
			Preference giftVoucherPref = b(getString(R.string.gift_voucher));
			giftVoucherPref.o0(FontAwesomeDrawable.create("fa-gift", getActivity()));
			
			Preference commissionPref = b(getString(R.string.commission_rate));
			if (commissionPref != null) {
				commissionPref.o0(FontAwesomeDrawable.create("fa-child", getActivity()));
				commissionPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						DebugLog.logDebug("AdminPreferenceFragment", "stylistCommission click");
						Intent intent = new Intent(getActivity(), StylistCommissionActivity.class);
						if (AppPreferences.isPasswordProtectAccountingFlg() && !"0000".equals(AppPreferences.getAdminPassword())) {
							// requires password check
							PasswordPrompt.show2(getActivity(), intent);
						} else {
							startActivity(intent);
						}
						return false;
					}
				});
			}
		    Preference consentFormPref = b(getString(R.string.consent_form));
			if (consentFormPref != null) consentFormPref.o0(FontAwesomeDrawable.create("fa-check-square-o", getActivity()));
			Preference scheduleBookingPref = b(getString(R.string.schedule_booking));
			if (scheduleBookingPref != null) scheduleBookingPref.o0(FontAwesomeDrawable.create("fa-clock-o", getActivity()));
			// preference
			Preference taxPref = b(getString(R.string.tax_rate));
			taxPref.o0(FontAwesomeDrawable.create("fa-book", getActivity()));
			Preference receiptPref = b(getString(R.string.receipt_invoice));
			receiptPref.o0(FontAwesomeDrawable.create("fa-film", getActivity()));
			Preference accountingPref = b(getString(R.string.accounting));
			accountingPref.o0(FontAwesomeDrawable.create("fa-usd", getActivity()));
			Preference mailPref = b(getString(R.string.email));
			mailPref.o0(FontAwesomeDrawable.create("fa-envelope", getActivity()));
			Preference passwordPref = b(getString(R.string.security));
			passwordPref.o0(FontAwesomeDrawable.create("fa-medkit", getActivity()));
			Preference licensePref = b(getString(R.string.license));
			if (licensePref != null) licensePref.o0(FontAwesomeDrawable.create("fa-ticket", getActivity()));
			Preference displayPref = b(getString(R.string.display_option));
			displayPref.o0(FontAwesomeDrawable.create("fa-picture-o", getActivity()));
			// administration
			Preference backUpPref = b(getString(R.string.backup_restore));
			backUpPref.o0(FontAwesomeDrawable.create("fa-cloud-upload", getActivity()));
			Preference syncPref = b(getString(R.string.data_sync));
			syncPref.o0(FontAwesomeDrawable.create("fa-refresh", getActivity()));
			Preference barcodePref = b(getString(R.string.barcode_scanner));
			barcodePref.o0(FontAwesomeDrawable.create("fa-barcode", getActivity()));
			Preference importPref = b(getString(R.string.data_import));
			importPref.o0(FontAwesomeDrawable.create("fa-exchange", getActivity()));
			Preference aboutPref = b(getString(R.string.about));
			aboutPref.o0(FontAwesomeDrawable.create("fa-info-circle", getActivity()));
			Preference resetPref = b(getString(R.string.reset));
			resetPref.o0(FontAwesomeDrawable.create("fa-history", getActivity()));			
			Preference onlineBookingPref = b(getString(R.string.online_booking));
			if (onlineBookingPref != null) onlineBookingPref.o0(FontAwesomeDrawable.create("fa-paper-plane-o", getActivity()));
			Preference loyaltyProgramPref = b(getString(R.string.loyalty_program));
			if (loyaltyProgramPref != null) loyaltyProgramPref.o0(FontAwesomeDrawable.create("fa-star", getActivity()));
			
			if (FeatureFlags.isSubEdition()) {
				PreferenceCategory masterPref = (PreferenceCategory) b(getString(R.string.master_data));
				DebugLog.logDebugFormat("AdminPreferenceFragment", "cat:%b stylist:%b", masterPref == null, stylistPref == null);
				masterPref.P0(stylistPref);
				masterPref.P0(commissionPref);
				masterPref.P0(servicePref);
				masterPref.P0(goodsPref);
				masterPref.P0(scheduleBookingPref);
				masterPref.P0(consentFormPref);
				PreferenceCategory preferencePref = (PreferenceCategory) b(getString(R.string.preference));
				preferencePref.P0(scheduleBookingPref);
				preferencePref.P0(onlineBookingPref);
				preferencePref.P0(loyaltyProgramPref);
				if (FeatureFlags.isLicenseHidden()) {
					PreferenceCategory adminPref = (PreferenceCategory) b(getString(R.string.administration));
					adminPref.P0(licensePref);
				}
			}
		}
	}
}
