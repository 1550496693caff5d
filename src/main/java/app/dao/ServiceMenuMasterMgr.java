/*
 * Manages SERVICE_MENU_MASTER rows and left-joins SERVICE_MENU_CATEGORY, so each loaded menu
 * carries a Category built from the joined name and view order. The read methods share one select
 * list, which gives fromCursor every column it reads by name, including the alias
 * CATEGORY_VIEW_ORDER. Each write (insert, update, deleteById, reorder) calls
 * EntityCache.loadServiceMenus after changing the table. Rows with DELETE_TSTAMP set stay in the
 * table. Of the read methods, only findByGenderCode and findAllWithoutGender leave those rows out.
 */
package app.dao;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.StringUtil;

public class ServiceMenuMasterMgr extends DbMgr {

	//カーソルから変換
	@SuppressLint("Range")
	private static ServiceMenuMaster fromCursor(Cursor cursor) {
		// Columns are found by name, so each select must supply every name read here. In the
		// joined queries _ID and VIEW_ORDER are qualified to SERVICE_MENU_MASTER, so these names
		// resolve to the menu's own values and not the category's.
		ServiceMenuMaster serviceMenuMaster = new ServiceMenuMaster();
		serviceMenuMaster.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		serviceMenuMaster.setMenu(cursor.getString(cursor.getColumnIndex("MENU")));
		serviceMenuMaster.setPrice(cursor.getDouble(cursor.getColumnIndex("PRICE")));
		serviceMenuMaster.setIcon(cursor.getString(cursor.getColumnIndex("ICON")));
		serviceMenuMaster.setIconColorCode(cursor.getString(cursor.getColumnIndex("ICON_COLOR_CODE")));
		serviceMenuMaster.setGenderCode(cursor.getString(cursor.getColumnIndex("GENDER_CODE")));
		serviceMenuMaster.setViewOrder(cursor.getInt(cursor.getColumnIndex("VIEW_ORDER")));
		serviceMenuMaster.setCategoryId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("CATEGORY_ID"))));
		serviceMenuMaster.setDefaultLength(cursor.getDouble(cursor.getColumnIndex("DEFAULT_LENGTH")));
		serviceMenuMaster.setShowShortcut(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("SHOW_SHORTCUT_FLG"))));
		serviceMenuMaster.setFavorite(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("FAVORITE_FLG"))));
		serviceMenuMaster.setCellColorCode(cursor.getString(cursor.getColumnIndex("CELL_COLOR_CODE")));
		serviceMenuMaster.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		serviceMenuMaster.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		serviceMenuMaster.setDeleteTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("DELETE_TSTAMP"))));

		// カテゴリの設定
		Category category= new Category();
		// The Category is built even when the outer join finds no category row. In that case its
		// name and view order are read from NULL columns.
		category.setId(serviceMenuMaster.getCategoryId());
		category.setCategoryName(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")));
		category.setViewOrder(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("CATEGORY_VIEW_ORDER"))));
		serviceMenuMaster.setCategory(category);
		return serviceMenuMaster;
	}

	// SERVICE_MENU_MASTERレコード入れ替え.
	public static void reorder(ServiceMenuMaster oldSvcMst, ServiceMenuMaster newSvcMst) {
		// The cache reload comes after the reorder so that it reads the new VIEW_ORDER values.
		DbUtil.reorderViewOrder(oldSvcMst, newSvcMst, "SERVICE_MENU_MASTER", DbMgr.database);
		EntityCache.loadServiceMenus();
	}

	//　削除
	public static void deleteById(Integer id) {
		// This removes the row itself, unlike update, which can only set DELETE_TSTAMP.
		String sql = "delete from SERVICE_MENU_MASTER where _id = " + id ;
		DbMgr.database.execSQL(sql);
		DebugLog.logDebug("ServiceMenuMasterMgr", "deleted : " + id);
		EntityCache.loadServiceMenus();
	}

	// 次のView Order取得
	private static int nextViewOrder() {
		// New menus go after the current highest VIEW_ORDER. For example, a maximum of 7 gives 8.
		String sql = "SELECT MAX(VIEW_ORDER) FROM SERVICE_MENU_MASTER";
		DebugLog.logDebug("ServiceMenuMasterMgr", sql);
		Cursor cursor = DbMgr.database.rawQuery(sql, null);
		if (cursor.getCount() == 0) {
			//no data, return 1
			return 1;
		}
		cursor.moveToFirst();
		int maxOrder = cursor.getInt(0);
		cursor.close();
		return maxOrder + 1;
	}

	// サービスメニュー登録
	public static void insert(ServiceMenuMaster serviceMenuMaster) {
		// Any view order already set on the entity is ignored, so a new menu always lands at the
		// end of the order.
		int newViewOrder = nextViewOrder();

		// _ID is supplied as null instead of coming from the entity. Both timestamps come from
		// datetime('now','localtime'), and DELETE_TSTAMP is left out of the column list.
		String sql =
			"INSERT INTO SERVICE_MENU_MASTER  ( " +
			" " +  "_ID" + ", MENU, PRICE, ICON,ICON_COLOR_CODE, GENDER_CODE, VIEW_ORDER, CATEGORY_ID, DEFAULT_LENGTH, " +
			"SHOW_SHORTCUT_FLG,FAVORITE_FLG,CELL_COLOR_CODE, " +
			"\t" +  "UPDATE_TSTAMP" + ", " +
			"\t" +  "REGISTER_TSTAMP" + " ) " +
			" VALUES (null,?,?,?,?,?,?,?,?,?,?,?, " +
			"datetime('now', 'localtime'), datetime('now', 'localtime'))";

		// The array is bound to the eleven placeholders by position, so it must follow the column
		// list order. getPrice() must be non-null because toString is called on it. Flags are
		// stored through DbUtil.booleanToString and read back with DbUtil.toBoolean.
		DbMgr.database.execSQL(sql, new String[]{
				serviceMenuMaster.getMenu(),
				serviceMenuMaster.getPrice().toString(),
				serviceMenuMaster.getIcon(),
				serviceMenuMaster.getIconColorCode(),
				serviceMenuMaster.getGenderCode(),
				Integer.toString(newViewOrder),
				StringUtil.integerToString(serviceMenuMaster.getCategoryId()),
				StringUtil.doubleToString(serviceMenuMaster.getDefaultLength()),
				DbUtil.booleanToString(serviceMenuMaster.isShowShortcut()),
				DbUtil.booleanToString(serviceMenuMaster.isFavorite()),
				serviceMenuMaster.getCellColorCode()
		});

		EntityCache.loadServiceMenus();
	}

	//　ジェンダーで検索
	public static List<ServiceMenuMaster> findByGenderCode(String gender) {
		// Only rows with no DELETE_TSTAMP are returned.
		String addCondition = " where SERVICE_MENU_MASTER.delete_tstamp is null ";

		// Gender "11" drops menus coded 12, and "12" drops menus coded 11, so a menu with any
		// other code appears in both lists. A menu whose GENDER_CODE is NULL fails either
		// comparison and is dropped. Null or any other argument adds no gender condition.
		if ("11".equals(gender)) {
			addCondition = addCondition + " AND GENDER_CODE != 12";
		} else if ("12".equals(gender)) {
			addCondition = addCondition + " AND GENDER_CODE != 11";
		}

		// Menus are sorted by category view order and then by menu view order. Menus without a
		// category have a NULL category order, which SQLite sorts first in ascending order.
		String sql = " select  SERVICE_MENU_MASTER._ID, MENU, PRICE, ICON,ICON_COLOR_CODE,  GENDER_CODE, SERVICE_MENU_MASTER.VIEW_ORDER,"
				+ " CATEGORY_ID, CATEGORY_NAME, DEFAULT_LENGTH,  SHOW_SHORTCUT_FLG,FAVORITE_FLG, CELL_COLOR_CODE,  "
				+ "SERVICE_MENU_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER,  SERVICE_MENU_MASTER.UPDATE_TSTAMP, "
				+ "SERVICE_MENU_MASTER.REGISTER_TSTAMP, SERVICE_MENU_MASTER.DELETE_TSTAMP  "
				+ "FROM SERVICE_MENU_MASTER "
				+ "left outer join SERVICE_MENU_CATEGORY  on SERVICE_MENU_MASTER.CATEGORY_ID = SERVICE_MENU_CATEGORY._ID "
				+ addCondition
				+ " order by SERVICE_MENU_CATEGORY.VIEW_ORDER, SERVICE_MENU_MASTER.VIEW_ORDER asc";
		DebugLog.logDebug("ServiceMenuMasterMgr", sql);

		Cursor cursor = DbMgr.database.rawQuery(sql, null);
		List<ServiceMenuMaster> list = new ArrayList<ServiceMenuMaster>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
			list.add(fromCursor(cursor));
		}
		cursor.close();
		return list;
	}

	//　全エントリーを検索
	public static List<ServiceMenuMaster> findAll() {
		// Uses the same columns and ordering as findByGenderCode but has no WHERE clause, so rows
		// with DELETE_TSTAMP set are included.
		String sql = " select  SERVICE_MENU_MASTER._ID, MENU, PRICE, ICON,ICON_COLOR_CODE,  GENDER_CODE, SERVICE_MENU_MASTER.VIEW_ORDER,"
				+ " CATEGORY_ID, CATEGORY_NAME, DEFAULT_LENGTH,  SHOW_SHORTCUT_FLG,FAVORITE_FLG, CELL_COLOR_CODE,  "
				+ "SERVICE_MENU_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER,  SERVICE_MENU_MASTER.UPDATE_TSTAMP, "
				+ "SERVICE_MENU_MASTER.REGISTER_TSTAMP, SERVICE_MENU_MASTER.DELETE_TSTAMP  "
				+ "FROM SERVICE_MENU_MASTER "
				+ "left outer join SERVICE_MENU_CATEGORY  on SERVICE_MENU_MASTER.CATEGORY_ID = SERVICE_MENU_CATEGORY._ID "
				+ " order by SERVICE_MENU_CATEGORY.VIEW_ORDER, SERVICE_MENU_MASTER.VIEW_ORDER asc";
		DebugLog.logDebug("ServiceMenuMasterMgr", sql);

		Cursor cursor = DbMgr.database.rawQuery(sql, null);
		List<ServiceMenuMaster> list = new ArrayList<ServiceMenuMaster>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
			list.add(fromCursor(cursor));
		}
		cursor.close();
		return list;
	}

	// Category ID　を使ってサービスメニュー検索
	public static List<ServiceMenuMaster> findByCategoryId(Integer categoryId) {
		String sql = " select  SERVICE_MENU_MASTER._ID, MENU, PRICE, ICON,ICON_COLOR_CODE,  GENDER_CODE, SERVICE_MENU_MASTER.VIEW_ORDER,"
				+ " CATEGORY_ID, CATEGORY_NAME, DEFAULT_LENGTH,  SHOW_SHORTCUT_FLG,FAVORITE_FLG, CELL_COLOR_CODE,  "
				+ "SERVICE_MENU_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER,  SERVICE_MENU_MASTER.UPDATE_TSTAMP, "
				+ "SERVICE_MENU_MASTER.REGISTER_TSTAMP, SERVICE_MENU_MASTER.DELETE_TSTAMP  "
				+ "FROM SERVICE_MENU_MASTER "
				+ "left outer join SERVICE_MENU_CATEGORY  on SERVICE_MENU_MASTER.CATEGORY_ID = SERVICE_MENU_CATEGORY._ID "
				+ " WHERE CATEGORY_ID = ? ";
		// categoryId must be non-null because toString is called on it. No ORDER BY is given, and
		// rows with DELETE_TSTAMP set are included.
		Cursor cursor = DbUtil.rawQueryByArg(sql, categoryId.toString(), DbMgr.database, "ServiceMenuMasterMgr");
		List<ServiceMenuMaster> list = new ArrayList<ServiceMenuMaster>();
		try {
			// The loop sits inside try/finally, so the cursor is closed even if fromCursor throws
			// partway through.
			for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
				list.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		DebugLog.logDebug("ServiceMenuMasterMgr", "ServiceMenuMaster by category List : " + list.size());
		return list;
	}

	//　ID　を使ってヒット検索
	public static ServiceMenuMaster findById(Integer serviceMenutMasterId) {
		String sql = " select  SERVICE_MENU_MASTER._ID, MENU, PRICE, ICON,ICON_COLOR_CODE,  GENDER_CODE, SERVICE_MENU_MASTER.VIEW_ORDER,"
				+ " CATEGORY_ID, CATEGORY_NAME, DEFAULT_LENGTH,  SHOW_SHORTCUT_FLG,FAVORITE_FLG, CELL_COLOR_CODE,  "
				+ "SERVICE_MENU_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER,  SERVICE_MENU_MASTER.UPDATE_TSTAMP, "
				+ "SERVICE_MENU_MASTER.REGISTER_TSTAMP, SERVICE_MENU_MASTER.DELETE_TSTAMP  "
				+ "FROM SERVICE_MENU_MASTER "
				+ "left outer join SERVICE_MENU_CATEGORY  on SERVICE_MENU_MASTER.CATEGORY_ID = SERVICE_MENU_CATEGORY._ID "
				+ " WHERE SERVICE_MENU_MASTER._ID = ?";
		// Rows with DELETE_TSTAMP set are still found by id.
		Cursor cursor = DbUtil.rawQueryById(sql, serviceMenutMasterId, DbMgr.database, "ServiceMenuMasterMgr");
		try {
			// Returns the first matching row mapped to an entity, or null when no row has this id.
			if (cursor.moveToFirst()) {
				return fromCursor(cursor);
			} else {
				return null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// サービスメニュー更新
	public static void update(ServiceMenuMaster serviceMenuMaster) {
		// Each editable column is written from the entity, including VIEW_ORDER and DELETE_TSTAMP.
		// Setting a delete timestamp on the entity and calling this method is therefore how a menu
		// drops out of findByGenderCode while staying in the table. UPDATE_TSTAMP is set to local
		// now, and REGISTER_TSTAMP is not touched.
		String sql =
			"UPDATE SERVICE_MENU_MASTER SET  MENU = ?, PRICE = ?, ICON = ?,ICON_COLOR_CODE = ?, GENDER_CODE = ?," +
			" VIEW_ORDER = ?, CATEGORY_ID = ?, DEFAULT_LENGTH = ?, SHOW_SHORTCUT_FLG = ?,FAVORITE_FLG = ?, " +
			"CELL_COLOR_CODE = ?,  UPDATE_TSTAMP = datetime('now', 'localtime'),  DELETE_TSTAMP = ? " +
			" WHERE _ID = ? ";
		// The thirteen values follow the placeholders in order, with the id last for the WHERE
		// clause. getId() must be non-null.
		String[] strs = new String[]{
				serviceMenuMaster.getMenu(),
				StringUtil.doubleToString(serviceMenuMaster.getPrice()),
				serviceMenuMaster.getIcon(),
				serviceMenuMaster.getIconColorCode(),
				serviceMenuMaster.getGenderCode(),
				Integer.toString(serviceMenuMaster.getViewOrder()),
				StringUtil.integerToString(serviceMenuMaster.getCategoryId()),
				StringUtil.doubleToString(serviceMenuMaster.getDefaultLength()),
				DbUtil.booleanToString(serviceMenuMaster.isShowShortcut()),
				DbUtil.booleanToString(serviceMenuMaster.isFavorite()),
				serviceMenuMaster.getCellColorCode(),
				DbUtil.formatTimestamp(serviceMenuMaster.getDeleteTstamp()),
				serviceMenuMaster.getId().toString()
		};
		DebugLog.logDebugFormat("ServiceMenuMasterMgr", "%s, %s", sql, Arrays.toString(strs));

		DbMgr.database.execSQL(sql, strs);

		EntityCache.loadServiceMenus();

	}

	// findByGenderCode のシノニム
	public static List<ServiceMenuMaster> findAllWithoutGender() {
		// Passing null skips both gender conditions but still leaves out rows with DELETE_TSTAMP
		// set, unlike findAll.
		return findByGenderCode(null);
	}
}
