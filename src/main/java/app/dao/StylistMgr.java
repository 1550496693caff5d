/*
 * Reads and writes stylist rows in the STYLIST table as WeeklySchedule objects. Each carries a
 * name, a view order, a working flag plus start and end time for each weekday, and register,
 * update and delete timestamps. Every query passes its cursor rows through readStylist, and every
 * write method calls EntityCache.loadStylists after changing the table. updateStylist writes
 * DELETE_TSTAMP and getActiveStylists leaves out rows where it is set, while deleteStylist removes
 * the row outright.
 */
package app.dao;

import android.database.Cursor;

import au.com.alrirex.db.entity.WeeklySchedule;

import app.util.DebugLog;
import app.util.EntityCache;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StylistMgr extends BaseDao{

	/**
	 * Maps the cursor's current row, so callers must position it first and select every column
	 * read here; the two list queries and getStylist in this class use the same column list. Flags
	 * are read with DbUtil.toBoolean and times with DbUtil.parseTime, while writes use
	 * booleanToString and formatTime, so the stored text must suit both.
	 */
	private static WeeklySchedule readStylist(Cursor row){
		WeeklySchedule stylist = new WeeklySchedule();

		stylist.setId(new Integer(row.getInt(row.getColumnIndex("_ID"))));
		stylist.setName(row.getString(row.getColumnIndex("NAME")));
		stylist.setViewOrder(row.getInt(row.getColumnIndex("VIEW_ORDER")));
		stylist.setMonFlg(DbUtil.toBoolean(row.getString(row.getColumnIndex("MON_FLG"))));
		stylist.setTueFlg(DbUtil.toBoolean(row.getString(row.getColumnIndex("TUE_FLG"))));
		stylist.setWedFlg(DbUtil.toBoolean(row.getString(row.getColumnIndex("WED_FLG"))));
		stylist.setThuFlg(DbUtil.toBoolean(row.getString(row.getColumnIndex("THU_FLG"))));
		stylist.setFriFlg(DbUtil.toBoolean(row.getString(row.getColumnIndex("FRI_FLG"))));
		stylist.setSatFlg(DbUtil.toBoolean(row.getString(row.getColumnIndex("SAT_FLG"))));
		stylist.setSunFlg(DbUtil.toBoolean(row.getString(row.getColumnIndex("SUN_FLG"))));
		stylist.setMonStart(DbUtil.parseTime(row.getString(row.getColumnIndex("MON_START"))));
		stylist.setMonEnd(DbUtil.parseTime(row.getString(row.getColumnIndex("MON_END"))));
		stylist.setTueStart(DbUtil.parseTime(row.getString(row.getColumnIndex("TUE_START"))));
		stylist.setTueEnd(DbUtil.parseTime(row.getString(row.getColumnIndex("TUE_END"))));
		stylist.setWedStart(DbUtil.parseTime(row.getString(row.getColumnIndex("WED_START"))));
		stylist.setWedEnd(DbUtil.parseTime(row.getString(row.getColumnIndex("WED_END"))));
		stylist.setThuStart(DbUtil.parseTime(row.getString(row.getColumnIndex("THU_START"))));
		stylist.setThuEnd(DbUtil.parseTime(row.getString(row.getColumnIndex("THU_END"))));
		stylist.setFriStart(DbUtil.parseTime(row.getString(row.getColumnIndex("FRI_START"))));
		stylist.setFriEnd(DbUtil.parseTime(row.getString(row.getColumnIndex("FRI_END"))));
		stylist.setSatStart(DbUtil.parseTime(row.getString(row.getColumnIndex("SAT_START"))));
		stylist.setSatEnd(DbUtil.parseTime(row.getString(row.getColumnIndex("SAT_END"))));
		stylist.setSunStart(DbUtil.parseTime(row.getString(row.getColumnIndex("SUN_START"))));
		stylist.setSunEnd(DbUtil.parseTime(row.getString(row.getColumnIndex("SUN_END"))));
		stylist.setRegisterTstamp(DbUtil.parseTimestamp(row.getString(row.getColumnIndex("REGISTER_TSTAMP"))));
		stylist.setUpdateTstamp(DbUtil.parseTimestamp(row.getString(row.getColumnIndex("UPDATE_TSTAMP"))));
		stylist.setDeleteTstamp(DbUtil.parseTimestamp(row.getString(row.getColumnIndex("DELETE_TSTAMP"))));

		return stylist;
		
	}

    /**
     * Hands both stylists and the STYLIST table name to DbUtil.reorderViewOrder, then reloads the
     * cached stylists.
     */
    public static void reorder(WeeklySchedule stylist1, WeeklySchedule stylist2) {
        DbUtil.reorderViewOrder(stylist1, stylist2, "STYLIST", database);
        EntityCache.loadStylists();
    }

    /**
     * Deletes the row itself instead of setting DELETE_TSTAMP, so the stylist leaves
     * getAllStylists as well. Its STYLIST_COMMISSION rows stay;
     * StylistCommissionMgr.deleteByStylist removes those, and until then queryCommissions drops
     * them because it joins on STYLIST.
     */
    public static void deleteStylist(WeeklySchedule stylist){
		database.execSQL("DELETE FROM STYLIST WHERE _ID =?", new String[]{stylist.getId().toString()});
		EntityCache.loadStylists();
		DebugLog.logDebug("StylistMgr", "Stylist deleted : " + stylist.getName() + " " + stylist.getId());
	}	

	/**
	 * The 23 placeholders are name, view order, seven day flags and fourteen day times (start and
	 * end for Monday to Sunday). DELETE_TSTAMP is not in the column list.
	 */
	public static void insertStylist(WeeklySchedule stylist){
		final String sql = "INSERT INTO STYLIST(NAME , VIEW_ORDER " +
				", MON_FLG ,TUE_FLG ,WED_FLG ,THU_FLG ,FRI_FLG ,SAT_FLG ,SUN_FLG " +
				",MON_START ,MON_END ,TUE_START ,TUE_END ,WED_START ,WED_END ,THU_START " +
				",THU_END ,FRI_START ,FRI_END ,SAT_START ,SAT_END ,SUN_START " +
				",SUN_END " +
				",UPDATE_TSTAMP,REGISTER_TSTAMP" +
				") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
				" datetime('now', 'localtime'), datetime('now', 'localtime')" +
				")";

		database.execSQL(sql, new String[]{
			stylist.getName(),
			StringUtil.integerToString(DbUtil.nextViewOrder("STYLIST", database, "StylistMgr")),
			DbUtil.booleanToString(stylist.isMonFlg()),
			DbUtil.booleanToString(stylist.isTueFlg()),
			DbUtil.booleanToString(stylist.isWedFlg()),
			DbUtil.booleanToString(stylist.isThuFlg()),
			DbUtil.booleanToString(stylist.isFriFlg()),
			DbUtil.booleanToString(stylist.isSatFlg()),
			DbUtil.booleanToString(stylist.isSunFlg()),
			DbUtil.formatTime(stylist.getMonStart()),
			DbUtil.formatTime(stylist.getMonEnd()),
			DbUtil.formatTime(stylist.getTueStart()),
			DbUtil.formatTime(stylist.getTueEnd()),
			DbUtil.formatTime(stylist.getWedStart()),
			DbUtil.formatTime(stylist.getWedEnd()),
			DbUtil.formatTime(stylist.getThuStart()),
			DbUtil.formatTime(stylist.getThuEnd()),
			DbUtil.formatTime(stylist.getFriStart()),
			DbUtil.formatTime(stylist.getFriEnd()),
			DbUtil.formatTime(stylist.getSatStart()),
			DbUtil.formatTime(stylist.getSatEnd()),
			DbUtil.formatTime(stylist.getSunStart()),
			DbUtil.formatTime(stylist.getSunEnd())
		});
		EntityCache.loadStylists();
		// Writes the id returned by DbUtil.maxId for STYLIST back onto the object, so callers can
		// use it once this returns; the cache was already reloaded just before.
		stylist.setId(DbUtil.maxId("STYLIST", database));
		DebugLog.logDebugFormat("StylistMgr", "Stylist registered : %s %d", stylist.getName(), stylist.getId());
	}

	/**
	 * Returns null when no row has this id. The finally block closes the cursor on the found and
	 * not-found paths and also when readStylist throws.
	 */
	public static WeeklySchedule getStylist(Integer id){
		String sql = " select _id,  name,  VIEW_ORDER, MON_FLG,TUE_FLG,WED_FLG,THU_FLG,FRI_FLG,SAT_FLG,SUN_FLG, MON_START, MON_END, TUE_START, TUE_END, WED_START, WED_END, THU_START, THU_END, FRI_START, FRI_END, SAT_START, SAT_END, SUN_START, SUN_END,register_tstamp, update_tstamp, delete_tstamp " +
				" from stylist " +
				" where _ID = ? ";
		Cursor row = DbUtil.rawQueryById(sql, id, database, "StylistMgr");
		try{
			if( row.moveToFirst()){
				return readStylist(row);
			}
			return null;
		}finally{
			if(row != null ){
				row.close();
			}
		}
	}

	/**
	 * Lists only rows whose DELETE_TSTAMP is null, by VIEW_ORDER ascending. An empty result gives
	 * an empty list, because isAfterLast is true for an empty cursor.
	 */
	public static List<WeeklySchedule> getActiveStylists(){
		String sql = " select _id,  name,  VIEW_ORDER, MON_FLG,TUE_FLG,WED_FLG,THU_FLG,FRI_FLG,SAT_FLG,SUN_FLG, MON_START, MON_END, TUE_START, TUE_END, WED_START, WED_END, THU_START, THU_END, FRI_START, FRI_END, SAT_START, SAT_END, SUN_START, SUN_END,register_tstamp, update_tstamp, delete_tstamp " +
				" from stylist " +
				" where delete_tstamp is null order by VIEW_ORDER asc";
		Cursor rows = database.rawQuery(sql, null);

		List<WeeklySchedule> stylists = new ArrayList<WeeklySchedule>();

		rows.moveToFirst();
		while(!rows.isAfterLast()){
			stylists.add(readStylist(rows));
			rows.moveToNext();
		}
		rows.close();

		DebugLog.logDebug("StylistMgr", "stylist list size " + stylists.size());

		return stylists;
	}

	/**
	 * Same as getActiveStylists but keeps rows with DELETE_TSTAMP set, so stylists hidden through
	 * updateStylist still appear.
	 */
	public static List<WeeklySchedule> getAllStylists(){
		String sql = " select _id,  name,  VIEW_ORDER, MON_FLG,TUE_FLG,WED_FLG,THU_FLG,FRI_FLG,SAT_FLG,SUN_FLG, MON_START, MON_END, TUE_START, TUE_END, WED_START, WED_END, THU_START, THU_END, FRI_START, FRI_END, SAT_START, SAT_END, SUN_START, SUN_END,register_tstamp, update_tstamp, delete_tstamp " +
				" from stylist " +
				" order by VIEW_ORDER asc";
		Cursor rows = database.rawQuery(sql, null);

		List<WeeklySchedule> stylists = new ArrayList<WeeklySchedule>();

		rows.moveToFirst();
		while(!rows.isAfterLast()){
			stylists.add(readStylist(rows));
			rows.moveToNext();
		}
		rows.close();

		return stylists;
	}

	/**
	 * Overwrites every column except REGISTER_TSTAMP from the object, including VIEW_ORDER and
	 * DELETE_TSTAMP. The object's view order and delete timestamp must therefore be current, or
	 * values written since are replaced. Setting a delete timestamp hides the stylist from
	 * getActiveStylists; clearing it brings the stylist back.
	 */
	public static void updateStylist(WeeklySchedule stylist){
		final String sql = 
				"UPDATE STYLIST SET NAME = ?, VIEW_ORDER = ?, MON_FLG = ?,TUE_FLG = ?," +
				"WED_FLG = ?," +
				"THU_FLG = ?,FRI_FLG = ?,SAT_FLG = ?,SUN_FLG = ?,MON_START = ?," +
				"MON_END = ?,TUE_START = ?,TUE_END = ?,WED_START = ?,WED_END = ?," +
				"THU_START = ?,THU_END = ?,FRI_START = ?,FRI_END = ?,SAT_START = ?," +
				"SAT_END = ?,SUN_START = ?,SUN_END = ?" +
				",UPDATE_TSTAMP = datetime('now', 'localtime'), DELETE_TSTAMP = ? " +
				" WHERE _ID =?";
		// The 25 arguments follow the placeholder order: 23 schedule values, then DELETE_TSTAMP,
		// then _ID. getViewOrder and getId must be non-null for toString.
		database.execSQL(sql, new String[]{
				stylist.getName(),
				stylist.getViewOrder().toString(),
				DbUtil.booleanToString(stylist.isMonFlg()),
				DbUtil.booleanToString(stylist.isTueFlg()),
				DbUtil.booleanToString(stylist.isWedFlg()),
				DbUtil.booleanToString(stylist.isThuFlg()),
				DbUtil.booleanToString(stylist.isFriFlg()),
				DbUtil.booleanToString(stylist.isSatFlg()),
				DbUtil.booleanToString(stylist.isSunFlg()),
				DbUtil.formatTime(stylist.getMonStart()),
				DbUtil.formatTime(stylist.getMonEnd()),
				DbUtil.formatTime(stylist.getTueStart()),
				DbUtil.formatTime(stylist.getTueEnd()),
				DbUtil.formatTime(stylist.getWedStart()),
				DbUtil.formatTime(stylist.getWedEnd()),
				DbUtil.formatTime(stylist.getThuStart()),
				DbUtil.formatTime(stylist.getThuEnd()),
				DbUtil.formatTime(stylist.getFriStart()),
				DbUtil.formatTime(stylist.getFriEnd()),
				DbUtil.formatTime(stylist.getSatStart()),
				DbUtil.formatTime(stylist.getSatEnd()),
				DbUtil.formatTime(stylist.getSunStart()),
				DbUtil.formatTime(stylist.getSunEnd()),
				DbUtil.formatTimestamp(stylist.getDeleteTstamp()),
				stylist.getId().toString()
		});
		EntityCache.loadStylists();
		DebugLog.logDebug("StylistMgr", "Stylist updated : " + stylist.getName() + " " + stylist.getId());
	}

}
