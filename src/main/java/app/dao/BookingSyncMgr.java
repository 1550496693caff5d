package app.dao;

import au.com.alrirex.db.entity.Booking;

/** Keeps the rows that hang on a booking in step with it after it is deleted or reset. */
public class BookingSyncMgr extends DbMgr {

	/** a booking that is gone takes its serviced-pet rows with it */
	public static void syncBooking(Booking booking) {
		if (booking.getId() != null && BookingMgr.getBookingById(booking.getId()) == null) {
			ServicedPetMgr.deleteByBooking(booking);
		}
	}
}
