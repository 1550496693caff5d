/*
 * Reads and writes hairstyle catalog entries in the CATALOG_PHOTO table through the shared static
 * database inherited from DbMgr. Each read goes through fromCursor, which turns a row into a
 * Hairstyle. Each write binds the Hairstyle's fields back as string arguments. VIEW_ORDER sets the
 * display sequence: insert appends after the current maximum, search lists the highest first, and
 * changeViewOrder shifts the rows in between before saving the moved entry through update. Rows
 * with a DELETE_TSTAMP or no PHOTO1 are hidden from search, but nextViewOrder and getAllPhotoPaths
 * still see them.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;

import au.com.alrirex.db.entity.Hairstyle;

import java.util.ArrayList;
import java.util.List;

public class CatalogPhotoMgr extends DbMgr {
	
	/**
	 * Ends on WHERE conditions so that search can append further " and ..." clauses directly. It
	 * hides soft-deleted rows and rows with no first photo.
	 */
	private static String baseQuery 
		= "SELECT _ID,VIEW_ORDER,PHOTO1,PHOTO2,PHOTO3,MEMO, MENS_FLG,LADIES_FLG,SHORT_FLG,MEDIUM_FLG,LONG_FLG,PERMANENT_FLG,STRAIGHT_FLG,COLOR_FLG,EASY_STYLING_FLG,WEDDING_FLG,REGISTER_TSTAMP,UPDATE_TSTAMP "
		+" FROM CATALOG_PHOTO  WHERE DELETE_TSTAMP IS NULL  AND PHOTO1 IS NOT NULL ";
	
	/**
	 * Columns are looked up by name, so the order of columns in baseQuery does not matter.
	 * VIEW_ORDER is read as text and parsed through StringUtil.parseInteger, and each flag column
	 * is converted through DbUtil.toBoolean.
	 */
	private static Hairstyle fromCursor( Cursor cursor){
		Hairstyle style = new Hairstyle();
		style.setId( new Integer(cursor.getInt( cursor.getColumnIndex("_ID") )));
		style.setPhoto1(cursor.getString(cursor.getColumnIndex("PHOTO1")));
		style.setPhoto2(cursor.getString(cursor.getColumnIndex("PHOTO2")));
		style.setPhoto3(cursor.getString(cursor.getColumnIndex("PHOTO3")));
		style.setViewOrder( StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("VIEW_ORDER"))));
		style.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
		style.setMens( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("MENS_FLG") )));
		style.setLadies( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("LADIES_FLG") )));
		style.setShort( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("SHORT_FLG") )));
		style.setMedium( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("MEDIUM_FLG") )));
		style.setLong( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("LONG_FLG") )));
		style.setPermanent( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("PERMANENT_FLG") )));
		style.setStraight( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("STRAIGHT_FLG") )));
		style.setColor( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("COLOR_FLG") )));
		style.setEasyToStyle( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("EASY_STYLING_FLG") )));
		style.setWedding( DbUtil.toBoolean( cursor.getString( cursor.getColumnIndex("WEDDING_FLG") )));
		style.setRegisterTstamp( DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		style.setUpdateTstamp( DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		return style;
	}
	
	/**
	 * Moves fromStyle to toStyle's position by shifting every non-deleted row strictly after the
	 * old slot, up to and including the target slot, by one toward the gap. If either order is
	 * null, it only logs and changes nothing.
	 */
	public static void changeViewOrder( Hairstyle fromStyle, Hairstyle toStyle ) {
		if ( fromStyle.getViewOrder() == null || toStyle.getViewOrder() == null ){
			DebugLog.logDebug("CatalogPhotoMgr", "View Order NULL, can not change order ");
		}else{
			// shift the view order of the photos between the two positions
			if ( fromStyle.getViewOrder() > toStyle.getViewOrder() ){
				String u = "update catalog_photo set "
						+ " view_order = view_order + 1 "
						+ " where VIEW_ORDER < " + fromStyle.getViewOrder() + " AND VIEW_ORDER >= " + toStyle.getViewOrder() + " AND DELETE_TSTAMP IS NULL";
				DebugLog.logDebug("CatalogPhotoMgr", u);
				database.execSQL(u);			
			}else{
				String u = "update catalog_photo set "
						+ " view_order = view_order -1 "
						+ " where VIEW_ORDER > " + fromStyle.getViewOrder() + " AND VIEW_ORDER <= " + toStyle.getViewOrder() + " AND DELETE_TSTAMP IS NULL";
				DebugLog.logDebug("CatalogPhotoMgr", u);
				database.execSQL(u);
			}
			DebugLog.logDebug("CatalogPhotoMgr", "updating view order " + fromStyle.getViewOrder() + " -> " + toStyle.getViewOrder());
			// Must run after the shift; otherwise the moved row's new value would fall inside the
			// range and be shifted too. update also rewrites every other column from fromStyle.
			fromStyle.setViewOrder(toStyle.getViewOrder());
			update( fromStyle );
		}
	}	
	
	/**
	 * Removes the row outright instead of setting DELETE_TSTAMP. The style's id must be non-null,
	 * or toString throws.
	 */
	public static void delete ( Hairstyle style ) {
		database.execSQL("DELETE FROM CATALOG_PHOTO WHERE _ID = ? ", new String[]{ style.getId().toString() });
		DebugLog.logDebug("CatalogPhotoMgr", "catalog photo updated : " + style.getId() );		
	}
	
	/**
	 * Takes the maximum over the whole table, including soft-deleted rows, so a new entry always
	 * sorts after every existing one. For example, a maximum of 7 yields 8.
	 */
	private static int nextViewOrder () {
		String query = "SELECT MAX(VIEW_ORDER) FROM CATALOG_PHOTO ";
		DebugLog.logDebug("CatalogPhotoMgr", query);
		Cursor c= database.rawQuery( query, null );
		// An aggregate query still returns one row on an empty table. MAX is then NULL, which
		// Android's SQLite cursor reads as 0, so the result is still 1.
		if ( c.getCount() == 0){
			return 1;
		}
		c.moveToFirst();
		int max = c.getInt(0);
		c.close();
		return max + 1;
	}
	
	public static int count () {
		return DbUtil.count("CATALOG_PHOTO", database);
	}
	
	/**
	 * insert the given photo in DB
	 * @return : inserted record id
	 */
	public static int insert ( Hairstyle photo ) {
		// nextViewOrder runs while the argument array is built, before the insert, so the new row
		// takes max+1 and appears first in search's descending order. Both timestamps come from
		// SQLite's local clock.
		database.execSQL("insert into catalog_photo "
				+ "(VIEW_ORDER,PHOTO1,PHOTO2,PHOTO3,MEMO, MENS_FLG,LADIES_FLG,SHORT_FLG,MEDIUM_FLG,LONG_FLG,PERMANENT_FLG,STRAIGHT_FLG,"
				+ "COLOR_FLG,EASY_STYLING_FLG,WEDDING_FLG,REGISTER_TSTAMP,UPDATE_TSTAMP )"
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,datetime('now', 'localtime'),datetime('now', 'localtime'))",
				new String[]{
						Integer.toString(nextViewOrder()),
						photo.getPhoto1(),
						photo.getPhoto2(),
						photo.getPhoto3(),
						photo.getMemo(),
						DbUtil.booleanToString(photo.isMens()),
						DbUtil.booleanToString(photo.isLadies()),
						DbUtil.booleanToString(photo.isShort()),
						DbUtil.booleanToString(photo.isMedium()),
						DbUtil.booleanToString(photo.isLong()),
						DbUtil.booleanToString(photo.isPermanent()),
						DbUtil.booleanToString(photo.isStraight()),
						DbUtil.booleanToString(photo.isColor()),
						DbUtil.booleanToString(photo.isEasyToStyle()),
						DbUtil.booleanToString(photo.isWedding())
						}
				);
		// The returned id is read as the highest _ID after the insert, not from the insert
		// statement itself.
		String query =  "SELECT MAX(_ID) FROM CATALOG_PHOTO" ;
		Cursor c= database.rawQuery( query, null );
		c.moveToFirst();		
		int id = c.getInt(0);
		DebugLog.logDebug("CatalogPhotoMgr", "catalog photo registered : " + id );
		c.close();
		return id;		
	}
	
	/**
	 * Scans every row, including soft-deleted ones and ones without PHOTO1. Null columns are
	 * skipped, and each row contributes its photos in the order PHOTO1, PHOTO2, PHOTO3. An empty
	 * table leaves the cursor after the last row at once and returns an empty list.
	 */
	public static List<String> getAllPhotoPaths() {
		String query =  "SELECT PHOTO1, PHOTO2, PHOTO3 from CATALOG_PHOTO ";
		Cursor c= database.rawQuery( query, null );
		List<String> photoUrls = new ArrayList<String>();
		c.moveToFirst();
		while ( !c.isAfterLast() ){
			if ( c.getString(0) != null ){
				photoUrls.add( c.getString(0));
			}
			if ( c.getString(1) != null ){
				photoUrls.add( c.getString(1));
			}
			if ( c.getString(2) != null ){
				photoUrls.add( c.getString(2));
			}
			c.moveToNext();	
		}		
		c.close();
		return photoUrls;		
	}	
	
	/**
	 * search styles :	MENS/LADIES flags => OR, length flags SHORT,MEDIUM,LONG => OR,
	 * style flags COLOR,PERMANENT,STRAIGHT,EASY_STYLING,WEDDING => AND
	 */
	public static List<Hairstyle> search(Hairstyle condition) {
		StringBuffer style = new StringBuffer(); // condition for mens/ladies/size 
		// A null condition adds no filters and returns every visible row.
		if ( condition != null ){
			// filter by mens/ladies 
			StringBuffer buf = new StringBuffer();		
			if ( condition.isLadies() && condition.isMens() ){
				buf.append(" and " + " ( LADIES_FLG = '1' or MENS_FLG = '1' ) ");
			}else if ( condition.isMens() ){
				buf.append(" and MENS_FLG = '1' ");
			}else if ( condition.isLadies() ){
				buf.append(" and LADIES_FLG = '1' ");
			}
			
			// filter by length
			StringBuffer lengthBuf = new StringBuffer();		
			if ( condition.isShort() ){
				lengthBuf.append(" and ( SHORT_FLG = '1' ");
			}
			if ( condition.isMedium() ){
				if ( lengthBuf.length() != 0 ){
					lengthBuf.append(" or MEDIUM_FLG = '1' ");	
				}else{
					lengthBuf.append(" and ( MEDIUM_FLG = '1' ");
				}
			}
			if ( condition.isLong() ){
				if (  lengthBuf.length() != 0 ){
					lengthBuf.append(" or LONG_FLG = '1' ");	
				}else{
					lengthBuf.append(" and ( LONG_FLG = '1' ");
				}
			}	
			// Unset flags in a group add no clause at all, so selecting no length or gender
			// filters nothing on those columns.
			if ( lengthBuf.length() != 0 ){
				lengthBuf.append(" ) ");
			}
			
			// filter by color style
			StringBuffer colorCondition = new StringBuffer();
			if ( condition.isColor() ) colorCondition.append(" and COLOR_FLG = '1' ");
			if ( condition.isPermanent() ) colorCondition.append(" and PERMANENT_FLG = '1' ");
			if ( condition.isStraight() ) colorCondition.append(" and STRAIGHT_FLG = '1' ");
			if ( condition.isEasyToStyle() ) colorCondition.append(" and EASY_STYLING_FLG = '1' ");
			if ( condition.isWedding() ) colorCondition.append(" and WEDDING_FLG = '1' ");
			
			// The groups are appended in a fixed order. For example, mens+ladies, medium and color
			// give " and ( LADIES_FLG = '1' or MENS_FLG = '1' ) and ( MEDIUM_FLG = '1'  ) and
			// COLOR_FLG = '1' ".
			style.append(buf);
			style.append(lengthBuf);
			style.append(colorCondition);
		}
		String query = baseQuery + style + " order by view_order desc"; 	
		DebugLog.logDebug("CatalogPhotoMgr", query);
		Cursor c = database.rawQuery( query, null);
		List<Hairstyle> list = new ArrayList<Hairstyle>(); 
		c.moveToFirst();
		// moveToFirst on an empty result leaves isAfterLast true, so the loop is skipped and an
		// empty list is returned.
		while ( !c.isAfterLast() ){
			list.add(CatalogPhotoMgr.fromCursor(c));
			c.moveToNext();
		}
		c.close();
		DebugLog.logDebug("CatalogPhotoMgr", "catalog hit size: " + list.size() );		
		return list;
	}
	
	/**
	 * updating catalog photo.
	 */
	public static void update ( Hairstyle photo ) {
		// Overwrites every editable column, including VIEW_ORDER and all flags, for the row
		// matching the id, and refreshes UPDATE_TSTAMP. REGISTER_TSTAMP is left untouched. Both
		// the id and the view order must be set: the id is dereferenced directly, and the view
		// order is written as given.
		database.execSQL("UPDATE CATALOG_PHOTO "
				+ "SET VIEW_ORDER = ?, PHOTO1 = ?,PHOTO2 = ?,PHOTO3 = ?,MEMO = ?, MENS_FLG = ?,LADIES_FLG = ?,SHORT_FLG = ?,"
				+ "MEDIUM_FLG = ?,LONG_FLG = ?,PERMANENT_FLG = ?, STRAIGHT_FLG = ?, COLOR_FLG = ?,EASY_STYLING_FLG = ?,WEDDING_FLG = ?,UPDATE_TSTAMP = datetime('now', 'localtime') "
				+ "WHERE _ID = ? ",				
				new String[]{
						StringUtil.integerToString(photo.getViewOrder()),
						photo.getPhoto1(),
						photo.getPhoto2(),
						photo.getPhoto3(),
						photo.getMemo(),
						DbUtil.booleanToString(photo.isMens()),
						DbUtil.booleanToString(photo.isLadies()),
						DbUtil.booleanToString(photo.isShort()),
						DbUtil.booleanToString(photo.isMedium()),
						DbUtil.booleanToString(photo.isLong()),
						DbUtil.booleanToString(photo.isPermanent()),
						DbUtil.booleanToString(photo.isStraight()),
						DbUtil.booleanToString(photo.isColor()),
						DbUtil.booleanToString(photo.isEasyToStyle()),
						DbUtil.booleanToString(photo.isWedding()),
						photo.getId().toString()
						}
				);
		DebugLog.logDebug("CatalogPhotoMgr", "catalog photo updated : " + photo.getId() );
	}

}
