/*
 * Keeps the app's settings in two Android SharedPreferences stores and reads and writes them
 * through static typed getters and setters, each bound to one fixed key and a default.
 * initPreferences must run first, because the getters and setters work on the static store and
 * backup-manager fields it fills. Most main-store setters go through the set*Pref helpers, which
 * apply the edit and then call BackupManager.dataChanged. Second-store values are written
 * directly, and some values in either store pass through StringUtil.encrypt; getMigratedPref
 * decodes these and re-encodes any that only decryptLegacy can read. Dates and times are stored as
 * fixed-pattern strings, settings can be bulk-imported from a JSON object through a key-mapping
 * table, and the main store can be exported to a JSON file.
 */
package app.util;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;

import app.dao.DbUtil;
import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * store/load app preferences
 */
public class AppPreferences {

    // shared preference storage & backup
    private static SharedPreferences prefs;
    /**
     * Second store, opened private in initPreferences. Its writes are direct editor calls, so they
     * make no dataChanged call. clearPreferences, hasPref, getAllPrefs and exportPreferences work
     * only on the main store and never read or change this one.
     */
    private static SharedPreferences subPrefs;
    /**
     * Created in initPreferences; each set*Pref helper calls dataChanged on it after applying an
     * edit. Until initPreferences runs, both this field and the store fields are null, so any
     * getter or setter called that early throws NullPointerException.
     */
    private static BackupManager backupManager;

    // default color
    public static int defaultColor = Color.rgb(0, 0, 255);

    // date formatter for date / time
    private static final DateFormatter dateFormatter = new DateFormatter("yyyy-MM-dd", Locale.US); // store date as yyyy-MM-dd regardless of user's format
    /**
     * Shared by formatTime and parseTime for every day's open and close keys; the "10:00" and
     * "17:00" defaults in the day getters must be written in this same pattern or parseTime
     * returns null for them.
     */
    private static final DateFormatter timeFormatter = new DateFormatter("HH:mm", Locale.US); // store time as HH:mm regardless of user's format
    /**
     * Used for timestamps such as the last backup, review-ask and data-collection-ask values;
     * parseDateTime falls back to the date-only formatter when text does not match this pattern.
     */
    private static final DateFormatter dateTimeFormatter = new DateFormatter("yyyy-MM-dd HH:mm", Locale.US); // store dateTime as "yyyy-MM-dd HH:mm" regardless of user's format

    /**
     * initialize
     */
    public static void initPreferences(Context context) {
        // All three static handles stay null until these assignments run, so this must be called
        // before any getter or setter. Calling it again replaces them with fresh handles obtained
        // from the given context.
        backupManager = new BackupManager(context);
        // The main store is opened with MODE_MULTI_PROCESS, which asks Android to check the file
        // for changes made by other processes when the store is requested again; the second store
        // is opened with MODE_PRIVATE.
        prefs = context.getSharedPreferences("pref_alrirex", Context.MODE_MULTI_PROCESS);
        subPrefs = context.getSharedPreferences("pref_sub", Context.MODE_PRIVATE);
    }

    /**
     * Empties only the main store; every value kept in subPrefs, including the encoded ones,
     * survives. apply updates the in-memory copy at once, so getters return their defaults
     * immediately even before the file write finishes.
     */
    public static void clearPreferences(Context context) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * remove pref
     */
    public static void removePrefs(String...keys) {
        // A null array, as from removePrefs((String[]) null), returns without touching the store;
        // a call with no arguments passes an empty array and applies an edit that changes nothing.
        if(keys == null) {
            return;
        }

        // All removals share one editor and one apply, so they take effect together. Unlike the
        // set*Pref helpers, this method does not notify backupManager.
        SharedPreferences.Editor editor = prefs.edit();
        for(String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * remove existing keys at once
     */
    public static void removeScheduleColors() {
        // Removes the ten schedule colour keys that migrateScheduleColors and the
        // getScheduleColor* getters use, so each of those getters afterwards returns its own
        // built-in default colour string.
        removePrefs(
                "schedule.color.booking",
                "schedule.color.booking.overlap.1", "schedule.color.booking.overlap.2", "schedule.color.booking.overlap.3", "schedule.color.booking.overlap.4",
                "schedule.color.general.appointment", "schedule.color.google.calendar",
                "schedule.color.walk.in",
                "schedule.color.kennel.check.in", "schedule.color.kennel.check.out"
        );
    }

    /**
     * converts schedule colors stored as integers into color strings
     */
    public static void migrateScheduleColors() {
        // Same ten keys as removeScheduleColors; a colour key added to one list has to be added to
        // the other as well as to the getter and setter pairs further down.
        String[] colorKeys = {"schedule.color.booking", "schedule.color.booking.overlap.1", "schedule.color.booking.overlap.2",
                "schedule.color.booking.overlap.3", "schedule.color.booking.overlap.4",
                "schedule.color.general.appointment", "schedule.color.google.calendar", "schedule.color.walk.in",
                "schedule.color.kennel.check.in", "schedule.color.kennel.check.out"};
        for(String key : colorKeys) {
            try {
                // getInt throws ClassCastException when the key already holds a string, for
                // example after an earlier run of this method, and control then goes to the catch
                // below. -1 doubles as the absent marker, so a stored int of -1 is left untouched.
                int intColor = prefs.getInt(key, -1);
                if(intColor != -1) {
                    // ColorUtil.toColorString turns the int into the string form that getColorPref
                    // returns. setStringPref then replaces the int under the same key, so a later
                    // run finds a string here and takes the catch path for this key.
                    String colorString = ColorUtil.toColorString(prefs.getInt(key, -1));
                    DebugLog.logDebugFormat("Preference", "migrating color for %s %d to %s", key, intColor, colorString);
                    setStringPref(key, colorString);
                }
            } catch(Exception e) {
                e.printStackTrace();
                // The already-migrated case lands here: the stack trace is printed and the stored
                // string is logged, with "N/A" when the key is absent. The inner try stops any
                // second failure from escaping, so the loop goes on to the next key.
                try {
                    DebugLog.logDebugFormat("Preference", "castexception for pref : %s", prefs.getString(key, "N/A"));
                } catch(Exception e1) {
                    // ignored
                }
            }
        }
    }

    /**
     * Returns the stored colour string, or defaultColor converted by ColorUtil.toColorString when
     * the key is absent. A key still holding an int makes getString throw; that key is then
     * removed and the default string returned, so the int is dropped rather than converted.
     * migrateScheduleColors therefore has to run before these getters if stored int colours are to
     * be kept.
     */
    private static String getColorPref(String key, int defaultColor) {
        String defaultColorString = ColorUtil.toColorString(defaultColor);
        try {
            // A stored string is returned as it is; nothing here checks that it is a valid colour
            // string.
            return prefs.getString(key, defaultColorString);
        } catch(ClassCastException e) {
            // color setting was stored as integer
            AppPreferences.removePrefs(key);
            return defaultColorString;
        }
    }

    /**
     * get/set specific values
     */

    public static int getVersionHistoryChecked() {
        return prefs.getInt("version.history.checked", 0);
    }

    public static void setVersionHistoryChecked(int value) {
        setIntPref("version.history.checked", value);
    }

    public static String getPid() {
        // Read from subPrefs through getMigratedPref, which decodes the stored text and may
        // rewrite it in the current encoding; returns null when the key is absent or no decoder
        // accepts the text.
        return getMigratedPref("pid", true);
    }

    public static void setPid(String value) {
        // Writes straight to subPrefs after StringUtil.encrypt, bypassing setStringPref, so no
        // backup notice is sent; getPid reverses this.
        subPrefs.edit().putString("pid", StringUtil.encrypt(value)).apply();
    }

    public static String getGmailOauthToken() {
        return prefs.getString("gmail.oauth.token", null);
    }

    public static void setGmailOauthToken(String value) {
        setStringPref("gmail.oauth.token", value);
    }

    public static String getDropboxSltCredential() {
        return prefs.getString("dropbox.slt.credential", null);
    }

    public static void setDropboxSltCredential(String value) {
        setStringPref("dropbox.slt.credential", value);
    }

    public static String getDropboxAccessToken() {
        // Unlike most encoded values, this one lives in the main store, so getMigratedPref is
        // passed false and any re-encoding goes through setStringPref.
        return getMigratedPref("dropbox.access.token", false);
    }

    public static void setDropboxAccessToken(String value) {
        // Pairs with getDropboxAccessToken: the value is stored encoded, so reading this key with
        // getStringPref returns the encoded text rather than the value passed in.
        setStringPref("dropbox.access.token", StringUtil.encrypt(value));
    }

    public static String getOnlineBookingSalonName() {
        return prefs.getString("online.booking.salon.name", null);
    }

    public static void setOnlineBookingSalonName(String value) {
        setStringPref("online.booking.salon.name", value);
    }

    public static String getOnlineBookingSalonEmail() {
        return prefs.getString("online.booking.salon.email", null);
    }

    public static void setOnlineBookingSalonEmail(String value) {
        setStringPref("online.booking.salon.email", value);
    }

    public static String getOnlineBookingSalonTel() {
        return prefs.getString("online.booking.salon.tel", null);
    }

    public static void setOnlineBookingSalonTel(String value) {
        setStringPref("online.booking.salon.tel", value);
    }

    public static String getOnlineBookingAccountName() {
        return prefs.getString("online.booking.account.name", null);
    }

    public static void setOnlineBookingAccountName(String value) {
        setStringPref("online.booking.account.name", value);
    }

    public static boolean isOnlineBookingShowNonnamed() {
        return prefs.getBoolean("online.booking.show.nonnamed", true);
    }

    public static void setOnlineBookingShowNonnamed(boolean value) {
        setBooleanPref("online.booking.show.nonnamed", value);
    }

    public static boolean isOnlineBookingReflectBookingStatus() {
        return prefs.getBoolean("online.booking.reflect.booking.status", false);
    }

    public static void setOnlineBookingReflectBookingStatus(boolean value) {
        setBooleanPref("online.booking.reflect.booking.status", value);
    }

    public static int getOnlineBookingLastReflectBookingCount() {
        return prefs.getInt("online.booking.last.reflect.booking.count", 0);
    }

    public static void setOnlineBookingLastReflectBookingCount(int value) {
        setIntPref("online.booking.last.reflect.booking.count", value);
    }

    public static Date getOnlineBookingLastReflectBookingTstamp() {
        // Uses DbUtil's timestamp parsing rather than the dateTimeFormatter used elsewhere in this
        // class, so the setter below must keep using DbUtil.formatTimestamp; a missing key passes
        // null to DbUtil.parseTimestamp.
        return DbUtil.parseTimestamp(prefs.getString("online.booking.last.reflect.booking.tstamp", null));
    }

    public static void setOnlineBookingLastReflectBookingTstamp(Date value) {
        // Whatever DbUtil.formatTimestamp returns is stored; a null result removes the key, as
        // described at setStringPref.
        setStringPref("online.booking.last.reflect.booking.tstamp", DbUtil.formatTimestamp(value));
    }

    public static boolean isPasswordProtectAccountingFlg() {
        // When the flag was never stored, its default follows the admin password. With the
        // built-in "0000" from getAdminPassword the default is false; after
        // setAdminPassword("1234") it becomes true. Once setPasswordProtectAccountingFlg has
        // written a value, the password no longer affects the result.
        return prefs.getBoolean(
                "password.protect.accounting.flg",
                !"0000".equals(getAdminPassword()));
    }

    public static void setPasswordProtectAccountingFlg(boolean value) {
        setBooleanPref("password.protect.accounting.flg", value);
    }

    public static boolean isPasswordProtectStatisticsFlg() {
        return prefs.getBoolean("password.protect.statistics.flg", false);
    }

    public static void setPasswordProtectStatisticsFlg(boolean value) {
        setBooleanPref("password.protect.statistics.flg", value);
    }

    public static boolean isPasswordProtectGoodsFlg() {
        return prefs.getBoolean("password.protect.goods.flg", false);
    }

    public static void setPasswordProtectGoodsFlg(boolean value) {
        setBooleanPref("password.protect.goods.flg", value);
    }

    public static boolean isPasswordProtectMarketingFlg() {
        return prefs.getBoolean("password.protect.marketing.flg", false);
    }

    public static void setPasswordProtectMarketingFlg(boolean value) {
        setBooleanPref("password.protect.marketing.flg", value);
    }

    public static boolean isPasswordProtectReportFlg() {
        return prefs.getBoolean("password.protect.report.flg", false);
    }

    public static void setPasswordProtectReportFlg(boolean value) {
        setBooleanPref("password.protect.report.flg", value);
    }

    public static String getReceiptTelNo() {
        return prefs.getString("receipt.tel.no", null);
    }

    public static void setReceiptTelNo(String value) {
        setStringPref("receipt.tel.no", value);
    }

    public static String getReceiptOtherInfo() {
        return prefs.getString("receipt.other.info", null);
    }

    public static void setReceiptOtherInfo(String value) {
        setStringPref("receipt.other.info", value);
    }

    public static String getReceiptSalonName1() {
        return prefs.getString("receipt.salon.name.1", null);
    }

    public static void setReceiptSalonName1(String value) {
        setStringPref("receipt.salon.name.1", value);
    }

    public static String getReceiptSalonName2() {
        return prefs.getString("receipt.salon.name.2", null);
    }

    public static void setReceiptSalonName2(String value) {
        setStringPref("receipt.salon.name.2", value);
    }

    public static boolean isReceiptCcMyself() {
        return prefs.getBoolean("receipt.cc.myself", true);
    }

    public static void setReceiptCcMyself(boolean value) {
        setBooleanPref("receipt.cc.myself", value);
    }

    public static boolean isReminderCcMyself() {
        return prefs.getBoolean("reminder.cc.myself", true);
    }

    public static void setReminderCcMyself(boolean value) {
        setBooleanPref("reminder.cc.myself", value);
    }

    public static boolean isConfirmationCcMyself() {
        return prefs.getBoolean("confirmation.cc.myself", true);
    }

    public static void setConfirmationCcMyself(boolean value) {
        setBooleanPref("confirmation.cc.myself", value);
    }

    public static boolean isSameTaxrateGoodsServiceFlg() {
        // Within this class this key is written only by importPreferencesJson, which maps it from
        // "key.same.tax.rate.for.goods.service.flg"; until then the default true applies.
        return prefs.getBoolean("same.taxrate.goods.service.flg", true);
    }

    public static boolean isTaxInclusiveFlg() {
        return prefs.getBoolean("tax.inclusive.flg", true);
    }

    public static void setTaxInclusiveFlg(boolean value) {
        setBooleanPref("tax.inclusive.flg", value);
    }

    public static String getConfirmationMessageHeader() {
        return prefs.getString("confirmation.message.header", null);
    }

    public static String getConfirmationMessageFooter() {
        return prefs.getString("confirmation.message.footer", null);
    }

    public static String getConfirmationMessageTitle() {
        // The default comes from the R.string.booking_confirmation resource, so an unset title
        // follows the app's current language; getResourceString resolves it on every call.
        return prefs.getString("confirmation.message.title", getResourceString(R.string.booking_confirmation));
    }

    public static String getInvoicePaymentInfo() {
        return prefs.getString("invoice.payment.info", null);
    }

    public static void setInvoicePaymentInfo(String value) {
        setStringPref("invoice.payment.info", value);
    }

    public static boolean isShowNonNamedStylist() {
        return prefs.getBoolean("show.non.named.stylist", false);
    }

    public static void setShowNonNamedStylist(boolean value) {
        setBooleanPref("show.non.named.stylist", value);
    }

    public static boolean isShowGoogleCalendarEventFlg() {
        return prefs.getBoolean("show.google.calendar.event.flg", false);
    }

    public static void setShowGoogleCalendarEventFlg(boolean value) {
        setBooleanPref("show.google.calendar.event.flg", value);
    }

    public static boolean isSyncGoogleCalendarFlg() {
        return prefs.getBoolean("sync.google.calendar.flg", false);
    }

    public static void setSyncGoogleCalendarFlg(boolean value) {
        setBooleanPref("sync.google.calendar.flg", value);
    }

    public static boolean isShowTextOnBookingCellFlg() {
        return prefs.getBoolean("show.text.on.booking.cell.flg", false);
    }

    public static void setShowTextOnBookingCellFlg(boolean value) {
        setBooleanPref("show.text.on.booking.cell.flg", value);
    }

    public static boolean isPaypalHereIntegrationFlg() {
        return prefs.getBoolean("paypal.here.integration.flg", false);
    }

    public static int getCardReaderIntegrationType() {
        // When the int key is absent, the boolean read by isPaypalHereIntegrationFlg picks the
        // default: true gives 1 and false gives 0. After setCardReaderIntegrationType has written
        // any value, the boolean is no longer consulted.
        return prefs.getInt("card.reader.integration.type", isPaypalHereIntegrationFlg() ? 1 : 0);
    }

    public static void setCardReaderIntegrationType(int value) {
        setIntPref("card.reader.integration.type", value);
    }

    public static boolean isSocketMobileCaptureEnabled() {
        return prefs.getBoolean("socket.mobile.capture.enabled", false);
    }

    public static void setSocketMobileCaptureEnabled(boolean value) {
        setBooleanPref("socket.mobile.capture.enabled", value);
    }

    public static int getCheckoutDiscountMode() {
        return prefs.getInt("checkout.discount.mode", 0);
    }

    public static void setCheckoutDiscountMode(int value) {
        setIntPref("checkout.discount.mode", value);
    }

    public static int getCheckoutTotalDiscountUnit() {
        return prefs.getInt("checkout.total.discount.unit", 0);
    }

    public static void setCheckoutTotalDiscountUnit(int value) {
        setIntPref("checkout.total.discount.unit", value);
    }

    public static int getNextPaymentNo() {
        // Starts at 1 when never stored; only setNextPaymentNo changes the stored number.
        return prefs.getInt("next.payment.no", 1);
    }

    public static void setNextPaymentNo(int value) {
        setIntPref("next.payment.no", value);
    }

    public static String getDeviceNameForSync() {
        // When unset, the default is rebuilt on each call from Build.MANUFACTURER and Build.MODEL
        // joined by one space. It is not written back, so the key stays absent until
        // setDeviceNameForSync runs.
        return prefs.getString("device.name.for.sync", Build.MANUFACTURER + " " + Build.MODEL);
    }

    public static void setDeviceNameForSync(String value) {
        setStringPref("device.name.for.sync", value);
    }

    public static boolean isUseMultiDeviceSync() {
        return prefs.getBoolean("use.multi.device.sync", false);
    }

    public static void setUseMultiDeviceSync(boolean value) {
        setBooleanPref("use.multi.device.sync", value);
    }

    public static String getLastDeveloperPayloadForBilling() {
        return prefs.getString("last.developer.payload.for.billing", null);
    }

    public static void setLastDeveloperPayloadForBilling(String value) {
        setStringPref("last.developer.payload.for.billing", value);
    }

    public static String getTimeFormatCode() {
        return prefs.getString("time.format.code", "1");
    }

    public static void setTimeFormatCode(String value) {
        setStringPref("time.format.code", value);
    }

    public static String getLanguageCode() {
        // The default is the device locale's language, read on each call, so it follows locale
        // changes until setLanguageCode stores a value; "en" is used if the language comes back
        // null.
        return prefs.getString("language.code",
                Locale.getDefault().getLanguage() == null ? "en" : Locale.getDefault().getLanguage());
    }

    public static void setLanguageCode(String value) {
        setStringPref("language.code", value);
    }

    public static int getCalendarStartDayOfWeek() {
        return prefs.getInt("calendar.start.day.of.week", 2);
    }

    public static void setCalendarStartDayOfWeek(int value) {
        setIntPref("calendar.start.day.of.week", value);
    }

    public static int getSecurityAuthMethod() {
        return prefs.getInt("security.auth.method", 0);
    }

    public static void setSecurityAuthMethod(int value) {
        setIntPref("security.auth.method", value);
    }

    public static boolean isUseLoyaltyProgram() {
        return prefs.getBoolean("use.loyalty.program", false);
    }

    public static void setUseLoyaltyProgram(boolean value) {
        setBooleanPref("use.loyalty.program", value);
    }

    public static boolean isSendConfirmationMessage() {
        return prefs.getBoolean("send.confirmation.message", false);
    }

    public static void setSendConfirmationMessage(boolean value) {
        setBooleanPref("send.confirmation.message", value);
    }

    public static String getTemplateConfirmationSmsBody1() {
        // Template defaults come from string resources, so an unset template follows the app
        // language. Storing any value, even an empty string, ends that fallback for its key.
        return prefs.getString("template.confirmation.sms.body.1", getResourceString(R.string.default_confirmation_template));
    }

    public static String getTemplateConfirmationOthersBody1() {
        return prefs.getString("template.confirmation.others.body.1", getResourceString(R.string.default_confirmation_template));
    }

    public static String getTemplateReminderTitle() {
        return prefs.getString("template.reminder.title", getResourceString(R.string.reminder_subject));
    }

    public static String getTemplateReminderHeader() {
        return prefs.getString("template.reminder.header", null);
    }

    public static String getTemplateReminderFooter() {
        return prefs.getString("template.reminder.footer", null);
    }

    public static String getTemplateReminderSmsBody1() {
        return prefs.getString("template.reminder.sms.body.1", getResourceString(R.string.default_reminder_template));
    }

    public static String getTemplateReminderOthersBody1() {
        return prefs.getString("template.reminder.others.body.1", getResourceString(R.string.default_reminder_template));
    }

    public static String getTemplateLoyaltyRewardSmsBody() {
        return prefs.getString("template.loyalty.reward.sms.body", getResourceString(R.string.default_loyalty_reward_template));
    }

    public static String getTemplateLoyaltyRewardOthersBody() {
        return prefs.getString("template.loyalty.reward.others.body", getResourceString(R.string.default_loyalty_reward_template));
    }

    public static void setTemplateConfirmationSmsBody1(String value) {
        setStringPref("template.confirmation.sms.body.1", value);
    }

    public static void setTemplateConfirmationOthersBody1(String value) {
        setStringPref("template.confirmation.others.body.1", value);
    }

    public static void setTemplateReminderSmsBody1(String value) {
        // A value containing U+FFFC, the Unicode object replacement character, is dropped without
        // writing or reporting anything, so the previous template stays. A null value throws
        // NullPointerException at contains. The other template setters do not make this check.
        if(value.contains("\ufffc")) {
            return;
        }
        setStringPref("template.reminder.sms.body.1", value);
    }

    public static void setTemplateReminderOthersBody1(String value) {
        setStringPref("template.reminder.others.body.1", value);
    }

    /**
     * auto reminder
     */

    public static boolean isAutoReminderUseFlg() {
        return prefs.getBoolean("auto.reminder.use.flg", false);
    }

    public static void setAutoReminderUseFlg(boolean value) {
        setBooleanPref("auto.reminder.use.flg", value);
    }

    public static int getAutoReminderMode() {
        // When the int key is absent, isAutoReminderUseFlg chooses the default: a stored true
        // gives 1 and false or unset gives 0. After setAutoReminderMode writes a value, the
        // boolean is ignored.
        return prefs.getInt("auto.reminder.mode", isAutoReminderUseFlg() ? 1 : 0);
    }

    public static void setAutoReminderMode(int value) {
        setIntPref("auto.reminder.mode", value);
    }

    public static int getAutoReminderSendMinutes() {
        return prefs.getInt("auto.reminder.send.minutes", 0);
    }

    public static void setAutoReminderSendMinutes(int value) {
        setIntPref("auto.reminder.send.minutes", value);
    }

    public static int getAutoReminderSendTime() {
        return prefs.getInt("auto.reminder.send.time", 17);
    }

    public static void setAutoReminderSendTime(int value) {
        setIntPref("auto.reminder.send.time", value);
    }

    public static int getAutoReminderTargetBookingOffset() {
        return prefs.getInt("auto.reminder.target.booking.offset", 1);
    }

    public static void setAutoReminderTargetBookingOffset(int value) {
        setIntPref("auto.reminder.target.booking.offset", value);
    }

    public static boolean isReviewOptedOut() {
        // The stored key text is "review.out.out"; the getter and setter must keep exactly this
        // spelling, or the flag reads back as its default false.
        return prefs.getBoolean("review.out.out", false);
    }

    public static void setReviewOptedOut(boolean value) {
        setBooleanPref("review.out.out", value);
    }

    public static int getReviewAskCount() {
        return prefs.getInt("review.ask.count", 0);
    }

    public static void setReviewAskCount(int value) {
        setIntPref("review.ask.count", value);
    }

    public static boolean isUseKennelFlg() {
        return prefs.getBoolean("use.kennel.flg", false);
    }

    public static void setUseKennelFlg(boolean value) {
        setBooleanPref("use.kennel.flg", value);
    }

    public static int getCustomerSearchTarget() {
        return prefs.getInt("customer.search.target", 0);
    }

    public static void setCustomerSearchTarget(int value) {
        setIntPref("customer.search.target", value);
    }

    public static boolean isGoodsDefaultFavorite() {
        return prefs.getBoolean("goods.default.favorite", false);
    }

    public static void setGoodsDefaultFavorite(boolean value) {
        setBooleanPref("goods.default.favorite", value);
    }

    public static boolean isServiceDefaultFavorite() {
        return prefs.getBoolean("service.default.favorite", false);
    }

    public static void setServiceDefaultFavorite(boolean value) {
        setBooleanPref("service.default.favorite", value);
    }

    public static float getDefaultBookingLength() {
        try {
            // Reads a float, but a key stored as an int, for example by setIntPref or by an import
            // that supplied a whole number, makes getFloat throw. The catch then reads it as an
            // int, so a stored 2 returns 2.0. The int fallback default 1 matches the float default
            // 1.0.
            return prefs.getFloat("default.booking.length", 1.0F);
        } catch(ClassCastException e) {
            return prefs.getInt("default.booking.length", 1);
        }
    }

    public static void setDefaultBookingLength(float value) {
        // Always writes a float, so once this has run the int fallback in the getter is not taken
        // for this key.
        setFloatPref("default.booking.length", value);
    }

    public static int getScheduleTimeInterval() {
        return prefs.getInt("schedule.time.interval", 15);
    }

    public static void setScheduleTimeInterval(int value) {
        setIntPref("schedule.time.interval", value);
    }

    public static int getScheduleLastSelectedStylistId() {
        return prefs.getInt("schedule.last.selected.stylist.id", 0);
    }

    public static void setScheduleLastSelectedStylistId(int value) {
        setIntPref("schedule.last.selected.stylist.id", value);
    }

    public static int getScheduleLastPageNumForExcessStylist() {
        return prefs.getInt("schedule.last.page.num.for.excess.stylist", 0);
    }

    public static void setScheduleLastPageNumForExcessStylist(int value) {
        setIntPref("schedule.last.page.num.for.excess.stylist", value);
    }

    public static int getScheduleVerticalZoomProgress() {
        // This key uses underscores where the other keys use dots; code reading it by name through
        // getIntPref must use exactly this form.
        return prefs.getInt("schedule_vertical_zoom_progress", 10);
    }

    public static void setScheduleVerticalZoomProgress(int value) {
        setIntPref("schedule_vertical_zoom_progress", value);
    }

    public static int getScheduleLastStylistColumnNumberProgress() {
        return prefs.getInt("schedule.last.stylist.column.number.progress", -1);
    }

    public static void setScheduleLastStylistColumnNumberProgress(int value) {
        setIntPref("schedule.last.stylist.column.number.progress", value);
    }

    public static int getScheduleLastDayColumnNumberProgress() {
        return prefs.getInt("schedule.last.day.column.number.progress", 3);
    }

    public static void setScheduleLastDayColumnNumberProgress(int value) {
        setIntPref("schedule.last.day.column.number.progress", value);
    }

    public static boolean isScheduleInstructionShowedFlg() {
        return prefs.getBoolean("schedule.instruction.showed.flg", false);
    }

    public static void setScheduleInstructionShowedFlg(boolean value) {
        setBooleanPref("schedule.instruction.showed.flg", value);
    }

    public static int getScheduleCellSmColor1() {
        // These six int colours default to defaultColor as it is at call time, so changing that
        // public field changes what unset slots return. They are separate from the string colours
        // returned by the getScheduleColor* methods.
        return prefs.getInt("schedule.cell.sm.color.1", defaultColor);
    }

    public static int getScheduleCellSmColor2() {
        return prefs.getInt("schedule.cell.sm.color.2", defaultColor);
    }

    public static int getScheduleCellSmColor3() {
        return prefs.getInt("schedule.cell.sm.color.3", defaultColor);
    }

    public static int getScheduleCellSmColor4() {
        return prefs.getInt("schedule.cell.sm.color.4", defaultColor);
    }

    public static int getScheduleCellSmColor5() {
        return prefs.getInt("schedule.cell.sm.color.5", defaultColor);
    }

    public static int getScheduleCellSmColor6() {
        return prefs.getInt("schedule.cell.sm.color.6", defaultColor);
    }

    public static int getScheduleCellSmId1() {
        // Each of the six slot ids returns -1 while its key is unset.
        return prefs.getInt("schedule.cell.sm.id.1", -1);
    }

    public static int getScheduleCellSmId2() {
        return prefs.getInt("schedule.cell.sm.id.2", -1);
    }

    public static int getScheduleCellSmId3() {
        return prefs.getInt("schedule.cell.sm.id.3", -1);
    }

    public static int getScheduleCellSmId4() {
        return prefs.getInt("schedule.cell.sm.id.4", -1);
    }

    public static int getScheduleCellSmId5() {
        return prefs.getInt("schedule.cell.sm.id.5", -1);
    }

    public static int getScheduleCellSmId6() {
        return prefs.getInt("schedule.cell.sm.id.6", -1);
    }

    public static boolean isTipEnableFlg() {
        // The unset default is true only when the device language is not "ja" and
        // FeatureFlags.isEnabled() returns false. An English device with the flag off gets true,
        // while a Japanese one gets false. Both checks run on every call, so the default can
        // change until a value is stored.
        return prefs.getBoolean("tip.enable.flg",
                !"ja".equals(Locale.getDefault().getLanguage()) // by default, tip should be disabled for japanese
                        && !FeatureFlags.isEnabled());
    }

    public static void setTipEnableFlg(boolean value) {
        setBooleanPref("tip.enable.flg", value);
    }

    public static int getCrValue() {
        // Second-store ints such as this one and the value from getPsValue return -1 when unset
        // and are written by a direct edit instead of setIntPref.
        return subPrefs.getInt("cr", -1);
    }

    public static void setCrValue(int value) {
        subPrefs.edit().putInt("cr", value).apply();
    }

    public static int getPsValue() {
        return subPrefs.getInt("ps", -1);
    }

    public static void setPsValue(int value) {
        subPrefs.edit().putInt("ps", value).apply();
    }

    public static String getGmailAccount() {
        // Kept as plain text under "ga2" in subPrefs, without StringUtil.encrypt, unlike the
        // neighbouring encoded values; null when unset.
        return subPrefs.getString("ga2", null);
    }

    public static void setGmailAccount(String value) {
        subPrefs.edit().putString("ga2", value).apply();
    }

    /**
     * receipt printer
     */

    public static int getReceiptPrinterType() {
        return prefs.getInt("receipt.printer.type", 0);
    }

    public static void setReceiptPrinterType(int value) {
        setIntPref("receipt.printer.type", value);
    }

    @Deprecated
    public static int getReceiptPrinterConnectionType() {
        return prefs.getInt("receipt.printer.connection.type", 0);
    }

    @Deprecated
    public static String getReceiptEposPrinterAddress() {
        return prefs.getString("receipt.epos.printer.address", null);
    }

    @Deprecated
    public static String getReceiptPrinterAddress() {
        return prefs.getString("receipt.printer.address", null);
    }

    public static String getReceiptPrinterTarget() {
        return prefs.getString("receipt.printer.target", null);
    }

    public static void setReceiptPrinterTarget(String value) {
        setStringPref("receipt.printer.target", value);
    }

    public static int getReceiptPrinterModelCode() {
        return prefs.getInt("receipt.printer.model.code", 0);
    }

    public static void setReceiptPrinterModelCode(int value) {
        setIntPref("receipt.printer.model.code", value);
    }

    public static int getReceiptPrinterLanguageCode() {
        // The unset default is 1 on a device whose language is "ja" and 0 otherwise, checked on
        // every call.
        int defaultValue = "ja".equals(Locale.getDefault().getLanguage()) ? 1 : 0;
        return prefs.getInt("receipt.printer.language.code", defaultValue);
    }

    public static void setReceiptPrinterLanguageCode(int value) {
        setIntPref("receipt.printer.language.code", value);
    }

    public static int getReceiptPaperWidthCode() {
        return prefs.getInt("receipt.paper.width.code", 0);
    }

    public static void setReceiptPaperWidthCode(int value) {
        setIntPref("receipt.paper.width.code", value);
    }

    public static int getLastReminderSendMethod() {
        return prefs.getInt("last.reminder.send.method", 0);
    }

    public static void setLastReminderSendMethod(int value) {
        setIntPref("last.reminder.send.method", value);
    }

    public static String getLastReminderTestEmail() {
        return prefs.getString("last.reminder.test.email", null);
    }

    public static void setLastReminderTestEmail(String value) {
        setStringPref("last.reminder.test.email", value);
    }

    public static String getLastReminderTestTel() {
        return prefs.getString("last.reminder.test.tel", null);
    }

    public static void setLastReminderTestTel(String value) {
        setStringPref("last.reminder.test.tel", value);
    }

    /**
     * Builds the unset default from the device locale's currency. Currency.getInstance throws
     * IllegalArgumentException for a locale without a country, such as plain "en", and USD is used
     * instead. The symbol is whatever Currency.getSymbol gives, so en_US yields "$". The locale
     * and currency are logged on every call.
     */
    public static String getCurrencySymbol() {

        Currency defaultCurrency;
        try {
            defaultCurrency = Currency.getInstance(Locale.getDefault());
        } catch(IllegalArgumentException e) {
            // in case there is no country info on locale
            defaultCurrency = Currency.getInstance("USD");
        }
        DebugLog.logDebugFormat("Preference", "defaultLocale %s defaultCurrency %s", Locale.getDefault().getDisplayName(), defaultCurrency.getCurrencyCode());
        String defaultValue = (defaultCurrency.getSymbol() != null) ? defaultCurrency.getSymbol() : "$";
        return prefs.getString("currency.symbol", defaultValue );
    }

    public static void setCurrencySymbol(String value) {
        setStringPref("currency.symbol", value);
    }

    /**
     * The default is "USD" unless the device currency code appears in AppConstants.currencyCodes,
     * in which case that code is used. With locale en_AU, for example, "AUD" is chosen only if the
     * list contains it. As in getCurrencySymbol, a locale without a country falls back to USD
     * first.
     */
    public static String getPaypalCurrencyCode() {
        Currency defaultCurrency;
        try {
            defaultCurrency = Currency.getInstance(Locale.getDefault());
        } catch(IllegalArgumentException e) {
            // in case there is no country info on locale
            defaultCurrency = Currency.getInstance("USD");
        }
        DebugLog.logDebugFormat("Preference", "defaultLocale %s defaultCurrency %s", Locale.getDefault().getDisplayName(), defaultCurrency.getCurrencyCode());
        String defaultValue = "USD";
        if(defaultCurrency.getSymbol() != null) {
            defaultCurrency.getSymbol();
        }
        // A linear scan using equals on each entry; break keeps the first match, so duplicates in
        // the list make no difference.
        for(int i = 0; i < AppConstants.currencyCodes.length; i++) {
            if(AppConstants.currencyCodes[i].equals(defaultCurrency.getCurrencyCode())) {
                defaultValue = defaultCurrency.getCurrencyCode();
                break;
            }
        }
        return prefs.getString("paypal.currency.code", defaultValue );
    }

    public static void setPaypalCurrencyCode(String value) {
        setStringPref("paypal.currency.code", value);
    }

    public static String getPaypalMerchantAccount() {
        return prefs.getString("paypal.merchant.account", null);
    }

    public static void setPaypalMerchantAccount(String value) {
        setStringPref("paypal.merchant.account", value);
    }

    public static String getPriceRoundoffCode() {

        String lang = Locale.getDefault().getLanguage();

        // Languages ja, zh and ko default to code "0" and every other language to "2"; the country
        // plays no part here.
        String defaultValue = ("ja".equals(lang) || "zh".equals(lang) || "ko".equals(lang)) ? "0" : "2";

        return prefs.getString("price.roundoff.code", defaultValue);
    }

    public static void setPriceRoundoffCode(String value) {
        setStringPref("price.roundoff.code", value);
    }

    public static String getSmsCountryCode() {
        // The locale's country code, such as "JP" or "GB", becomes the default; an empty country,
        // as on a language-only locale, gives "US".
        String defaultValue = Locale.getDefault().getCountry();
        if(StringUtil.isNullOrEmpty(defaultValue)) {
            defaultValue = "US";
        }

        // The key text is "sms.counrty.code" here and in setSmsCountryCode; both must change
        // together or stored values will no longer be found.
        return prefs.getString("sms.counrty.code", defaultValue );
    }

    public static String getFirebaseAccount() {
        return prefs.getString("firebase.account", null);
    }

    public static void setFirebaseAccount(String value) {
        setStringPref("firebase.account", value);
    }

    public static void setSmsCountryCode(String value) {
        setStringPref("sms.counrty.code", value);
    }

    public static String getDateFormatCode() {

        String lang = Locale.getDefault().getLanguage();

        // The unset default is chosen by language first, then by country. ja, zh and ko give "0"
        // whatever the country; a US or CA country gives "2"; anything else gives "1". For fr_CA
        // the language check fails and the country matches CA, giving "2", while en_GB gives "1".
        String defaultValue;
        if("ja".equals(lang) || "zh".equals(lang) || "ko".equals(lang)) {
            defaultValue = "0";
        } else if(Locale.US.getCountry().equals(Locale.getDefault().getCountry()) || Locale.CANADA.getCountry().equals(Locale.getDefault().getCountry())) {
            defaultValue = "2";
        } else {
            defaultValue = "1";
        }

        return prefs.getString("date.format.code", defaultValue);
    }

    public static void setDateFormatCode(String value) {
        setStringPref("date.format.code", value);
    }

    public static String getLoyaltyRewardTitle() {

        // With receipt salon name 1 set to "Salon A", the default becomes the loyalty_program
        // resource followed by " [Salon A]"; a null or empty name leaves the resource text alone.
        // The name is read from the store twice.
        String defaultValue = getResourceString(R.string.loyalty_program);
        if(!StringUtil.isNullOrEmpty(AppPreferences.getReceiptSalonName1())) {
            defaultValue += " [" + AppPreferences.getReceiptSalonName1() + "]";
        }

        return prefs.getString("template.loyalty.reward.title", defaultValue);
    }

    public static boolean hasPref(String key) {
        // Checks only the main store; keys that exist only in subPrefs are not seen.
        return prefs.contains(key);
    }

    /**
     * data collection
     */

    public static boolean isAutoDataUploadForSyncFlg() {
        return prefs.getBoolean("auto.data.upload.for.sync.flg", false);
    }

    public static void setAutoDataUploadForSyncFlg(boolean value) {
        setBooleanPref("auto.data.upload.for.sync.flg", value);
    }

    public static boolean isDataCollectionApproved() {
        return prefs.getBoolean("data.collection.approved", false);
    }

    public static void setDataCollectionApproved(boolean value) {
        setBooleanPref("data.collection.approved", value);
    }

    public static int getAutoDataUploadForSyncIntervalMins() {
        return prefs.getInt("auto.data.upload.for.sync.interval.mins", 10);
    }

    public static void setAutoDataUploadForSyncIntervalMins(int value) {
        setIntPref("auto.data.upload.for.sync.interval.mins", value);
    }

    public static long getAutoDataUploadForSyncLastUploadTime() {
        // Stored with setLongPref, so it stays a long; reading this key through getIntPref would
        // throw ClassCastException. Returns 0 when unset.
        return prefs.getLong("auto.data.upload.for.sync.last.upload.time", 0);
    }

    public static void setAutoDataUploadForSyncLastUploadTime(long value) {
        setLongPref("auto.data.upload.for.sync.last.upload.time", value);
    }

    public static Date getLastDataCollectionAskDate() {
        // Stored in the "yyyy-MM-dd HH:mm" pattern; parseDateTime returns null for a missing key
        // and retries date-only text with the date pattern.
        String dateString = prefs.getString("last.data.collection.ask.date", null);
        return parseDateTime(dateString);
    }

    public static void setLastDataCollectionAskDate(Date dateTime) {
        setStringPref("last.data.collection.ask.date", formatDateTime(dateTime));
    }

    public static boolean isSirFlg() {
        // Plain booleans kept in subPrefs, written directly and false when unset.
        return subPrefs.getBoolean("sir", false);
    }

    public static void setSir(boolean sirFlg) {
        subPrefs.edit().putBoolean("sir", sirFlg).apply();
    }

    public static boolean isIrFlg() {
        return subPrefs.getBoolean("ir", false);
    }

    public static void setIr(boolean irFlg) {
        subPrefs.edit().putBoolean("ir", irFlg).apply();
    }

    /**
     * date format basic
     */
    static String formatDate(Date date) {
        // Null in gives null out, which setStringPref turns into removal of the key, so the
        // matching getter then returns its default.
        if(date == null) {
            return null;
        }
        return dateFormatter.format(date);
    }

    private static String formatTime(Date date) {
        if(date == null) {
            return null;
        }
        return timeFormatter.format(date);
    }

    /**
     * Package-private like formatDate and parseDate, so other app.util classes can store
     * timestamps in the same pattern these getters read.
     */
    static String formatDateTime(Date date) {
        if(date == null) {
            return null;
        }
        return dateTimeFormatter.format(date);
    }

    /**
     * Returns null both for a null string and for text the date formatter rejects; the failure is
     * only logged, so callers cannot tell a bad stored value from an absent one.
     */
    static Date parseDate(String dateString) {
        if(dateString == null) {
            return null;
        }
        try {
            return dateFormatter.parse(dateString);
        } catch (ParseException e) {
            DebugLog.logInfo("EntityMgr", "Parse fail " + e.getMessage());
        }
        return null;
    }

    /**
     * Public, unlike the other parsers; returns null for null input or for text not in "HH:mm"
     * form, and logs the failure.
     */
    public static Date parseTime(String timeString) {
        if(timeString == null) {
            return null;
        }
        try {
            return timeFormatter.parse(timeString);
        } catch (ParseException e) {
            DebugLog.logInfo("Preference", "Parse fail " + e.getMessage());
        }
        return null;
    }

    /**
     * Text in the full date-time pattern parses directly. Date-only text fails here, is logged,
     * and is retried through parseDate, which returns null if that also fails.
     */
    static Date parseDateTime(String dateString) {
        if(dateString == null) {
            return null;
        }
        try {
            return dateTimeFormatter.parse(dateString);
        } catch (ParseException e) {
            DebugLog.logInfo("Preference", "Parse fail " + e.getMessage());
            // for date format only user
            return parseDate(dateString);
        }
    }

    /**
     * encoded values kept in the sub preferences
     */

    public static Date getArdDate() {
        // The encoded date values in subPrefs share one scheme: the setter formats the date,
        // encodes it with StringUtil.encrypt and writes it directly, and the getter decodes it
        // through getMigratedPref and parses it with the matching parser. A missing or undecodable
        // value reaches parseDate as null and comes back null.
        return parseDate(getMigratedPref("ard", true));
    }

    public static void setArdDate(Date ard) {
        // Must use formatDate to match the parseDate in getArdDate.
        subPrefs.edit().putString("ard", StringUtil.encrypt(AppPreferences.formatDate(ard))).apply();
    }

    public static Date getSecdDate() {
        return parseDate(getMigratedPref("secd", true));
    }

    public static Date getSvcdDate() {
        return parseDate(getMigratedPref("svcd", true));
    }

    public static void setSvcdDate(Date svcd) {
        // Same encode-and-write-directly path as setArdDate; getSvcdDate reverses it with
        // parseDate.
        subPrefs.edit().putString("svcd", StringUtil.encrypt(AppPreferences.formatDate(svcd))).apply();
    }

    public static Date getSpdDate() {
        return parseDate(getMigratedPref("spd", true));
    }

    public static void setSpdDate(Date spd) {
        subPrefs.edit().putString("spd", StringUtil.encrypt(AppPreferences.formatDate(spd))).apply();
    }

    public static String getSpt() {
        return getMigratedPref("spt", true);
    }

    public static void setSpt(String value) {
        // The text is encoded as given, with no date formatting; getSpt returns it after decoding.
        subPrefs.edit().putString("spt", StringUtil.encrypt(value)).apply();
    }

    public static Date getEdDate() {
        // Unlike the other encoded dates, this one includes a time, so it uses parseDateTime here
        // and formatDateTime in its setter; date-only text still parses through the fallback.
        return parseDateTime(getMigratedPref("ed", true));
    }

    public static void setEdDate(Date ed) {
        // Writes formatDateTime output so that it matches the parseDateTime in getEdDate.
        subPrefs.edit().putString("ed", StringUtil.encrypt(AppPreferences.formatDateTime(ed))).apply();
    }

    public static String getScheduleColorBooking() {
        // Its default follows the public defaultColor field at call time, while the other colour
        // getters pass fixed Color.rgb values.
        return AppPreferences.getColorPref("schedule.color.booking", AppPreferences.defaultColor);
    }

    public static String getScheduleColorBookingOverlap1() {
        return AppPreferences.getColorPref("schedule.color.booking.overlap.1",Color.rgb(0, 255, 127));
    }

    public static String getScheduleColorBookingOverlap2() {
        return AppPreferences.getColorPref("schedule.color.booking.overlap.2",Color.rgb(124, 252, 0));
    }

    public static String getScheduleColorBookingOverlap3() {
        return AppPreferences.getColorPref("schedule.color.booking.overlap.3", Color.rgb(107, 89, 204));
    }

    public static String getScheduleColorBookingOverlap4() {
        return AppPreferences.getColorPref("schedule.color.booking.overlap.4", Color.rgb(0, 255, 255));
    }

    public static String getScheduleColorGeneralAppointment() {
        return AppPreferences.getColorPref("schedule.color.general.appointment", Color.rgb(255, 255, 0));
    }

    public static String getScheduleColorGoogleCalendar() {
        return AppPreferences.getColorPref("schedule.color.google.calendar", Color.rgb(102, 51, 0));
    }

    public static String getScheduleColorWalkIn() {
        return AppPreferences.getColorPref("schedule.color.walk.in", Color.rgb(232, 116, 21));
    }

    public static String getScheduleColorKennelCheckIn() {
        return AppPreferences.getColorPref("schedule.color.kennel.check.in", Color.rgb(0, 204, 0));
    }

    public static String getScheduleColorKennelCheckOut() {
        return AppPreferences.getColorPref("schedule.color.kennel.check.out", Color.rgb(255, 0, 127));
    }

    public static void setScheduleColorBooking(String value) {
        // Colour setters store strings, the form getColorPref reads. An int written under one of
        // these keys with setIntPref would be removed by the getter on its next read.
        setStringPref("schedule.color.booking", value);
    }

    public static void setScheduleColorBookingOverlap1(String value) {
        setStringPref("schedule.color.booking.overlap.1", value);
    }

    public static void setScheduleColorBookingOverlap2(String value) {
        setStringPref("schedule.color.booking.overlap.2", value);
    }

    public static void setScheduleColorBookingOverlap3(String value) {
        setStringPref("schedule.color.booking.overlap.3", value);
    }

    public static void setScheduleColorBookingOverlap4(String value) {
        setStringPref("schedule.color.booking.overlap.4", value);
    }

    public static void setScheduleColorGeneralAppointment(String value) {
        setStringPref("schedule.color.general.appointment", value);
    }

    public static void setScheduleColorGoogleCalendar(String value) {
        setStringPref("schedule.color.google.calendar", value);
    }

    public static void setScheduleColorKennelCheckIn(String value) {
        setStringPref("schedule.color.kennel.check.in", value);
    }

    public static void setScheduleColorKennelCheckOut(String value) {
        setStringPref("schedule.color.kennel.check.out", value);
    }

    public static void setScheduleColorWalkIn(String value) {
        setStringPref("schedule.color.walk.in", value);
    }

    public static String getSoid(){
        // Decoded from subPrefs through getMigratedPref, like getPid.
        return getMigratedPref("soid", true);
    }

    public static void setSoid(String value) {
        subPrefs.edit().putString("soid", StringUtil.encrypt(value)).apply();
    }

    /**
     * get/set loyalty program parameters
     */
    public static int getLoyaltyDiscountReqPoint() {
        return prefs.getInt("loyalty.discount.req.point", 0);
    }

    public static double getLoyaltyVisitEarnMinPurchase() {
        // Stored as a float and widened to double on read, so precision is limited to a float's:
        // storing 0.1 reads back as about 0.10000000149011612. An int under this key, as a JSON
        // import of a whole number writes, is read through getFloatPref's int fallback.
        return getFloatPref("loyalty.visit.earn.min.purchase", 0f);
    }

    public static void setLoyaltyVisitEarnMinPurchase(double visitEarnMinPurchase) {
        // The cast to float happens before storage, so digits beyond float precision are lost at
        // this point rather than on read.
        setFloatPref("loyalty.visit.earn.min.purchase", (float)visitEarnMinPurchase);
    }

    public static void setLoyaltyDiscountReqPoint(int loyaltyDiscountReqPoint) {
        setIntPref("loyalty.discount.req.point", loyaltyDiscountReqPoint);
    }

    public static int getLoyaltyDiscountType() {
        return prefs.getInt("loyalty.discount.type", 0);
    }

    public static void setLoyaltyDiscountType(int loyaltyDiscountType) {
        setIntPref("loyalty.discount.type", loyaltyDiscountType);
    }

    public static int getLoyaltyRewardType() {
        return prefs.getInt("loyalty.reward.type", 0);
    }

    public static void setLoyaltyRewardType(int loyaltyRewardType) {
        setIntPref("loyalty.reward.type", loyaltyRewardType);
    }

    public static float getLoyaltyDiscountAmount() {
        return getFloatPref("loyalty.discount.amount", 0f);
    }

    public static void setLoyaltyDiscountAmount(float loyaltyDiscountAmount) {
        setFloatPref("loyalty.discount.amount", loyaltyDiscountAmount);
    }

    public static int getLoyaltyPointExpiry() {
        return prefs.getInt("loyalty.point.expiry", 0);
    }

    public static void setLoyaltyPointExpiry(int loyaltyPointExpiry) {
        setIntPref("loyalty.point.expiry", loyaltyPointExpiry);
    }

    public static boolean isLoyaltyEarnOnlyWithService() {
        return prefs.getBoolean("loyalty.earn.only.with.service", false);
    }

    public static void setLoyaltyEarnOnlyWithService(boolean loyaltyEarnOnlyWithService) {
        setBooleanPref("loyalty.earn.only.with.service", loyaltyEarnOnlyWithService);
    }

    public static int getLoyaltyEarnType() {
        return prefs.getInt("loyalty.earn.type", 0);
    }

    public static void setLoyaltyEarnType(int loyaltyEarnType) {
        setIntPref("loyalty.earn.type", loyaltyEarnType);
    }

    public static float getLoyaltyEarnSpentReqAmount() {
        // An int stored here by importPreferencesJson, for example 10, is returned as 10.0 through
        // the fallback in getFloatPref.
        return getFloatPref("loyalty.earn.spent.req.amount", 0f);
    }

    public static void setLoyaltyEarnSpentReqAmount(float loyaltyEarnSpentReqAmount) {
        setFloatPref("loyalty.earn.spent.req.amount", loyaltyEarnSpentReqAmount);
    }

    public static boolean isLoyaltyRewardCcMyself() {
        return prefs.getBoolean("loyalty.reward.cc.myself", true);
    }

    public static void setLoyaltyRewardCcMyself(boolean loyaltyRewardCcMyself) {
        setBooleanPref("loyalty.reward.cc.myself", loyaltyRewardCcMyself);
    }

    /**
     * get/set catalog tags
     */
    public static String getCatalogTag1() { return prefs.getString("catalog.tag.1", getResourceString(R.string.catalog_category_1)); }
    /**
     * Each "catalog.tag.X" key falls back to its own R.string.catalog_category_X resource.
     * importPreferencesJson fills the same keys from "catalog.category.X", so the thirteen codes
     * listed there must match these thirteen getters.
     */
    public static String getCatalogTag11() { return prefs.getString("catalog.tag.1.1", getResourceString(R.string.catalog_category_1_1)); }
    public static String getCatalogTag12() { return prefs.getString("catalog.tag.1.2", getResourceString(R.string.catalog_category_1_2)); }
    public static String getCatalogTag2() { return prefs.getString("catalog.tag.2", getResourceString(R.string.catalog_category_2)); }
    public static String getCatalogTag21() { return prefs.getString("catalog.tag.2.1", getResourceString(R.string.catalog_category_2_1)); }
    public static String getCatalogTag22() { return prefs.getString("catalog.tag.2.2", getResourceString(R.string.catalog_category_2_2)); }
    public static String getCatalogTag23() { return prefs.getString("catalog.tag.2.3", getResourceString(R.string.catalog_category_2_3)); }
    public static String getCatalogTag3() { return prefs.getString("catalog.tag.3", getResourceString(R.string.catalog_category_3)); }
    public static String getCatalogTag31() { return prefs.getString("catalog.tag.3.1", getResourceString(R.string.catalog_category_3_1)); }
    public static String getCatalogTag32() { return prefs.getString("catalog.tag.3.2", getResourceString(R.string.catalog_category_3_2)); }
    public static String getCatalogTag33() { return prefs.getString("catalog.tag.3.3", getResourceString(R.string.catalog_category_3_3)); }
    public static String getCatalogTag34() { return prefs.getString("catalog.tag.3.4", getResourceString(R.string.catalog_category_3_4)); }
    public static String getCatalogTag35() { return prefs.getString("catalog.tag.3.5", getResourceString(R.string.catalog_category_3_5)); }

    public static void setCatalogTag1(String value) {
        setStringPref("catalog.tag.1", value);
    }

    public static void setCatalogTag11(String value) {
        setStringPref("catalog.tag.1.1", value);
    }

    public static void setCatalogTag12(String value) {
        setStringPref("catalog.tag.1.2", value);
    }

    public static void setCatalogTag2(String value) {
        setStringPref("catalog.tag.2", value);
    }

    public static void setCatalogTag21(String value) {
        setStringPref("catalog.tag.2.1", value);
    }

    public static void setCatalogTag22(String value) {
        setStringPref("catalog.tag.2.2", value);
    }

    public static void setCatalogTag23(String value) {
        setStringPref("catalog.tag.2.3", value);
    }

    public static void setCatalogTag3(String value) {
        setStringPref("catalog.tag.3", value);
    }

    public static void setCatalogTag31(String value) {
        setStringPref("catalog.tag.3.1", value);
    }

    public static void setCatalogTag32(String value) {
        setStringPref("catalog.tag.3.2", value);
    }

    public static void setCatalogTag33(String value) {
        setStringPref("catalog.tag.3.3", value);
    }

    public static void setCatalogTag34(String value) {
        setStringPref("catalog.tag.3.4", value);
    }

    public static void setCatalogTag35(String value) {
        setStringPref("catalog.tag.3.5", value);
    }

    /**
     * get/set dashboard preferences
     */

    public static void setDashboardGaugeMeterTarget1(int value) {
        // Writes the key that getDashboardGaugeMeterTarget1 reads. The weekday and weekend setters
        // below pair with getSalesTargetWeekday and getSalesTargetWeekend, whose names differ from
        // the setters' names.
        setIntPref("dashboard.gauge.meter.target.1", value);
    }

    public static void setDashboardGaugeMeterTarget2(int value) {
        setIntPref("dashboard.gauge.meter.target.2", value);
    }

    public static void setDashboardSalesTargetWeekday(int value) {
        setIntPref("dashboard.sales.target.weekday", value);
    }

    public static void setDashboardSalesTargetWeekend(int value) {
        setIntPref("dashboard.sales.target.weekend", value);
    }

    public static int getDashboardGaugeMeterTarget1() {
        return prefs.getInt("dashboard.gauge.meter.target.1", 50);
    }

    public static int getDashboardGaugeMeterTarget2() {
        return prefs.getInt("dashboard.gauge.meter.target.2", 80);
    }

    public static int getSalesTargetWeekday() {
        // The unset default is ten times the integer in the demo_menu_fee_1_1 resource, so a
        // resource of "60" gives 600. If the resource text is not a plain integer, such as
        // "60.00", parseInt throws and 800 is kept.
        int defaultValue = 800;
        try {
            defaultValue = Integer.parseInt(getResourceString(R.string.demo_menu_fee_1_1)) * 10;
        } catch (NumberFormatException e) {
            // do nothing
        }
        return prefs.getInt("dashboard.sales.target.weekday", defaultValue);
    }

    public static int getSalesTargetWeekend() {
        // Same scheme with a factor of 15: "60" gives 900, and 1200 remains when parsing fails.
        int defaultValue = 1200;
        try {
            defaultValue = Integer.parseInt(getResourceString(R.string.demo_menu_fee_1_1)) * 15;
        } catch (NumberFormatException e) {
            // do nothing
        }
        return prefs.getInt("dashboard.sales.target.weekend", defaultValue);
    }

    /**
     * financial year
     */

    public static int getFinancialYearStartMonth() {
        // The country comes from the configuration locale of the app's resources, not from
        // Locale.getDefault() as in the other locale-based defaults, so the two sources can
        // differ. AU and NZ default to 6; HK, GB, SG and ZA to 3; US to 9; any other country,
        // including an empty one, to 0.
        String country = BaseApplication.getAppContext().getResources().getConfiguration().locale.getCountry();
        int defaultValue;
        if("AU".equals(country) || "NZ".equals(country)) {
            defaultValue = 6;
        } else if("HK".equals(country) || "GB".equals(country) || "SG".equals(country) || "ZA".equals(country)) {
            defaultValue = 3;
        } else if("US".equals(country)) {
            defaultValue = 9;
        } else {
            defaultValue = 0;
        }
        // importPreferencesJson stores one less than the Integer it receives for this key, so an
        // imported 7 is stored as 6, the same value the AU default gives.
        return prefs.getInt("financial.year.start.month", defaultValue);
    }

    public static void setFinancialYearStartMonth(int value) {
        setIntPref("financial.year.start.month", value);
    }

    public static long getLastFinancialYearEndingMonth() {
        return prefs.getLong("last.financial.year.ending.month", 0L);
    }

    public static void setLastFinancialYearEndingMonth(long value) {
        setLongPref("last.financial.year.ending.month", value);
    }

    /**
     * helper methods
     */

    private static String getResourceString(int stringResourceId) {
        // Resolves through BaseApplication's application context, so getters with resource
        // defaults need that context to be available, and they return text in its current
        // language.
        return BaseApplication.getAppContext().getString(stringResourceId);
    }

    // falls back to an int value for prefs stored as integers
    private static float getFloatPref(String key, float defaultValue) {
        // Same fallback as getDefaultBookingLength: a key holding an int, for example 5 from a
        // JSON import, makes getFloat throw and is returned as 5.0 via getInt.
        try {
            return prefs.getFloat(key, defaultValue);
        } catch(ClassCastException e) {
            return prefs.getInt(key, (int) defaultValue);
        }
    }

    private static void setBooleanPref(String key, boolean value) {
        // apply updates the in-memory store at once and writes the file in the background;
        // dataChanged then asks Android's backup service to schedule a backup of the app's data.
        prefs.edit().putBoolean(key, value).apply();
        backupManager.dataChanged();
    }

    public static void setIntPref(String key, int value) {
        // Public, so other classes can write any key as an int. An int over a key later read with
        // getString or getBoolean makes that getter throw ClassCastException; only the float
        // getters fall back to getInt.
        prefs.edit().putInt(key, value).apply();
        backupManager.dataChanged();
    }

    private static void setFloatPref(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        backupManager.dataChanged();
    }

    private static void setLongPref(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        backupManager.dataChanged();
    }

    private static void setStringPref(String key, String value) {
        // putString with a null value works like remove, so a getter then returns its default. The
        // date and time setters rely on this when given a null date.
        prefs.edit().putString(key, value).apply();
        backupManager.dataChanged();
    }

    public static boolean isAutoBackupEnabledFlg() {
        return prefs.getBoolean("auto.backup.enabled.flg", false);
    }

    public static void setAutoBackupEnabledFlg(boolean autoBackupEnabledFlg) {
        setBooleanPref("auto.backup.enabled.flg", autoBackupEnabledFlg);
    }

    public static int getAutoBackupInterval() {
        return prefs.getInt("auto.backup.interval", 7);
    }

    public static void setAutoBackupInterval(int autoBackupInterval) {
        setIntPref("auto.backup.interval", autoBackupInterval);
    }

    public static boolean isAutoBakcupWifiOnly() {
        // The key text is "auto.bakcup.wifi.only"; reads and writes must use this exact spelling.
        return prefs.getBoolean("auto.bakcup.wifi.only", false);
    }

    public static void setAutoBakcupWifiOnly(boolean autoBackupWifiOnly) {
        setBooleanPref("auto.bakcup.wifi.only", autoBackupWifiOnly);
    }

    public static Date getAutoBackupDropboxLastBakupDatetime() {
        // The key text "auto.backup.dropbox.last.bakup.datetime" is shared with the setter below;
        // the value uses the date-time pattern, with the date-only fallback in parseDateTime.
        String dateString = prefs.getString("auto.backup.dropbox.last.bakup.datetime", null);
        return parseDateTime(dateString);
    }

    public static void setAutoBackupDropboxLastBakupDatetime(Date autoBackupDropboxLastBakupDatetime) {
        setStringPref("auto.backup.dropbox.last.bakup.datetime", formatDateTime(autoBackupDropboxLastBakupDatetime));
    }

    public static boolean isAutoBackupNotifyWhenCompleteFlg() {
        return prefs.getBoolean("auto.backup.notify.when.complete.flg", true);
    }

    public static void setAutoBackupNotifyWhenCompleteFlg(boolean autoBackupNotifyWhenCompleteFlg) {
        setBooleanPref("auto.backup.notify.when.complete.flg", autoBackupNotifyWhenCompleteFlg);
    }

    public static Date getLastBackupRemindDate() {
        String dateString = prefs.getString("last.backup.remind.date", null);
        return parseDate(dateString);
    }

    public static void setLastBackupRemindDate(Date lastBackupRemindDate) {
        setStringPref("last.backup.remind.date", formatDateTime(lastBackupRemindDate));
    }

    public static int getLastCatalogListColumnNum() {
        // The default depends on BaseApplication.isLandscape at call time: 4 columns in landscape,
        // otherwise 3.
        return prefs.getInt("last.catalog.list.column.num", BaseApplication.isLandscape ? 4 : 3);
    }

    public static void setLastCatalogListColumnNum(int lastCatalogListColumnNum) {
        setIntPref("last.catalog.list.column.num", lastCatalogListColumnNum);
    }

    public static Date getLastSystemDateCheckDate() {
        String dateString = prefs.getString("last.system.date.check.date", null);
        return parseDate(dateString);
    }

    public static void setLastSystemDateCheckDate(Date lastSystemDateCheckDate) {
        setStringPref("last.system.date.check.date", formatDate(lastSystemDateCheckDate));
    }

    public static Date getLastVersionCheckDate() {
        String dateString = prefs.getString("last.version.check.date", null);
        return parseDate(dateString);
    }

    public static void setLastVersionCheckDate(Date lastVersionCheckDate) {
        setStringPref("last.version.check.date", formatDate(lastVersionCheckDate));
    }

    public static Date getLastReviewAskDate() {
        String dateString = prefs.getString("last.review.ask.date", null);
        return parseDateTime(dateString);
    }

    public static void setLastReviewAskDate(Date lastVersionCheckDate) {
        setStringPref("last.review.ask.date", formatDateTime(lastVersionCheckDate));
    }

    public static String getAdminPassword() {
        // The built-in "0000" is also the value isPasswordProtectAccountingFlg compares against
        // when choosing its default.
        return prefs.getString("admin.password", "0000");
    }

    public static void setAdminPassword(String adminPassword) {
        setStringPref("admin.password", adminPassword);
    }

    public static int getIntPref(String key) {
        // Generic reads of the main store: -1 for a missing int and null for a missing string. A
        // key holding another type makes the call throw ClassCastException.
        return prefs.getInt(key, -1);
    }

    public static String getStringPref(String key) {
        return prefs.getString(key, null);
    }

    public static boolean isMonCloseFlg() {
        return prefs.getBoolean("mon.close.flg", false);
    }

    public static void setMonCloseFlg(boolean monCloseFlg) {
        setBooleanPref("mon.close.flg", monCloseFlg);
    }

    public static Date getMonOpenTime() {
        // Each of the seven days uses three keys, "day.close.flg", "day.open.time" and
        // "day.close.time" with day from mon to sun, defaulting to false, "10:00" and "17:00".
        // importPreferencesJson writes them from "key.schedule.day.*". A stored time that
        // parseTime rejects gives null, not the default.
        return parseTime(prefs.getString("mon.open.time", "10:00"));
    }

    public static void setMonOpenTime(Date monOpenTime) {
        // formatTime keeps only hours and minutes; a null time removes the key, so the getter
        // returns "10:00" again.
        setStringPref("mon.open.time", formatTime(monOpenTime));
    }

    public static Date getMonCloseTime() {
        return parseTime(prefs.getString("mon.close.time", "17:00"));
    }

    public static void setMonCloseTime(Date monCloseTime) {
        setStringPref("mon.close.time", formatTime(monCloseTime));
    }

    public static boolean isTueCloseFlg() {
        return prefs.getBoolean("tue.close.flg", false);
    }

    public static void setTueCloseFlg(boolean tueCloseFlg) {
        setBooleanPref("tue.close.flg", tueCloseFlg);
    }

    public static Date getTueOpenTime() {
        return parseTime(prefs.getString("tue.open.time", "10:00"));
    }

    public static void setTueOpenTime(Date tueOpenTime) {
        setStringPref("tue.open.time", formatTime(tueOpenTime));
    }

    public static Date getTueCloseTime() {
        return parseTime(prefs.getString("tue.close.time", "17:00"));
    }

    public static void setTueCloseTime(Date tueCloseTime) {
        setStringPref("tue.close.time", formatTime(tueCloseTime));
    }

    public static boolean isWedCloseFlg() {
        return prefs.getBoolean("wed.close.flg", false);
    }

    public static void setWedCloseFlg(boolean wedCloseFlg) {
        setBooleanPref("wed.close.flg", wedCloseFlg);
    }

    public static Date getWedOpenTime() {
        return parseTime(prefs.getString("wed.open.time", "10:00"));
    }

    public static void setWedOpenTime(Date wedOpenTime) {
        setStringPref("wed.open.time", formatTime(wedOpenTime));
    }

    public static Date getWedCloseTime() {
        return parseTime(prefs.getString("wed.close.time", "17:00"));
    }

    public static void setWedCloseTime(Date wedCloseTime) {
        setStringPref("wed.close.time", formatTime(wedCloseTime));
    }

    public static boolean isThuCloseFlg() {
        return prefs.getBoolean("thu.close.flg", false);
    }

    public static void setThuCloseFlg(boolean thuCloseFlg) {
        setBooleanPref("thu.close.flg", thuCloseFlg);
    }

    public static Date getThuOpenTime() {
        return parseTime(prefs.getString("thu.open.time", "10:00"));
    }

    public static void setThuOpenTime(Date thuOpenTime) {
        setStringPref("thu.open.time", formatTime(thuOpenTime));
    }

    public static Date getThuCloseTime() {
        return parseTime(prefs.getString("thu.close.time", "17:00"));
    }

    public static void setThuCloseTime(Date thuCloseTime) {
        setStringPref("thu.close.time", formatTime(thuCloseTime));
    }

    public static boolean isFriCloseFlg() {
        return prefs.getBoolean("fri.close.flg", false);
    }

    public static void setFriCloseFlg(boolean friCloseFlg) {
        setBooleanPref("fri.close.flg", friCloseFlg);
    }

    public static Date getFriOpenTime() {
        return parseTime(prefs.getString("fri.open.time", "10:00"));
    }

    public static void setFriOpenTime(Date friOpenTime) {
        setStringPref("fri.open.time", formatTime(friOpenTime));
    }

    public static Date getFriCloseTime() {
        return parseTime(prefs.getString("fri.close.time", "17:00"));
    }

    public static void setFriCloseTime(Date friCloseTime) {
        setStringPref("fri.close.time", formatTime(friCloseTime));
    }

    public static boolean isSatCloseFlg() {
        return prefs.getBoolean("sat.close.flg", false);
    }

    public static void setSatCloseFlg(boolean satCloseFlg) {
        setBooleanPref("sat.close.flg", satCloseFlg);
    }

    public static Date getSatOpenTime() {
        return parseTime(prefs.getString("sat.open.time", "10:00"));
    }

    public static void setSatOpenTime(Date satOpenTime) {
        setStringPref("sat.open.time", formatTime(satOpenTime));
    }

    public static Date getSatCloseTime() {
        return parseTime(prefs.getString("sat.close.time", "17:00"));
    }

    public static void setSatCloseTime(Date satCloseTime) {
        setStringPref("sat.close.time", formatTime(satCloseTime));
    }

    public static boolean isSunCloseFlg() {
        return prefs.getBoolean("sun.close.flg", false);
    }

    public static void setSunCloseFlg(boolean sunCloseFlg) {
        setBooleanPref("sun.close.flg", sunCloseFlg);
    }

    public static Date getSunOpenTime() {
        return parseTime(prefs.getString("sun.open.time", "10:00"));
    }

    public static void setSunOpenTime(Date sunOpenTime) {
        setStringPref("sun.open.time", formatTime(sunOpenTime));
    }

    public static Date getSunCloseTime() {
        return parseTime(prefs.getString("sun.close.time", "17:00"));
    }

    public static void setSunCloseTime(Date sunCloseTime) {
        setStringPref("sun.close.time", formatTime(sunCloseTime));
    }

    /**
     * latest close time over all days of the week
     */
    public static Date getLatestCloseTime() {
        // Starts from Monday and replaces the running value whenever SystemTimeUtil.isAfterTime
        // reports a later day's close time as after it, so ties keep the earlier day. Close flags
        // are not consulted, so a closed day's time still counts. Each winning getter is called
        // twice, reading and parsing its key again.
        Date latest = getMonCloseTime();
        // With every day at the default except Friday at 19:00, Friday's value replaces Monday's
        // here, and neither Saturday's nor Sunday's 17:00 displaces it.
        if(SystemTimeUtil.isAfterTime(getTueCloseTime(), latest)) {
            latest = getTueCloseTime();
        }
        if(SystemTimeUtil.isAfterTime(getWedCloseTime(), latest)) {
            latest = getWedCloseTime();
        }
        if(SystemTimeUtil.isAfterTime(getThuCloseTime(), latest)) {
            latest = getThuCloseTime();
        }
        if(SystemTimeUtil.isAfterTime(getFriCloseTime(), latest)) {
            latest = getFriCloseTime();
        }
        if(SystemTimeUtil.isAfterTime(getSatCloseTime(), latest)) {
            latest = getSatCloseTime();
        }
        return SystemTimeUtil.isAfterTime(getSunCloseTime(), latest) ? getSunCloseTime() : latest;
    }

    /**
     * earliest open time over all days of the week
     */
    public static Date getEarliestOpenTime() {
        // Mirrors getLatestCloseTime with the arguments swapped: the running value is replaced
        // when it is after a day's open time. With Saturday at 08:30 and the other days at the
        // default 10:00, the result is Saturday's time; close flags are not consulted here either.
        Date earliest = getMonOpenTime();
        if(SystemTimeUtil.isAfterTime(earliest, getTueOpenTime())) {
            earliest = getTueOpenTime();
        }
        if(SystemTimeUtil.isAfterTime(earliest, getWedOpenTime())) {
            earliest = getWedOpenTime();
        }
        if(SystemTimeUtil.isAfterTime(earliest, getThuOpenTime())) {
            earliest = getThuOpenTime();
        }
        if(SystemTimeUtil.isAfterTime(earliest, getFriOpenTime())) {
            earliest = getFriOpenTime();
        }
        if(SystemTimeUtil.isAfterTime(earliest, getSatOpenTime())) {
            earliest = getSatOpenTime();
        }
        return SystemTimeUtil.isAfterTime(earliest, getSunOpenTime()) ? getSunOpenTime() : earliest;
    }

    public static Date getOpenTime(int day) {
        // day takes Calendar day-of-week values. Calendar.SUNDAY and any value outside MONDAY to
        // SATURDAY fall to the default branch, so getOpenTime(0) returns Sunday's time instead of
        // failing.
        switch (day) {
            case Calendar.MONDAY: return getMonOpenTime();
            case Calendar.TUESDAY: return getTueOpenTime();
            case Calendar.WEDNESDAY: return getWedOpenTime();
            case Calendar.THURSDAY: return getThuOpenTime();
            case Calendar.FRIDAY: return getFriOpenTime();
            case Calendar.SATURDAY: return getSatOpenTime();
            default: return getSunOpenTime();
        }
    }

    public static void setOpenTimeForDay(Date value, int day) {
        // Same day mapping as getOpenTime, so an unknown day number writes Sunday's key.
        switch (day) {
            case Calendar.MONDAY:    setMonOpenTime(value); break;
            case Calendar.TUESDAY:   setTueOpenTime(value); break;
            case Calendar.WEDNESDAY: setWedOpenTime(value); break;
            case Calendar.THURSDAY:  setThuOpenTime(value); break;
            case Calendar.FRIDAY:    setFriOpenTime(value); break;
            case Calendar.SATURDAY:  setSatOpenTime(value); break;
            default:                 setSunOpenTime(value); break; // sunday open time
        }
    }

    public static Date getCloseTime(int day) {
        // Same mapping again: an unknown day number reads Sunday's close time.
        switch (day) {
            case Calendar.MONDAY: return getMonCloseTime();
            case Calendar.TUESDAY: return getTueCloseTime();
            case Calendar.WEDNESDAY: return getWedCloseTime();
            case Calendar.THURSDAY: return getThuCloseTime();
            case Calendar.FRIDAY: return getFriCloseTime();
            case Calendar.SATURDAY: return getSatCloseTime();
            default: return getSunCloseTime();
        }
    }

    public static void setCloseTimeForDay(Date value, int day) {
        // An unknown day number writes Sunday's close-time key, as in setOpenTimeForDay.
        switch (day) {
            case Calendar.MONDAY:    setMonCloseTime(value); break;
            case Calendar.TUESDAY:   setTueCloseTime(value); break;
            case Calendar.WEDNESDAY: setWedCloseTime(value); break;
            case Calendar.THURSDAY:  setThuCloseTime(value); break;
            case Calendar.FRIDAY:    setFriCloseTime(value); break;
            case Calendar.SATURDAY:  setSatCloseTime(value); break;
            default:                 setSunCloseTime(value); break; // sunday close time
        }
    }

    public static boolean isCloseFlgForDay(int day) {
        // An unknown day number returns Sunday's close flag.
        switch (day) {
            case Calendar.MONDAY: return isMonCloseFlg();
            case Calendar.TUESDAY: return isTueCloseFlg();
            case Calendar.WEDNESDAY: return isWedCloseFlg();
            case Calendar.THURSDAY: return isThuCloseFlg();
            case Calendar.FRIDAY: return isFriCloseFlg();
            case Calendar.SATURDAY: return isSatCloseFlg();
            default: return isSunCloseFlg();
        }
    }

    /**
     * Copies settings from a JSON object that uses another key scheme. A table maps each incoming
     * name to a key of the main store; each mapped name is looked up, its value is converted by
     * JSON type, and all writes share one editor that is applied once at the end. JSON names not
     * in the table are ignored, and subPrefs is never written.
     */
    public static void importPreferencesJson(JSONObject json) {

        // Maps incoming JSON names to stored keys. Many entries map a name to itself; the rest
        // rename it, such as "key.receipt.tel" to "receipt.tel.no".
        Map<String, String> iosAndroidMappedKes = new HashMap<>();

        // constant values
        iosAndroidMappedKes.put("key.receipt.salon.name.1", "receipt.salon.name.1");
        iosAndroidMappedKes.put("key.receipt.salon.name.2", "receipt.salon.name.2");
        iosAndroidMappedKes.put("key.receipt.tel", "receipt.tel.no");
        iosAndroidMappedKes.put("key.receipt.other.info", "receipt.other.info");

        iosAndroidMappedKes.put("use.loyalty.program", "use.loyalty.program");
        iosAndroidMappedKes.put("loyalty.earn.spent.req.amount", "loyalty.earn.spent.req.amount");
        iosAndroidMappedKes.put("loyalty.discount.req.point", "loyalty.discount.req.point");
        iosAndroidMappedKes.put("loyalty.discount.type", "loyalty.discount.type");
        iosAndroidMappedKes.put("loyalty.reward.type", "loyalty.reward.type");
        iosAndroidMappedKes.put("loyalty.discount.amount", "loyalty.discount.amount");
        iosAndroidMappedKes.put("loyalty.point.expiry", "loyalty.point.expiry");
        iosAndroidMappedKes.put("loyalty.earn.only.with.service", "loyalty.earn.only.with.service");
        iosAndroidMappedKes.put("loyalty.earn.type", "loyalty.earn.type");
        iosAndroidMappedKes.put("loyalty.visit.earn.min.purchase", "loyalty.visit.earn.min.purchase");

        iosAndroidMappedKes.put("dashboard.gauge.meter.target.1", "dashboard.gauge.meter.target.1");
        iosAndroidMappedKes.put("dashboard.gauge.meter.target.2", "dashboard.gauge.meter.target.2");
        iosAndroidMappedKes.put("dashboard.sales.target.weekend", "dashboard.sales.target.weekend");
        iosAndroidMappedKes.put("dashboard.sales.target.weekday", "dashboard.sales.target.weekday");

        iosAndroidMappedKes.put("schedule.time.interval", "schedule.time.interval");

        iosAndroidMappedKes.put("schedule.color.booking", "schedule.color.booking");
        iosAndroidMappedKes.put("schedule.color.booking.overlap.1", "schedule.color.booking.overlap.1");
        iosAndroidMappedKes.put("schedule.color.booking.overlap.2", "schedule.color.booking.overlap.2");
        iosAndroidMappedKes.put("schedule.color.booking.overlap.3", "schedule.color.booking.overlap.3");
        iosAndroidMappedKes.put("schedule.color.booking.overlap.4", "schedule.color.booking.overlap.4");
        iosAndroidMappedKes.put("schedule.color.general.appointment", "schedule.color.general.appointment");
        iosAndroidMappedKes.put("schedule.color.walk.in", "schedule.color.walk.in");
        // The incoming calendar-event colour fills the key read by getScheduleColorGoogleCalendar.
        iosAndroidMappedKes.put("schedule.color.calendar.event", "schedule.color.google.calendar");
        iosAndroidMappedKes.put("schedule.color.kennel.check.in", "schedule.color.kennel.check.in");
        iosAndroidMappedKes.put("schedule.color.kennel.check.out", "schedule.color.kennel.check.out");

        // The only renamed key that also gets a numeric adjustment, which happens in the Integer
        // branch below.
        iosAndroidMappedKes.put("fiscal.year.start.month", "financial.year.start.month");

        iosAndroidMappedKes.put("key.same.tax.rate.for.goods.service.flg", "same.taxrate.goods.service.flg");

        // Adds 21 entries, three per day, such as "key.schedule.mon.open.time" to "mon.open.time",
        // matching the keys the day getters read.
        String[] dayCodes = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        for(String dayCode : dayCodes) {
            // schedule data
            iosAndroidMappedKes.put("key.schedule." + dayCode + ".open.time", dayCode + ".open.time");
            iosAndroidMappedKes.put("key.schedule." + dayCode + ".close.time", dayCode + ".close.time");
            iosAndroidMappedKes.put("key.schedule." + dayCode + ".close.flg", dayCode + ".close.flg");
        }

        // Adds 13 entries from "catalog.category.X" to "catalog.tag.X", the same codes the
        // getCatalogTag getters use.
        String[] catalogCodes = {"1", "1.1", "1.2", "2", "2.1", "2.2", "2.3", "3", "3.1", "3.2", "3.3", "3.4", "3.5"};
        for(String catalogCode : catalogCodes) {
            // category data
            iosAndroidMappedKes.put("catalog.category." + catalogCode, "catalog.tag." + catalogCode);
        }

        iosAndroidMappedKes.put("key.schedule.nonnamed.flg", "show.non.named.stylist");
        iosAndroidMappedKes.put("key.tax.include.flg", "tax.inclusive.flg");
        iosAndroidMappedKes.put("send.confirmation.message", "send.confirmation.message");

        iosAndroidMappedKes.put("default.booking.length", "default.booking.length");

        // loop mapped keys and check if json value exists
        SharedPreferences.Editor editor = prefs.edit();

        // HashMap iteration order is unspecified, but each stored key is written at most once to
        // the shared editor, so the order does not change the result. Nothing is stored until the
        // final apply, and no dataChanged call follows it.
        for(String iosKey : iosAndroidMappedKes.keySet()) {
            try {
                // JSONObject.get throws JSONException for a name the object lacks; the catch below
                // logs it and moves on, so one missing or malformed entry does not stop the rest.
                Object prefObj = json.get(iosKey);
                if(prefObj != null) {
                    String androidKey = iosAndroidMappedKes.get(iosKey);

                    DebugLog.logDebugFormat("Preference", "pref obj class %s:%s", prefObj.getClass(), androidKey);
                    // cast
                    if(prefObj instanceof String) {

                        // use the trailing "HH:mm" part for open/close times
                        String value = (String)prefObj;
                        if(androidKey.endsWith("open.time") || androidKey.endsWith("close.time")) {
                            // Text shorter than five characters makes substring throw
                            // StringIndexOutOfBoundsException, which the outer catch logs,
                            // skipping that key. Text ending in "09:30" keeps just "09:30".
                            value = value.substring(value.length() - 5);
                        }

                        // Case-insensitive "yes" or "no" text becomes a boolean, so "YES" stores
                        // true; any other text, including "true", is stored as a string.
                        if("yes".equalsIgnoreCase(value)) {
                            editor.putBoolean(androidKey, true);
                        } else if("no".equalsIgnoreCase(value)) {
                            editor.putBoolean(androidKey, false);
                        } else {
                            // All remaining text, such as colour strings and trimmed times, is
                            // stored as a string under the mapped key.
                            editor.putString(androidKey, value);
                        }
                    } else if(prefObj instanceof Long) {
                        DebugLog.logDebugFormat("Preference", "pref update long to int %d %d", ((Long) prefObj).longValue(), ((Long) prefObj).intValue());
                        // Long values are narrowed with intValue, which keeps the low 32 bits, so
                        // 4294967297L is stored as 1. The financial-year adjustment is only in the
                        // Integer branch, so a Long for that key is stored unadjusted.
                        editor.putInt(androidKey, ((Long) prefObj).intValue());
                    } else if(prefObj instanceof Integer) {
                        // fiscal year start month is different numberic
                        int value = ((Integer)prefObj);
                        // Incoming months are one higher than stored ones: 7 becomes 6.
                        if(androidKey.equals("financial.year.start.month")) value -= 1;
                        editor.putInt(androidKey, value);
                    } else if(prefObj instanceof Boolean) {
                        // JSON true and false literals arrive as Boolean and are stored directly.
                        editor.putBoolean(androidKey, (Boolean) prefObj);
                    } else if(prefObj instanceof Double) {
                        // Doubles are stored as floats, so 12.5 stays exact while 0.1 becomes the
                        // nearest float; the getters that use getFloatPref read them back.
                        editor.putFloat(androidKey, (Float.valueOf(((Double) prefObj).floatValue())));
                    }

                    // Logged for every key that was found, including values of types none of the
                    // branches above handle, such as nested objects, which are not stored.
                    DebugLog.logDebugFormat("Preference", "updating pref with Json : %s %s %s", iosKey, androidKey, prefObj);

                } else {
                    DebugLog.logDebugFormat("Preference", "data for iosKey %s not found in json", iosKey);
                }
            } catch(Exception e) {
                DebugLog.logDebugFormat("Preference", "error %s", e.getMessage());
            }
        }
        // One asynchronous apply covers every write; getters see the new values as soon as it
        // returns.
        editor.apply();
    }

    /**
     * Writes each entry of the main store, under its stored key, to exportFile as one JSON object
     * in UTF-8, replacing any earlier content; subPrefs is not included. Renamed entries keep
     * their stored names, so for those the file does not use the names importPreferencesJson looks
     * up. JSON and IO errors are printed and not rethrown, so the caller cannot tell a failed
     * export from a successful one.
     */
    static void exportPreferences(File exportFile) {
        JSONObject jsonObj = new JSONObject();
        Map<String, ?> prefMaps = getAllPrefs();

        try {
            for(Map.Entry<String, ?> entry : prefMaps.entrySet()) {
                // A JSONException from put jumps to the catch, ending the loop before anything is
                // written to the file.
                jsonObj.put(entry.getKey(), entry.getValue());
            }

            DebugLog.logDebugFormat("Preference", "pref json - %d keys", jsonObj.length());
            FileUtils.writeStringToFile(exportFile, jsonObj.toString(), "UTF-8");

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    public static Map<String, ?> getAllPrefs() {
        // Returns the store's own map view, which Android documents must not be modified; it holds
        // only the main store's entries.
        return prefs.getAll();
    }

    /**
     * reads an encoded pref and re-encodes values still stored with the old suite
     * @param key pref key
     * @param subPref true to read from the sub preferences
     * @return decoded value
     */
    private static String getMigratedPref(String key, boolean subPref) {
        // subPref selects the store, true for subPrefs and false for the main one, and any rewrite
        // below goes back to that same store.
        String enc = (subPref) ? subPrefs.getString(key, null) : prefs.getString(key,null);
        // The current decoder is tried first, and decryptLegacy runs only when it yields null, so
        // values already in the current form are never rewritten.
        String dec = StringUtil.decrypt(enc);

        if(dec == null) {
            dec = StringUtil.decryptLegacy(enc);
            // Text that only the legacy decoder reads is encoded again with StringUtil.encrypt and
            // stored, so the next read succeeds at the first decrypt. The main-store path uses
            // setStringPref, which also notifies backup; the sub-store path writes directly.
            if(dec != null) { // found using old encryption pref - need to migrate
                DebugLog.logDebugFormat("Preference", "migrating to new suite : %s", key);
                if(!subPref) {
                    setStringPref(key, StringUtil.encrypt(dec));
                } else {
                    subPrefs.edit().putString(key, StringUtil.encrypt(dec)).apply();
                }
            }
        }
        // Null when the key is missing or neither decoder accepts the text; date getters such as
        // getArdDate pass that null to parseDate, which returns null.
        return dec;
    }
}
