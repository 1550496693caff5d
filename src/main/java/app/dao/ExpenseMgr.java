/*
 * Reads and writes expense rows in SQLite through the database handle inherited from BaseDao,
 * using only static methods. Every list query builds on baseQuery, which joins each expense to its
 * category so that each row carries CATEGORY_NAME. readExpense then turns each of those rows into
 * an Expense. Inserts and updates bind every value as a string converted by StringUtil or DbUtil,
 * and stamp times with SQLite's local datetime('now'). Two aggregate queries total the tax part
 * and the net part of tax-inclusive prices over a date range.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;
import au.com.alrirex.db.entity.Expense;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpenseMgr extends BaseDao {
	
	/**
	 * Inner join on category id, so an expense whose CATEGORY_ID matches no EXPENSE_CATEGORY row
	 * never appears in any list. The WHERE clause is left open so callers can append further AND
	 * conditions and an ORDER BY.
	 */
	private static String baseQuery = 
		"SELECT "
		+ " EXPENSE._ID, CATEGORY_ID ,PRICE,TAX_RATE,"
		+ " PAYMENT_DATE , MEMO , SUPPLIER, RECEIPT_FILE, EXPENSE.UPDATE_TSTAMP , EXPENSE.REGISTER_TSTAMP, "
		+ "  CATEGORY_NAME "
		+ " FROM EXPENSE, EXPENSE_CATEGORY "
		+ " WHERE EXPENSE_CATEGORY._ID = CATEGORY_ID ";	
	
	/**
	 * Maps the current cursor row to an Expense by looking columns up by name, so it depends on
	 * the column names baseQuery selects; the result column for EXPENSE._ID is named _ID. It never
	 * moves the cursor.
	 */
	private static Expense readExpense(Cursor cursor) {
		Expense expense = new Expense();
		
		expense.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		// Dates, numbers and the category id are read as text and converted by DbUtil and
		// StringUtil helpers instead of typed cursor getters.
		expense.setPaymentDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex("PAYMENT_DATE"))));
		
		// price and tax rate
		expense.setPrice(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("PRICE"))));
		expense.setTaxRate(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("TAX_RATE"))));
		
		expense.setCategoryId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("CATEGORY_ID"))));
		expense.setCategoryName(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")));
		
		expense.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
		expense.setSupplier(cursor.getString(cursor.getColumnIndex("SUPPLIER")));
		expense.setReceiptFile(cursor.getString(cursor.getColumnIndex("RECEIPT_FILE")));
		
		expense.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		expense.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		return expense;
	}
	
	public static void deleteExpense(Integer id) {
		// id must be non-null, since toString is called on it; it is bound as a parameter rather
		// than concatenated into the SQL.
		database.execSQL("DELETE FROM EXPENSE WHERE _ID = ? ", new String[] {id.toString()});
		DebugLog.logDebug("ExpenseMgr", "deleted : " + id);	
	}	
	
	public static void insertExpense(Expense expense) {
		DebugLog.logDebug("ExpenseMgr", "inserting : catId " + expense.getCategoryId() + " net:" + expense.getTaxAmount() + " date:" + DbUtil.formatDate(expense.getPaymentDate()));
		// _ID is given as null so the database supplies the key, and REGISTER_TSTAMP and
		// UPDATE_TSTAMP both start at the same local time. The seven placeholders bind, in order,
		// category, price, tax rate, payment date, memo, supplier and receipt file.
		database.execSQL( 
				"INSERT INTO EXPENSE"
				+ " ( _ID, CATEGORY_ID ,PRICE,TAX_RATE, PAYMENT_DATE , MEMO , SUPPLIER, "
				+ " RECEIPT_FILE, UPDATE_TSTAMP, REGISTER_TSTAMP) "
				+ " VALUES (null,?,?,?,?,?,?,?, "
				+" datetime('now', 'localtime'), datetime('now', 'localtime')) ",
				new String[]{ 
					StringUtil.integerToString(expense.getCategoryId()),
					StringUtil.doubleToString(expense.getPrice()),
					StringUtil.doubleToString(expense.getTaxRate()),
					DbUtil.formatDate(expense.getPaymentDate()),
					expense.getMemo(),
					expense.getSupplier(),
					expense.getReceiptFile()
				});		
		// Reads the new key back after the insert on the same database handle and stores it on the
		// passed Expense, so callers can use expense.getId() afterwards.
		expense.setId(DbUtil.lastInsertId("EXPENSE", database, "ExpenseMgr"));
		DebugLog.logDebugFormat("ExpenseMgr", "inserted : %d", expense.getId());	
	}
	
	public static List<Expense> listExpenses() {
		// No ORDER BY here, so rows come back in whatever order SQLite chooses.
		Cursor cursor = database.rawQuery(baseQuery, null);
		List<Expense> expenses = new ArrayList<Expense>();
		try{
			// On an empty result the cursor is already after the last row, so the loop adds
			// nothing and an empty list is returned; the finally block closes the cursor even if
			// readExpense throws.
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				expenses.add(readExpense(cursor));
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		DebugLog.logDebug("ExpenseMgr", "Expense List : " + expenses.size());
		return expenses;
	}
	
	public static List<Expense> listExpensesByCategory(Integer categoryId) {
		// categoryId must be non-null. Expenses on the same payment date are ordered by ascending
		// _ID.
		Cursor cursor = DbUtil.rawQueryByArg(baseQuery + " AND CATEGORY_ID = ? "
			+ " order by PAYMENT_DATE, EXPENSE._ID asc ", categoryId.toString(), database, "ExpenseMgr");
		List<Expense> expenses = new ArrayList<Expense>();
		try{
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				expenses.add(readExpense(cursor));
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		DebugLog.logDebug("ExpenseMgr", "Expense List : " + expenses.size());
		return expenses;
	}	
	
	public static List<Expense> listExpensesBetween(Date from, Date to) {
		// Both bounds are inclusive and are compared with PAYMENT_DATE as stored, against the text
		// from DbUtil.formatDate; the sum methods below compare strftime's day part instead.
		Cursor cursor = DbUtil.rawQueryLogged(
			baseQuery
			+ " AND PAYMENT_DATE >=  ? "
			+ " AND PAYMENT_DATE <=  ? "
			+ " order by PAYMENT_DATE, EXPENSE._ID asc ",
			new String[] {DbUtil.formatDate(from), DbUtil.formatDate(to) }, database, "ExpenseMgr");
		List<Expense> expenses = new ArrayList<Expense>();
		try{
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				expenses.add(readExpense(cursor));
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		DebugLog.logDebug("ExpenseMgr", "Expense List : " + expenses.size());
		return expenses;
	}		
	
	public static List<String> listSuppliers() {
		List<String> suppliers = new ArrayList<String>();
		// DISTINCT and the NOT NULL filter give one sorted entry per supplier value; the single
		// selected column is read by index 0.
		String sql = "select distinct supplier from expense where supplier is not null order by supplier";
		DebugLog.logDebug("ExpenseMgr", sql);
		Cursor cursor = database.rawQuery(sql, null);
		try{
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				suppliers.add(cursor.getString(0));
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		DebugLog.logDebug("ExpenseMgr", "Supplier name List : " + suppliers.size());
		return suppliers;
	}	
	
	public static Double sumTaxBetween(Date from, Date to) {
		// Tax share of each tax-inclusive price: PRICE 110 with TAX_RATE 10 gives 110 - 110 / 1.1
		// = 10. A row with either column NULL yields NULL, which SUM skips. strftime cuts
		// PAYMENT_DATE to YYYY-MM-DD, so both bounds cover whole days.
		String sql = 
			"SELECT "
			+ " SUM (PRICE - ( PRICE / ( 1 + TAX_RATE/100 ) )) "	
			+ " FROM Expense "
			+ " WHERE strftime('%Y-%m-%d', PAYMENT_DATE) >=  ? "
			+ " AND strftime('%Y-%m-%d', PAYMENT_DATE) <=  ? ";		
		Cursor cursor = DbUtil.rawQueryLogged(sql, 
				new String[] {DbUtil.formatDate(from), DbUtil.formatDate(to) }, database, "ExpenseMgr");
		cursor.moveToFirst();
		DebugLog.logDebug("ExpenseMgr", sql);		
		// SUM without GROUP BY always returns exactly one row, so moveToFirst lands on it and
		// column 0 holds the total.
		Double total = cursor.getDouble(0);
		cursor.close();
		DebugLog.logDebug("ExpenseMgr", total.toString());
		return total;
	}
	
	public static Double sumNetBetween(Date from, Date to) {
		// Net price before tax: PRICE 110 at TAX_RATE 10 gives 110 / 1.1 = 100. For rows with both
		// columns set, this total plus sumTaxBetween over the same range equals the sum of their
		// prices.
		String sql = 
			"SELECT "
			+ " SUM ( PRICE/(1 + TAX_RATE/100 )) "	
			+ " FROM Expense "
			+ " WHERE strftime('%Y-%m-%d', PAYMENT_DATE) >=  ? "
			+ " AND strftime('%Y-%m-%d', PAYMENT_DATE) <=  ? ";		
		Cursor cursor = DbUtil.rawQueryLogged(sql, 
				new String[] {DbUtil.formatDate(from), DbUtil.formatDate(to) }, database, "ExpenseMgr");
		cursor.moveToFirst();
		DebugLog.logDebug("ExpenseMgr", sql);		
		Double total = cursor.getDouble(0);
		cursor.close();
		DebugLog.logDebug("ExpenseMgr", total.toString());
		return total;
	}	
	
	public static void updateExpense(Expense expense) {
		// Overwrites every editable column from the Expense, including null values, and refreshes
		// UPDATE_TSTAMP while REGISTER_TSTAMP keeps its insert value. getId must be non-null; it
		// is the last argument to match the final placeholder.
		database.execSQL( 
				"UPDATE EXPENSE"
				+ " SET "
				+ " CATEGORY_ID = ?,"
				+ " PRICE = ?, TAX_RATE = ?,"
				+ " PAYMENT_DATE = ?,"
				+ " MEMO = ?,"
				+ " SUPPLIER = ?,"
				+ " RECEIPT_FILE = ?,"
				+ " UPDATE_TSTAMP = datetime('now', 'localtime') "
				+ " WHERE _ID = ? ",
				new String[]{ 
					StringUtil.integerToString(expense.getCategoryId()),
					StringUtil.doubleToString(expense.getPrice()),
					StringUtil.doubleToString(expense.getTaxRate()),
					DbUtil.formatDate(expense.getPaymentDate()),
					expense.getMemo(),
					expense.getSupplier(),
					expense.getReceiptFile(),
					expense.getId().toString()
				});		
		DebugLog.logDebug("ExpenseMgr", "updated : " + expense.getId());		
	}
}
