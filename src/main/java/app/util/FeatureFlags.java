package app.util;

import android.content.Context;

/**
 * Edition and feature flags. This build is the hair salon edition sold by subscription
 * (standard edition, subscription file "subscription.15.aud"): the pet, nail, business, POS,
 * lite, pro and premium editions are other builds. Paid use is decided by SubscriptionUtil and
 * the trial limit, never by these flags.
 */
public class FeatureFlags {

	// ---- the build's business and edition

	public static boolean isHairdressing() { return true; }
	public static boolean isNail() { return false; }
	public static boolean isGrooming() { return false; }
	public static boolean isGeneralBusiness() { return false; }

	public static boolean isBeautyEdition() { return isHairdressing() || isNail(); }
	public static boolean isPetEdition() { return isGrooming(); }
	public static boolean isScheduleEdition() { return isGeneralBusiness(); }

	public static boolean isStandardEdition() { return true; }
	public static boolean isLiteEdition() { return false; }
	public static boolean isProEdition() { return false; }
	public static boolean isPremiumEdition() { return false; }
	public static boolean isBetaEdition() { return false; }
	public static boolean isDevEdition() { return false; }
	public static boolean isPosEdition() { return false; }
	public static boolean isSubEdition() { return false; }
	public static boolean isPartnerEdition() { return false; }
	public static boolean isWhiteLabel() { return false; }
	public static boolean isMainBrand() { return isStandardEdition(); }

	/** online booking package code: 1 hair, 2 nail, 3 grooming */
	public static boolean isFirstVariant() { return isHairdressing(); }
	public static boolean isSecondVariant() { return isNail(); }
	public static boolean isThirdVariant() { return isGrooming(); }

	// ---- versions: a paid edition is another build; this one is paid by subscription

	public static boolean isPremium() { return isPremiumEdition(); }
	public static boolean isProVersion() { return isProEdition(); }
	public static boolean isFreeVersion() { return isLiteEdition(); }
	public static boolean isLimitedVersion() { return isLiteEdition(); }
	public static boolean isDemoMode() { return false; }
	public static boolean isLocked() { return false; }
	public static boolean isRestricted() { return isSubEdition() || isPartnerEdition(); }
	public static boolean isLicenseHidden() { return isSubEdition(); }
	public static boolean isBizPromotionEnabled() { return !isGeneralBusiness(); }
	public static boolean isReminderSuppressed() { return isDemoMode(); }
	public static boolean isViewSetupSkipped() { return isLocked(); }

	/** a user who ran an older version of the app before this one */
	public static boolean isLegacyUser() { return AppPreferences.getVersionHistoryChecked() > 0; }

	// ---- modes

	public static boolean isPosMode() { return isPosEdition(); }
	public static boolean isGoodsOnlyMode() { return isPosMode(); }
	public static boolean isSimpleMode() { return isPosMode() || isSubEdition(); }

	// ---- features

	public static boolean isPetEnabled() { return isPetEdition(); }
	public static boolean isPetsEnabled() { return isPetEnabled(); }
	public static boolean isPetFeatureEnabled() { return isPetEnabled(); }
	public static boolean isPetInfoEnabled() { return isPetEnabled(); }
	public static boolean isKennelEnabled() { return isPetEnabled() && AppPreferences.isUseKennelFlg(); }
	/** the kennel's reserved stylist id -11 gets its own column */
	public static boolean includeReservedId() { return isKennelEnabled(); }
	public static boolean isColorFeatureEnabled() { return isHairdressing(); }

	/** service menus without gender (only hairdressing sorts menus by gender) */
	public static boolean isEnabled() { return !isHairdressing(); }
	public static boolean isGenderHidden() { return isEnabled(); }
	public static boolean isGenderSelectionHidden() { return isEnabled(); }

	public static boolean isBookingDisabled() { return isGoodsOnlyMode(); }
	public static boolean isServiceDisabled() { return isGoodsOnlyMode(); }
	public static boolean isServiceHidden() { return isGoodsOnlyMode(); }
	public static boolean isServiceTypeHidden() { return isGoodsOnlyMode(); }
	public static boolean isCommissionDisabled() { return isPosMode(); }
	public static boolean isCommissionHidden() { return isPosMode(); }
	public static boolean isCustomerHidden() { return isPosMode(); }
	public static boolean isCustomerInfoHidden() { return isPosMode(); }
	public static boolean isCustomerColumnHidden() { return isPosMode(); }
	public static boolean isVoucherOwnerHidden() { return isPosMode(); }

	/** installed by the given installer (store) package */
	public static boolean isInstalledBy(Context context, String installer) {
		try {
			return installer.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
