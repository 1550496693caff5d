/*
 * Shows the top-level admin settings menu: the activity hosts a fragment that loads the admin
 * preference XML, gives each entry a Font Awesome icon, and adds click handling for the goods and
 * commission entries. Nested preference screens open by being swapped into the same fragment. In
 * the sub edition, master-data entries and several preference entries are taken out of their
 * categories, and the licence entry is removed too when it is hidden. Entries guarded by a null
 * check may be absent from the XML; the others must be present, because their icons are set
 * without a check.
 */
package au.com.alrirex.activity.admin;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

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
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AdminPreferenceFragment()).commit();
	}	
	
	public static class AdminPreferenceFragment extends BasePreferenceFragment {
		@Override
		public void onNavigateToScreen(PreferenceScreen screen) {
			// Replaces the shown screen with the nested one inside this fragment instead of
			// starting a new fragment.
			setPreferenceScreen(screen);
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			// the security screen's password settings live in the app's preferences
			getPreferenceManager().setSharedPreferencesName("pref_alrirex");
			addPreferencesFromResource(R.xml.admin_preference);
			// set font awesome icon for main menu
			// master data
			Preference stylistPref = findPreference(getString(R.string.stylists));
			if (stylistPref != null) stylistPref.setIcon(FontAwesomeDrawable.create("fa-group", getActivity()));
			Preference servicePref = findPreference(getString(R.string.service_menu));
			// Flags are tested in the order beauty, schedule, pet, so the first one set picks the
			// icon; with none set, the scissors icon is used.
			if (servicePref != null) servicePref.setIcon(FontAwesomeDrawable.create(FeatureFlags.isBeautyEdition() ? "fa-heart" : FeatureFlags.isScheduleEdition() ? "fa-calendar-minus-o" : FeatureFlags.isPetEdition() ? "fa-paw" : "fa-scissors", getActivity()));
			final Preference goodsPref = findPreference(getString(R.string.goods_management));
			if (goodsPref != null) {
				goodsPref.setIcon(FontAwesomeDrawable.create("fa-shopping-cart", getActivity()));
				// The intent is built on each click and started from the confirm callback, which
				// needs the hosting activity as a BaseActivity.
				goodsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 	
					@Override
					public boolean onPreferenceClick(Preference pref) {
						final Intent intent = new Intent(getActivity(), GoodsMasterActivity.class);
						// Goods management opens only after the security check confirms, and
						// cancelling leaves the menu as it is. Returning false lets the default
						// click handling run as well.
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
			Preference payMentPref = findPreference(getString(R.string.payment_method));
			payMentPref.setIcon(FontAwesomeDrawable.create("fa-money", getActivity()));
			Preference giftVoucherPref = findPreference(getString(R.string.gift_voucher));
			giftVoucherPref.setIcon(FontAwesomeDrawable.create("fa-gift", getActivity()));
			
			Preference commissionPref = findPreference(getString(R.string.commission_rate));
			if (commissionPref != null) {
				commissionPref.setIcon(FontAwesomeDrawable.create("fa-child", getActivity()));
				// The commission entry uses PasswordPrompt with the intent rather than the
				// security check used by the goods entry.
				commissionPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						DebugLog.logDebug("AdminPreferenceFragment", "stylistCommission click");
						Intent intent = new Intent(getActivity(), StylistCommissionActivity.class);
						// The prompt is shown only when accounting protection is on and the admin
						// password differs from the literal compared here; otherwise the screen
						// opens directly.
						if (AppPreferences.isPasswordProtectAccountingFlg() && !"0000".equals(AppPreferences.getAdminPassword())) {
							// requires password check
							PasswordPrompt.show(getActivity(), intent);
						} else {
							startActivity(intent);
						}
						return false;
					}
				});
			}
		    Preference consentFormPref = findPreference(getString(R.string.consent_form));
			if (consentFormPref != null) consentFormPref.setIcon(FontAwesomeDrawable.create("fa-check-square-o", getActivity()));
			Preference scheduleBookingPref = findPreference(getString(R.string.schedule_booking));
			if (scheduleBookingPref != null) scheduleBookingPref.setIcon(FontAwesomeDrawable.create("fa-clock-o", getActivity()));
			// preference
			Preference taxPref = findPreference(getString(R.string.tax_rate));
			taxPref.setIcon(FontAwesomeDrawable.create("fa-book", getActivity()));
			Preference receiptPref = findPreference(getString(R.string.receipt_invoice));
			receiptPref.setIcon(FontAwesomeDrawable.create("fa-film", getActivity()));
			Preference accountingPref = findPreference(getString(R.string.accounting));
			accountingPref.setIcon(FontAwesomeDrawable.create("fa-usd", getActivity()));
			Preference mailPref = findPreference(getString(R.string.email));
			mailPref.setIcon(FontAwesomeDrawable.create("fa-envelope", getActivity()));
			Preference passwordPref = findPreference(getString(R.string.security));
			passwordPref.setIcon(FontAwesomeDrawable.create("fa-medkit", getActivity()));
			Preference licensePref = findPreference(getString(R.string.license));
			if (licensePref != null) licensePref.setIcon(FontAwesomeDrawable.create("fa-ticket", getActivity()));
			Preference displayPref = findPreference(getString(R.string.display_option));
			displayPref.setIcon(FontAwesomeDrawable.create("fa-picture-o", getActivity()));
			// administration
			Preference backUpPref = findPreference(getString(R.string.backup_restore));
			backUpPref.setIcon(FontAwesomeDrawable.create("fa-cloud-upload", getActivity()));
			Preference syncPref = findPreference(getString(R.string.data_sync));
			syncPref.setIcon(FontAwesomeDrawable.create("fa-refresh", getActivity()));
			Preference barcodePref = findPreference(getString(R.string.barcode_scanner));
			barcodePref.setIcon(FontAwesomeDrawable.create("fa-barcode", getActivity()));
			Preference importPref = findPreference(getString(R.string.data_import));
			importPref.setIcon(FontAwesomeDrawable.create("fa-exchange", getActivity()));
			Preference aboutPref = findPreference(getString(R.string.about));
			aboutPref.setIcon(FontAwesomeDrawable.create("fa-info-circle", getActivity()));
			Preference resetPref = findPreference(getString(R.string.reset));
			resetPref.setIcon(FontAwesomeDrawable.create("fa-history", getActivity()));			
			Preference onlineBookingPref = findPreference(getString(R.string.online_booking));
			if (onlineBookingPref != null) onlineBookingPref.setIcon(FontAwesomeDrawable.create("fa-paper-plane-o", getActivity()));
			Preference loyaltyProgramPref = findPreference(getString(R.string.loyalty_program));
			if (loyaltyProgramPref != null) loyaltyProgramPref.setIcon(FontAwesomeDrawable.create("fa-star", getActivity()));
			
			// The sub edition trims the menu: master-data entries leave the master data category,
			// and booking and loyalty entries leave the preference category.
			if (FeatureFlags.isSubEdition()) {
				PreferenceCategory masterPref = (PreferenceCategory) findPreference(getString(R.string.master_data));
				// Logs whether the master category and the stylist entry were not found, just
				// before they are used below.
				DebugLog.logDebugFormat("AdminPreferenceFragment", "cat:%b stylist:%b", masterPref == null, stylistPref == null);
				masterPref.removePreference(stylistPref);
				masterPref.removePreference(commissionPref);
				masterPref.removePreference(servicePref);
				masterPref.removePreference(goodsPref);
				masterPref.removePreference(scheduleBookingPref);
				masterPref.removePreference(consentFormPref);
				PreferenceCategory preferencePref = (PreferenceCategory) findPreference(getString(R.string.preference));
				// Schedule booking is removed from this category as well as from the master data
				// one.
				preferencePref.removePreference(scheduleBookingPref);
				preferencePref.removePreference(onlineBookingPref);
				preferencePref.removePreference(loyaltyProgramPref);
				// The licence entry leaves the administration category only when the licence is
				// also flagged as hidden.
				if (FeatureFlags.isLicenseHidden()) {
					PreferenceCategory adminPref = (PreferenceCategory) findPreference(getString(R.string.administration));
					adminPref.removePreference(licensePref);
				}
			}
		}
	}
}
