/*
 * Holds one appointment: its times, customer, stylist, charges, tip, reminder state, photos and
 * its list of service menu items. Setting the service menu list sorts it in place, and the summary
 * and total price methods read that list back. The total looks each menu's price up in EntityCache
 * by id. Negative ids act as markers: a customer id of -10 means blocked time, and the predicate
 * methods test a stylist id of -11 and rebook booking ids of -1 and -2. As a Chargeable it always
 * reports one unit and one slot, and it stores fee, discount, tax rate and refund price.
 */
package au.com.alrirex.db.entity;

import app.util.EntityCache;
import app.util.StringUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits the tip settle date and tip type from TipRecord; the tip and refund tip amounts are
 * kept here.
 */
public class Booking extends TipRecord implements Chargeable {
	
	private static final long serialVersionUID = 8158639925551806244L;
	
	private Date startDateTime;
	private Date endDateTime;
	private Integer customerId;
	private Integer paymentId;
	private Integer rebookBookingId;
	private boolean serviceCompleteFlg;
	private boolean newCustomerFlg;
	private boolean nonNamedFlg;
	private boolean onlineBookingFlg;
	private Double tip;
	private Double refundTip;
	private Date reminderSentDateTime;
	private String memo;
	private String photo1;
	private String photo2;
	private String photo3;
	private String drawing1;
	private String drawing2;
	private Integer stylistId;
	private Double taxRate;
	private Double discount;
	private Double fee;
	private Double refundPrice;
	private Double breakLength;
	private Double breakOffset;
	private Integer masterBookingId;
	private boolean rebookingFlg;

	private long googleCalendarEventId;
	private boolean isGoogleCalendarEvent;
	private int colorOffset;

	/**
	 * Sorted by compareServiceMenuItems whenever it is assigned through setServiceMenuList; it may
	 * be null, which the summary treats as empty.
	 */
	private List<BookingServiceMenu> serviceMenuList;

	private Payment payment;

	private WeeklySchedule stylist;
	private Customer customer;

	// new booking with the same stylist, service menus, break, customer, master booking and memo
	public Booking copy() {
		// Times, payment, tip, flags and id stay at their defaults, so the copy is a new booking
		// with no saved identity. The service menu list object is shared with this booking, not
		// duplicated, so a change to either list shows in both, and so do changes to the shared
		// stylist and customer objects.
		Booking newBooking = new Booking();
		newBooking.setStylist(stylist);
		newBooking.setStylistId(stylistId);
		newBooking.setServiceMenuList(serviceMenuList);
		newBooking.setBreakLength(breakLength);
		newBooking.setBreakOffset(breakOffset);
		newBooking.setCustomer(customer);
		newBooking.setCustomerId(customerId);
		newBooking.setMasterBookingId(masterBookingId);
		newBooking.setMemo(memo);
		return newBooking;
	}

	// static sorting method: category view order, then menu view order, then id
	private static int compareServiceMenuItems(BookingServiceMenu item1, BookingServiceMenu item2) {
		// Items without a master come first, and two such items compare by master id. Among items
		// with masters, uncategorised ones precede categorised ones, and two categorised ones
		// compare by their category's view order. Ties then compare by menu view order with a null
		// order first, and fall back to menu id only when both view orders are null. Example: a
		// menu whose category has view order 1 sorts before one whose category has order 2,
		// whatever their own view orders are.
		ServiceMenuMaster m1 = item1.getServiceMenuMaster();
		ServiceMenuMaster m2 = item2.getServiceMenuMaster();
		if (m1 == null && m2 == null) {
			return item1.getServiceMenuMasterId().compareTo(item2.getServiceMenuMasterId());
		} else if (m1 == null) {
			return -1;
		} else if (m2 == null) {
			return 1;
		} else {
			if (m1.getCategoryId() == null && m2.getCategoryId() != null) {
				return -1;
			} else if (m1.getCategoryId() != null && m2.getCategoryId() == null) {
				return 1;
			}
			if (m1.getCategoryId() != null && m2.getCategoryId() != null) {
				int v = m1.getCategory().getViewOrder().compareTo(m2.getCategory().getViewOrder());
				if (v != 0) return v;
			}
			if (m1.getViewOrder() == null && m2.getViewOrder() == null) {
				return m1.getId().compareTo(m2.getId());
			} else if (m1.getViewOrder() == null) {
				return -1;
			} else if (m2.getViewOrder() == null) {
				return 1;
			} else {
				return m1.getViewOrder().compareTo(m2.getViewOrder());
			}
		}
	}

	public void setServiceMenuList(List<BookingServiceMenu> serviceMenuList) {
		// The sort runs in place on the caller's list, so the caller sees the new order as well; a
		// null, empty or one-item list is stored unchanged.
		if (serviceMenuList != null && serviceMenuList.size() > 1) {
			serviceMenuList.sort(Booking::compareServiceMenuItems);
		}
		this.serviceMenuList = serviceMenuList;
	}

	public String getServiceMenuSummary(boolean usesShortTitle) {
		// A null or empty list yields an empty string rather than an error.
		if (getServiceMenuList() == null || getServiceMenuList().size() == 0) {
			return "";
		}

		// use map to collect qty, HashMap does not guarantee the order
		Map<ServiceMenuMaster, Integer> serviceMenuMap = new HashMap<ServiceMenuMaster, Integer>();
		// Items with the same menu id fall on one map key, because ServiceMenuMaster equality and
		// hash code use only the id; items whose master is null are skipped.
		for (BookingServiceMenu b : getServiceMenuList()) {
			ServiceMenuMaster menu = b.getServiceMenuMaster();
			if (menu != null) {
				int current = serviceMenuMap.get(menu) == null ? 0 : serviceMenuMap.get(menu);
				serviceMenuMap.put(menu, ++current);
			}
		}
		List<String> menuList = new ArrayList<String>();
		// A repeated menu is shown as its name, " * " and the count, so two Cut items and one Wash
		// give "Cut * 2" and "Wash", in whatever order the map yields them.
		for (Map.Entry<ServiceMenuMaster, Integer> entry : serviceMenuMap.entrySet()) {
			if(entry.getValue() > 1) {
				menuList.add(String.format("%s * %d", entry.getKey().getName(), entry.getValue()));
			} else {
				String shortenedName;
				shortenedName = entry.getKey().getName();
				menuList.add(String.format("%s", shortenedName));
			}
		}
		// The short form joins the entries on one line with commas; otherwise each entry goes on
		// its own line.
		return StringUtil.joinListWith(menuList, usesShortTitle ? ", " : "\n");
	}
	
	public double getTotalServiceMenuPrice() {
		// Each price comes from EntityCache by the item's master id, not from the master object
		// attached to the item. Unlike the summary, this method needs a non-null list.
		double price = 0.0;
		for (BookingServiceMenu b : getServiceMenuList()) {
			ServiceMenuMaster m = EntityCache.getServiceMenu(b.getServiceMenuMasterId());
			price += m.getPrice();
		}
		return price;
	}

	// -10 as customer id marks blocked time
	public boolean isBlocked() {
		// A -10 in either the stored customer id or the attached customer's id is enough; when
		// both are null the result is false.
		return (getCustomerId() != null && getCustomerId().intValue() == -10) || (getCustomer() != null && getCustomer().getId() != null && getCustomer().getId().intValue() == -10);
	}

	// stylist id -11 marks a kennel (pet hotel) booking
	public boolean isKennel() {
		return getStylistId() != null && getStylistId().intValue() == -11;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public void setDrawing1(String drawing1) {
		this.drawing1 = drawing1;
	}

	public void setDrawing2(String drawing2) {
		this.drawing2 = drawing2;
	}
	
	public void setEndDateTime(Date endDateTime) {
		this.endDateTime = endDateTime;
	}
	
	public void setFee(Double fee) {
		this.fee = fee;
	}
	
	public void setGoogleCalendarEvent(boolean isGoogleCalendarEvent) {
		this.isGoogleCalendarEvent = isGoogleCalendarEvent;
	}

	public void setGoogleCalendarEventId(long googleCalendarEventId) {
		this.googleCalendarEventId = googleCalendarEventId;
	}

	public void setMasterBookingId(Integer masterBookingId) {
		this.masterBookingId = masterBookingId;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setNewCustomer(boolean newCustomerFlg) {
		this.newCustomerFlg = newCustomerFlg;
	}

	public Double getBreakLength() {
		return breakLength;
	}

	public void setNonNamed(boolean nonNamedFlg) {
		this.nonNamedFlg = nonNamedFlg;
	}

	public Double getBreakOffset() {
		return breakOffset;
	}

	public void setOnlineBooking(boolean onlineBookingFlg) {
		this.onlineBookingFlg = onlineBookingFlg;
	}

	public Customer getCustomer() {
		return customer;
	}
	
	public void setPayment(Payment payment) {
		this.payment = payment;
	}

	public Integer getCustomerId() {
		return customerId;
	}
	
	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public String getDrawing1() {
		return drawing1;
	}
	
	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}

	public String getDrawing2() {
		return drawing2;
	}
	
	public void setPhoto2(String photo2) {
		this.photo2 = photo2;
	}

	public Date getEndDateTime() {
		return endDateTime;
	}

	public void setPhoto3(String photo3) {
		this.photo3 = photo3;
	}

	public Double getFee() {
		return fee;
	}
	
	public void setRebookBookingId(Integer rebookBookingId) {
		this.rebookBookingId = rebookBookingId;
	}

	public long getGoogleCalendarEventId() {
		return googleCalendarEventId;
	}
	
	public void setRefundTip(Double refundTip) {
		this.refundTip = refundTip;
	}
	
	public void setReminderSentDateTime(Date reminderSentDateTime) {
		this.reminderSentDateTime = reminderSentDateTime;
	}

	/** Last automatic-reminder failure; the reminder receiver clears it on a successful send. */
	private String reminderError;

	public void setReminderError(String reminderError) {
		this.reminderError = reminderError;
	}

	public Integer getMasterBookingId() {
		return masterBookingId;
	}
	
	public void setServiceComplete(boolean serviceCompleteFlg) {
		this.serviceCompleteFlg = serviceCompleteFlg;
	}

	public String getMemo() {
		return memo;
	}
	
	public void setStartDateTime(Date startDateTime) {
		this.startDateTime = startDateTime;
	}

	public Payment getPayment() {
		return payment;
	}

	public void setStylist(WeeklySchedule stylist) {
		this.stylist = stylist;
	}

	public Integer getPaymentId() {
		return paymentId;
	}
	
	public void setStylistId(Integer stylistId) {
		this.stylistId = stylistId;
	}

	public String getPhoto1() {
		return photo1;
	}
	
	public void setTip(Double tip) {
		this.tip = tip;
	}

	@Override
	public Double getTaxRate() {
		return taxRate;
	}

	public String getPhoto2() {
		return photo2;
	}

	public String getPhoto3() {
		return photo3;
	}

	public Integer getRebookBookingId() {
		return rebookBookingId;
	}

	@Override
	public Double getDiscount() {
		return discount;
	}

	public Double getRefundTip() {
		// A missing refund tip reads as 0.0, so callers can add it without a null check.
		return refundTip == null ? 0.0 : refundTip.doubleValue();
	}

	@Override
	public Double getFeeAmount() {
		// The Chargeable fee amount is the fee field itself; setFeeAmount writes the same field.
		return getFee();
	}

	@Override
	public void setUnitCount(Integer unitCount) {
		// a booking always counts as one, nothing to set
	}

	public Date getReminderSentDateTime() {
		return reminderSentDateTime;
	}
	
	public List<BookingServiceMenu> getServiceMenuList() {
		return serviceMenuList;
	}
	
	@Override
	public void setFeeAmount(Double fee) {
		setFee(fee);
	}

	public Date getStartDateTime() {
		return startDateTime;
	}

	@Override
	public Integer getSlotCount() {
		// Fixed at one for a booking; setSlotCount and setUnitCount ignore their arguments.
		return 1;
	}
	
	public WeeklySchedule getStylist() {
		return stylist;
	}

	@Override
	public Integer getUnitCount() {
		return 1;
	}
	
	public Integer getStylistId() {
		return stylistId;
	}

	@Override
	public void setSlotCount(Integer slotCount) {
		// a booking always counts as one, nothing to set
	}

	public Double getTip() {
		return tip;
	}
	
	@Override
	public Double getRefundPrice() {
		return refundPrice == null ? 0.0 : refundPrice.doubleValue();
	}

	public boolean isRebookMarked() {
		// -2 is a marker value, and because it is not -1, a marked booking also passes
		// hasRebookBooking.
		return rebookBookingId != null && rebookBookingId.intValue() == -2;
	}

	public boolean isGoogleCalendarEvent() {
		return isGoogleCalendarEvent;
	}

	@Override
	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	// -11 as stylist id means no stylist assigned
	public boolean isStylistUnassigned() {
		return stylistId != null && stylistId.intValue() == -11;
	}

	@Override
	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}

	public boolean isNewCustomer() {
		return newCustomerFlg;
	}

	@Override
	public void setRefundPrice(Double refundPrice) {
		this.refundPrice = refundPrice;
	}

	public boolean isNonNamed() {
		return nonNamedFlg;
	}

	public boolean isOnlineBooking() {
		return onlineBookingFlg;
	}
	
	public boolean hasRebookBooking() {
		// Null and -1 both mean there is no rebook booking; any other value counts as having one,
		// the -2 marker included.
		return rebookBookingId != null && rebookBookingId.intValue() != -1;
	}
	
	public boolean isServiceComplete() {
		return serviceCompleteFlg;
	}

	public void setBreakLength(Double breakLength) {
		this.breakLength = breakLength;
	}

	public void setBreakOffset(Double breakOffset) {
		this.breakOffset = breakOffset;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
}
