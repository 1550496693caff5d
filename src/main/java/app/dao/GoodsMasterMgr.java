/*
 * Reads and writes product rows in GOODS_MASTER through static methods that share the database
 * handle inherited from BaseDao. Every finder runs the same column list, which left-joins
 * GOODS_CATEGORY and inner-joins TAX_RATE_2, and hands each row to toGoodsMaster to build a Goods
 * with attached Category and TaxRate objects. A row leaves the table only through delete; update
 * instead writes whatever delete timestamp the object carries, and findAll and
 * findWithLoyaltyPoints skip rows where that timestamp is set. insert picks the view order itself
 * and then stores the generated id back on the passed object.
 */
package app.dao;

import android.database.Cursor;

import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.TaxRate;

import app.util.DebugLog;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own; every method is static and works on the shared database handle.
 */
public class GoodsMasterMgr  extends BaseDao {

	/**
	 * Reads the row the cursor is already on and never moves it, so callers must position the
	 * cursor first. Column names must match the finders' aliases (GOODS_VIEW_ORDER,
	 * CATEGORY_VIEW_ORDER, TAX_RATE_NAME, TAX_RATE), because the same names appear in more than
	 * one joined table.
	 */
	private static Goods toGoodsMaster(Cursor cursor){

		Goods goods = new Goods();

		goods.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		goods.setViewOrder(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("GOODS_VIEW_ORDER"))));  // goods_master  : view order
		goods.setBarcode(cursor.getString(cursor.getColumnIndex("BARCODE")));
		goods.setName(cursor.getString(cursor.getColumnIndex("NAME")));
		goods.setPrice(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("PRICE"))));
		// Every finder inner-joins on TAX_RATE_ID = TAX_RATE_2._ID, so a goods row only reaches
		// here when its tax rate exists.
		goods.setTaxRateId(cursor.getInt(cursor.getColumnIndex("TAX_RATE_ID")));
		goods.setCommissionRate(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("COMMISSION_RATE"))));
		goods.setStock(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("STOCK"))));
		goods.setReplenishPoint(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("REPLENISH_POINT"))));
		goods.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
		// The category join is a left outer join, so a goods row without a matching category still
		// arrives here, with null CATEGORY_NAME and CATEGORY_VIEW_ORDER.
		String categoryId = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
		goods.setPhotoFile(cursor.getString(cursor.getColumnIndex("PHOTO_FILE")));

		goods.setCategoryId(StringUtil.parseInteger(categoryId));
		goods.setLoyaltyPoint(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("LOYALTY_POINT"))));
		goods.setFavoriteFlg(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("FAVORITE_FLG"))));
		// register / update /delete tstamp
		goods.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		goods.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		goods.setDeleteTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("DELETE_TSTAMP"))));

		// The Category is built only from the joined columns, with its id copied from the goods
		// row, so it holds just id, name and view order.
		Category category  = new Category();
		category.setId(goods.getCategoryId());
		category.setCategoryName(cursor.getString(cursor.getColumnIndex("CATEGORY_NAME")));
		category.setViewOrder(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("CATEGORY_VIEW_ORDER"))));  //category view order

		goods.setCategory(category);

		TaxRate taxRate = new TaxRate();
		taxRate.setId(goods.getTaxRateId());
		taxRate.setName(cursor.getString(cursor.getColumnIndex("TAX_RATE_NAME")));
		taxRate.setRate(cursor.getDouble(cursor.getColumnIndex("TAX_RATE")));
		goods.setTaxRate(taxRate);

		return goods;
	}

	/**
	 * Passes the table name so DbUtil.reorderViewOrder works on the GOODS_MASTER view orders of
	 * the two goods.
	 */
	public static void reorder(Goods source, Goods target){
		DbUtil.reorderViewOrder(
				source,
				target,
				"GOODS_MASTER",
				database
				);
	}
	
	public static void delete(Integer id){
		// This removes the row outright, while update only writes DELETE_TSTAMP. With a null id
		// the text becomes "_id = null", which matches no row in SQL, so nothing is deleted.
		String sql = "delete from GOODS_MASTER where _id = " + id;				
		database.execSQL(sql);
		DebugLog.logDebug("GoodsMasterMgr","deleted : " + id);
	}

	public static void insert(Goods goodsMaster){
		DebugLog.logDebug("GoodsMasterMgr","insert : " +  StringUtil.integerToString(goodsMaster.getCategoryId()));
 
		// next view order
		Integer viewOrder = DbUtil.nextViewOrder(
				"GOODS_MASTER",
				database,
				"GoodsMasterMgr");
		// Any view order already on the object is replaced by the value from DbUtil.nextViewOrder.
		goodsMaster.setViewOrder(viewOrder);

		//  insert goods
		String sql = "INSERT INTO GOODS_MASTER "
				+" (  VIEW_ORDER,  BARCODE, NAME, PRICE, TAX_RATE_ID, STOCK, REPLENISH_POINT, COMMISSION_RATE, MEMO, CATEGORY_ID,LOYALTY_POINT,FAVORITE_FLG, PHOTO_FILE,"
				+" \tUPDATE_TSTAMP, \tREGISTER_TSTAMP" 
				+" ) "
				+" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,"
				+" datetime('now', 'localtime'),"
				+" datetime('now', 'localtime'))";
		// The thirteen values must stay in the same order as the thirteen columns before the
		// timestamps. REGISTER_TSTAMP and UPDATE_TSTAMP come from SQLite's local clock, not the
		// object, and DELETE_TSTAMP is not set.
		database.execSQL(sql,new String[]{
			Integer.toString(goodsMaster.getViewOrder()),
			goodsMaster.getBarcode(),
			goodsMaster.getName(),
			StringUtil.doubleToString(goodsMaster.getPrice()),
			Integer.toString(goodsMaster.getTaxRateId()),
			StringUtil.integerToString(goodsMaster.getStock()),
			StringUtil.integerToString(goodsMaster.getReplenishPoint()),
			StringUtil.doubleToString(goodsMaster.getCommissionRate()),
			goodsMaster.getMemo(),
			StringUtil.integerToString(goodsMaster.getCategoryId()),
				StringUtil.integerToString(goodsMaster.getLoyaltyPoint()),
				DbUtil.booleanToString(goodsMaster.isFavoriteFlg()),
			goodsMaster.getPhotoFile()});
		// Reads the new key right after the insert on the same database and writes it into the
		// object, so the caller can use its id afterwards.
		Integer newId = DbUtil.lastInsertId("GOODS_MASTER", database, "GoodsMasterMgr");
		goodsMaster.setId(newId);
	}


	/**
	 * Returns goods whose delete timestamp is unset, grouped by category order and then goods
	 * order. Goods with no category have a null category view order, which SQLite sorts before any
	 * value in ascending order, so they come first.
	 */
	public static List<Goods> findAll(){
		String sql = " select " 
				+ " GOODS_MASTER._ID, GOODS_MASTER.VIEW_ORDER AS GOODS_VIEW_ORDER," 
				+ " BARCODE, GOODS_MASTER.NAME, PRICE, TAX_RATE_ID,TAX_RATE_2.NAME AS TAX_RATE_NAME,TAX_RATE_2.RATE AS TAX_RATE,"
				+ " STOCK, REPLENISH_POINT, COMMISSION_RATE, MEMO, PHOTO_FILE, CATEGORY_ID, CATEGORY_NAME," 
				+ " GOODS_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER, LOYALTY_POINT, FAVORITE_FLG, "
				+ " GOODS_MASTER.UPDATE_TSTAMP, GOODS_MASTER.REGISTER_TSTAMP, GOODS_MASTER.DELETE_TSTAMP " 
				+ " FROM GOODS_MASTER left outer join GOODS_CATEGORY "
				+ " on GOODS_MASTER.CATEGORY_id = GOODS_CATEGORY._ID,TAX_RATE_2"
				+ " WHERE TAX_RATE_ID = TAX_RATE_2._ID "
				+ " AND GOODS_MASTER.delete_tstamp is null" 
				+ " order by GOODS_CATEGORY.VIEW_ORDER, GOODS_MASTER.VIEW_ORDER asc"; // order by category, item

		DebugLog.logDebug("GoodsMasterMgr", sql);
		
		Cursor cursor = database.rawQuery(sql,null);

		final List<Goods> list = new ArrayList<Goods>();

		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop never
		// runs and an empty list is returned.
		cursor.moveToFirst();
		while(cursor.isAfterLast() == false){
			list.add(toGoodsMaster(cursor));
			cursor.moveToNext();
		}

		cursor.close();
		return list;
	}

	/**
	 * The same query as findAll without the delete-timestamp filter, so rows with DELETE_TSTAMP
	 * set appear in the same category-then-goods order.
	 */
	public static List<Goods> findAllIncludingDeleted(){
		String sql = " select " 
				+ " GOODS_MASTER._ID, GOODS_MASTER.VIEW_ORDER AS GOODS_VIEW_ORDER," 
				+ " BARCODE, GOODS_MASTER.NAME, PRICE, TAX_RATE_ID,TAX_RATE_2.NAME AS TAX_RATE_NAME,TAX_RATE_2.RATE AS TAX_RATE,"
				+ " STOCK, REPLENISH_POINT, COMMISSION_RATE, MEMO, PHOTO_FILE, CATEGORY_ID, CATEGORY_NAME," 
				+ " GOODS_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER, LOYALTY_POINT, FAVORITE_FLG, "
				+ " GOODS_MASTER.UPDATE_TSTAMP, GOODS_MASTER.REGISTER_TSTAMP, GOODS_MASTER.DELETE_TSTAMP " 
				+ " FROM GOODS_MASTER left outer join GOODS_CATEGORY "
				+ " on GOODS_MASTER.CATEGORY_id = GOODS_CATEGORY._ID,TAX_RATE_2"
				+ " WHERE TAX_RATE_ID = TAX_RATE_2._ID "
				+ " order by GOODS_CATEGORY.VIEW_ORDER, GOODS_MASTER.VIEW_ORDER asc"; // order by category, item

		DebugLog.logDebug("GoodsMasterMgr", sql);

		Cursor cursor = database.rawQuery(sql,null);

		final List<Goods> list = new ArrayList<Goods>();

		cursor.moveToFirst();
		while(cursor.isAfterLast() == false){
			list.add(toGoodsMaster(cursor));
			cursor.moveToNext();
		}

		cursor.close();
		return list;
	}
	
	public static Goods findByBarcode(String barcode) {
		// A null or empty barcode returns null without querying.
		if(StringUtil.isNullOrEmpty(barcode)) return null;
		// Rows with a set delete timestamp are not filtered out; the ORDER BY ranks them after the
		// others. "DELETE_TSTAMP is not null" evaluates to 0 for a row without a delete timestamp
		// and 1 for one with it, and ties go to the lowest _ID. For example, if id 3 has a delete
		// timestamp and id 7 does not, both with the same barcode, id 7 is returned.
		String sql = " select " 
				+ " GOODS_MASTER._ID, GOODS_MASTER.VIEW_ORDER AS GOODS_VIEW_ORDER," 
				+ " BARCODE, GOODS_MASTER.NAME, PRICE, TAX_RATE_ID,TAX_RATE_2.NAME AS TAX_RATE_NAME,TAX_RATE_2.RATE AS TAX_RATE,"
				+ " STOCK, REPLENISH_POINT, COMMISSION_RATE, MEMO, PHOTO_FILE, CATEGORY_ID, CATEGORY_NAME," 
				+ " GOODS_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER, LOYALTY_POINT, FAVORITE_FLG, "
				+ " GOODS_MASTER.UPDATE_TSTAMP, GOODS_MASTER.REGISTER_TSTAMP, GOODS_MASTER.DELETE_TSTAMP " 
				+ " FROM GOODS_MASTER left outer join GOODS_CATEGORY "
				+ " on GOODS_MASTER.CATEGORY_id = GOODS_CATEGORY._ID,TAX_RATE_2"
				+ " WHERE TAX_RATE_ID = TAX_RATE_2._ID "
				+ " AND BARCODE = ? "
				+ " order by GOODS_MASTER.DELETE_TSTAMP is not null, GOODS_MASTER._ID"; // active item first

		Cursor cursor = null;
		try{
			cursor = DbUtil.rawQueryByArg(sql,barcode,database,"GoodsMasterMgr");
			// Returning inside try still runs the finally block, which closes the cursor only
			// after toGoodsMaster has copied the row.
			if(!cursor.moveToFirst()) return null;  // data not found
			return toGoodsMaster(cursor);
		}finally{
			if(cursor != null) cursor.close();	
		}
	}

	/**
	 * Has no delete-timestamp filter and no ORDER BY. A null categoryId throws on toString before
	 * any query runs, and goods without a category never match CATEGORY_ID = ?.
	 */
	public static List<Goods> findByCategoryId(final Integer categoryId){
		String sql = " select " 
				+ " GOODS_MASTER._ID, GOODS_MASTER.VIEW_ORDER AS GOODS_VIEW_ORDER," 
				+ " BARCODE, GOODS_MASTER.NAME, PRICE, TAX_RATE_ID,TAX_RATE_2.NAME AS TAX_RATE_NAME,TAX_RATE_2.RATE AS TAX_RATE,"
				+ " STOCK, REPLENISH_POINT, COMMISSION_RATE, MEMO, PHOTO_FILE, CATEGORY_ID, CATEGORY_NAME," 
				+ " GOODS_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER, LOYALTY_POINT, FAVORITE_FLG, "
				+ " GOODS_MASTER.UPDATE_TSTAMP, GOODS_MASTER.REGISTER_TSTAMP, GOODS_MASTER.DELETE_TSTAMP " 
				+ " FROM GOODS_MASTER left outer join GOODS_CATEGORY "
				+ " on GOODS_MASTER.CATEGORY_id = GOODS_CATEGORY._ID,TAX_RATE_2"
				+ " WHERE TAX_RATE_ID = TAX_RATE_2._ID "
				+ " AND CATEGORY_ID = ? ";
		
		Cursor cursor = DbUtil.rawQueryByArg(sql,categoryId.toString(),database,"GoodsMasterMgr");

		final List<Goods> list = new ArrayList<Goods>();
		try {
			cursor.moveToFirst();
			while(cursor.isAfterLast() == false){
				list.add(toGoodsMaster(cursor));
				cursor.moveToNext();
			}	
		}finally{
			cursor.close();
		}
		// The list is complete here because the finally block has already closed the cursor.
		DebugLog.logDebug("GoodsMasterMgr","GoodsMaster List : "+ list.size());
		return list;
	}

	/**
	 * Returns rows whether or not their delete timestamp is set. It also returns null when the
	 * goods exists but its TAX_RATE_ID has no TAX_RATE_2 row, because of the inner join. A null id
	 * throws on toString.
	 */
	public static Goods findById(final Integer id){
		String sql = " select " 
				+ " GOODS_MASTER._ID, GOODS_MASTER.VIEW_ORDER AS GOODS_VIEW_ORDER," 
				+ " BARCODE, GOODS_MASTER.NAME, PRICE, TAX_RATE_ID,TAX_RATE_2.NAME AS TAX_RATE_NAME,TAX_RATE_2.RATE AS TAX_RATE,"
				+ " STOCK, REPLENISH_POINT, COMMISSION_RATE, MEMO, PHOTO_FILE, CATEGORY_ID, CATEGORY_NAME," 
				+ " GOODS_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER, LOYALTY_POINT, FAVORITE_FLG, "
				+ " GOODS_MASTER.UPDATE_TSTAMP, GOODS_MASTER.REGISTER_TSTAMP, GOODS_MASTER.DELETE_TSTAMP " 
				+ " FROM GOODS_MASTER left outer join GOODS_CATEGORY "
				+ " on GOODS_MASTER.CATEGORY_id = GOODS_CATEGORY._ID,TAX_RATE_2"
				+ " WHERE TAX_RATE_ID = TAX_RATE_2._ID "
				+ " AND GOODS_MASTER._ID = ? ";

		Cursor cursor = DbUtil.rawQueryByArg(sql,id.toString(),database,"GoodsMasterMgr");
		try {
			if(cursor.moveToFirst()){
				return toGoodsMaster(cursor);
			}else{
				return null;
			}	
		}finally{
 			if(cursor != null) cursor.close();			
		}
	}

	/**
	 * Binds the id through DbUtil.rawQueryById instead of passing a string. Rows with a set delete
	 * timestamp are included, in category-then-goods order.
	 */
	public static List<Goods> findByTaxRateId(final Integer taxRateId){
		String sql = " select " 
				+ " GOODS_MASTER._ID, GOODS_MASTER.VIEW_ORDER AS GOODS_VIEW_ORDER," 
				+ " BARCODE, GOODS_MASTER.NAME, PRICE, TAX_RATE_ID,TAX_RATE_2.NAME AS TAX_RATE_NAME,TAX_RATE_2.RATE AS TAX_RATE,"
				+ " STOCK, REPLENISH_POINT, COMMISSION_RATE, MEMO, PHOTO_FILE, CATEGORY_ID, CATEGORY_NAME," 
				+ " GOODS_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER, LOYALTY_POINT, FAVORITE_FLG, "
				+ " GOODS_MASTER.UPDATE_TSTAMP, GOODS_MASTER.REGISTER_TSTAMP, GOODS_MASTER.DELETE_TSTAMP " 
				+ " FROM GOODS_MASTER left outer join GOODS_CATEGORY "
				+ " on GOODS_MASTER.CATEGORY_id = GOODS_CATEGORY._ID,TAX_RATE_2"
				+ " WHERE TAX_RATE_ID = TAX_RATE_2._ID "
				+ " AND TAX_RATE_ID = ?"
				+ " order by GOODS_CATEGORY.VIEW_ORDER, GOODS_MASTER.VIEW_ORDER asc"; // order by category, item	
		

		DebugLog.logDebug("GoodsMasterMgr", sql);
		
		Cursor cursor = DbUtil.rawQueryById(sql,taxRateId,database,"GoodsMasterMgr");

		final List<Goods> list = new ArrayList<Goods>();

		cursor.moveToFirst();
		while(cursor.isAfterLast() == false){
			list.add(toGoodsMaster(cursor));
			cursor.moveToNext();
		}

		cursor.close();
		return list;
	}
	
	/**
	 * Keeps only goods without a delete timestamp whose LOYALTY_POINT is above zero, lowest points
	 * first.
	 */
	public static List<Goods> findWithLoyaltyPoints(){
		String sql = " select "
				+ " GOODS_MASTER._ID, GOODS_MASTER.VIEW_ORDER AS GOODS_VIEW_ORDER," 
				+ " BARCODE, GOODS_MASTER.NAME, PRICE, TAX_RATE_ID,TAX_RATE_2.NAME AS TAX_RATE_NAME,TAX_RATE_2.RATE AS TAX_RATE,"
				+ " STOCK, REPLENISH_POINT, COMMISSION_RATE, MEMO, PHOTO_FILE, CATEGORY_ID, CATEGORY_NAME," 
				+ " GOODS_CATEGORY.VIEW_ORDER AS CATEGORY_VIEW_ORDER, LOYALTY_POINT, FAVORITE_FLG, "
				+ " GOODS_MASTER.UPDATE_TSTAMP, GOODS_MASTER.REGISTER_TSTAMP, GOODS_MASTER.DELETE_TSTAMP " 
				+ " FROM GOODS_MASTER left outer join GOODS_CATEGORY "
				+ " on GOODS_MASTER.CATEGORY_id = GOODS_CATEGORY._ID,TAX_RATE_2"
				+ " WHERE TAX_RATE_ID = TAX_RATE_2._ID "
				+ " AND LOYALTY_POINT IS NOT NULL AND LOYALTY_POINT > 0 AND GOODS_MASTER.DELETE_TSTAMP IS NULL ORDER BY LOYALTY_POINT ASC";

		DebugLog.logDebug("GoodsMasterMgr", sql);
				
		Cursor cursor = database.rawQuery(sql,null);

		final List<Goods> list = new ArrayList<Goods>();

		cursor.moveToFirst();
		while(cursor.isAfterLast() == false){
			list.add(toGoodsMaster(cursor));
			cursor.moveToNext();
		}

		cursor.close();
		return list;	
	}


	/**
	 * Every listed column is overwritten from the object, including DELETE_TSTAMP, so callers
	 * should start from a fully loaded Goods, such as one from findById. REGISTER_TSTAMP is the
	 * only stored timestamp left unchanged.
	 */
	public static void update(Goods goodsmaster) {
		// update goods
		final String sql = 
				  "UPDATE GOODS_MASTER SET "
				+ " VIEW_ORDER = ?, "
				+ " BARCODE = ?,"
				+ " NAME = ?,"
				+ " PRICE = ?,"
				+ " TAX_RATE_ID = ?,"
				+ " STOCK = ?,"
				+ " REPLENISH_POINT = ?,"
				+ " COMMISSION_RATE = ?,"
				+ " MEMO = ?,"
				+ " CATEGORY_ID = ?,"
				+ "LOYALTY_POINT = ?,"
				+ " FAVORITE_FLG = ?, "
				+ " PHOTO_FILE = ?,"
				+ " \tUPDATE_TSTAMP = datetime('now', 'localtime'), "
				+ " \tDELETE_TSTAMP = ?"
				+ " \tWHERE _ID = ? ";

		// There are fifteen values in placeholder order, with the row id last. getId().toString()
		// throws when the id is null, so a Goods must have gone through insert or a finder before
		// it can be updated.
		database.execSQL(
				sql,
				new String[]
						{
								StringUtil.integerToString(goodsmaster.getViewOrder()),
								goodsmaster.getBarcode(),
								goodsmaster.getName(),
								StringUtil.doubleToString(goodsmaster.getPrice()),
								Integer.toString(goodsmaster.getTaxRateId()),
								StringUtil.integerToString(goodsmaster.getStock()),
								StringUtil.integerToString(goodsmaster.getReplenishPoint()),
								StringUtil.doubleToString(goodsmaster.getCommissionRate()),
								goodsmaster.getMemo(),
								StringUtil.integerToString(goodsmaster.getCategoryId()),
								StringUtil.integerToString(goodsmaster.getLoyaltyPoint()),
								DbUtil.booleanToString(goodsmaster.isFavoriteFlg()),
								goodsmaster.getPhotoFile(),
								DbUtil.formatTimestamp(goodsmaster.getDeleteTstamp()),
								goodsmaster.getId().toString()
						}
				);
	}

}
