/*
 * Stores the colour mixes recorded against a booking in HAIR_COLOR; each row holds a colour, tone
 * and ratio for one booking. Rows are written one at a time and removed per booking. They are read
 * back either as BookingColor objects, through baseQuery and toHairColor, or as the sorted
 * distinct colour and tone values already in use.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingColor;

import java.util.ArrayList;
import java.util.List;

public class HairColorMgr extends DbMgr {
	/**
	 * Shared select prefix: callers append their own where clause, and toHairColor expects exactly
	 * these columns.
	 */
	public static String baseQuery = "SELECT _ID,BOOKING_ID, COLOR, TONE, RATIO, UPDATE_TSTAMP, REGISTER_TSTAMP FROM HAIR_COLOR ";
	
	public static BookingColor toHairColor(Cursor c){
		BookingColor hc = new BookingColor();
		hc.setId(StringUtil.parseInteger(c.getString(c.getColumnIndex("_ID"))));
		hc.setBookingId(StringUtil.parseInteger(c.getString(c.getColumnIndex("BOOKING_ID"))));
		hc.setColor(c.getString(c.getColumnIndex("COLOR")));
		hc.setTone(c.getString(c.getColumnIndex("TONE")));
		hc.setRatio(c.getDouble(c.getColumnIndex("RATIO")));
		
		hc.setRegisterTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("REGISTER_TSTAMP"))));
		hc.setUpdateTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("UPDATE_TSTAMP"))));	
		
		return hc;
	}

	/**
	 * Removes every colour row of the booking in one statement; the booking and its id must be
	 * non-null.
	 */
	public static void deleteByBooking(Booking booking){
		String SQL = "DELETE from HAIR_COLOR where BOOKING_ID = ? ";	
		String [] args = new String[]{booking.getId().toString()};		
		
		database.execSQL(SQL, args);

		DebugLog.logDebug("HairColorMgr", "HAIR_COLOR deleted for booking id : "+booking.getId());
	}

	/**
	 * The id is left to the database and not read back. The ratio is bound as text through
	 * StringUtil, and the booking id must be non-null.
	 */
	public static void insert(BookingColor hair){
		String SQL = "INSERT INTO HAIR_COLOR (BOOKING_ID, COLOR, TONE, RATIO "
				+",UPDATE_TSTAMP, REGISTER_TSTAMP) VALUES ( ?, ?, ?, ?, "
				+ "datetime('now', 'localtime'), "                      // update dt
				+ "datetime('now', 'localtime'))"; // register dt
		
		String [] args = new String[]{
				hair.getBookingId().toString(),
				hair.getColor(),
				hair.getTone(),
				StringUtil.doubleToString(hair.getRatio())};
		database.execSQL(SQL,args);
		DebugLog.logDebug("HairColorMgr","hari color registered : booking id : " + hair.getBookingId());
	}
	
	public static String[] getColors(){
		// GROUP BY collapses duplicates, so each colour appears once, sorted ascending; an empty
		// table gives an empty array.
		String SQL = "SELECT COLOR FROM HAIR_COLOR GROUP BY COLOR ORDER BY COLOR ASC";
		Cursor c = database.rawQuery(SQL, null);
		
		List<String> l =  new ArrayList<String>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			l.add(c.getString(0));
		}
		c.close();
		return l.toArray(new String[l.size()]);
	}

	public static String[] getTones(){
		// Works like getColors, but over tones.
		String SQL = "SELECT TONE FROM HAIR_COLOR GROUP BY TONE ORDER BY TONE ASC";
		Cursor c = database.rawQuery(SQL, null);
		
		List<String> l =  new ArrayList<String>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			l.add(c.getString(0));
		}
		c.close();
		return l.toArray(new String[l.size()]);
	}

	public static List<BookingColor> findByBookingId(Integer bookingId){
		// Rows come back in ascending _id order.
		String SQL = baseQuery + " where booking_id = ? order by _id asc";
		Cursor c = DbUtil.rawQueryById(SQL, bookingId, database, "HairColorMgr");
		List<BookingColor> hairList = new ArrayList<BookingColor>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			hairList.add(toHairColor(c));
		}
		c.close();
		return hairList;
	}

}
