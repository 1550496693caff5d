/*
 * Records one vaccination for a pet and a customer, both by id, with apply and expiry dates and a
 * memo, and presents it as a list item.
 */
package au.com.alrirex.db.entity;

import app.util.StringUtil;
import java.util.Date;

public class Vaccination extends BaseEntity implements Listable {

	private Integer petId;
	private String vaccination;
	private Date applyDate;
	private Date expiryDate;
	private Integer customerId;
	private String memo;

	@Override
	public Integer getViewOrder() {
		// Every vaccination reports view order 0, so this value gives no order among them.
		return 0;
	}

	@Override
	public String getName() {
		// The list label is the vaccination text, " : " and the apply date formatted without a
		// time, so both the text and the date appear in one entry.
		return String.format("%s : %s", vaccination, StringUtil.formatDateNoTime(applyDate));
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public String getMemo() {
		return memo;
	}

	public Integer getPetId() {
		return petId;
	}

	public String getVaccination() {
		return vaccination;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPetId(Integer petId) {
		this.petId = petId;
	}

	public void setVaccination(String vaccination) {
		this.vaccination = vaccination;
	}
}
