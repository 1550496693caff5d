/*
 * Carries one aggregated sales row: a name and gender code with a total sales amount and a count,
 * all stored as given.
 */
package au.com.alrirex.db.entity;

public class SalesSummary extends BaseEntity {

	private static final long serialVersionUID = 8041557874938027009L;

	private String genderCode;
	private String name;
	/**
	 * Primitive, so an unset total reads as 0 rather than null; the count works the same way.
	 */
	private double sales;
	private int count;

	public int getCount() {
		return count;
	}

	public String getGenderCode() {
		return genderCode;
	}

	public double getSales() {
		return sales;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSales(double sales) {
		this.sales = sales;
	}

	public String getName() {
		return name;
	}
}
