/*
 * Holds a stylist's rate plan: three primary rates, two rate-change thresholds, an end date and a
 * plan name. It also carries the stylist's id, name and deletion timestamp, and lists itself
 * through Listable by plan name.
 */
package au.com.alrirex.db.entity;

import android.content.Context;

import java.util.Date;

public class StylistRate extends BaseEntity implements Listable{

	private Date endDate;
	/**
	 * Rates and thresholds are boxed Doubles that start as null, so callers must check them before
	 * unboxing.
	 */
	private Double primaryRate1;
	private Double primaryRate2;
	private Double primaryRate3;
	private String name;
	private Double rateChangeThreshold1;
	private Double rateChangeThreshold2;

	/**
	 * Nullable stylist id; the name and deletion timestamp beside it are set independently of it.
	 */
	private Integer stylistId;
	private String stylistName;
	private Date stylistDeleteTstamp;

	@SuppressWarnings("unused")
	private Context context;

	public StylistRate(){}

	public Date getEndDate() {
		return endDate;
	}

	public Double getPrimaryRate1() {
		return primaryRate1;
	}

	public Double getPrimaryRate2() {
		return primaryRate2;
	}

	public Double getPrimaryRate3() {
		return primaryRate3;
	}

	public Double getRateChangeThreshold1() {
		return rateChangeThreshold1;
	}

	public Double getRateChangeThreshold2() {
		return rateChangeThreshold2;
	}

	public Integer getStylistId() {
		return stylistId;
	}

	public String getStylistName() {
		return stylistName;
	}

	/**
	 * Returns the plan name, not stylistName.
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Always returns null, so Listable code reading a view order from this type must handle null.
	 */
	@Override
	public Integer getViewOrder() {
		return null;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrimaryRate1(Double primaryRate1) {
		this.primaryRate1 = primaryRate1;
	}

	public void setPrimaryRate2(Double primaryRate2) {
		this.primaryRate2 = primaryRate2;
	}

	public void setPrimaryRate3(Double primaryRate3) {
		this.primaryRate3 = primaryRate3;
	}

	public void setRateChangeThreshold1(Double rateChangeThreshold1) {
		this.rateChangeThreshold1 = rateChangeThreshold1;
	}

	public void setRateChangeThreshold2(Double rateChangeThreshold2) {
		this.rateChangeThreshold2 = rateChangeThreshold2;
	}

	public void setStylistDeleteTstamp(Date stylistDeleteTstamp) {
		this.stylistDeleteTstamp = stylistDeleteTstamp;
	}

	public void setStylistId(Integer stylistId) {
		this.stylistId = stylistId;
	}

	public void setStylistName(String stylistName) {
		this.stylistName = stylistName;
	}
}
