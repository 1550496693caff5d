/*
 * Links one booking to one pet, holding both objects directly rather than their ids.
 */
package au.com.alrirex.db.entity;

public class BookingPet extends BaseEntity {

	private static final long serialVersionUID = -497248645675199205L;

	Booking booking;
	Pet pet;

	public Booking getBooking() {
		return booking;
	}

	public Pet getPet() {
		return pet;
	}

	public void setBooking(Booking booking) {
		this.booking = booking;
	}


	public void setPet(Pet pet) {
		this.pet = pet;
	}
}
