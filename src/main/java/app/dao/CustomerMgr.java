/*
 * Reads and writes customer rows in the database held by DbMgr, turning each query row into a
 * Customer entity. Every read query is built from selectColumns. It joins bookings to derive visit
 * statistics and joins the customer table again for the referrer's name, then groups by customer
 * and is mapped by toCustomer, so any such query must supply every alias that method reads.
 * register assigns an ID through nextId before inserting, and update and delete address rows by
 * that ID. searchSorted builds optional filters, a pet join and an ordering from a condition
 * entity; listByName and search both call it with name order.
 */
package app.dao;

import android.database.Cursor;

import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.StringUtil;

import au.com.alrirex.db.entity.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerMgr extends DbMgr {

	/**
	 * These three column names feed both the SQL strings below and toCustomer's column lookups, so
	 * renaming one changes both sides together. They stay declared above the SQL fields that
	 * concatenate them because static initializers run in textual order.
	 */
	private static String currentPointColumn  = "CURRENT_POINT";
	private static String lifetimePointColumn = "LIFETIME_POINT";
	private static String lastPointAcquireDateColumn = "LAST_POINT_ACQUIRE_DATE";
	
	/** query columns **/ 
	private static final String selectColumns = " select CUSTOMER._id AS CUSTOMER_ID"
			+ ", CUSTOMER.NAME, CUSTOMER.GENDER_CODE, CUSTOMER.PHONE, CUSTOMER.PHONE2, max(start_datetime) as LATEST_VISIT_DATE"
			+ ", count(distinct(booking._id)) as VISIT_COUNT,max(PHOTO1) as LATEST_PHOTO,CUSTOMER.EMAIL"
			+ ", CUSTOMER.WHATSAPP_FLG,CUSTOMER.LINE_FLG,CUSTOMER.memo as MEMO"
			+ ", CUSTOMER.ALERT, CUSTOMER.BIRTHDAY, CUSTOMER.ADDRESS, CUSTOMER.ALIAS_NAME, CUSTOMER.ZIP_CODE"
			+ ", CUSTOMER.REFERRAL_CUSTOMER_ID"
			+ ",CUSTOMER." + currentPointColumn
			+ ",CUSTOMER." + lifetimePointColumn
			+ ",CUSTOMER." + lastPointAcquireDateColumn
			+ ",REFERRAL_CUSTOMER.NAME AS REFERRAL_CUSTOMER_NAME"
			+ ",CUSTOMER.register_tstamp as CUSTOMER_REGISTER_TSTAMP"
			+ ", CUSTOMER.update_tstamp as CUSTOMER_UPDATE_TSTAMP"
			+ ",CUSTOMER.DELETE_TSTAMP as CUSTOMER_DELETE_TSTAMP "; 

	
	/**
	 * The column list and placeholders must stay in step: eighteen ? markers take the values
	 * register passes, in this same order. Both timestamps come from SQLite's local time at
	 * insert.
	 */
	private static String insertSql = "insert into customer ("
			+ " _ID, NAME , GENDER_CODE, PHONE, PHONE2, EMAIL , WHATSAPP_FLG, LINE_FLG,"
			+ "  MEMO , ALERT, BIRTHDAY, ADDRESS, ALIAS_NAME, ZIP_CODE, REFERRAL_CUSTOMER_ID"
			+ ", " + StringUtil.joinWith(new String[]{currentPointColumn, lifetimePointColumn, lastPointAcquireDateColumn}, ",")
			+ ", UPDATE_TSTAMP, REGISTER_TSTAMP) "
			+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, datetime('now', 'localtime'),datetime('now', 'localtime'))";

	/**
	 * Fourteen profile columns, three point columns, DELETE_TSTAMP and the _id in the WHERE clause
	 * make nineteen placeholders, bound in that order by update. update_tstamp is refreshed by
	 * SQLite on every call.
	 */
	private static String updateSql = "update customer set name=?,  gender_code= ?, phone=?, phone2=?, email=?, WHATSAPP_FLG = ?, LINE_FLG = ?, "
			+ " memo=?, ALERT = ?, birthday=?, address=?, alias_name=?, ZIP_CODE = ?, REFERRAL_CUSTOMER_ID = ?"
			+ ","
			+ currentPointColumn + " = ?,"
			+ lifetimePointColumn + " = ?," 
			+ lastPointAcquireDateColumn + " = ?,"
			+ " update_tstamp= datetime('now', 'localtime'), DELETE_TSTAMP = ?"
			+ " where _id = ?";
		
	
	// convert cursor to customer record
	private static Customer toCustomer(Cursor cursor) {
		// Every value is looked up by an alias from selectColumns, so the cursor must come from a
		// query built on it. LATEST_VISIT_DATE, VISIT_COUNT and LATEST_PHOTO are aggregates over
		// the joined booking rows, not customer columns.
		Customer customer = new Customer();
		customer.setId(new Integer(cursor.getInt(cursor.getColumnIndex("CUSTOMER_ID"))));
		customer.setName(cursor.getString(cursor.getColumnIndex("NAME")));
		customer.setPhoneNumber(cursor.getString(cursor.getColumnIndex("PHONE")));
		customer.setPhoneNumber2(cursor.getString(cursor.getColumnIndex("PHONE2")));
		customer.setGenderCode(cursor.getString(cursor.getColumnIndex("GENDER_CODE")));
		customer.setLatestVisitDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex("LATEST_VISIT_DATE"))));
		customer.setLatestPhoto(cursor.getString(cursor.getColumnIndex("LATEST_PHOTO")));
		customer.setVisitCount(cursor.getInt(cursor.getColumnIndex("VISIT_COUNT")));
		customer.setEmail(cursor.getString(cursor.getColumnIndex("EMAIL")));
		customer.setWhatsappFlg(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("WHATSAPP_FLG"))));
		customer.setLineFlg(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("LINE_FLG"))));
		customer.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
		customer.setAlert(cursor.getString(cursor.getColumnIndex("ALERT")));
		// BIRTHDAY holds only a month and day, read here and written in register and update
		// through DbUtil's month-day helpers.
		customer.setBirthday(DbUtil.parseMonthDay(cursor.getString(cursor.getColumnIndex("BIRTHDAY"))));
		customer.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
		customer.setAliasName(cursor.getString(cursor.getColumnIndex("ALIAS_NAME")));
		customer.setZipCode(cursor.getString(cursor.getColumnIndex("ZIP_CODE")));
		customer.setReferralCustomerId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("REFERRAL_CUSTOMER_ID"))));
		// REFERRAL_CUSTOMER_NAME comes from the self-join alias, which yields NULL when the
		// customer has no referrer or the referrer row is gone.
		customer.setReferralCustomerName(cursor.getString(cursor.getColumnIndex("REFERRAL_CUSTOMER_NAME")));
		customer.setCurrentPoint(cursor.getInt(cursor.getColumnIndex(currentPointColumn)));
		customer.setLifetimePoint(cursor.getInt(cursor.getColumnIndex(lifetimePointColumn)));
		customer.setLastPointAcquireDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex(lastPointAcquireDateColumn))));
		customer.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("CUSTOMER_REGISTER_TSTAMP"))));
		customer.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("CUSTOMER_UPDATE_TSTAMP"))));
		customer.setDeleteTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("CUSTOMER_DELETE_TSTAMP"))));
		return customer;
	}

	/**
	 * Removes the customer row itself by ID rather than setting DELETE_TSTAMP; the ID must be
	 * non-null because toString is called on it.
	 */
	public static void delete(Customer customer) {
		database.execSQL("delete from customer where _id = ?", new String[] { customer.getId().toString() });
		DebugLog.logDebug("CustomerMgr", "Customer deleted record ID : " + customer.getId());
	}

	// ID generator
	public static Integer nextId() {
		Cursor cursor = database.rawQuery("select max(_id) from customer", null);
		if (cursor.getCount() == 0) return new Integer(1);

		cursor.moveToFirst();
		// The next ID is the current maximum plus one, e.g. a highest _id of 41 gives 42.
		Integer nextId = new Integer(cursor.getInt(0) + 1);
		cursor.close();
		DebugLog.logDebug("CustomerMgr", "next id : " + nextId);

		return nextId;
	}
	
	public static int count() {
		return DbUtil.count("CUSTOMER", database);
	}


	/**
	 * Overwrites any ID already on the entity with nextId, inserts the row, and returns the same
	 * object now carrying that ID.
	 */
	public static Customer register(Customer customer) {
		DebugLog.logDebug("CustomerMgr", "customer register");
		customer.setId(nextId());

		database.execSQL(insertSql, new String[] {
				customer.getId().toString(),
				customer.getName(),
				customer.getGenderCode(),
				customer.getPhoneNumber(),
				customer.getPhoneNumber2(),
				customer.getEmail(),
				DbUtil.booleanToString(customer.isWhatsappFlg()),
				DbUtil.booleanToString(customer.isLineFlg()),
				customer.getMemo(),
				customer.getAlert(),
				DbUtil.formatMonthDay(customer.getBirthday()),
				customer.getAddress(),
				customer.getAliasName(),
				customer.getZipCode(),
				customer.getReferralCustomerId() == null? null : customer.getReferralCustomerId().toString(),
				StringUtil.integerToString(Integer.valueOf(customer.getCurrentPoint())),
				StringUtil.integerToString(Integer.valueOf(customer.getLifetimePoint())),
				DbUtil.formatDate(customer.getLastPointAcquireDate())
				});
		DebugLog.logDebug("CustomerMgr", "customer registered : " + customer.getId() + " " + customer.getName());

		return customer;
	}

	// search by id
	public static Customer findById(Integer id) {
		DebugLog.logInfo("CustomerMgr", "search| id:" + id);

		if (id == null) return null;

		// -10 is a placeholder customer that is not stored in the table
		if (id.intValue() == -10) {
			return new Customer(-10);
		}

		// Matches one customer and skips rows whose NAME is NULL, so a nameless row is not found.
		// group by collapses the booking join to one row per customer.
		String sql = selectColumns
				+ " FROM CUSTOMER "
				+ " left outer join booking "
				+ " on customer._id = booking.customer_id "
				+ " left outer join customer referral_customer "
				+ " on customer.referral_customer_id = referral_customer._id "
				+ " WHERE CUSTOMER.NAME is not null "
				+ " and  customer._id = ? "
				+ " group by customer._id ";

		Cursor cursor = DbUtil.rawQueryByArg(sql, id.toString(), database, "CustomerMgr");
		Customer customer = null;
		try {
			// An unmatched ID leaves customer null, which is returned. The cursor is closed
			// whether or not mapping succeeds.
			if (cursor.moveToFirst()) {
				customer = toCustomer(cursor);
			}
		} finally {
			if (cursor != null) cursor.close();
		}
		return customer;
	}
	
	// return list of customer (by phone and phone2)
	public static List<Customer> listContactable() {
		// sort order
		String sortOrder = "";

		// With language code ja, customers with a non-empty alias come first, sorted by alias,
		// then those with a NULL alias, then those with an empty alias; each group falls back to
		// the upper-cased name. The CASE ranks '' as 2 and everything else, NULL included, as 1,
		// and IS NULL ASC then puts NULL after non-NULL.
		if (AppPreferences.getLanguageCode().equals("ja")) {
			sortOrder = sortOrder + " CASE WHEN CUSTOMER.ALIAS_NAME = '' THEN 2 ELSE 1 END, CUSTOMER.ALIAS_NAME IS NULL ASC, CUSTOMER.ALIAS_NAME ASC, ";
		}

		sortOrder = sortOrder + " UPPER(CUSTOMER.NAME) ASC ";
		// phone
		String sql = selectColumns
				+ " FROM CUSTOMER "
				+ " left outer join booking "
				+ " on customer._id = booking.customer_id "
				+ " left outer join customer referral_customer "
				+ " on customer.referral_customer_id = referral_customer._id "
				+ " WHERE CUSTOMER.NAME is not null "
				+ " and CUSTOMER.PHONE is not null"
		 		+ " group by customer._id"
		 		+ " order by " + sortOrder;

		// The first pass collects customers with a PHONE, flagged as phone-1 matches.
		Cursor cursor = database.rawQuery(sql, null);
		List<Customer> list = new ArrayList<Customer>();

		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			Customer customer = toCustomer(cursor);
			customer.setPhone1SearchFlg(true);
			list.add(customer);
			cursor.moveToNext();
		}
		DebugLog.logDebugFormat("CustomerMgr", "phone list count %d %d", list.size(), cursor.getCount());
		cursor.close();
		// phone2
		sql = selectColumns
				+ " FROM CUSTOMER "
				+ " left outer join booking "
				+ " on customer._id = booking.customer_id "
				+ " left outer join customer referral_customer "
				+ " on customer.referral_customer_id = referral_customer._id "
				+ " WHERE CUSTOMER.NAME is not null "
				+ " and CUSTOMER.PHONE2 is not null"
		 		+ " group by customer._id "
		 		+ " order by " + sortOrder;
		// The second pass appends customers with a PHONE2 after all first-pass results. A customer
		// with both numbers therefore appears twice, once under each flag, and sorting holds only
		// within each pass.
		cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			Customer customer = toCustomer(cursor);
			customer.setPhone2SearchFlg(true);
			list.add(customer);
			cursor.moveToNext();
		}
		cursor.close();
		DebugLog.logDebugFormat("CustomerMgr", "phone list count %d", list.size());
		return list;
	}

	// search name and phone
	public static List<Customer> searchSorted(Customer condition, int sortOrder) {
		if (condition == null) {
			condition = new Customer(); // to eliminate null pointer error
		}

		String name = condition.getName();
		String aliasName = condition.getAliasName();
		String phone = condition.getPhoneNumber();
		String memo = condition.getMemo();
		// Birthday and ID are turned into the strings bound to the query. Each filter below
		// appends its condition and its argument or arguments in the same order, because
		// placeholders bind by position.
		String birthday = condition.getBirthday() == null ? null : DbUtil.formatMonthDay(condition.getBirthday());
		String customerId = condition.getId() == null ? null : condition.getId().toString();

		DebugLog.logInfo("CustomerMgr", "search| name:" + name
			 + " phone:" + phone);

		StringBuffer whereClause = new StringBuffer();
		List<String> args = new ArrayList<String>();

		if (!StringUtil.isNullOrEmpty(name)) {
			whereClause.append(" and UPPER(CUSTOMER.NAME) like UPPER(?) ");
			// Name and alias use substring matching, upper-cased on both sides, so 'ann' matches
			// 'Joanna'.
			args.add("%"+ name+"%");
		}

		if (!StringUtil.isNullOrEmpty(aliasName)) {
			whereClause.append(" and UPPER(CUSTOMER.ALIAS_NAME) like UPPER(?) ");
			args.add("%"+ aliasName+"%");
		}

		if (!StringUtil.isNullOrEmpty(phone)) {
			// strip '-', '(', ')' ' ' for search
			whereClause.append(" and ( REPLACE(REPLACE(REPLACE(REPLACE(CUSTOMER.phone, '-', ''), '(', ''), ')', ''), ' ', '') ");
			whereClause.append(" like ? ");
			whereClause.append(" OR REPLACE(REPLACE(REPLACE(REPLACE(CUSTOMER.phone2, '-', ''), '(', ''), ')', ''), ' ', '') ");
			whereClause.append(" like ? ) ");

			// The stored numbers and the input lose the same characters, so '(03) 1234-5678'
			// becomes '0312345678' and matches a stored '03-1234-5678'. The pattern is added twice
			// because PHONE and PHONE2 each take a placeholder.
			String strippedPhone = phone.replaceAll("[-() ]", "");
			args.add("%"+ strippedPhone+"%");
			args.add("%"+ strippedPhone+"%");
		}

		if (!StringUtil.isNullOrEmpty(memo)) {
			whereClause.append(" and CUSTOMER.MEMO like ? ");
			args.add("%"+ memo+"%");
		}

		if (!StringUtil.isNullOrEmpty(birthday)) {
			whereClause.append(" and CUSTOMER.birthday = ? ");
			args.add(birthday);
		}

		String petName = condition.getPetNameForSearch();
		if (!StringUtil.isNullOrEmpty(petName)) {
			// These conditions refer to the pet table, which the query joins below only under the
			// pet feature flag.
			whereClause.append(" and pet.name like ? ");
			args.add("%" + petName + "%");
		}

		String breed = condition.getBreedForSearch();
		if (!StringUtil.isNullOrEmpty(breed)) {
			whereClause.append(" and pet.breed like ? ");
			args.add("%" + breed + "%");
		}

		// With no delete timestamp in the condition, soft-deleted customers are excluded through
		// the CUSTOMER_DELETE_TSTAMP alias. A non-null timestamp in the condition lifts that
		// filter.
		if (condition.getDeleteTstamp() == null) {
			DebugLog.logDebug("CustomerMgr", "delete tsampt is null");
			whereClause.append(" AND CUSTOMER_DELETE_TSTAMP IS NULL ");
		}

		if (!StringUtil.isNullOrEmpty(customerId)) {
			// An ID overrides every other filter: the clause and arguments built so far, the
			// deleted-row condition included, are discarded and only the ID match remains.
			whereClause = new StringBuffer(" and customer._id = ? ");
			args.clear();
			args.add(customerId);
		}

		StringBuffer sortOrderClause = new StringBuffer();

		// 0 orders by name, alias first under ja as in listContactable; 1 by ID; 2 by most recent
		// visit first. Any other value appends no order by, leaving the result unordered.
		if (sortOrder == 0) {
			// name
			if (AppPreferences.getLanguageCode().equals("ja")) {
				sortOrderClause.append("CASE WHEN CUSTOMER.ALIAS_NAME = '' THEN 2 ELSE 1 END, CUSTOMER.ALIAS_NAME IS NULL ASC, CUSTOMER.ALIAS_NAME ASC, ");
			}

			sortOrderClause.append(" UPPER(CUSTOMER.NAME) ASC ");
		} else if (sortOrder == 1) {
			// id
			sortOrderClause.append(" CUSTOMER._ID ASC ");
		} else if (sortOrder == 2) {
			//latest visit
			sortOrderClause.append(" LATEST_VISIT_DATE DESC ");
		}

		String petInfoColumn = "";
		String petTable = "";
		if (FeatureFlags.isPetEnabled()) {
			// PET_INFO joins each distinct pet as its name, plus ' (breed)' when a breed is
			// present, separated by group_concat's commas, e.g. 'Rex (Beagle),Kuro'.
			petInfoColumn = petInfoColumn + ", " + "group_concat(distinct(pet.name || case when breed is null OR breed = '' then '' else ' (' || breed || ')'  end)) AS PET_INFO ";
			// A pet name or breed filter without an ID uses an inner join through the WHERE
			// clause, so customers without a matching pet drop out. Otherwise a left join keeps
			// every customer and takes only pets whose ColumnNames.deleteTstampColumn is NULL.
			if ((!StringUtil.isNullOrEmpty(petName) || !StringUtil.isNullOrEmpty(breed))
				&& StringUtil.isNullOrEmpty(customerId)) {
				whereClause.append(" and pet.customer_id = customer._id ");
				petTable = ", pet ";
			} else {
				petTable = " left outer join pet on customer._id = pet.customer_id and " + ColumnNames.deleteTstampColumn + " IS NULL ";
			}
		}

		// The query is assembled as select list, joins, base NAME condition, accumulated clause
		// and grouping, so every whereClause piece must begin with ' and '.
		String sql = selectColumns
				+ petInfoColumn
				+ " FROM CUSTOMER "
				+ " left outer join booking "
				+ " on customer._id = booking.customer_id "
				+ " left outer join customer referral_customer "
				+ " on customer.referral_customer_id = referral_customer._id "
				+ petTable
				+ " WHERE CUSTOMER.NAME is not null "
				+ whereClause.toString()
				+ " group by customer._id ";

		if (sortOrderClause.length() != 0)	sql = sql + " order by " + sortOrderClause;

		Cursor cursor = DbUtil.rawQueryByArgs(sql, args, database, "CustomerMgr");
		List<Customer> list = new ArrayList<Customer>();

		cursor.moveToFirst();
		DebugLog.logDebugFormat("CustomerMgr", "result count : %d", cursor.getCount());
		while (cursor.isAfterLast() == false) {
			Customer record = toCustomer(cursor);
			if (FeatureFlags.isPetEnabled()) {
				// PET_INFO exists only when the pet flag added it to the select list, so it is
				// read under the same flag and kept in the pet-name search field.
				record.setPetNameForSearch(cursor.getString(cursor.getColumnIndex("PET_INFO")));
			}
			list.add(record);
			cursor.moveToNext();
		}

		cursor.close();
		return list;
	}

	// customers referred by customer id
	public static List<Customer> findByReferral(Integer customerId) {
		List<Customer> list = new ArrayList<Customer>();

		if (customerId == null) return list;

		// Uses the same select and joins as findById, limited to customers whose referrer is the
		// given ID. A null ID has already returned an empty list rather than null.
		String sql = selectColumns
				+ " FROM CUSTOMER "
				+ " left outer join booking "
				+ " on customer._id = booking.customer_id "
				+ " left outer join customer referral_customer "
				+ " on customer.referral_customer_id = referral_customer._id "
				+ " WHERE CUSTOMER.NAME is not null "
				+ " and CUSTOMER.REFERRAL_CUSTOMER_ID = ?"
				+ " group by customer._id";
		Cursor cursor = DbUtil.rawQueryLogged(sql, new String[] { customerId.toString() }, database, "CustomerMgr");
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			list.add(toCustomer(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public static List<Customer> listReferrers() {
		// Returns customers who referred at least one other customer and have no referrer
		// themselves. Only ID, name and gender are selected, so the rows are mapped by hand
		// instead of through toCustomer.
		Cursor cursor = database.rawQuery(" select cust1._id, cust1.name, cust1.gender_code from customer cust1, customer cust2 "
				+ " where cust1._id = cust2.referral_customer_id "
				+ " and cust1.referral_customer_id is null "
				+ " group by cust1._id", null);
		List<Customer> list = new ArrayList<Customer>();

		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			Customer record = new Customer();
			record.setId(new Integer(cursor.getInt(cursor.getColumnIndex("_ID"))));
			record.setName(cursor.getString(cursor.getColumnIndex("NAME")));
			record.setGenderCode(cursor.getString(cursor.getColumnIndex("GENDER_CODE")));

			list.add(record);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * Copies every editable field, points and DELETE_TSTAMP included, from the entity onto the row
	 * with its ID. Fields left unset on the entity overwrite the stored values, and the ID must be
	 * non-null.
	 */
	public static void update(Customer customer) {

		database.execSQL(updateSql, new String[] {
			 	customer.getName(),
				customer.getGenderCode(),
				customer.getPhoneNumber(),
				customer.getPhoneNumber2(),
				customer.getEmail(),
				DbUtil.booleanToString(customer.isWhatsappFlg()),
				DbUtil.booleanToString(customer.isLineFlg()),
				customer.getMemo(),
				customer.getAlert(),
				DbUtil.formatMonthDay(customer.getBirthday()),
				customer.getAddress(),
				customer.getAliasName(),
				customer.getZipCode(),
				customer.getReferralCustomerId() == null ? null : customer.getReferralCustomerId().toString(),
				StringUtil.integerToString(Integer.valueOf(customer.getCurrentPoint())),
				StringUtil.integerToString(Integer.valueOf(customer.getLifetimePoint())),
				DbUtil.formatDate(customer.getLastPointAcquireDate()),
				DbUtil.formatTimestamp(customer.getDeleteTstamp()),
				customer.getId().toString()
				 });
		DebugLog.logDebug("CustomerMgr", "customer updated : " + customer.getId() + " " + customer.getName());
	}
	
	/**
	 * listByName and search both return searchSorted in name order for the given condition.
	 */
	public static List<Customer> listByName(Customer customer) {
		return searchSorted(customer, 0);
	}

	public static List<Customer> search(Customer customer) {
		return searchSorted(customer, 0);
	}
	
}
