/*
 * Reads and writes rows of the PET_VACCINATION table through the shared DbMgr.database connection,
 * converting between Vaccination entities and table columns. Row reads go through baseSelectSql
 * and fromCursor. Writes turn an entity into ContentValues with toContentValues and pass them to
 * DbUtil helpers. Every method is static, and each query closes its cursor before returning.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import au.com.alrirex.db.entity.Vaccination;
import app.util.DebugLog;
import app.util.StringUtil;

public class PetVaccinationMgr extends DbMgr {

	private static final String TABLE_NAME = "PET_VACCINATION";
	private static final String TAG_NAME = "PetVaccinationMgr";

	//Cursorからエンティティーへ変換
	public static Vaccination fromCursor(Cursor cursor) {
		// Columns are looked up by name, so any query whose rows are fed here must select all nine
		// columns read below. DELETE_TSTAMP is selected by baseSelectSql but is not copied onto
		// the entity.
		Vaccination item = new Vaccination();
		item.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		item.setCustomerId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("CUSTOMER_ID"))));
		item.setPetId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("PET_ID"))));
		item.setVaccination(cursor.getString(cursor.getColumnIndex("VACCINATION")));
		item.setApplyDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex("APPLY_DATE"))));
		item.setExpiryDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex("EXPIRY_DATE"))));
		item.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
		item.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		item.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		return item;
	}

	//エンティティーからContentValueへ
	private static ContentValues toContentValues(Vaccination item) {
		// _ID and both timestamp columns are taken from the entity as well. The dates and
		// timestamps go through the DbUtil formatters, the counterparts of the parsers used in
		// fromCursor.
		ContentValues cv = new ContentValues();
		cv.put("_ID", item.getId());
		cv.put("CUSTOMER_ID", item.getCustomerId());
		cv.put("PET_ID", item.getPetId());
		cv.put("VACCINATION", item.getVaccination());
		cv.put("APPLY_DATE", DbUtil.formatDate(item.getApplyDate()));
		cv.put("EXPIRY_DATE", DbUtil.formatDate(item.getExpiryDate()));
		cv.put("MEMO", item.getMemo());
		cv.put("UPDATE_TSTAMP", DbUtil.formatTimestamp(item.getUpdateTstamp()));
		cv.put("REGISTER_TSTAMP", DbUtil.formatTimestamp(item.getRegisterTstamp()));
		return cv;
	}

	//最初のSQL
	private static String baseSelectSql =
		"SELECT " +
			" " + "_ID" + ", " +
			" " + "CUSTOMER_ID" + " , " +
			" " + "PET_ID" + " , "+
			" " + "VACCINATION" + " , "+
			"APPLY_DATE" + " , "+
			"EXPIRY_DATE" + " , "+
			"MEMO" + " , " +
			"REGISTER_TSTAMP" + " , " +
			"UPDATE_TSTAMP" + " , " +
			"DELETE_TSTAMP" + " " +
		" FROM " + TABLE_NAME + " ";

	//ワクチン一覧
	public static List<String> getVaccinations() {
		// GROUP BY makes each non-null vaccination name appear once, in ascending order. An empty
		// table gives an empty list.
		String sql = "SELECT VACCINATION FROM PET_VACCINATION WHERE VACCINATION IS NOT NULL GROUP BY VACCINATION ORDER BY VACCINATION ASC";
		Cursor cursor = DbUtil.rawQueryLogged(sql, new String[] {}, DbMgr.database, TAG_NAME);
		List<String> list = new ArrayList<String>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}

	//ワクチン接種削除
	public static void delete(Vaccination item) {
		String sql = "DELETE from " + TABLE_NAME + " where " + "_ID" + " = ? ";
		// item.getId() must be non-null because toString is called on it. The row with that _ID is
		// removed outright rather than marked with a timestamp.
		DbMgr.database.execSQL(sql, new String[]{item.getId().toString()});
		DebugLog.logDebugFormat(TAG_NAME, "Pet Vaccination Deleted : %s %s", item.getVaccination(), StringUtil.formatDateNoTime(item.getApplyDate()));
	}

	//Pet別に検索
	public static List<Vaccination> findByPetId(Integer petId) {
		// Returns the pet's records with the latest APPLY_DATE first. A pet with no records gives
		// an empty list.
		Cursor cursor = DbUtil.rawQueryById(baseSelectSql + " where PET_ID = ? ORDER BY APPLY_DATE DESC ", petId, DbMgr.database, TAG_NAME);
		List<Vaccination> list = new ArrayList<Vaccination>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
			list.add(fromCursor(cursor));
		}
		cursor.close();
		return list;
	}

	//更新
	public static void update(Vaccination item) {
		// Every column built by toContentValues is written from the entity, including _ID and both
		// timestamps. The entity therefore has to hold every value the row should keep, not just
		// the changed fields.
		DbUtil.updateById(toContentValues(item), TABLE_NAME, "_id = ?", item.getId(), DbMgr.database, TAG_NAME);
		DebugLog.logDebugFormat(TAG_NAME, "Pet Vaccination updated : %s %s", item.getVaccination(), StringUtil.formatDateNoTime(item.getApplyDate()));
	}

	//登録
	public static void insert(Vaccination item) {
		// The entity's vaccination name and apply date are logged only after the insert call
		// returns.
		DbUtil.insertWithTimestamps(toContentValues(item), TABLE_NAME, DbMgr.database, TAG_NAME);
		DebugLog.logDebugFormat(TAG_NAME, "Pet Vaccination inserted : %s %s", item.getVaccination(), StringUtil.formatDateNoTime(item.getApplyDate()));
	}
}
