package app.dao;

/** Column names shared by the customer queries. */
public class ColumnNames {
	public static final String deleteTstampColumn = "CUSTOMER.DELETE_TSTAMP";
}
