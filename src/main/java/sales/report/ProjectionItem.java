/*
 * Plain holder for one row of a sales projection list: a name, a transaction count, a sales total
 * and a position, each set and read only through its accessors.
 */
package sales.report;

/**
 * sales report projection list view item
 */
public class ProjectionItem {
	private String name;
	private int count;	// number of transaction
	private double total;	// sales total
	private int position;

	public int getCount() {
		return count;
	}
	public String getName() {
		return name;
	}
	public double getTotal() {
		return total;
	}
	public int getPosition() {
		return position;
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
	public void setPosition(int position) {
		this.position = position;
	}
	
	

}
