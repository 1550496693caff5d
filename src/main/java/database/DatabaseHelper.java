/*
 * Owns the app's SQLite schema: it creates every table on a fresh install, brings older databases
 * forward to version 105, adds default rows on each open, and can prepare a database file opened
 * outside the helper. SQLiteOpenHelper calls onCreate or onUpgrade before onOpen, so
 * seedInitialData always runs against the final schema, and it only inserts into tables it finds
 * empty. onUpgrade either applies cumulative oldVersion < N steps to databases at 68 or later, or
 * rebuilds older ones by renaming tables, recreating them through onCreate and copying the columns
 * both shapes share. The static tax-rate helpers read the old TAX_RATE history so the version-93
 * step can move it into TAX_RATE_2 and stamp past sales with the rate in force on their payment
 * date. The dao layer receives the open handle through DbMgr.setDatabase before any TaxRateMgr or
 * MessageTemplateDao call here.
 */
package database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.db.entity.TaxRate;

import app.dao.DbMgr;
import app.dao.DbUtil;
import app.dao.MessageTemplateDao;
import app.dao.TaxRateMgr;

import app.util.AppPreferences;
import app.util.ColorUtil;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Context is kept for string resources used by onOpen and onUpgrade. The static methods take
 * their database and context as arguments, so they can also work on a handle this helper did not
 * open, such as a backup file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Log tag shared by every DebugLog call in this class, the static methods included.
     */
    private static final String TAG = "DatabaseHelper";

    /**
     * Passed to SQLiteOpenHelper, so raising it makes the next open call onUpgrade with the stored
     * version as oldVersion. Every raise needs a matching oldVersion < N block at the end of the
     * incremental branch, plus the same table or column in the CREATE statements that onCreate
     * runs.
     */
    public static int getDatabaseVersion() {
        return 105;
    }

    /**
     * Static because seedInitialData is static. It binds _ID, NAME and VIEW_ORDER in that order
     * and fills both timestamps from SQLite's local clock, so the seeded methods get fixed ids
     * instead of AUTOINCREMENT ones.
     */
    private static String insertPaymentMethodSql = "INSERT INTO PAYMENT_METHOD('_ID','NAME','VIEW_ORDER','UPDATE_TSTAMP','REGISTER_TSTAMP') values(?, ? , ? , datetime('now', 'localtime'),datetime('now', 'localtime'))";

    /**
     * _ID is an INTEGER with a separate PRIMARY KEY clause and no AUTOINCREMENT, which in SQLite
     * still makes it the rowid alias. Each weekday has a flag column plus START and END text
     * columns; the version-76 step adds the START and END pairs to older databases.
     */
    private final String createStylistSql = "CREATE TABLE STYLIST(" +
            "		_ID INTEGER, " +
            "		NAME TEXT," +
            "		VIEW_ORDER INTEGER, " +
            "		  MON_FLG TEXT," +
            "		  TUE_FLG TEXT," +
            "		  WED_FLG TEXT," +
            "		  THU_FLG TEXT," +
            "		  FRI_FLG TEXT," +
            "		  SAT_FLG TEXT," +
            "		  SUN_FLG TEXT, " +
            "MON_START TEXT, " +
            "MON_END TEXT, " +
            "TUE_START TEXT, " +
            "TUE_END TEXT, " +
            "WED_START TEXT, " +
            "WED_END TEXT, " +
            "THU_START TEXT, " +
            "THU_END TEXT, " +
            "FRI_START TEXT, " +
            "FRI_END TEXT, " +
            "SAT_START TEXT, " +
            "SAT_END TEXT, " +
            "SUN_START TEXT, " +
            "SUN_END TEXT," +
            "		REGISTER_TSTAMP TEXT," +
            "		UPDATE_TSTAMP TEXT," +
            "		DELETE_TSTAMP TEXT," +
            "		PRIMARY KEY(_ID))";
    /**
     * The version-83 upgrade step issues the same column list inline, so a column change here must
     * also be made there or in a later step.
     */
    private final String createStylistCommissionSql = "CREATE TABLE STYLIST_COMMISSION (" +
            "_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "STYLIST_ID INTEGER," +
            "PRIMARY_RATE_1 REAL," +
            "PRIMARY_RATE_2 REAL," +
            "PRIMARY_RATE_3 REAL," +
            "RATE_CHANGE_THRESHOLD_1 REAL," +
            "RATE_CHANGE_THRESHOLD_2 REAL," +
            "END_DATE TEXT," +
            "REGISTER_TSTAMP TEXT," +
            "UPDATE_TSTAMP TEXT," +
            "DELETE_TSTAMP TEXT)";
    /**
     * Lists every booking column at the current version. Columns that upgrade steps add, such as
     * TAX_RATE, FEE_REFUND, TIP_TYPE and BREAK_OFFSET, appear here directly, so a fresh install
     * never needs those steps.
     */
    private String createBookingSql = " CREATE TABLE BOOKING (" +
            "		  _ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "		  STYLIST_ID INTEGER," +
            "		  CUSTOMER_ID INTEGER," +
            "		  START_DATETIME TEXT," +
            "		  END_DATETIME TEXT," +
            "		  NEW_CUSTOMER_FLG TEXT, " +
            "		  NON_NAMED_FLG TEXT, " +
            "		  ONLINE_BOOKING_FLG TEXT, " +
            "		  FEE REAL, " +
            "		  FEE_REFUND REAL, " +
            " TAX_RATE REAL, " +
            "        DISCOUNT REAL, " +
            "         TIP REAL, " +
            "         TIP_REFUND REAL, " +
            "		  TIP_TYPE INTEGER," +
            "		  TIP_SETTLE_DATETIME TEXT," +
            "		  PAYMENT_ID INTEGER," +
            "		  MEMO TEXT," +
            "		  PHOTO1 TEXT, " +
            "		  PHOTO2 TEXT, " +
            "		  PHOTO3 TEXT, " +
            "		  DRAWING1 TEXT, " +
            "		  DRAWING2 TEXT, " +
            "		  SERVICE_COMPLETE_FLG TEXT, " +
            "		  MASTER_BOOKING_ID INTEGER," +
            "		  SMS_SENT_DATETIME TEXT," +
            "		  EMAIL_SENT_DATETIME TEXT, " +
            "		  BREAK_OFFSET REAL," +
            "		  BREAK_LENGTH REAL," +
            "		  CALENDAR_EVENT_IDENTIFIER TEXT, " +
            "		  REGISTER_TSTAMP TEXT," +
            "		  UPDATE_TSTAMP TEXT" +
            "		)";


    /**
     * Like STYLIST, it uses a plain INTEGER PRIMARY KEY(_ID) without AUTOINCREMENT. All the *_FLG
     * columns are stored as TEXT.
     */
    private String createCatalogPhotoSql = "  CREATE TABLE CATALOG_PHOTO(" +
            "  _ID INTEGER," +
            "  VIEW_ORDER INTEGER," +
            "  PHOTO1 TEXT," +
            "  PHOTO2 TEXT," +
            "  PHOTO3 TEXT," +
            "  MEMO TEXT," +
            "   MENS_FLG TEXT," +
            "  LADIES_FLG TEXT," +
            "  SHORT_FLG TEXT," +
            "  MEDIUM_FLG TEXT," +
            "  LONG_FLG TEXT," +
            "  PERMANENT_FLG TEXT," +
            "  STRAIGHT_FLG TEXT," +
            "  COLOR_FLG TEXT," +
            "  EASY_STYLING_FLG TEXT," +
            "  WEDDING_FLG TEXT," +
            "  REGISTER_TSTAMP TEXT," +
            "  UPDATE_TSTAMP TEXT," +
            "  DELETE_TSTAMP TEXT," +
            "  PRIMARY KEY(_ID)" +
            "	)";

    /**
     * TAX_RATE_ID holds the id of a TAX_RATE_2 row. For goods that existed before the column was
     * added, the version-93 and version-94 steps fill it according to TAX_FREE_FLG.
     */
    private String createGoodsMasterSql = " CREATE TABLE GOODS_MASTER ( _ID INTEGER PRIMARY KEY AUTOINCREMENT, VIEW_ORDER INTEGER," +
            " BARCODE TEXT, NAME TEXT, PRICE REAL, TAX_RATE_ID INTEGER, GST REAL, TAX_FREE_FLG TEXT, STOCK INTEGER, REPLENISH_POINT INTEGER, MEMO TEXT, CATEGORY_ID INTEGER," +
            " PHOTO_FLG TEXT, PHOTO_FILE TEXT, COMMISSION_RATE REAL, LOYALTY_POINT INTEGER, FAVORITE_FLG INTEGER," +
            " UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT,  DELETE_TSTAMP TEXT)";

    /**
     * GOODS_CATEGORY, EXPENSE_CATEGORY and SERVICE_MENU_CATEGORY share this same column layout.
     */
    private String createGoodsCategorySql = " CREATE TABLE GOODS_CATEGORY ( _ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            " CATEGORY_NAME TEXT,  VIEW_ORDER INTEGER,  REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT, DELETE_TSTAMP TEXT)";

    /**
     * TAX_RATE here is a REAL percentage copied onto the sale, not a TAX_RATE_2 id, so a sale
     * keeps the rate that applied to it. The version-93 step backfills it from the old rate
     * history.
     */
    private String createGoodsSaleSql = " CREATE TABLE GOODS_SALE ( _ID INTEGER PRIMARY KEY AUTOINCREMENT, GOODS_ID INTEGER, QUANTITY INTEGER, " +
            "QUANTITY_REFUND INTEGER, SALES REAL,  SALES_REFUND REAL,  TAX_RATE REAL, DISCOUNT REAL," +
            " PAYMENT_ID INTEGER, UPDATE_TSTAMP TEXT, REGISTER_TSTAMP  TEXT )";

    /**
     * NET and GST remain as columns. The version-97 step derived PRICE and TAX_RATE from them for
     * rows that already existed.
     */
    private String createExpenseSql = " CREATE TABLE EXPENSE ( _ID INTEGER PRIMARY KEY AUTOINCREMENT, CATEGORY_ID INTEGER, PRICE REAL, TAX_RATE REAL, NET REAL, GST REAL, PAYMENT_DATE TEXT, " +
            "MEMO TEXT, SUPPLIER TEXT, RECEIPT_FLG TEXT, RECEIPT_FILE TEXT, UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT )";

    private String createExpenseCategorySql = " CREATE TABLE EXPENSE_CATEGORY ( _ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            " CATEGORY_NAME TEXT,  VIEW_ORDER INTEGER,  REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT, DELETE_TSTAMP TEXT)";

    /**
     * BOOKING, GOODS_SALE, GIFT_VOUCHER and LOYALTY_REWARD rows refer here through PAYMENT_ID. The
     * version-93 step dates each sale by PAYMENT_DATETIME and falls back to INVOICE_ISSUE_DATE.
     */
    private String createPaymentSql = " CREATE TABLE PAYMENT ( _ID INTEGER PRIMARY KEY AUTOINCREMENT, PAYMENT_DATETIME TEXT, " +
            "REFUND_DATETIME TEXT, " +
            "PAYMENT_TYPE_CODE TEXT, PAYMENT_TYPE_CODE_2 TEXT, SALES_FOR_PAYMENT_2 REAL, " +
            "CUSTOMER_ID INTEGER, CUSTOMER_NAME TEXT,  STYLIST_ID INTEGER, PAYMENT_NO INTEGER, " +
            " MEMO TEXT, INVOICE_FLG TEXT,  INVOICE_ISSUE_DATE TEXT,  INVOICE_DUE_DATE TEXT, " +
            " UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT )";

    /**
     * AUTOINCREMENT is declared, yet seedInitialData inserts explicit _ID values 10 to 14. Rows
     * added later get ids above the highest one ever used.
     */
    private String createPaymentMethodSql = " CREATE TABLE PAYMENT_METHOD ( _ID INTEGER PRIMARY KEY AUTOINCREMENT, VIEW_ORDER INTEGER, NAME TEXT, SURCHARGE REAL, PROCESS_TYPE_CODE TEXT, " +
            " UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT,  DELETE_TSTAMP TEXT)";

    private String createLicenseSql = " CREATE TABLE LICENSE ( _ID INTEGER PRIMARY KEY AUTOINCREMENT, START_DATE TEXT, END_DATE TEXT, REGISTER_TSTAMP TEXT )";

    /**
     * Link rows between BOOKING and SERVICE_MENU_MASTER with no key of their own, so one booking
     * can carry several menus.
     */
    private String createServiceMenuSql = " CREATE TABLE SERVICE_MENU ( BOOKING_ID INTEGER, SERVICE_MENU_MASTER_ID INTEGER, REGISTER_TSTAMP TEXT )";

    /**
     * ICON_COLOR_CODE and CELL_COLOR_CODE hold hex strings, which the version-103 step produces
     * with ColorUtil.toHexColor. The older integer ICON_COLOR column exists only on databases that
     * passed through the version-84 step.
     */
    private String createServiceMenuMasterSql = " CREATE TABLE SERVICE_MENU_MASTER ( _ID INTEGER PRIMARY KEY AUTOINCREMENT, MENU TEXT, PRICE REAL, " +
            "TAX_TYPE_CODE INTEGER, ICON TEXT,ICON_COLOR_CODE TEXT, GENDER_CODE TEXT, VIEW_ORDER INTEGER,  CATEGORY_ID INTEGER, " +
            " DEFAULT_LENGTH REAL,  SHOW_SHORTCUT_FLG TEXT,  FAVORITE_FLG TEXT,CELL_COLOR_CODE TEXT, " +
            " UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT,  DELETE_TSTAMP TEXT )";

    private String createServiceMenuCategorySql = " CREATE TABLE SERVICE_MENU_CATEGORY ( _ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            " CATEGORY_NAME TEXT,  VIEW_ORDER INTEGER,  REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT, DELETE_TSTAMP TEXT)";

    /**
     * Old rate history, with one row per rate and TAX_TYPE. A null END_DATE marks the rate in
     * force and a filled END_DATE marks a retired one. queryTaxRates reads this table, and the
     * upgrade steps use type '0' for a shared goods-and-service rate, '1' for services and '2' for
     * goods.
     */
    private String createTaxRateSql = " CREATE TABLE TAX_RATE ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  TAX_RATE REAL, END_DATE TEXT, TAX_TYPE TEXT, " +
            "UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT  )";

    /**
     * Rate master used through TaxRateMgr: each row has a NAME, a RATE and separate default flags
     * for services and goods, and retired rates carry DELETE_TSTAMP.
     */
    private String createTaxRate2Sql = " CREATE TABLE TAX_RATE_2 ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  " +
            "VIEW_ORDER INTEGER,  NAME TEXT, RATE REAL, " +
            "SERVICE_DEFAULT_FLG TEXT, GOODS_DEFAULT_FLG TEXT, REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT, DELETE_TSTAMP TEXT )";

    /**
     * Single-row settings table. The version-85 step copies its first row into AppPreferences and
     * then drops the table.
     */
    private String createReceiptSql = " CREATE TABLE RECEIPT ( SALON_NAME_1 TEXT,  SALON_NAME_2 TEXT,  TEL_NO TEXT, BUSINESS_NO TEXT )";

    /**
     * GENDER_CODE uses the same two-digit codes as CUSTOMER once the gender remaps have run.
     */
    private String createPetSql = " CREATE TABLE PET ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  CUSTOMER_ID INTEGER, NAME TEXT, BIRTHDAY TEXT, " +
            "DECEASED_DATE TEXT, PET_TYPE TEXT, PET_TYPE_DETAIL TEXT,  BREED TEXT,  GENDER_CODE TEXT, DESEXED_FLG TEXT, VET TEXT, MEMO TEXT, " +
            "UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT  )";

    /**
     * Links PET rows to BOOKING rows, so one booking can cover several pets.
     */
    private String createServicedPetSql = " CREATE TABLE SERVICED_PET ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  PET_ID INTEGER, BOOKING_ID INTEGER, " +
            "UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT  )";

    /**
     * Several rows can share a BOOKING_ID, each with its own COLOR, TONE and RATIO.
     */
    private String createHairColorSql = " CREATE TABLE HAIR_COLOR ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  BOOKING_ID INTEGER, COLOR TEXT, " +
            "TONE TEXT, RATIO REAL, UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT  )";

    /**
     * GIFT_VOUCHER rows refer to a row here through GIFT_VOUCHER_MASTER_ID.
     */
    private String createGiftVoucherMasterSql = " CREATE TABLE GIFT_VOUCHER_MASTER ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  VIEW_ORDER INTEGER,  NAME TEXT," +
            " PRICE REAL, VALUE REAL, VALID_DAYS INTEGER, UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT,  DELETE_TSTAMP TEXT )";

    private String createGiftVoucherSql = " CREATE TABLE GIFT_VOUCHER ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  " +
            "GIFT_VOUCHER_MASTER_ID INTEGER, PAYMENT_ID INTEGER, OWNER_CUSTOMER_ID INTEGER, " +
            "SALES REAL, DISCOUNT REAL, UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT  )";

    /**
     * Each redemption row refers to a voucher through GIFT_VOUCHER_ID and carries its own
     * REDEEM_VALUE and PAYMENT_ID.
     */
    private String createGiftVoucherRedeemSql = " CREATE TABLE GIFT_VOUCHER_REDEEM ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  " +
            "GIFT_VOUCHER_ID INTEGER, REDEEM_VALUE REAL, PAYMENT_ID INTEGER, UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT  )";

    /**
     * SERVICE_MENU_IDS is a single TEXT column, while BOOKING_ID links the request to a BOOKING
     * row.
     */
    private String createOnlineBookingSql = " CREATE TABLE ONLINE_BOOKING ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  BOOKING_ID INTEGER, " +
            "NAME TEXT, EMAIL TEXT, PHONE TEXT, BOOKING_DATETIME TEXT, REQUEST_DATETIME TEXT, STYLIST_ID INTEGER, SERVICE_MENU_IDS TEXT, MEMO TEXT, " +
            " UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT  )";

    /**
     * Has no _ID column. The version-104 step adds FORCE_ON_FLG to older databases.
     */
    private String createDayOffSql = " CREATE TABLE DAY_OFF ( STYLIST_ID INTEGER, OFF_DATE TEXT,FORCE_ON_FLG INTEGER, REGISTER_TSTAMP TEXT  )";

    /**
     * Onlyaf the version-95 step creates this table with plain execSQL; it carries both
     * CUSTOMER_ID and PET_ID.
     */
    private String createPetVaccinationSql = " CREATE TABLE PET_VACCINATION ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  " +
            "CUSTOMER_ID INTEGER,  PET_ID INTEGER,  VACCINATION TEXT, APPLY_DATE TEXT, EXPIRY_DATE TEXT, MEMO TEXT, " +
            "REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT, DELETE_TSTAMP TEXT )";

    /**
     * Shared by onCreate and the version-98 step.
     */
    private final String createLoyaltyRewardSql = " CREATE TABLE LOYALTY_REWARD ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  CUSTOMER_ID INTEGER,  POINT INTEGER,  " +
            "PAYMENT_ID INTEGER,  GOODS_ID INTEGER,  DISCOUNT_RATE REAL,  DISCOUNT_VALUE REAL,  ACQUIRE_DATE TEXT, REDEEM_DATE TEXT, " +
            "UPDATE_TSTAMP TEXT, REGISTER_TSTAMP TEXT) ";
    /**
     * DATE is declared with the type DATE, which SQLite gives NUMERIC affinity, unlike the TEXT
     * date columns elsewhere.
     */
    private final String createDashboardSql = " CREATE TABLE DASHBOARD ( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  DATE DATE,  MEMO TEXT, " +
            "REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT )";
    /**
     * seedInitialData seeds this table when it is empty, and the version-102 step fills it from
     * AppPreferences. Both write it through MessageTemplateDao.
     */
    private final String createMessageTemplateSql = " CREATE TABLE MESSAGE_TEMPLATE( _ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "TEMPLATE_TYPE INTEGER, TEMPLATE_NAME TEXT, SUBJECT TEXT, BODY TEXT, USE_FOR_SMS_FLG INTEGER, " +
            "USE_FOR_EMAIL_FLG INTEGER, USE_FOR_MESSAGING_FLG INTEGER,  " +
            "REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT )";

    /**
     * Both consent tables are created by onCreate and by the version-105 step.
     */
    private final String createConsentFormSql = " CREATE TABLE CONSENT_FORM( _ID INTEGER PRIMARY KEY AUTOINCREMENT,  VIEW_ORDER INTEGER," +
            "FORM_NAME TEXT, TITLE TEXT, DESCRIPTION TEXT, SAVE_DATE TEXT,  " +
            "REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT, DELETE_TSTAMP TEXT )";

    /**
     * Each row refers to a customer, a booking and a CONSENT_FORM row, and keeps the signature as
     * a file name in SIGNATURE_FILE.
     */
    private final String createCustomerConsentSql = " CREATE TABLE CUSTOMER_CONSENT( _ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "CUSTOMER_ID INTEGER, BOOKING_ID INTEGER, CONSENT_FORM_ID INTEGER, SIGNATORY TEXT, " +
                    "SIGNATURE_FILE TEXT, SIGNED_DATETIME TEXT,  " +
                    "REGISTER_TSTAMP TEXT, UPDATE_TSTAMP TEXT, DELETE_TSTAMP TEXT )";

    /**
     * Set once in the constructor. onOpen passes it to seedInitialData, and onUpgrade reads from
     * it the string resources used to name migrated rates and templates.
     */
    private Context context = null;

    /**
     * Uses the fixed database file name and the default cursor factory. Nothing is opened here;
     * SQLiteOpenHelper waits for the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, "alrirex.db", null, getDatabaseVersion());
        this.context = context;
    }

    /**
     * Prepares a database file opened outside this helper, such as a restored backup, then closes
     * the handle. A version below 28 is stamped as 68. If the file is later opened through this
     * helper, onUpgrade then takes the incremental branch from 68 instead of the rebuild branch.
     */
    public static void upgradeBackupFile(File tmpDbFile) throws IOException {
        SQLiteDatabase tmpDb = SQLiteDatabase.openDatabase(tmpDbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        DebugLog.logDebugFormat(TAG, "current db version : tmp db version  %d", tmpDb.getVersion());

        // Example: a file at version 20 becomes 68. A file at 50 keeps 50, so opening it through
        // this helper would rebuild it.
        if (tmpDb.getVersion() < 28) {
            tmpDb.setVersion(68);
        }

        // make sure android_metadata exists
        tmpDb.execSQL("CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT)");
        // A locale row is inserted only when the table is empty, so an existing row keeps its
        // locale. A file without one gets the device's default locale.
        Cursor metaTbl = tmpDb.rawQuery("SELECT * FROM android_metadata", null);
        DebugLog.logDebugFormat(TAG, "android_metadata row count %d", metaTbl.getCount());
        if (metaTbl.getCount() < 1) {
            tmpDb.execSQL("INSERT INTO android_metadata (locale) VALUES(?)", new Object[] {Locale.getDefault().toString()});
            DebugLog.logDebugFormat(TAG, "no data in android_metadata, set loacle %s", Locale.getDefault().toString());
        }
        metaTbl.close();

        DebugLog.logDebugFormat(TAG, "current db version : tmp db version  %d", tmpDb.getVersion());

    // Remaps single-digit gender codes in CUSTOMER, PET and SERVICE_MENU_MASTER to two-digit
    // codes. Every target is two digits, so no statement can match a row an earlier one rewrote.
    // Example: a customer with '1' becomes '11' and the '2' and '3' statements leave it alone.
    String[] updateQuery = {
        "UPDATE CUSTOMER SET GENDER_CODE = '11' WHERE GENDER_CODE = '1'",
        "UPDATE CUSTOMER SET GENDER_CODE = '12' WHERE GENDER_CODE = '2'",
        "UPDATE CUSTOMER SET GENDER_CODE = '10' WHERE GENDER_CODE = '3'",
        "UPDATE PET SET GENDER_CODE = '11' WHERE GENDER_CODE = '1'",
        "UPDATE PET SET GENDER_CODE = '12' WHERE GENDER_CODE = '2'",
        "UPDATE PET SET GENDER_CODE = '10' WHERE GENDER_CODE = '3'",
        "UPDATE SERVICE_MENU_MASTER SET GENDER_CODE = '11' WHERE GENDER_CODE = '1'",
        "UPDATE SERVICE_MENU_MASTER SET GENDER_CODE = '12' WHERE GENDER_CODE = '2'",
        "UPDATE SERVICE_MENU_MASTER SET GENDER_CODE = '10' WHERE GENDER_CODE = '0'"
    };

    // Each update goes through execSqlSafely, so a file lacking one of these tables logs the error
    // and the remaining updates still run.
    for (String sql : updateQuery) {
        execSqlSafely(tmpDb, sql);
    }

    tmpDb.close();
  }

  /**
   * The annotation silences the lint warning that getColumnIndex may return -1. The cursor must
   * come from a query built on selectTaxRateSql, whose column list covers every column read here.
   */
  @SuppressLint("Range")
  private static TaxRateRecord readTaxRate(Cursor c) {
    TaxRateRecord record = new TaxRateRecord();
    // Every value is read as a string and converted by StringUtil or DbUtil, so REAL and TEXT
    // columns share one read path.
    record.setId(StringUtil.parseId(c.getString(c.getColumnIndex("_ID"))));
    record.setTaxRate(DbUtil.toDoubleOrNull(c.getString(c.getColumnIndex("TAX_RATE"))));
    record.setEndDate(DbUtil.parseDate(c.getString(c.getColumnIndex("END_DATE"))));
    record.setTaxType(c.getString(c.getColumnIndex("TAX_TYPE")));
    record.setRegisterTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("REGISTER_TSTAMP"))));
    record.setUpdateTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("UPDATE_TSTAMP"))));
    return record;
  }

  /**
   * Logs an SQLiteException instead of rethrowing it. The upgrade steps rely on this: adding a
   * column that already exists, or creating a table that is already there, raises SQLiteException,
   * and without the catch that one statement would abort the whole onUpgrade. Other exception
   * types still propagate.
   */
  private static void execSqlSafely(SQLiteDatabase db, String sql) {
      try {
          db.execSQL(sql);
      } catch (SQLiteException e) {
          DebugLog.logDebug(TAG, e.getMessage());
      }
  }

  /**
   * Returns a mutable ArrayList so the caller can call retainAll on it. SELECT * with LIMIT 1
   * still reports column names when the table is empty and reads at most one row otherwise. A
   * missing table makes rawQuery throw; the rebuild loop in onUpgrade catches that per table, and
   * finally closes the cursor either way.
   */
  private static List<String> getTableColumns(SQLiteDatabase db, String tableName) {
    Cursor c = null;
    List<String> list = null;
    try {
        c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null);
        if (c != null) {
            String[] columns = c.getColumnNames();
            list = new ArrayList<String>(Arrays.asList(columns));
        }
    } finally {
        if (c != null) c.close();
    }
    return list;
  }

  /**
   * Expects the list in queryTaxRates order: the current rate first, then retired rates with the
   * newest END_DATE first. The list must not be empty. A null date means now, and a one-element
   * list returns its only rate without looking at dates.
   */
  private static Double findTaxRateForDate(Date date, List<TaxRateRecord> taxrates) {
      if (date == null) date = new GregorianCalendar().getTime();

      if (taxrates.size() == 1) return taxrates.get(0).getTaxRate();

      // Walks the retired rates from newest to oldest and returns the rate just before the first
      // end date the sale is past. Example with [10 current, 12.5 ending day E1, 8 ending day E0]
      // and E0 before E1. A sale after E1 returns 10 at i = 1. A sale between E0 and E1 fails at i
      // = 1, passes at i = 2 and returns 12.5. A sale on or before E0 falls through to 8.
      for (int i = 1; i < taxrates.size(); i++) {
          // Adds one day minus one millisecond, 86,399,999 ms, which fits in an int. If END_DATE
          // parses to the start of its day, a sale made during that day still counts under the
          // rate that ended then.
          Date dateForRate = new Date(taxrates.get(i).getEndDate().getTime() + 1000 * 60 * 60 * 24 - 1);
          if (date.after(dateForRate)) {
              return taxrates.get(i - 1).getTaxRate();
          }
      }
      // The date is not past any retired end, so the oldest rate in the list applies.
      return taxrates.get(taxrates.size() - 1).getTaxRate();
  }

  /**
   * Puts the separator only between items. Example: [_ID, NAME, PHONE] with ',' gives
   * '_ID,NAME,PHONE'.
   */
  private static String joinWithSeparator(List<String> list, String separator) {
      StringBuilder sb = new StringBuilder();
      int itemCount = list.size();
      for (int i = 0; i < itemCount; i++) {
          if (i != 0) {
              sb.append(separator);
          }
          sb.append(list.get(i));
      }
      return sb.toString();
  }

  // tax rates of the given type from the old TAX_RATE table: current rate first, then ended rates newest first
  private static List<TaxRateRecord> queryTaxRates(String category, SQLiteDatabase db) {
      // Selects only retired rows here, newest END_DATE first; the current row is fetched
      // separately and put at index 0. Example for type '2' with rows (10, no end), (12.5, E1) and
      // (8, E0), where E1 is later: the result is [10, 12.5, 8].
      String sqlArg = selectTaxRateSql + " where TAX_TYPE = ? AND END_DATE is not null order by END_DATE desc";
      Cursor c = DbUtil.rawQueryByArg(sqlArg, category, db, TAG);
      List<TaxRateRecord> records = new ArrayList<TaxRateRecord>();
      for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
          records.add(readTaxRate(c));
      }
      c.close();
      // If no row of this type has a null END_DATE, the list holds only retired rates. The newest
      // retired rate then sits at index 0, which the version-93 step treats as the current rate.
      TaxRateRecord newest = queryCurrentTaxRate(category, db);
      if (newest != null) {
          records.add(0, newest);
      }
      return records;
  }

  /**
   * Returns null when no row of the type lacks an END_DATE. If several such rows exist, only the
   * first one the cursor returns is used.
   */
  private static TaxRateRecord queryCurrentTaxRate(String category, SQLiteDatabase db) {
      String sqlArg = selectTaxRateSql + " where TAX_TYPE = ? and END_DATE is null";
      Cursor c = DbUtil.rawQueryByArg(sqlArg, category, db, TAG);
      if (c.getCount() == 0) {
          c.close();
          return null;
      }
      c.moveToFirst();
      TaxRateRecord record = readTaxRate(c);
      c.close();
      return record;
  }


    /**
     * Static because the static tax-rate queries append their WHERE clauses to it. Its column list
     * must cover every column readTaxRate reads.
     */
    private static String selectTaxRateSql = "SELECT _ID, TAX_RATE, TAX_TYPE, END_DATE, UPDATE_TSTAMP, REGISTER_TSTAMP FROM TAX_RATE";

    /**
     * Called from onOpen on every open, so each block first checks whether its data is missing and
     * otherwise does nothing. Tax rates go through TaxRateMgr, payment methods through direct SQL
     * in a transaction, and message templates through MessageTemplateDao. It is public and static
     * with explicit db and context, so it can also run on a handle the caller holds.
     */
    public static void seedInitialData(SQLiteDatabase db, Context context) {
        // The country comes from the locale of the resource configuration and selects the default
        // tax rate below.
        String country = context.getResources().getConfiguration().locale.getCountry();
        DebugLog.logDebugFormat(TAG, "country code : %s", country);

        // share the database with the dao layer
        DbMgr.setDatabase(db);

        // create default tax rate
        if (TaxRateMgr.list(true).size() < 1) {
            // Rate stays 10 when the country is null or matches none of the lists. String.matches
            // must match the whole code, and the first matching branch wins. Example: 'DK' matches
            // 'HR|SE|DK|NO' and yields 25, and 'IN' yields 12.5.
            double rate = 10.0;
            // set tax rate according to locale
            if (country != null) {
                if (country.matches("HU")) {
                    rate = 27;
                } else if (country.matches("HR|SE|DK|NO")) {
                    rate = 25;
                } else if (country.matches("IS|GR|FI")) {
                    rate = 24;
                } else if (country.matches("IE|PL|PT")) {
                    rate = 23;
                } else if (country.matches("IT|SI|UY")) {
                    rate = 22;
                } else if (country.matches("NL|ES|CZ|BE|LV|LT|AR")) {
                    rate = 21;
                } else if (country.matches("AL|AM|GB|FR|AT|UA|UZ|TJ|SK|EE|BG|MC|BY|MA")) {
                    rate = 20;
                } else if (country.matches("CY|DE|RO|CO|CL")) {
                    rate = 19;
                } else if (country.matches("TR|AZ|GE|RU")) {
                    rate = 18;
                } else if (country.matches("BR|PE|CN|IL")) {
                    rate = 17;
                } else if (country.matches("MX|PK|JO")) {
                    rate = 16;
                } else if (country.matches("LK|BD|HN|NZ")) {
                    rate = 15;
                } else if (country.matches("ZA")) {
                    rate = 14;
                } else if (country.matches("EG|BO|CR")) {
                    rate = 13;
                } else if (country.matches("IN")) {
                    rate = 12.5;
                } else if (country.matches("PH")) {
                    rate = 12;
                } else if (country.matches("FJ")) {
                    rate = 9;
                } else if (country.matches("JP")) {
                    rate = 8;
                } else if (country.matches("CH")) {
                    rate = 7.7;
                } else if (country.matches("SG|TH")) {
                    rate = 7;
                } else if (country.matches("MY")) {
                    rate = 6;
                } else if (country.matches("TW|CA")) {
                    rate = 5;
                }
            }
            // Registers two rates. The first is the locale rate, named from the tax_rate string
            // plus ' 1', and is the default for both goods and services. The second is a 0 rate
            // named from the tax_free string with neither default flag. Example: a JP device gets
            // 8 and 0.
            TaxRate taxRateData = new TaxRate();
            taxRateData.setName(String.format("%s 1", context.getString(R.string.tax_rate)));
            taxRateData.setRate(rate);
            taxRateData.setGoodsDefaultFlg(true);
            taxRateData.setServiceDefaultFlg(true);
            TaxRateMgr.register(taxRateData);

            TaxRate taxFreeRate = new TaxRate();
            taxFreeRate.setName(context.getString(R.string.tax_free));
            taxFreeRate.setRate(0d);
            taxFreeRate.setGoodsDefaultFlg(false);
            taxFreeRate.setServiceDefaultFlg(false);
            TaxRateMgr.register(taxFreeRate);
        }

        // payment method
        db.beginTransaction();
        Cursor cursor = null;
        try {
            // The five inserts run in one transaction, so a failure partway keeps none of them:
            // setTransactionSuccessful is skipped and endTransaction rolls back. Any existing row,
            // including one with DELETE_TSTAMP set, counts and skips the seeding.
            cursor = db.rawQuery("Select * from payment_method", null);
            if (cursor.getCount() < 1) {
                // Ids 10 to 14 with view orders 1 to 5 fix the display order. Names come from
                // string resources, so they follow the device language at the time of seeding.
                db.execSQL(insertPaymentMethodSql, new String[]{"10", context.getString(R.string.cash), "1"});
                db.execSQL(insertPaymentMethodSql, new String[]{"11", context.getString(R.string.visa_master), "2"});
                db.execSQL(insertPaymentMethodSql, new String[]{"12", context.getString(R.string.amex_jcb_diners), "3"});
                db.execSQL(insertPaymentMethodSql, new String[]{"13", context.getString(R.string.bank_card), "4"});
                db.execSQL(insertPaymentMethodSql, new String[]{"14", context.getString(R.string.cheque), "5"});

                DebugLog.logDebug(TAG, "initial data for payment_method created　: " + cursor.getCount());
            }
            db.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }

        // message template
        MessageTemplateDao.Companion dao = MessageTemplateDao.Companion;
        // Seeds one REMINDER, one CONFIRMATION and one LOYALTY_REWARD template, but only when
        // MESSAGE_TEMPLATE has no rows. Each is named from the template string plus ' 1', takes
        // its body and subject from string resources, and has all three channel flags on. After
        // the version-102 step has filled the table, this block skips.
        if (dao.getAll().size() < 1) {
            MessageTemplate template = new MessageTemplate();
            template.setTemplateName(String.format("%s 1", context.getString(R.string.template)));
            template.setTemplateType(MessageTemplate.TemplateType.REMINDER);
            template.setBody(context.getString(R.string.default_reminder_template));
            template.setSubject(context.getString(R.string.reminder_subject));
            template.setUseForSMSFlg(true);
            template.setUseForEmailFlg(true);
            template.setUseForMessagingFlg(true);
            dao.insert(template);

            template = new MessageTemplate();
            template.setTemplateName(String.format("%s 1", context.getString(R.string.template)));
            template.setTemplateType(MessageTemplate.TemplateType.CONFIRMATION);
            template.setBody(context.getString(R.string.default_confirmation_template));
            template.setSubject(context.getString(R.string.booking_confirmation));
            template.setUseForSMSFlg(true);
            template.setUseForEmailFlg(true);
            template.setUseForMessagingFlg(true);
            dao.insert(template);

            template = new MessageTemplate();
            template.setTemplateName(String.format("%s 1", context.getString(R.string.template)));
            template.setTemplateType(MessageTemplate.TemplateType.LOYALTY_REWARD);
            template.setBody(context.getString(R.string.default_loyalty_reward_template));
            template.setSubject(context.getString(R.string.loyalty_program));
            template.setUseForSMSFlg(true);
            template.setUseForEmailFlg(true);
            template.setUseForMessagingFlg(true);
            dao.insert(template);
        }
    }

    /**
     * Runs its own transaction, nested inside the one SQLiteOpenHelper already holds. If any
     * CREATE fails, setTransactionSuccessful is skipped, everything rolls back and the exception
     * reaches the caller. The rebuild branch of onUpgrade also calls this after renaming old
     * tables, so every table created here must be absent or renamed first, or its CREATE fails.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.logInfo(TAG, "onCreate");

        db.beginTransaction();
        try {

            // customer
            db.execSQL("CREATE TABLE CUSTOMER( " +
                    "		  _ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "		  NAME TEXT, " +
                    "		  PHONE TEXT, " +
                    "		  PHONE2 TEXT, " +
                    "		  EMAIL TEXT, " +
                    " WHATSAPP_FLG TEXT, LINE_FLG TEXT," +
                    "		  MEMO TEXT," +
                    "  		  ALERT TEXT, " +
                    "		  BIRTHDAY TEXT, " +
                    "		  ADDRESS TEXT," +
                    "         GENDER_CODE TEXT, " +
                    "		  ALIAS_NAME TEXT," +
                    "		  ZIP_CODE TEXT," +
                    "		  REFERRAL_CUSTOMER_ID INTEGER, CURRENT_POINT INTEGER, LIFETIME_POINT INTEGER, LAST_POINT_ACQUIRE_DATE TEXT, REGISTER_TSTAMP TEXT, " +
                    "		  UPDATE_TSTAMP TEXT, DELETE_TSTAMP TEXT ) ");

            // stylist
            db.execSQL(createStylistSql);

            // catalog photo
            db.execSQL(createCatalogPhotoSql);

            // booking
            db.execSQL(createBookingSql);

            // None of these tables declares a foreign key, so the order of the CREATE statements
            // does not matter.
            db.execSQL(createGoodsMasterSql);
            db.execSQL(createGoodsCategorySql);
            db.execSQL(createGoodsSaleSql);
            db.execSQL(createExpenseSql);
            db.execSQL(createPaymentSql);
            db.execSQL(createPaymentMethodSql);
            db.execSQL(createExpenseCategorySql);
            db.execSQL(createLicenseSql);
            db.execSQL(createServiceMenuSql);
            db.execSQL(createServiceMenuMasterSql);
            db.execSQL(createTaxRateSql);
            db.execSQL(createReceiptSql);
            db.execSQL(createPetSql);
            db.execSQL(createServicedPetSql);
            db.execSQL(createHairColorSql);
            db.execSQL(createGiftVoucherMasterSql);
            db.execSQL(createGiftVoucherSql);
            db.execSQL(createGiftVoucherRedeemSql);
            db.execSQL(createServiceMenuCategorySql);
            db.execSQL(createOnlineBookingSql);
            db.execSQL(createDayOffSql);
            db.execSQL(createStylistCommissionSql);
            // TAX_RATE_2 is created next to the old TAX_RATE table. On the first open,
            // seedInitialData then registers the starting rates through TaxRateMgr.
            db.execSQL(createTaxRate2Sql);
            db.execSQL(createPetVaccinationSql);

            db.execSQL(createLoyaltyRewardSql);

            db.execSQL(createDashboardSql);

            db.execSQL(createMessageTemplateSql);

            db.execSQL(createConsentFormSql);

            db.execSQL(createCustomerConsentSql);

            // Reached only when every CREATE above has succeeded.
            db.setTransactionSuccessful();

            DebugLog.logDebug(TAG, "Database Created.");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs after onCreate or onUpgrade on every open, so seeding always sees the final schema.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        DebugLog.logDebug(TAG, "onOpen");

        // On API 28 and above, turns write-ahead logging off for this connection before any
        // seeding writes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            db.disableWriteAheadLogging();
        }

        // create initial data
        seedInitialData(db, context);

        DebugLog.logDebug(TAG, "Database opened. ");
    }

    /**
     * Chooses one of two strategies by oldVersion. From 68 up, it applies each oldVersion < N
     * block in ascending order, so a database at 80 runs the blocks for 81 through 105 and nothing
     * earlier. Below 68, it rebuilds the listed tables from onCreate's schema, copies the shared
     * columns and reshapes the old tax-rate rows. A new schema change goes in a new block at the
     * end of the first branch, with getDatabaseVersion raised to match.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        DebugLog.logDebug(TAG, String.format("onUpgrade: oldVersion=%d,newVersion=%d", oldVersion, newVersion));

        // share the database with the dao layer
        DbMgr.setDatabase(db);

        // Databases at 68 or later are brought forward column by column; older ones take the
        // rebuild in the else branch.
        if (oldVersion >= 68) {
                if (oldVersion < 69) {
                    DebugLog.logDebug(TAG, "old ver < 69");
                    DebugLog.logDebug(TAG, "adding zipCode on customer,,,");
                    // Adding columns through execSqlSafely lets a block run again on a database
                    // that already has them, such as a file stamped 68 by upgradeBackupFile. The
                    // duplicate-column error is logged and the next statement runs.
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD COLUMN ZIP_CODE TEXT");
                    DebugLog.logDebug(TAG, "creating service_menu_category table,,,");
                    execSqlSafely(db, createServiceMenuCategorySql);
                    DebugLog.logDebug(TAG, "add category_id on service_menu_master,,,");
                    execSqlSafely(db, "ALTER TABLE SERVICE_MENU_MASTER ADD COLUMN CATEGORY_ID INTEGER");
                }
                if (oldVersion < 70) {
                    DebugLog.logDebug(TAG, "old ver < 70");
                    DebugLog.logDebug(TAG, "adding replenishPoint on goodsMaster,,,");
                    execSqlSafely(db, "ALTER TABLE GOODS_MASTER ADD COLUMN REPLENISH_POINT INTEGER");
                }
                if (oldVersion < 71) {
                    DebugLog.logDebug(TAG, "old ver < 71");
                    DebugLog.logDebug(TAG, "adding default_length, show_shortcut_flg on service menu master,,");
                    execSqlSafely(db, "ALTER TABLE SERVICE_MENU_MASTER ADD COLUMN DEFAULT_LENGTH REAL");
                    execSqlSafely(db, "ALTER TABLE SERVICE_MENU_MASTER ADD SHOW_SHORTCUT_FLG TEXT");
                }
                if (oldVersion < 72) {
                    DebugLog.logDebug(TAG, "old ver < 72");
                    DebugLog.logDebug(TAG, "adding phone2 on customer, several fields on pet,,");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD PHONE2 TEXT");
                    execSqlSafely(db, "ALTER TABLE PET ADD GENDER_CODE TEXT");
                    execSqlSafely(db, "ALTER TABLE PET ADD DESEXED_FLG TEXT");
                    execSqlSafely(db, "ALTER TABLE PET ADD VET TEXT");
                    execSqlSafely(db, "ALTER TABLE PET ADD BREED TEXT");
                }
                if (oldVersion < 73) {
                    DebugLog.logDebug(TAG, "old ver < 73");
                    DebugLog.logDebug(TAG, "adding process_type_code on payment_method ,,,");
                    execSqlSafely(db, "ALTER TABLE PAYMENT_METHOD ADD PROCESS_TYPE_CODE TEXT");
                }
                if (oldVersion < 74) {
                    DebugLog.logDebug(TAG, "old ver < 74");
                    DebugLog.logDebug(TAG, "adding non_taxable_flg on goods_master ,,,");
                    DebugLog.logDebug(TAG, "adding payment_type_2, sales_for_payment_2 on payment ,,,");
                    execSqlSafely(db, "ALTER TABLE GOODS_MASTER ADD TAX_FREE_FLG TEXT");
                    execSqlSafely(db, "ALTER TABLE PAYMENT ADD PAYMENT_TYPE_CODE_2 TEXT");
                    execSqlSafely(db, "ALTER TABLE PAYMENT ADD SALES_FOR_PAYMENT_2 REAL");
                }
                if (oldVersion < 75) {
                    DebugLog.logDebug(TAG, "old ver < 75");
                    DebugLog.logDebug(TAG, "adding referral_customer_id on customer ,,,");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD REFERRAL_CUSTOMER_ID INTEGER");
                }
                if (oldVersion < 76) {
                    DebugLog.logDebug(TAG, "old ver < 76");
                    DebugLog.logDebug(TAG, "adding by day of week start end time on stylist ,,,");
                    // Adds fourteen columns, MON_START and MON_END through SUN_START and SUN_END,
                    // matching those in createStylistSql.
                    String[] keys = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
                    for (int i = 0; i < 7; i++) {
                        execSqlSafely(db, "ALTER TABLE STYLIST ADD " + keys[i] + "_START TEXT");
                        execSqlSafely(db, "ALTER TABLE STYLIST ADD " + keys[i] + "_END TEXT");
                    }
                }
                if (oldVersion < 77) {
                    DebugLog.logDebug(TAG, "old ver < 77");
                    DebugLog.logDebug(TAG, "adding processing time on booking");
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD BREAK_OFFSET REAL");
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD BREAK_LENGTH REAL");
                }
                if (oldVersion < 78) {
                    DebugLog.logDebug(TAG, "old ver < 78");
                    DebugLog.logDebug(TAG, "adding photo_flg on goods_master");
                    execSqlSafely(db, "ALTER TABLE GOODS_MASTER ADD PHOTO_FLG TEXT");
                }
                if (oldVersion < 79) {
                    DebugLog.logDebug(TAG, "old ver < 79");
                    DebugLog.logDebug(TAG, "creating online_booking table");
                    execSqlSafely(db, createOnlineBookingSql);
                    DebugLog.logDebug(TAG, "add online_booking_flg to booking");
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD ONLINE_BOOKING_FLG TEXT");
                }
                if (oldVersion < 80) {
                    DebugLog.logDebug(TAG, "old ver < 80");
                    DebugLog.logDebug(TAG, "adding receipt_flg on expense");
                    execSqlSafely(db, "ALTER TABLE EXPENSE ADD RECEIPT_FLG TEXT");
                }
                if (oldVersion < 81) {
                    DebugLog.logDebug(TAG, "old ver < 81");
                    DebugLog.logDebug(TAG, "adding alert on customer");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD ALERT TEXT");
                }
                if (oldVersion < 82) {
                    DebugLog.logDebug(TAG, "old ver < 82");
                    DebugLog.logDebug(TAG, "adding day_off table");
                    execSqlSafely(db, createDayOffSql);
                }
                if (oldVersion < 83) {
                    DebugLog.logDebug(TAG, "old ver < 83");
                    DebugLog.logDebug(TAG, "adding commission related table/columns");
                    // Same definition as createStylistCommissionSql, written out in full here.
                    execSqlSafely(db, "CREATE TABLE STYLIST_COMMISSION (" +
                            "_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "STYLIST_ID INTEGER," +
                            "PRIMARY_RATE_1 REAL," +
                            "PRIMARY_RATE_2 REAL," +
                            "PRIMARY_RATE_3 REAL," +
                            "RATE_CHANGE_THRESHOLD_1 REAL," +
                            "RATE_CHANGE_THRESHOLD_2 REAL," +
                            "END_DATE TEXT," +
                            "REGISTER_TSTAMP TEXT," +
                            "UPDATE_TSTAMP TEXT," +
                            "DELETE_TSTAMP TEXT)");
                    execSqlSafely(db, "ALTER TABLE GOODS_MASTER ADD COMMISSION_RATE REAL");
                    execSqlSafely(db, "ALTER TABLE PAYMENT ADD STYLIST_ID INTEGER");
                }
                if (oldVersion < 84) {
                    DebugLog.logDebug(TAG, "old ver < 84");
                    DebugLog.logDebug(TAG, "adding icon_color on service_menu_master");
                    // An integer colour that the version-103 block later converts into the hex
                    // ICON_COLOR_CODE column. onCreate never creates this column.
                    execSqlSafely(db, "ALTER TABLE SERVICE_MENU_MASTER ADD ICON_COLOR INTEGER");
                }
                if (oldVersion < 85) {
                    DebugLog.logDebug(TAG, "old ver < 85");
                    // MIGRATION SHOULD HAPPEN before table drop
                    try {
                        DebugLog.logDebug(TAG, "migrating receipt to preference");
                        String query = "SELECT SALON_NAME_1, SALON_NAME_2, TEL_NO, BUSINESS_NO FROM RECEIPT";
                        DebugLog.logDebug(TAG, query);
                        // Only the first row is read. Any exception, for example when the database
                        // has no RECEIPT table, is logged and the block goes on to the drop. IF
                        // EXISTS lets the drop succeed even when the table is absent.
                        Cursor c = db.rawQuery(query, null);
                        if (c.moveToFirst()) {
                            AppPreferences.setReceiptSalonName1(c.getString(c.getColumnIndexOrThrow("SALON_NAME_1")));
                            AppPreferences.setReceiptSalonName2(c.getString(c.getColumnIndexOrThrow("SALON_NAME_2")));
                            AppPreferences.setReceiptTelNo(c.getString(c.getColumnIndexOrThrow("TEL_NO")));
                            AppPreferences.setReceiptOtherInfo(c.getString(c.getColumnIndexOrThrow("BUSINESS_NO")));
                        }
                        c.close();
                    } catch (Exception e) {
                        DebugLog.logDebugFormat(TAG, "error on reading RECEIPT table --> iOS data, OK. %s", e.getMessage());
                    }

                    DebugLog.logDebug(TAG, "DROP TABLE IF EXISTS RECEIPT");
                    execSqlSafely(db, "DROP TABLE IF EXISTS RECEIPT");
                }

                if (oldVersion < 86) {
                    DebugLog.logDebug(TAG, "old ver < 86");
                    DebugLog.logDebug(TAG, "changing genderCode for customer/pet/serviceMenu to matching Android and iOS");

                    // Runs in array order. Old customer and pet codes 0, 1, 2 and 3 become 11, 12,
                    // 10 and 10, and service menu codes 3, 4, 2, 1 and 0 become 11, 12, 10, 11 and
                    // 10. Every target has two digits, so no statement moves a row an earlier one
                    // already moved. Example: a pet with '1' becomes '12' and the later '2' and
                    // '3' statements skip it.
                    String query[] = {
                            "UPDATE CUSTOMER SET GENDER_CODE = '11' WHERE GENDER_CODE = '0'",
                            "UPDATE CUSTOMER SET GENDER_CODE = '12' WHERE GENDER_CODE = '1'",
                            "UPDATE CUSTOMER SET GENDER_CODE = '10' WHERE GENDER_CODE = '2'",
                            "UPDATE PET SET GENDER_CODE = '11' WHERE GENDER_CODE = '0'",
                            "UPDATE PET SET GENDER_CODE = '12' WHERE GENDER_CODE = '1'",
                            "UPDATE PET SET GENDER_CODE = '10' WHERE GENDER_CODE = '2'",
                            "UPDATE SERVICE_MENU_MASTER SET GENDER_CODE = '11' WHERE GENDER_CODE = '3'",
                            "UPDATE SERVICE_MENU_MASTER SET GENDER_CODE = '12' WHERE GENDER_CODE = '4'",
                            "UPDATE SERVICE_MENU_MASTER SET GENDER_CODE = '10' WHERE GENDER_CODE = '2'",
                            "UPDATE CUSTOMER SET GENDER_CODE = '10' WHERE GENDER_CODE = '3'",
                            "UPDATE PET SET GENDER_CODE = '10' WHERE GENDER_CODE = '3'",
                            "UPDATE SERVICE_MENU_MASTER SET GENDER_CODE = '11' WHERE GENDER_CODE = '1'",
                            "UPDATE SERVICE_MENU_MASTER SET GENDER_CODE = '10' WHERE GENDER_CODE = '0'"
                    };
                    for (int i = 0; i < query.length; i++) {
                        execSqlSafely(db, query[i]);
                    }
                }
                if (oldVersion < 87) {
                    DebugLog.logDebug(TAG, "old ver < 87");
                    DebugLog.logDebug(TAG, "adding non_named_flg on booking");
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD NON_NAMED_FLG TEXT");
                }
                if (oldVersion < 88) {
                    DebugLog.logDebug(TAG, "old ver < 88");
                    DebugLog.logDebug(TAG, "adding deceased_date on pet");
                    execSqlSafely(db, "ALTER TABLE PET ADD DECEASED_DATE TEXT");
                }
                if (oldVersion < 89) {
                    DebugLog.logDebug(TAG, "old ver < 89");
                    DebugLog.logDebug(TAG, "whatsapp line flg");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD WHATSAPP_FLG TEXT");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD LINE_FLG TEXT");
                }
                if (oldVersion < 90) {
                    DebugLog.logDebug(TAG, "old ver < 90");
                    DebugLog.logDebug(TAG, "add invoice");
                    execSqlSafely(db, "ALTER TABLE PAYMENT ADD INVOICE_FLG TEXT");
                    execSqlSafely(db, "ALTER TABLE PAYMENT ADD INVOICE_DUE_DATE TEXT");
                    execSqlSafely(db, "ALTER TABLE PAYMENT ADD INVOICE_ISSUE_DATE TEXT");
                }
                if (oldVersion < 91) {
                    DebugLog.logDebug(TAG, "old ver < 91");
                    DebugLog.logDebug(TAG, "backup/restore ver2");

                    // Pairs GOODS_MASTER with PHOTO and EXPENSE with RECEIPT. Each table gets a
                    // <name>_FILE column, and rows whose <name>_FLG is 1 get '<_ID>.jpg'. Example:
                    // goods _ID 42 with PHOTO_FLG 1 gets PHOTO_FILE '42.jpg'; rows without the
                    // flag keep a null file.
                    String[] targets = new String[]{"GOODS_MASTER", "EXPENSE"};
                    String[] fileColumns = new String[]{"PHOTO", "RECEIPT"};
                    for (int i = 0; i < targets.length; i++) {
                        String target = targets[i];
                        String fileColumn = fileColumns[i];
                        execSqlSafely(db, "ALTER TABLE " + target + " ADD " + fileColumn + "_FILE " + "TEXT");
                        String[] columns = new String[]{"_ID"};
                        Cursor c = db.query(target, columns, fileColumn + "_FLG = 1", null, null, null, null);
                        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                            String id = Integer.toString(c.getInt(0));
                            String file = id + ".jpg";
                            DebugLog.logDebugFormat(TAG, "migrating %s %s", target, file);
                            // Uses db.execSQL with bound values rather than execSqlSafely. A
                            // failure here leaves onUpgrade, and the helper's upgrade transaction
                            // rolls back with the stored version unchanged.
                            db.execSQL("UPDATE " + target + " set " + fileColumn + "_FILE = ? " + "WHERE _ID = ? ", new String[]{file, id});
                        }
                        c.close();
                    }
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD CALENDAR_EVENT_IDENTIFIER TEXT");
                }

                if (oldVersion < 92) {
                    DebugLog.logDebug(TAG, "old ver < 92");
                    DebugLog.logDebug(TAG, "delete_tstamp on customer");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD DELETE_TSTAMP TEXT");
                }

                // tax rate master migration
                if (oldVersion < 93) {
                    // Moves the old TAX_RATE history into TAX_RATE_2 through TaxRateMgr, links
                    // goods to the new rows, then writes the historic rate into each paid booking
                    // and goods sale. The order matters: the rates must exist before GOODS_MASTER
                    // takes their ids, and the TAX_RATE columns must be added before the backfill
                    // updates run.
                    DebugLog.logDebug(TAG, "old ver < 93");
                    DebugLog.logDebug(TAG, "create tax_rate_2");
                    execSqlSafely(db, createTaxRate2Sql);
                    DebugLog.logDebug(TAG, "flexible tax rate : add tax_rate_id on goods_master");
                    execSqlSafely(db, "ALTER TABLE GOODS_MASTER ADD TAX_RATE_ID INTEGER");

                    // migrate goods/service master according to existing preference
                    int goodsDefaultId = 0;
                    // With the shared-rate preference on, the type '0' history becomes rates named
                    // from the tax_rate string plus 1, 2 and so on, in queryTaxRates order. Index
                    // 0 gets both default flags. Each later row gets DELETE_TSTAMP set to its
                    // END_DATE, so it is kept as a retired rate. goodsDefaultId takes the id read
                    // from the index-0 entity after register, and stays 0 when the history is
                    // empty.
                    if (AppPreferences.isSameTaxrateGoodsServiceFlg()) {
                        List<TaxRateRecord> dataList = queryTaxRates("0", db);
                        for (int i = 0; i < dataList.size(); i++) {
                            TaxRateRecord record = dataList.get(i);
                            double rate = 0d;
                            if (record != null) {
                                rate = record.getTaxRate().doubleValue();
                            }
                            TaxRate taxRateData = new TaxRate();
                            taxRateData.setName(String.format("%s %d", context.getString(R.string.tax_rate), i + 1));
                            taxRateData.setRate(rate);
                            if (i == 0) {
                                // set flags on current tax rate
                                taxRateData.setServiceDefaultFlg(true);
                                taxRateData.setGoodsDefaultFlg(true);
                            } else {
                                taxRateData.setDeleteTstamp(record.getEndDate());
                            }
                            TaxRateMgr.register(taxRateData);
                            if (i == 0) {
                                goodsDefaultId = taxRateData.getId();
                            }
                        }
                    } else {  // same tax rate = false
                        // migrate service data, if exist
                        List<TaxRateRecord> dataList = queryTaxRates("1", db);
                        // Service history, type '1', becomes rates named from the service string
                        // plus 1, 2 and so on. Only index 0 gets the service default flag, and
                        // later rows are retired by END_DATE. This list never sets goodsDefaultId.
                        for (int i = 0; i < dataList.size(); i++) {
                            TaxRateRecord record = dataList.get(i);
                            double rate = 0d;
                            if (record != null) {
                                rate = record.getTaxRate().doubleValue();
                            }
                            TaxRate taxRateData = new TaxRate();
                            taxRateData.setName(String.format("%s %d", context.getString(R.string.service), i + 1));
                            taxRateData.setRate(rate);
                            if (i == 0) {
                                // set flags on current tax rate
                                taxRateData.setServiceDefaultFlg(true);
                            } else {
                                taxRateData.setDeleteTstamp(record.getEndDate());
                            }
                            TaxRateMgr.register(taxRateData);
                        }

                        // migrate goods data, if exists
                        dataList = queryTaxRates("2", db);
                        // Goods history, type '2', is handled the same way with the goods string
                        // and the goods default flag. The id of its index-0 rate becomes
                        // goodsDefaultId.
                        for (int i = 0; i < dataList.size(); i++) {
                            TaxRateRecord record = dataList.get(i);
                            double rate = 0d;
                            if (record != null) {
                                rate = record.getTaxRate().doubleValue();
                            }
                            TaxRate taxRateData = new TaxRate();
                            taxRateData.setName(String.format("%s %d", context.getString(R.string.goods), i + 1));
                            taxRateData.setRate(rate);
                            if (i == 0) {
                                // set flags on current tax rate
                                taxRateData.setGoodsDefaultFlg(true);
                            } else {
                                taxRateData.setDeleteTstamp(record.getEndDate());
                            }
                            TaxRateMgr.register(taxRateData);
                            if (i == 0) {
                                goodsDefaultId = taxRateData.getId();
                            }
                        }
                    }

                    // goods master
                    db.execSQL("UPDATE GOODS_MASTER SET TAX_RATE_ID = ? WHERE TAX_FREE_FLG != 1", new String[]{Integer.toString(goodsDefaultId)});
                    // add tax free tax rate to tax rate table
                    TaxRate taxFreeRate = new TaxRate();
                    // The UPDATE above tests TAX_FREE_FLG != 1, which SQL treats as unknown when
                    // the flag is NULL. Goods with a NULL flag therefore get neither the default
                    // id nor the tax-free id; the version-94 block later gives them the default
                    // goods rate.
                    taxFreeRate.setName(context.getString(R.string.tax_free));
                    taxFreeRate.setRate(0d);
                    // The int returned by register is stored as TAX_RATE_ID on every goods row
                    // whose TAX_FREE_FLG is 1.
                    int taxFreeTaxRateId = TaxRateMgr.register(taxFreeRate);
                    // override taxRateId with taxFreeTaxRateId if the goods tax free flg is on
                    db.execSQL("UPDATE GOODS_MASTER SET TAX_RATE_ID = ? WHERE TAX_FREE_FLG = 1", new String[]{Integer.toString(taxFreeTaxRateId)});

                    // add tax rate on booking and goods_sold
                    DebugLog.logDebug(TAG, "add tax_rate on booking and goods_sale");
                    // These columns hold percentages. Below, they are filled only for rows that
                    // have a payment.
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD TAX_RATE REAL");
                    execSqlSafely(db, "ALTER TABLE GOODS_SALE ADD TAX_RATE REAL");

                    // query sold goods for finding purchased date
                    Cursor salesDateCursor = db.rawQuery("SELECT GOODS_SALE._ID, PAYMENT_DATETIME,  INVOICE_ISSUE_DATE FROM GOODS_SALE, PAYMENT WHERE GOODS_SALE.PAYMENT_ID = PAYMENT._ID", null);
                    // Dates each goods sale from PAYMENT_DATETIME parsed as a date-time, or else
                    // from INVOICE_ISSUE_DATE parsed as a date. Sales with neither date are logged
                    // and keep a null TAX_RATE. Filling the map first keeps every update out of
                    // the cursor loop.
                    Map<Integer, Date> salesDateMap = new HashMap<Integer, Date>();
                    for (salesDateCursor.moveToFirst(); !salesDateCursor.isAfterLast(); salesDateCursor.moveToNext()) {
                        int recordId = salesDateCursor.getInt(0);
                        Date date = DbUtil.parseDateTime(salesDateCursor.getString(1));
                        if (date == null) date = DbUtil.parseDate(salesDateCursor.getString(2));
                        if (date != null) {
                            salesDateMap.put(recordId, date);
                        } else {
                            DebugLog.logDebugFormat(TAG, "unexpected migration data %d", recordId);
                        }
                    }

                    salesDateCursor.close();

                    // migrate good sold tax based on the old tax rate history
                    List<TaxRateRecord> taxRates = queryTaxRates(AppPreferences.isSameTaxrateGoodsServiceFlg() ? "0" : "2", db);
                    // Goods sales are rated from the type '0' history when rates are shared and
                    // from type '2' otherwise. Each sale gets the rate findTaxRateForDate picks,
                    // written in the Double's string form, for example '12.5'. When no sale has a
                    // date, findTaxRateForDate is never called.
                    for (Map.Entry<Integer, Date> entry : salesDateMap.entrySet()) {
                        Double taxRate = findTaxRateForDate(entry.getValue(), taxRates);
                        db.execSQL("UPDATE GOODS_SALE SET TAX_RATE = ? WHERE _ID = ?", new String[]{taxRate.toString(), Integer.toString(entry.getKey())});
                    }
                    DebugLog.logDebugFormat(TAG, "goods sale %d record migrated", salesDateMap.size());

                    // query services for service migration
                    salesDateCursor = db.rawQuery("SELECT BOOKING._ID, PAYMENT_DATETIME,  INVOICE_ISSUE_DATE FROM BOOKING, PAYMENT WHERE BOOKING.PAYMENT_ID = PAYMENT._ID AND PAYMENT_ID IS NOT NULL", null);
                    // Bookings are dated the same way, limited to those with a PAYMENT_ID, and
                    // rated from the type '0' history when rates are shared or type '1' otherwise.
                    salesDateMap = new HashMap<Integer, Date>();
                    for (salesDateCursor.moveToFirst(); !salesDateCursor.isAfterLast(); salesDateCursor.moveToNext()) {
                        int recordId = salesDateCursor.getInt(0);
                        Date date = DbUtil.parseDateTime(salesDateCursor.getString(1));
                        if (date == null) date = DbUtil.parseDate(salesDateCursor.getString(2));
                        if (date != null) {
                            salesDateMap.put(recordId, date);
                        } else {
                            DebugLog.logDebugFormat(TAG, "unexpected migration data %d", recordId);
                        }
                    }

                    salesDateCursor.close();

                    // migrate service tax rate based on the old tax rate history
                    taxRates = queryTaxRates(AppPreferences.isSameTaxrateGoodsServiceFlg() ? "0" : "1", db);
                    for (Map.Entry<Integer, Date> entry : salesDateMap.entrySet()) {
                        Double taxRate = findTaxRateForDate(entry.getValue(), taxRates);
                        db.execSQL("UPDATE BOOKING SET TAX_RATE = ? WHERE _ID = ?", new String[]{taxRate.toString(), Integer.toString(entry.getKey())});
                    }
                    DebugLog.logDebugFormat(TAG, "service sale %d record migrated", salesDateMap.size());
                }

                if (oldVersion < 94) {
                    DebugLog.logDebug(TAG, "old ver < 94");
                    // Sales of goods whose master has TAX_FREE_FLG = 1 are set to rate 0,
                    // replacing whatever the version-93 backfill wrote from the rate history. The
                    // ids are collected first, so no update runs inside the cursor loop.
                    Cursor salesDateCursor = db.rawQuery("SELECT GOODS_SALE._ID FROM GOODS_SALE, GOODS_MASTER WHERE GOODS_MASTER._ID = GOODS_SALE.GOODS_ID AND TAX_FREE_FLG = 1", null);
                    List<Integer> taxFreeGoodsSoldIdList = new ArrayList<Integer>();
                    for (salesDateCursor.moveToFirst(); !salesDateCursor.isAfterLast(); salesDateCursor.moveToNext()) {
                        taxFreeGoodsSoldIdList.add(salesDateCursor.getInt(0));
                    }
                    salesDateCursor.close();
                    for (Integer id : taxFreeGoodsSoldIdList) {
                        db.execSQL("UPDATE GOODS_SALE SET TAX_RATE = 0 WHERE _ID = ?", new String[]{Integer.toString(id)});
                    }
                    DebugLog.logDebugFormat(TAG, "taxFree goods sales migrated : %d", taxFreeGoodsSoldIdList.size());

                    // assign the default goods tax rate to goods without tax rate
                    Cursor taxRateExists = db.rawQuery("SELECT _ID FROM TAX_RATE_2 WHERE GOODS_DEFAULT_FLG = 1", null);
                    // Takes the first TAX_RATE_2 row flagged as the goods default and gives its id
                    // to goods with neither a tax-free flag nor a rate id. These are the NULL-flag
                    // goods that the version-93 updates skipped.
                    if (taxRateExists.getCount() > 0) {
                        if (taxRateExists.moveToFirst()) {
                            db.execSQL("UPDATE GOODS_MASTER SET TAX_RATE_ID = ? WHERE TAX_FREE_FLG IS NULL AND TAX_RATE_ID IS NULL", new String[]{Integer.toString(taxRateExists.getInt(0))});
                        }
                    }
                    taxRateExists.close();
                }

                if (oldVersion < 95) {
                    DebugLog.logDebug(TAG, "old ver < 95. Add Pet_Vaccination");
                    // Unlike the surrounding steps, this CREATE is not wrapped in execSqlSafely.
                    // Any exception leaves onUpgrade, and the helper's upgrade transaction rolls
                    // back.
                    db.execSQL(createPetVaccinationSql);
                }

                if (oldVersion < 96) {
                    DebugLog.logDebug(TAG, "old ver < 96 Refund");
                    // Refund amounts sit beside the original amounts on BOOKING and GOODS_SALE,
                    // and PAYMENT gains a refund time.
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD FEE_REFUND REAL");
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD TIP_REFUND REAL");
                    execSqlSafely(db, "ALTER TABLE GOODS_SALE ADD SALES_REFUND REAL");
                    execSqlSafely(db, "ALTER TABLE GOODS_SALE ADD QUANTITY_REFUND INTEGER");
                    execSqlSafely(db, "ALTER TABLE PAYMENT ADD REFUND_DATETIME TEXT");
                }

                if (oldVersion < 97) {
                    DebugLog.logDebug(TAG, "old ver < 97 Expense -> Price with tax rate");
                    execSqlSafely(db, "ALTER TABLE EXPENSE ADD PRICE REAL");
                    execSqlSafely(db, "ALTER TABLE EXPENSE ADD TAX_RATE REAL");
                    // Sets PRICE = NET + GST and TAX_RATE = 100 * GST / NET, or TAX_RATE 0 when
                    // NET is 0, so the division is never by zero. Example: NET 100 and GST 10 give
                    // PRICE 110 and TAX_RATE 10.0.
                    Cursor c = db.rawQuery("SELECT _ID, NET, GST FROM EXPENSE", null);
                    for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                        int id = c.getInt(0);
                        double net = c.getDouble(1);
                        double gst = c.getDouble(2);
                        db.execSQL("UPDATE EXPENSE SET PRICE = ?, TAX_RATE = ? WHERE _ID = ? ",
                                new Object[]{net + gst, net == 0 ? 0 : 100 * gst / net, id});
                    }
                    c.close();
                }

                if (oldVersion < 98) {
                    DebugLog.logDebug(TAG, "old ver < 98 LOYALTY_POINT");
                    // Creates LOYALTY_REWARD, adds a per-goods point value, and adds current,
                    // lifetime and last-acquired point columns to CUSTOMER.
                    execSqlSafely(db, createLoyaltyRewardSql);
                    execSqlSafely(db, "ALTER TABLE GOODS_MASTER ADD LOYALTY_POINT INTEGER");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD CURRENT_POINT INTEGER");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD LIFETIME_POINT INTEGER");
                    execSqlSafely(db, "ALTER TABLE CUSTOMER ADD LAST_POINT_ACQUIRE_DATE TEXT");
                }

                if (oldVersion < 99) {
                    DebugLog.logDebug(TAG, "old ver < 99 FAVORITE GS");
                    execSqlSafely(db, "ALTER TABLE GOODS_MASTER ADD FAVORITE_FLG TEXT");
                    execSqlSafely(db, "ALTER TABLE SERVICE_MENU_MASTER ADD FAVORITE_FLG TEXT");
                }

                if (oldVersion < 100) {
                    DebugLog.logDebug(TAG, "old ver < 100 DASHBOARD");
                    execSqlSafely(db, createDashboardSql);
                }

                if (oldVersion < 101) {
                    DebugLog.logDebug(TAG, "old ver < 101 tip tracking");
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD TIP_TYPE INTEGER");
                    execSqlSafely(db, "ALTER TABLE BOOKING ADD TIP_SETTLE_DATETIME TEXT");
                }

                // Creates MESSAGE_TEMPLATE and turns the texts kept in AppPreferences into rows.
                // For each of REMINDER, CONFIRMATION and LOYALTY_REWARD, template 1 holds the SMS
                // body with only the SMS flag on. Template 2 holds the other body and a subject,
                // with the email and messaging flags on. Because this fills the table,
                // seedInitialData skips its default templates on the open that follows.
                if (oldVersion < 102) {
                    DebugLog.logDebug(TAG, "message template");
                    // create new table
                    execSqlSafely(db, createMessageTemplateSql);
                    // insert message template
                    MessageTemplateDao.Companion dao = MessageTemplateDao.Companion;
                    MessageTemplate t1 = new MessageTemplate();
                    t1.setTemplateName(String.format("%s 1", context.getString(R.string.template)));
                    t1.setTemplateType(MessageTemplate.TemplateType.REMINDER);
                    t1.setBody(AppPreferences.getTemplateReminderSmsBody1());
                    t1.setUseForSMSFlg(true);
                    dao.insert(t1);
                    t1 = new MessageTemplate();
                    t1.setTemplateName(String.format("%s 2", context.getString(R.string.template)));
                    t1.setTemplateType(MessageTemplate.TemplateType.REMINDER);
                    t1.setBody(AppPreferences.getTemplateReminderOthersBody1());
                    t1.setSubject(AppPreferences.getTemplateReminderTitle());
                    t1.setUseForEmailFlg(true);
                    t1.setUseForMessagingFlg(true);
                    dao.insert(t1);
                    t1 = new MessageTemplate();
                    t1.setTemplateName(String.format("%s 1", context.getString(R.string.template)));
                    t1.setTemplateType(MessageTemplate.TemplateType.CONFIRMATION);
                    t1.setBody(AppPreferences.getTemplateConfirmationSmsBody1());
                    t1.setUseForSMSFlg(true);
                    dao.insert(t1);
                    t1 = new MessageTemplate();
                    t1.setTemplateName(String.format("%s 2", context.getString(R.string.template)));
                    t1.setTemplateType(MessageTemplate.TemplateType.CONFIRMATION);
                    t1.setBody(AppPreferences.getTemplateConfirmationOthersBody1());
                    t1.setSubject(AppPreferences.getConfirmationMessageTitle());
                    t1.setUseForEmailFlg(true);
                    t1.setUseForMessagingFlg(true);
                    dao.insert(t1);
                    t1 = new MessageTemplate();
                    t1.setTemplateName(String.format("%s 1", context.getString(R.string.template)));
                    t1.setTemplateType(MessageTemplate.TemplateType.LOYALTY_REWARD);
                    t1.setBody(AppPreferences.getTemplateLoyaltyRewardSmsBody());
                    t1.setUseForSMSFlg(true);
                    dao.insert(t1);
                    t1 = new MessageTemplate();
                    t1.setTemplateType(MessageTemplate.TemplateType.LOYALTY_REWARD);
                    t1.setTemplateName(String.format("%s 2", context.getString(R.string.template)));
                    t1.setBody(AppPreferences.getTemplateLoyaltyRewardOthersBody());
                    t1.setSubject(AppPreferences.getLoyaltyRewardTitle());
                    t1.setUseForEmailFlg(true);
                    t1.setUseForMessagingFlg(true);
                    dao.insert(t1);
                }

                // Adds hex colour columns and moves colours out of preferences. Each of the six
                // schedule-cell slots is copied only when its menu id is not -1, and its colour
                // integer becomes a hex string through ColorUtil.toHexColor.
                if (oldVersion < 103) {
                    DebugLog.logDebug(TAG, "old ver < 103 service_menu_master : cell_color");
                    execSqlSafely(db, "ALTER TABLE SERVICE_MENU_MASTER ADD CELL_COLOR_CODE TEXT");
                    execSqlSafely(db, "ALTER TABLE SERVICE_MENU_MASTER ADD ICON_COLOR_CODE TEXT");

                    // migrate cell color pref to service_menu_master
                    if (AppPreferences.getScheduleCellSmId1() != -1) {
                        db.execSQL("UPDATE SERVICE_MENU_MASTER SET CELL_COLOR_CODE = ? WHERE _ID = ?",
                                new String[]{ColorUtil.toHexColor(AppPreferences.getScheduleCellSmColor1()),
                                        Integer.toString(AppPreferences.getScheduleCellSmId1())});
                    }
                    if (AppPreferences.getScheduleCellSmId2() != -1) {
                        db.execSQL("UPDATE SERVICE_MENU_MASTER SET CELL_COLOR_CODE = ? WHERE _ID = ?",
                                new String[]{ColorUtil.toHexColor(AppPreferences.getScheduleCellSmColor2()),
                                        Integer.toString(AppPreferences.getScheduleCellSmId2())});
                    }
                    if (AppPreferences.getScheduleCellSmId3() != -1) {
                        db.execSQL("UPDATE SERVICE_MENU_MASTER SET CELL_COLOR_CODE = ? WHERE _ID = ?",
                                new String[]{ColorUtil.toHexColor(AppPreferences.getScheduleCellSmColor3()),
                                        Integer.toString(AppPreferences.getScheduleCellSmId3())});
                    }
                    if (AppPreferences.getScheduleCellSmId4() != -1) {
                        db.execSQL("UPDATE SERVICE_MENU_MASTER SET CELL_COLOR_CODE = ? WHERE _ID = ?",
                                new String[]{ColorUtil.toHexColor(AppPreferences.getScheduleCellSmColor4()),
                                        Integer.toString(AppPreferences.getScheduleCellSmId4())});
                    }
                    if (AppPreferences.getScheduleCellSmId5() != -1) {
                        db.execSQL("UPDATE SERVICE_MENU_MASTER SET CELL_COLOR_CODE = ? WHERE _ID = ?",
                                new String[]{ColorUtil.toHexColor(AppPreferences.getScheduleCellSmColor5()),
                                        Integer.toString(AppPreferences.getScheduleCellSmId5())});
                    }
                    if (AppPreferences.getScheduleCellSmId6() != -1) {
                        db.execSQL("UPDATE SERVICE_MENU_MASTER SET CELL_COLOR_CODE = ? WHERE _ID = ?",
                                new String[]{ColorUtil.toHexColor(AppPreferences.getScheduleCellSmColor6()),
                                        Integer.toString(AppPreferences.getScheduleCellSmId6())});
                    }

                    // migrate service menu icon color to icon_color_code
                    Cursor c = db.rawQuery("SELECT _ID, ICON_COLOR FROM SERVICE_MENU_MASTER WHERE ICON_COLOR IS NOT NULL", null);
                    // Existing ICON_COLOR integers are collected into a map, and the cursor is
                    // closed before any update. Each colour is then written to ICON_COLOR_CODE in
                    // hex. ICON_COLOR itself is left in place.
                    Map<Integer, Integer> dataMap = new HashMap<>();
                    for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                        dataMap.put(c.getInt(0), c.getInt(1));
                    }
                    c.close();
                    for (Map.Entry<Integer, Integer> entry : dataMap.entrySet()) {
                        String hexColor = ColorUtil.toHexColor(entry.getValue());
                        DebugLog.logDebugFormat(TAG, "migrating icon_color %d to %s for _id %d", entry.getValue(), hexColor, entry.getKey());
                        db.execSQL("UPDATE SERVICE_MENU_MASTER SET ICON_COLOR_CODE = ? WHERE _ID = ?",
                                new String[]{ColorUtil.toHexColor(entry.getValue()),
                                        Integer.toString(entry.getKey())});
                    }

                    // The twelve keys are removed only after every update above has read them;
                    // calling this earlier would lose the colours.
                    AppPreferences.removePrefs("schedule.cell.sm.id.1", "schedule.cell.sm.id.2", "schedule.cell.sm.id.3",
                            "schedule.cell.sm.id.4", "schedule.cell.sm.id.5", "schedule.cell.sm.id.6",
                            "schedule.cell.sm.color.1", "schedule.cell.sm.color.2", "schedule.cell.sm.color.3",
                            "schedule.cell.sm.color.4", "schedule.cell.sm.color.5", "schedule.cell.sm.color.6"
                    );
                }

                if (oldVersion < 104) {
                    DebugLog.logDebug(TAG, "old ver < 104 day_off : force on flg");
                    execSqlSafely(db, "ALTER TABLE DAY_OFF ADD FORCE_ON_FLG INTEGER");
                }

                if (oldVersion < 105) {
                    DebugLog.logDebug(TAG, "old ver < 105 consent form");
                    execSqlSafely(db, createConsentFormSql);
                    execSqlSafely(db, createCustomerConsentSql);
                }

                // Runs once after all incremental steps, and only on this branch.
                EntityCache.reloadAll();

        } else {

            // Tables of the pre-68 schema. Tables added later are not listed, so onCreate creates
            // them empty. RECEIPT is listed, so its rows are copied into the RECEIPT table that
            // onCreate recreates.
            String[] tables = new String[]{
                    "CUSTOMER",
                    "BOOKING",
                    "CATALOG_PHOTO",
                    "STYLIST",
                    "GOODS_MASTER",
                    "GOODS_SALE",
                    "EXPENSE",
                    "PAYMENT",
                    "EXPENSE_CATEGORY",
                    "LICENSE",
                    "SERVICE_MENU",
                    "SERVICE_MENU_MASTER",
                    "TAX_RATE",
                    "RECEIPT",
                    "PAYMENT_METHOD",
                    "PET",
                    "SERVICED_PET",
                    "GOODS_CATEGORY",
                    "HAIR_COLOR",
                    "GIFT_VOUCHER_MASTER",
                    "GIFT_VOUCHER",
                    "GIFT_VOUCHER_REDEEM"
            };

            db.beginTransaction();
            try {

                // Renames each table to temp_<name> so that onCreate can create the current shape
                // under the original name. A table that cannot be renamed, for example because it
                // does not exist, is logged and skipped.
                for (String t : tables) {
                    try {
                        DebugLog.logDebug(TAG, "backup old table " + t);
                        db.execSQL("ALTER TABLE " + t + " RENAME TO temp_" + t);
                    } catch (Exception e) {
                        DebugLog.logWarning(TAG, t + "\n" + e.getMessage());
                    }
                }
                DebugLog.logDebug(TAG, "create new tables");
                // onCreate nests its transaction inside this one, so the new tables, the copies
                // and the drops commit or roll back together.
                onCreate(db);

                // Copies only the columns both shapes share. Example: old _ID, NAME and OLD_COL
                // against new _ID, NAME and BREED gives 'INSERT INTO PET (_ID,NAME) SELECT
                // _ID,NAME from temp_PET'. Removed columns are discarded and new ones start null.
                // A failure for one table, such as a missing temp table, is logged and the loop
                // moves on, leaving that table empty.
                for (String t : tables) {
                    try {
                        List<String> cols = getTableColumns(db, "temp_" + t);
                        cols.retainAll(getTableColumns(db, t));
                        DebugLog.logDebug(TAG, "copying old table data to new table : " + t);
                        String colsStr = joinWithSeparator(cols, ",");
                        db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s from temp_%s", t, colsStr, colsStr, t));
                        db.execSQL("DROP TABLE temp_" + t);
                    } catch (Exception e) {
                        DebugLog.logWarning(TAG, t + "\n" + e.getMessage());
                    }
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // split untyped tax rates into tax types 0, 1 and 2
            Cursor c = db.rawQuery("SELECT TAX_RATE, END_DATE from TAX_RATE where TAX_TYPE IS NULL", null);
            DebugLog.logDebug(TAG, "null type count :" + c.getCount());
            // Runs after the rebuild transaction has committed. Each untyped row is copied as
            // types '0', '1' and '2' with the same TAX_RATE and END_DATE, and then all untyped
            // rows are deleted. Example: one row of 10 with no END_DATE becomes three current
            // rates of 10, one per type, each with fresh local timestamps.
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                String rate = c.getString(c.getColumnIndex("TAX_RATE"));
                String endDate = c.getString(c.getColumnIndex("END_DATE"));
                DebugLog.logDebug(TAG, "rate : " + rate + " endDate : " + endDate);
                db.execSQL("INSERT INTO TAX_RATE(TAX_RATE,END_DATE, TAX_TYPE, UPDATE_TSTAMP,REGISTER_TSTAMP) VALUES (?,?,?, datetime('now', 'localtime'), datetime('now', 'localtime'))", new String[]{rate, endDate, "0"});
                db.execSQL("INSERT INTO TAX_RATE(TAX_RATE,END_DATE, TAX_TYPE, UPDATE_TSTAMP,REGISTER_TSTAMP) VALUES (?,?,?, datetime('now', 'localtime'), datetime('now', 'localtime'))", new String[]{rate, endDate, "1"});
                db.execSQL("INSERT INTO TAX_RATE(TAX_RATE,END_DATE, TAX_TYPE, UPDATE_TSTAMP,REGISTER_TSTAMP) VALUES (?,?,?, datetime('now', 'localtime'), datetime('now', 'localtime'))", new String[]{rate, endDate, "2"});
            }
            c.close();
            db.execSQL("DELETE from TAX_RATE where TAX_TYPE IS NULL");

            // copy the booking's customer id onto its payment
            if (oldVersion <= 60) {
                // For databases from version 60 or earlier, fills PAYMENT.CUSTOMER_ID from the
                // bookings each payment paid for. When one payment covers bookings of several
                // customers, max(customer_id) picks the highest id. Each Integer[] binds the
                // customer id and then the payment id to the two placeholders in order. Any
                // exception is printed and the step is abandoned.
                try {
                    Cursor cursor = db.rawQuery("select max(customer_id),  payment_id from booking where payment_id is not null group by payment_id", null);
                    List<Integer[]> list = new ArrayList<Integer[]>();
                    while (cursor.moveToNext()) {
                        list.add(new Integer[] { cursor.getInt(0), cursor.getInt(1) });
                        DebugLog.logDebug(TAG, "found cust_id " + cursor.getInt(0) + " pay id : " + cursor.getInt(1));
                    }
                    cursor.close();
                    for (Integer[] i : list) {
                        db.execSQL("update payment set customer_id = ? where _id = ?", i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds one old TAX_RATE row during migration. The id and both timestamps are set through
     * setters inherited from BaseEntity, and this class adds the end date, the type and the rate.
     */
    private static class TaxRateRecord extends BaseEntity {

        private static final long serialVersionUID = -1554330805657507235L;

        /**
         * Parsed from END_DATE. findTaxRateForDate reads it only for entries after index 0, which
         * queryTaxRates takes from rows with a non-null END_DATE.
         */
        private Date endDate;

        private String taxType;
        /**
         * Boxed so that a missing rate can be held. The version-93 step reads it through
         * doubleValue() or toString().
         */
        private Double taxRate;

        public Date getEndDate() {
            return endDate;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public void setTaxType(String taxType) {
            this.taxType = taxType;
        }

        public Double getTaxRate() { return taxRate; }

        public void setTaxRate(Double taxRate) { this.taxRate = taxRate; }
    }
}
