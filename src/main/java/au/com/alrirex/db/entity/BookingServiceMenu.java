/*
 * Records one service menu line on a booking by booking id and menu id, and keeps a
 * ServiceMenuMaster object in step with the id and name it is given.
 */
package au.com.alrirex.db.entity;

public class BookingServiceMenu extends BaseEntity {
	
	private static final long serialVersionUID = 8126291595521207062L;

	private Integer bookingId;
	private Integer serviceMenuMasterId;
	private String serviceMenuName;
	/**
	 * Created up front so the two setters below can write through to it; it stays non-null unless
	 * setServiceMenuMaster replaces it.
	 */
	private ServiceMenuMaster serviceMenuMaster = new ServiceMenuMaster();

	public Integer getBookingId() {
		return bookingId;
	}

	public ServiceMenuMaster getServiceMenuMaster() {
		return serviceMenuMaster;
	}

	public Integer getServiceMenuMasterId() {
		return serviceMenuMasterId;
	}

	public String getServiceMenuName() {
		return serviceMenuName;
	}

	public void setBookingId(Integer bookingId) {
		this.bookingId = bookingId;
	}

	public void setServiceMenuMaster(ServiceMenuMaster serviceMenuMaster) {
		this.serviceMenuMaster = serviceMenuMaster;
	}

	public void setServiceMenuMasterId(Integer serviceMenuMasterId) {
		this.serviceMenuMasterId = serviceMenuMasterId;
		// Also sets the master's id, which the master's equals and hashCode depend on.
		serviceMenuMaster.setId(serviceMenuMasterId);
	}

	public void setServiceMenuName(String serviceMenuName) {
		this.serviceMenuName = serviceMenuName;
		serviceMenuMaster.setMenu(serviceMenuName);
	}

}
