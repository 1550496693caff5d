/*
 * Holds one pet record tied to a customer by id: name, breed, type and type detail, gender code,
 * birth and deceased dates, a desexed flag, vet and memo.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

public class Pet extends BaseEntity {

	private static final long serialVersionUID = 3116993971639873784L;

	/**
	 * Links to the owning customer by id only; no Customer object is held here.
	 */
	private Integer customerId;
	private String name; 
	private String breed;
	/**
	 * Type and its detail are free strings; no set of allowed values is checked here.
	 */
	private String petType;
	private String petTypeDetail;
	/**
	 * Gender is a string code, so any value can be stored.
	 */
	private String genderCode;
	private Date birthday;
	/**
	 * May stay null, and no member here checks it against the birthday.
	 */
	private Date deceasedDate;
	private boolean desexedFlg;
	private String vet;
	private String memo;

	public Date getBirthday() {
		return birthday;
	}

	public String getBreed() {
		return breed;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public Date getDeceasedDate() {
		return deceasedDate;
	}

	public String getGenderCode() {
		return genderCode;
	}

	public String getMemo() {
		return memo;
	}

	public String getPetType() {
		return petType;
	}

	public String getPetTypeDetail() {
		return petTypeDetail;
	}

	public String getVet() {
		return vet;
	}

	public boolean isDesexed() {
		return desexedFlg;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public void setBreed(String breed) {
		this.breed = breed;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public void setDeceasedDate(Date deceasedDate) {
		this.deceasedDate = deceasedDate;
	}

	public void setDesexed(boolean desexedFlg) {
		this.desexedFlg = desexedFlg;
	}

	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPetType(String petType) {
		this.petType = petType;
	}

	public void setPetTypeDetail(String petTypeDetail) {
		this.petTypeDetail = petTypeDetail;
	}

	public void setVet(String vet) {
		this.vet = vet;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Returns the name alone, so lists show the pet by its name; a pet whose name was never set
	 * gives null.
	 */
	public String toString() {
		return name;
	}
}
