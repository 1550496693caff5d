/*
 * Stores links between bookings and pets in SERVICED_PET. When reading, each row is resolved into
 * a BookingPet holding full Pet and Booking objects, fetched through PetDao and BookingMgr. A row
 * whose pet cannot be found is dropped from results, and insert refuses to write a link to such a
 * pet.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;

import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingPet;
import au.com.alrirex.db.entity.Pet;

import java.util.ArrayList;
import java.util.List;

public class ServicedPetMgr extends DbMgr{
	public static String baseQuery = "SELECT _ID,BOOKING_ID, PET_ID, UPDATE_TSTAMP, " + 
			"REGISTER_TSTAMP FROM SERVICED_PET ";
		       
	
	/**
	 * Returns null when the pet no longer exists, and both finders skip those rows. The booking
	 * lookup result is set without a check. Each row costs one pet lookup and one booking lookup.
	 */
	public static BookingPet fromCursor(Cursor cursor){
		BookingPet pet = new BookingPet();
		pet.setId( StringUtil.parseInteger( cursor.getString( cursor.getColumnIndex("_ID") ) ));
		Integer bookingId = StringUtil.parseInteger( cursor.getString( cursor.getColumnIndex("BOOKING_ID") ));
		Integer petId = StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("PET_ID")));
		pet.setRegisterTstamp( DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))) );
		pet.setUpdateTstamp( DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))) );

		// lookup pet
		Pet petObj = PetDao.findById(petId);
		if (petObj == null) {
			return null;
		}

		// lookup booking
		pet.setBooking(BookingMgr.getBookingById(bookingId));
		pet.setPet(petObj);
		return  pet;
	}	
	
	public static void delete(BookingPet pet){
		database.execSQL("DELETE from SERVICED_PET where _ID = ? "
				,new String[]{pet.getId().toString()});
		DebugLog.logDebug("ServicedPetMgr", "SERVICED_Pet deleted : " + pet.getId());				
	}
	
	/**
	 * delete all serviced pets of the booking
	 */
	public static void deleteByBooking(Booking booking){
		database.execSQL("DELETE from SERVICED_PET where BOOKING_ID = ? "
				,new String[]{booking.getId().toString()});
		DebugLog.logDebug("ServicedPetMgr", "SERVICED_Pet deleted : " + booking.getId());				
	}
	
	public static void insert(BookingPet pet){
		// Re-fetches the pet by id, so a link is written only for a pet that exists in the
		// database. Otherwise it logs and returns without inserting.
		Pet petObj = PetDao.findById(pet.getPet().getId());
		if (petObj == null) {
			DebugLog.logDebugFormat("ServicedPetMgr", "no pet found : skipping insert serviced pet %d", pet.getPet().getId());
			return;
		}

		database.execSQL("INSERT INTO SERVICED_PET(BOOKING_ID, PET_ID, " + 
		    "UPDATE_TSTAMP,REGISTER_TSTAMP) VALUES " +
		    "(?,?, datetime('now', 'localtime'), datetime('now', 'localtime'))", 
				new String[]{ 
						pet.getBooking().getId().toString(),
					    pet.getPet().getId().toString()
						 }
				);
		DebugLog.logDebug("ServicedPetMgr", "Serviced_Pet registered : petid " + pet.getPet().getId() );				
	}	
	
	/**
	 * Rows are returned in ascending _ID order; rows whose pet is missing are left out, so the
	 * list can be shorter than the number of rows.
	 */
	public static List<BookingPet> findByBooking(Integer id){
		Cursor c = DbUtil.rawQueryById(baseQuery + " where booking_id = ? order by _id asc",
				id, database, "ServicedPetMgr"); 
		List<BookingPet> list = new ArrayList<BookingPet>();
		c.moveToFirst();
		while ( !c.isAfterLast() ){
			BookingPet pet = ServicedPetMgr.fromCursor(c);
			if (pet != null) {
				list.add(pet);
			}
			c.moveToNext();
		}
		c.close();
		return list;
	}	

	/**
	 * Same as findByBooking but keyed on the pet. Each row still fetches its pet and booking
	 * again.
	 */
	public static List<BookingPet> findByPet(Integer id){
		Cursor c = DbUtil.rawQueryById(baseQuery + " where pet_id = ? order by _id asc",
				id, database, "ServicedPetMgr");
		List<BookingPet> list = new ArrayList<BookingPet>();
		c.moveToFirst();
		while ( !c.isAfterLast() ){
			BookingPet pet = ServicedPetMgr.fromCursor(c);
			if (pet != null) {
				list.add(pet);
			}
			c.moveToNext();
		}
		c.close();
		return list;
	}
}
