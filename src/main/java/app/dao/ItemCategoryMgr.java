/*
 * Manages category records for three parallel tables: goods, expense and service menu. The table
 * is chosen by the int code passed to every method, which getTableName turns into a table name,
 * and all methods assume the tables share the columns _ID, CATEGORY_NAME, VIEW_ORDER and three
 * timestamps. A category is hidden by setting DELETE_TSTAMP through update, after which findActive
 * and findByName skip it, whereas delete removes the row. New rows get the next view order, and
 * their id is written back to the passed object.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import au.com.alrirex.db.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class ItemCategoryMgr extends DbMgr {

	/**
	 * Also logs the id and view order of each mapped row.
	 */
	private static Category toItemCategory(Cursor c){
		Category category = new Category();
		category.setId(c.getInt(c.getColumnIndex("_ID") ));
		category.setCategoryName(c.getString(c.getColumnIndex("CATEGORY_NAME")));
		category.setViewOrder(c.getInt(c.getColumnIndex("VIEW_ORDER")));
		category.setRegisterTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("REGISTER_TSTAMP"))));
		category.setUpdateTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("UPDATE_TSTAMP"))));
		category.setDeleteTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("DELETE_TSTAMP"))));
		
		DebugLog.logDebug("ItemCategoryMgr", "catId : " + category.getId() + " vOrder : " + category.getViewOrder());
		return category;
	}
	
	/**
	 * NOTE : not soft delete.
	 */
	public static void delete(Category category, int itemCategory){
		// The code picks the table; any value other than 1 or 2 targets service menu categories.
		String baseSQL = "DELETE FROM " +getTableName(itemCategory)+ " WHERE _ID =?";
		database.execSQL(baseSQL, new String []{category.getId().toString()});
		DebugLog.logDebug("ItemCategoryMgr", "ITEM_CATEGORY deleted : " + category.getCategoryName() + " " + category.getId());
	}
	
	/**
	 * register item category record into DB 
	 */
	public static void insert(Category category, int itemCategory){
		// VALUES lists no columns, so the statement relies on the table's column order: _ID, name,
		// view order, two current-time stamps, then DELETE_TSTAMP.
		String baseSQL = 
				"INSERT INTO "+getTableName(itemCategory)+" VALUES "
				+ "(null, " 		//_ID 
				+ "?,?" 		// cat name, viewOrder
				+ ", " + "datetime('now', 'localtime')" 
				+ ", " + "datetime('now', 'localtime')"
				+ "," + "null"      // delete_tstamp
				+ ")";	
		
		// The view order must be computed before the insert so the new row takes the next slot,
		// and the id can only be read after it. The passed category is modified in both steps.
		category.setViewOrder(DbUtil.nextViewOrder(getTableName(itemCategory),database, "ItemCategoryMgr"));
		
		database.execSQL(baseSQL, new String []{category.getCategoryName(), Integer.toString(category.getViewOrder())});	

		category.setId(DbUtil.lastInsertId(getTableName(itemCategory), database, "ItemCategoryMgr"));
		DebugLog.logDebug("ItemCategoryMgr", "ItemCategory registered : " + category.getCategoryName());

	}
	
	public static Category findById(Integer catId, int itemCategory){
		String SQL = " select _id, CATEGORY_NAME, VIEW_ORDER,register_tstamp, update_tstamp, delete_tstamp "
					+" from "+getTableName(itemCategory)+" where _ID = ? ";
		
		// catId must be non-null. Soft-deleted categories are still found.
		return firstOrNull(DbUtil.rawQueryByArg(SQL, catId.toString(), database, "ItemCategoryMgr"));
	}

	/** The category in the cursor's first row, or null when it has none; closes the cursor. */
	private static Category firstOrNull(Cursor c) {
		try{
			if(c.moveToFirst()){
				return toItemCategory(c);
			}
			return null;
		}finally{
			c.close();
		}
	}
	
	public static List<Category> findActive(int itemCategory){
		// Rows that have a DELETE_TSTAMP are excluded; the result is sorted by view order.
		String SQL = " select _id, CATEGORY_NAME, VIEW_ORDER,register_tstamp, update_tstamp, delete_tstamp "
				+" from "+getTableName(itemCategory)+" where delete_tstamp is null order by VIEW_ORDER asc";

		Cursor c= database.rawQuery(SQL, null);
		
		List<Category> l =  new ArrayList<Category>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			Category category = toItemCategory(c);
			l.add(category);
		}
		c.close();
		return l;
	}

	public static List<Category> findAll(int itemCategory){
		// Unlike findActive, this includes soft-deleted rows.
		String SQL = " select _id, CATEGORY_NAME, VIEW_ORDER,register_tstamp, update_tstamp, delete_tstamp "
				+" from "+getTableName(itemCategory)+" order by VIEW_ORDER asc";

		Cursor c= database.rawQuery(SQL, null);
		
		List<Category> l =  new ArrayList<Category>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			Category category = toItemCategory(c);
			l.add(category);
		}
		c.close();
		return l;
	}
	
	public static Category findByName(String name, int itemCategroy){
		// When several active rows share this exact name, the one with the highest _id is
		// returned.
		String baseSQL = " select _id, CATEGORY_NAME, VIEW_ORDER,register_tstamp, update_tstamp, delete_tstamp "
				+" from "+getTableName(itemCategroy)+" where delete_tstamp is null"
				+" and CATEGORY_NAME = ? order by _id desc";

		return firstOrNull(DbUtil.rawQueryByArg(baseSQL, name, database, "ItemCategoryMgr"));
	}
	
	/**
	 * update item category
	 */
	public static void update(Category oCategory, int itemCategory){
		String baseSQL = "UPDATE " +getTableName(itemCategory)+ 
				" SET CATEGORY_NAME = ?, VIEW_ORDER = ?, UPDATE_TSTAMP = datetime('now', 'localtime'), DELETE_TSTAMP =? "
				+" WHERE _ID =?";
		
		// DELETE_TSTAMP is written on every update, so the object's delete stamp decides whether
		// the row stays active.
		database.execSQL(baseSQL,
				new String []{
				oCategory.getCategoryName(), 
				oCategory.getViewOrder().toString(), 
				DbUtil.formatTimestamp(oCategory.getDeleteTstamp()),
				oCategory.getId().toString()});
		DebugLog.logDebug("ItemCategoryMgr", "ItemCategory updated : " + oCategory.getCategoryName() + " " + oCategory.getId());
	}
	
	/**
	 * change view order on DB
	 */
	public static void reorder(Category srcItem, Category targetItem, int itemCategroy){
		// View-order changes are delegated to DbUtil on the chosen table.
		DbUtil.reorderViewOrder(srcItem, targetItem, getTableName(itemCategroy), database);
	}
	
	// 1: goods, 2: expense, otherwise: service menu
	private static String getTableName(int itemCategory){
		if(itemCategory == 1) return "GOODS_CATEGORY";
		if(itemCategory == 2) return "EXPENSE_CATEGORY";
		return "SERVICE_MENU_CATEGORY";
	}
}
