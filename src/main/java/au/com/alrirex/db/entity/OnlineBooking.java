/*
 * Holds one online booking request: the customer's contact details, the chosen stylist and the
 * requested service menu ids, each exposed through getters and setters. assignServicesAndSchedule
 * is the only method with logic. It stores the raw id string and the start time, rebuilds both
 * service lists from the ids using the entity cache, and derives endDateTime. The lists and the
 * end time stay null until that method has been called.
 */
package au.com.alrirex.db.entity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.StringUtil;

public class OnlineBooking extends BaseEntity {

    private Integer stylistId;
    private String stylistName;
    private String email;
    private String memo;
    private String phone;
    /**
     * Raw comma-separated id string as passed in. serviceMenuIdList holds the ids that parsed as
     * integers, and serviceMenuList holds only those found in the cache.
     */
    private String serviceMenuIds;
    private List<Integer> serviceMenuIdList;
    private Date bookingDateTime;
    private Date requestDateTime;
    /**
     * Set only by assignServicesAndSchedule, and left unchanged when that method is called with a
     * null start time.
     */
    private Date endDateTime;
    private Integer bookingId;
    private List<BookingServiceMenu> serviceMenuList;
    private String name;

    public void assignServicesAndSchedule(String serviceMenuIds, Date bookingDateTime) {
        int minutes = 0;
        this.bookingDateTime = bookingDateTime;
        this.serviceMenuIds = serviceMenuIds;
        // Both lists are replaced rather than appended to, so a repeat call discards the ids from
        // the previous call.
        this.serviceMenuIdList = new ArrayList<>();
        this.serviceMenuList = new ArrayList<>();

        List<String> serviceIdList = StringUtil.splitCsv(serviceMenuIds);
        if (serviceIdList == null || serviceIdList.size() == 0)
            minutes = 0;
        else {
            for (String serviceMenuIdStr : StringUtil.splitCsv(serviceMenuIds)) {
                DebugLog.logDebugFormat("OnlineBooking", "serviceMenuId : %s", serviceMenuIdStr);
                try {
                    Integer serviceId = Integer.valueOf(serviceMenuIdStr);
                    // The id is kept even when the cache has no service for it, so this list can
                    // be longer than serviceMenuList.
                    this.serviceMenuIdList.add(serviceId);
                    ServiceMenuMaster service = EntityCache.getServiceMenu(serviceId);
                    if (service != null) {
                        // The default length is multiplied by 60, so it is read as hours: 1.5 adds
                        // 90 minutes. The compound assignment truncates to int at each step, so
                        // 0.33 adds 19 minutes, not 19.8.
                        minutes += (service.getDefaultLength() * 60.0);
                        BookingServiceMenu bsm = new BookingServiceMenu();
                        bsm.setServiceMenuMasterId(serviceId);
                        this.serviceMenuList.add(bsm);
                    }
                } catch (NumberFormatException e) {
                    // ids that are not numbers are skipped
                }
            }
        }
        // without known service lengths the default booking length applies
        if (minutes == 0) minutes = (int) (AppPreferences.getDefaultBookingLength() * 60.0F);
        // The end time is the start plus the summed minutes; for example, a 10:00 start with
        // services of 0.5 and 1 hours gives 11:30.
        if (bookingDateTime != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(bookingDateTime);
            cal.add(Calendar.MINUTE, minutes);
            endDateTime = cal.getTime();
        }
    }

    public Date getBookingDateTime() {
        return bookingDateTime;
    }

    public Integer getBookingId() {
        return bookingId;
    }

    public String getEmail() {
        return email;
    }

    public Date getEndDateTime() {
        return endDateTime;
    }

    public String getMemo() {
        return memo;
    }

    public String getPhone() {
        return phone;
    }

    public Date getRequestDateTime() {
        return requestDateTime;
    }

    public List<Integer> getServiceMenuIdList() {
        return serviceMenuIdList;
    }

    public String getServiceMenuIds() {
        return serviceMenuIds;
    }

    public List<BookingServiceMenu> getServiceMenuList() {
        return serviceMenuList;
    }

    public Integer getStylistId() {
        return stylistId;
    }

    public String getStylistName() {
        return stylistName;
    }

    public boolean isNoPreferenceStylist() {
        // -99 marks a booking with no stylist preference. The null check makes a null id return
        // false instead of failing on unboxing.
        return (stylistId != null && stylistId == -99);
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequestDateTime(Date requestDateTime) {
        this.requestDateTime = requestDateTime;
    }

    public void setStylistId(Integer stylistId) {
        this.stylistId = stylistId;
    }

    public void setStylistName(String stylistName) {
        this.stylistName = stylistName;
    }

    public String getName() {
        return name;
    }
}
