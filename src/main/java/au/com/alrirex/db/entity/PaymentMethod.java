/*
 * Describes one way to pay, with a name, process type code, surcharge and view order, and gives
 * name and view order to Listable.
 */
package au.com.alrirex.db.entity;

public class PaymentMethod extends BaseEntity implements Listable {

	private static final long serialVersionUID = -2442454908126810395L;

	private String name;
	private String processTypeCode;
	private Double surcharge;
	private Integer viewOrder;

	public String getProcessTypeCode() {
		return processTypeCode;
	}

	public Double getSurcharge() {
		return surcharge;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProcessTypeCode(String processTypeCode) {
		this.processTypeCode = processTypeCode;
	}

	public void setSurcharge(Double surcharge) {
		this.surcharge = surcharge;
	}

	public void setViewOrder(Integer viewOrder) {
		this.viewOrder = viewOrder;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Integer getViewOrder() {
		return viewOrder;
	}

	@Override
	public String toString() {
		// Returns the name unchanged, so the text shown for a method with no name is null.
		return name;
	}

}
