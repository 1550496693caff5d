/*
 * Running sales total and sale count for one named item.
 */
package sales.report;

public class SalesItem {
	
	String name;
	double total;
	int count;

	/**
	 * A null price still adds qnt to count. The price is added once, not multiplied by qnt, so
	 * addSale(10.0, 3) adds 10 to total and 3 to count.
	 */
	public void addSale(Double price, int qnt) {
		if(price != null) {
			total += price;
		}
		count += qnt;		
	}
	
	public void addSingleSale(Double price) {
		addSale(price, 1);
	}

	
	public int getCount() {
		return count;
	}
	public String getName() {
		return name;
	}
	public double getTotal() {
		return total;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	
	

}
