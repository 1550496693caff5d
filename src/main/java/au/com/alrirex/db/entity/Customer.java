/*
 * Holds a customer's profile, contact details, point balances, sales and visit figures and
 * referral data, plus search and selection state that only affects display. isCloseToBirthday
 * moves dates into one fixed year to test whether a birthday falls within fifteen days of a given
 * date, wrapping across the year end. toString leads with a phone number when a phone search flag
 * is set, and the id constructor turns id -10 into the walk-in customer that isWalkIn recognizes.
 */
package au.com.alrirex.db.entity;

import au.com.alrirex.R;

import app.util.DebugLog;
import app.util.LabelMaps;
import app.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class Customer extends BaseEntity {

    private static final long serialVersionUID = 8188982533735366727L;
    private String name;
    private String aliasName;
    private String genderCode;
    private String email;
    private String zipCode;
    private String address;
    private String phoneNumber;
    private String phoneNumber2;
    private String memo;
    private String alert;
    private Date birthday;
    private Date lastPointAcquireDate;
    private int currentPoint;
    private int lifetimePoint;
    /**
     * Boxed, so it may be null, unlike the int point and visit counters, which default to 0.
     */
    private Double totalSales;
    private int visitCount;
    private Date latestVisitDate;
    private String latestPhoto;
    /**
     * Nullable, so a customer with no referrer keeps null here; referralCustomerName is stored
     * separately alongside it.
     */
    private Integer referralCustomerId;
    private String referralCustomerName;
    private int referralCount;
    private boolean lineFlg;
    private boolean whatsappFlg;

    /**
     * toString checks phone1SearchFlg first, so it wins when both flags are set; with neither set,
     * toString returns the bare name.
     */
    private boolean phone1SearchFlg;
    private boolean phone2SearchFlg;
    // used for search
    private String petNameForSearch;
    private String breedForSearch;
    private boolean isSelected;

    public Customer() {
    }

    /**
     * Returns false when no birthday is set. Both the birthday and the given date are moved into
     * the year 2000, so only month, day and time of day count, and extra copies of the birthday in
     * 1999 and 2001 let a window that crosses New Year still match.
     */
    public boolean isCloseToBirthday(Date date) {
        if (birthday == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthday);
        // 2000 is a leap year, so a 29 February birthday keeps its day here; the copies shifted by
        // add land on 28 February of 1999 and 2001.
        calendar.set(Calendar.YEAR, 2000);
        Date bday = calendar.getTime();
        calendar.add(Calendar.YEAR, -1);
        Date bdayPrev = calendar.getTime();
        calendar.add(Calendar.YEAR, 2);
        Date bdayNext = calendar.getTime();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, 2000);
        // The window is 15 days on each side and exclusive at both ends. For 10 January it runs
        // from 26 December 1999 to 25 January 2000, so a 28 December birthday matches through its
        // 1999 copy.
        calendar.add(Calendar.DAY_OF_YEAR, 15);
        Date terget = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        Date termStart = calendar.getTime();
        boolean result = (bday.before(terget) && bday.after(termStart))
                || (bdayPrev.before(terget) && bdayPrev.after(termStart))
                || (bdayNext.before(terget) && bdayNext.after(termStart));
        // Logs only the year-2000 copy of the birthday, even when a 1999 or 2001 copy produced the
        // match.
        DebugLog.logDebugFormat("Customer", "birthday %s < %s < %s close? %b",
                StringUtil.formatDateNoTime(termStart),
                StringUtil.formatDateNoTime(bday),
                StringUtil.formatDateNoTime(terget),
                result);
        return result;
    }

    @Override
    public String toString() {
        // With phone1SearchFlg set, the first phone number passed through StringUtil.digitsOnly is
        // shown, followed by the name in parentheses; phone2SearchFlg does the same with the
        // second number.
        if (phone1SearchFlg) {
            return String.format("%s (%s)", StringUtil.digitsOnly(phoneNumber), name);
        } else if (phone2SearchFlg) {
            return String.format("%s (%s)", StringUtil.digitsOnly(phoneNumber2), name);
        } else {
            return name;
        }
    }

    /**
     * Stores any id; only -10 also fills in the localized walk_in label as the name and gender
     * code "10".
     */
    public Customer(int customerId) {
        this();
        setId(customerId);
        if (customerId == -10) {
            setId(-10);
            setName(LabelMaps.getLabelById(R.string.walk_in));
            setGenderCode("10");
        }
    }

    public void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public String getAddress() {
        return address;
    }

    public void setReferralCount(int referralCount) {
        this.referralCount = referralCount;
    }

    public void setReferralCustomerId(Integer referralCustomerId) {
        this.referralCustomerId = referralCustomerId;
    }

    public String getAlert() {
        return alert;
    }

    public void setReferralCustomerName(String referralCustomerName) {
        this.referralCustomerName = referralCustomerName;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setTotalSales(Double totalSales) {
        this.totalSales = totalSales;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public String getBreedForSearch() {
        return breedForSearch;
    }

    public void setWhatsappFlg(boolean whatsappFlg) {
        this.whatsappFlg = whatsappFlg;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public String getEmail() {
        return email;
    }

    public String getGenderCode() {
        return genderCode;
    }

    public Date getLastPointAcquireDate() {
        return lastPointAcquireDate;
    }

    public String getLatestPhoto() {
        return latestPhoto;
    }

    public Date getLatestVisitDate() {
        return latestVisitDate;
    }

    public int getLifetimePoint() {
        return lifetimePoint;
    }

    public String getMemo() {
        return memo;
    }

    public String getPetNameForSearch() {
        return petNameForSearch;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumber2() {
        return phoneNumber2;
    }

    public int getReferralCount() {
        return referralCount;
    }

    public Integer getReferralCustomerId() {
        return referralCustomerId;
    }

    public String getReferralCustomerName() {
        return referralCustomerName;
    }

    public Double getTotalSales() {
        return totalSales;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isLineFlg() {
        return lineFlg;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Checks for null first, so a customer without an id counts as not a walk-in instead of
     * causing an exception.
     */
    @SuppressWarnings("UnusedDeclaration")
    public boolean isWalkIn() {
        return getId() != null && getId().intValue() == -10;
    }

    public boolean isWhatsappFlg() {
        return whatsappFlg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
    }

    public void setLastPointAcquireDate(Date lastPointAcquireDate) {
        this.lastPointAcquireDate = lastPointAcquireDate;
    }

    public void setLatestPhoto(String latestPhoto) {
        this.latestPhoto = latestPhoto;
    }

    public void setLatestVisitDate(Date latestVisitDate) {
        this.latestVisitDate = latestVisitDate;
    }

    public void setLifetimePoint(int lifetimePoint) {
        this.lifetimePoint = lifetimePoint;
    }

    public void setLineFlg(boolean lineFlg) {
        this.lineFlg = lineFlg;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPetNameForSearch(String petNameForSearch) {
        this.petNameForSearch = petNameForSearch;
    }

    public void setPhone1SearchFlg(boolean phone1SearchFlg) {
        this.phone1SearchFlg = phone1SearchFlg;
    }

    public void setPhone2SearchFlg(boolean phone2SearchFlg) {
        this.phone2SearchFlg = phone2SearchFlg;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
