/*
 * Reads and writes GOODS_SALE rows, each one goods line of a payment. The finders share one select
 * that inner-joins a sale to GOODS_MASTER and PAYMENT, and pass each row to toGoodsSale, which
 * builds a SalesItem with an attached Goods. Because of those joins, a sale whose goods or payment
 * row is missing is never returned. Writes bind their values as strings in placeholder order and
 * let SQLite stamp the times. The report methods aggregate over a PAYMENT_DATETIME range and
 * return totals, per-payment sums or per-goods ranking rows.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;
import app.util.TaxCalculator;
import au.com.alrirex.activity.stats.SalesRankingFragment;
import au.com.alrirex.activity.stats.SalesRankingFragment.SalesRankingItem;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.SalesItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSaleMgr extends DbMgr {

	/**
	 * Maps one joined row to a SalesItem. The cursor must carry every column named here; the
	 * finder selects supply them all, while the report queries do not. Most columns are read as
	 * text and parsed, but PRICE is read directly as a double. QUANTITY_REFUND goes into
	 * slotCount.
	 */
	private static SalesItem toGoodsSale(Cursor c){
		SalesItem sale = new SalesItem();

		sale.setId(c.getInt(c.getColumnIndex("_ID")));
		sale.setSales(DbUtil.toDoubleOrNull(c.getString(c.getColumnIndex("SALES"))));
		sale.setRefundPrice(DbUtil.toDoubleOrNull(c.getString(c.getColumnIndex("SALES_REFUND"))));
		sale.setTaxRate(DbUtil.toDoubleOrNull(c.getString(c.getColumnIndex("TAX_RATE"))));
		sale.setDiscount(DbUtil.toDoubleOrNull(c.getString(c.getColumnIndex("DISCOUNT"))));
		sale.setPaymentId(StringUtil.parseInteger(c.getString(c.getColumnIndex("PAYMENT_ID"))));
		sale.setGoodsId(StringUtil.parseInteger(c.getString(c.getColumnIndex("GOODS_ID"))));
		sale.setSaleDate(DbUtil.parseDate(c.getString(c.getColumnIndex("PAYMENT_DATETIME"))));
		sale.setUnitCount(StringUtil.parseInteger(c.getString(c.getColumnIndex("QUANTITY"))));
		sale.setSlotCount(StringUtil.parseInteger(c.getString(c.getColumnIndex("QUANTITY_REFUND"))));
		sale.setPaymentTypeCode(c.getString(c.getColumnIndex("PAYMENT_TYPE_CODE")));
		sale.setRegisterTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("REGISTER_TSTAMP"))));
		sale.setUpdateTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("UPDATE_TSTAMP"))));
		
		// goods master
		Goods goods = new Goods();
		// The goods id is copied from the sale row rather than from GOODS_MASTER._ID; the join
		// condition makes the two equal.
		goods.setId(sale.getGoodsId());
		goods.setPrice(c.getDouble(c.getColumnIndex("PRICE")));
		goods.setName(c.getString(c.getColumnIndex("NAME")));
		goods.setBarcode(c.getString(c.getColumnIndex("BARCODE")));
		goods.setStock(StringUtil.parseInteger(c.getString(c.getColumnIndex("STOCK"))));
		sale.setGoodsMaster(goods);

		return sale;
	}
	
	/**
	 * Removes the row outright; no delete timestamp is involved.
	 */
	public static void deleteById(Integer id){
		String SQL = "delete from GOODS_SALE where _id = ? ";
		database.execSQL(SQL,new Integer[]{id});		
		DebugLog.logDebug("GoodsSaleMgr", "deleted : " + id);
	}
	
	/**
	 * register input sale 
	 * @param sale
	 */
	public static void insert(SalesItem sale){
		// Binds eight values to the eight placeholders in column order and passes null for _ID.
		// The sale's own id is neither read nor set back. Both timestamps come from SQLite's local
		// time at execution.
		String SQL = 
				"INSERT INTO GOODS_SALE "
				+ " (  "
				+ "_ID, "
				+ "GOODS_ID, "
				+ "QUANTITY, "
				+ "QUANTITY_REFUND, "
				+ "SALES, "
				+ "SALES_REFUND, "
				+ "TAX_RATE, "
				+ "DISCOUNT, "
				+ "PAYMENT_ID, "
				+ "\tUPDATE_TSTAMP, "
				+ "\tREGISTER_TSTAMP"
			+ " ) "
			+ " VALUES " 
				+ "(null,?,?,?,?,?,?,?,?,"
				+ " datetime('now', 'localtime'), " 
				+ "datetime('now', 'localtime'))";		
				
				
		// goodsId must be non-null because toString is called on it directly; the other values go
		// through StringUtil converters. This array's order must stay in step with the column list
		// above.
		String [] args = new String[]{
				sale.getGoodsId().toString(), 
				StringUtil.integerToString(sale.getUnitCount()),
				StringUtil.integerToString(sale.getSlotCount()),
				StringUtil.doubleToString(sale.getSales()), 
				StringUtil.doubleToString(sale.getRefundPrice()),
				StringUtil.doubleToString(sale.getTaxRate()),
				StringUtil.doubleToString(sale.getDiscount()),
				StringUtil.integerToString(sale.getPaymentId())};		

		database.execSQL(SQL, args);
		DebugLog.logDebug("GoodsSaleMgr", "GoodsSale created : " + sale.getGoodsId() + " : " + sale.getSales());
	}
	
	/*
	 * TODO is it ok to select using payment id? 
	 */
	public static List<SalesItem> findByCustomer(Integer customerId){
		// The customer is reached only through PAYMENT.CUSTOMER_ID, so a sale with no matching
		// payment never appears. Rows come newest payment first.
		String SQL = 
		" select "
			+ " GOODS_SALE._ID, "
			+ " GOODS_ID, "  
			+ " QUANTITY, "  
			+ " QUANTITY_REFUND, "  
			+ " SALES, "  
			+ " SALES_REFUND, " 
			+ " TAX_RATE, "   
			+ " DISCOUNT, "  
			+ " PAYMENT_ID, "  
			+ " PRICE, " 
			+ " BARCODE, "  
			+ " NAME, " 
			+ " STOCK, " 
			+ " PAYMENT_DATETIME, " 
			+ " PAYMENT_TYPE_CODE, " 
			+ " GOODS_SALE.UPDATE_TSTAMP, "  
			+ " GOODS_SALE.REGISTER_TSTAMP "
		+ " FROM GOODS_SALE, GOODS_MASTER, PAYMENT "
		+ " WHERE GOODS_SALE.GOODS_ID = GOODS_MASTER._ID "
		+ " AND GOODS_SALE.PAYMENT_ID = PAYMENT._ID "
		+ " AND PAYMENT.CUSTOMER_ID = ? order by PAYMENT_DATETIME desc ";

		// customerId must be non-null, since it is turned into the bound argument with toString.
		Cursor c= DbUtil.rawQueryByArg(SQL, customerId.toString(), database, "GoodsSaleMgr");
		List<SalesItem> l= new ArrayList<SalesItem>();
		// On an empty cursor isAfterLast is already true after moveToFirst, so the loop body never
		// runs and an empty list is returned.
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			SalesItem sale = toGoodsSale(c);
			l.add(sale);
		}
		c.close();
		return l;
	}
	
	/**
	 * scan goods sale for this goods only
	 */
	public static List<SalesItem> findByGoods(Integer goodsId){
		// Uses the same joined select, limited to one goods id. There is no ORDER BY, so rows come
		// in whatever order SQLite yields.
		String SQL = 
		" select "
			+ " GOODS_SALE._ID, "
			+ " GOODS_ID, "  
			+ " QUANTITY, "  
			+ " QUANTITY_REFUND, "  
			+ " SALES, "  
			+ " SALES_REFUND, " 
			+ " TAX_RATE, "   
			+ " DISCOUNT, "  
			+ " PAYMENT_ID, "  
			+ " PRICE, " 
			+ " BARCODE, "  
			+ " NAME, " 
			+ " STOCK, " 
			+ " PAYMENT_DATETIME, " 
			+ " PAYMENT_TYPE_CODE, " 
			+ " GOODS_SALE.UPDATE_TSTAMP, "  
			+ " GOODS_SALE.REGISTER_TSTAMP "
		+ " FROM GOODS_SALE, GOODS_MASTER, PAYMENT "
		+ " WHERE GOODS_SALE.GOODS_ID = GOODS_MASTER._ID "
		+ " AND GOODS_SALE.PAYMENT_ID = PAYMENT._ID "
		+ " and payment_id is not null "
		+ " and GOODS_ID = ? ";
		
		// The id is bound through rawQueryById, unlike the other finders, which pass its string
		// form.
		Cursor c= DbUtil.rawQueryById(SQL, goodsId, database, "GoodsSaleMgr");
		List<SalesItem> l= new ArrayList<SalesItem>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			SalesItem sale = toGoodsSale(c);
			l.add(sale);
		}
		c.close();		
		return l;		
	}
	
	public static SalesItem findById(Integer id){
		// Returns null when no sale has this id, and also when the sale's goods or payment row is
		// absent, since the joins drop it.
		String SQL = 
		" select "
			+ " GOODS_SALE._ID, "
			+ " GOODS_ID, "  
			+ " QUANTITY, "  
			+ " QUANTITY_REFUND, "  
			+ " SALES, "  
			+ " SALES_REFUND, " 
			+ " TAX_RATE, "   
			+ " DISCOUNT, "  
			+ " PAYMENT_ID, "  
			+ " PRICE, " 
			+ " BARCODE, "  
			+ " NAME, " 
			+ " STOCK, " 
			+ " PAYMENT_DATETIME, " 
			+ " PAYMENT_TYPE_CODE, " 
			+ " GOODS_SALE.UPDATE_TSTAMP, "  
			+ " GOODS_SALE.REGISTER_TSTAMP "
		+ " FROM GOODS_SALE, GOODS_MASTER, PAYMENT "
		+ " WHERE GOODS_SALE.GOODS_ID = GOODS_MASTER._ID "
		+ " AND GOODS_SALE.PAYMENT_ID = PAYMENT._ID "
		+ " AND GOODS_SALE._ID = ? ";
		
		Cursor c= DbUtil.rawQueryByArg(SQL, id.toString(), database, "GoodsSaleMgr");
		// The finally block closes the cursor on both the found and the not-found path.
		try{
			if(c.moveToFirst()){
				SalesItem g = toGoodsSale(c);
				return g;
			}
			return null;
		}finally{
			c.close();
		}
	}


	public static List<SalesItem> findByPayment(Integer id){
		// Lists every goods line of one payment, unordered.
		String SQL = 
		" select "
			+ " GOODS_SALE._ID, "
			+ " GOODS_ID, "  
			+ " QUANTITY, "  
			+ " QUANTITY_REFUND, "  
			+ " SALES, "  
			+ " SALES_REFUND, " 
			+ " TAX_RATE, "   
			+ " DISCOUNT, "  
			+ " PAYMENT_ID, "  
			+ " PRICE, " 
			+ " BARCODE, "  
			+ " NAME, " 
			+ " STOCK, " 
			+ " PAYMENT_DATETIME, " 
			+ " PAYMENT_TYPE_CODE, " 
			+ " GOODS_SALE.UPDATE_TSTAMP, "  
			+ " GOODS_SALE.REGISTER_TSTAMP "
		+ " FROM GOODS_SALE, GOODS_MASTER, PAYMENT "
		+ " WHERE GOODS_SALE.GOODS_ID = GOODS_MASTER._ID "
		+ " AND GOODS_SALE.PAYMENT_ID = PAYMENT._ID "
		+ " and PAYMENT_ID = ? ";
		
		Cursor c= DbUtil.rawQueryByArg(SQL, id.toString(), database, "GoodsSaleMgr");
		List<SalesItem> l= new ArrayList<SalesItem>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			SalesItem g = toGoodsSale(c);
			l.add(g);
		}
			
		c.close();
		return l;
	}

	/**
	 * calculate net total and tax by iterating items. 
	 * @param start
	 * @param end
	 * @return (0:TOTAL_NET), (1:TOTAL_TAX), (2:TOTAL_SALES)
	 */
	public static Map<Integer,Double> getTotals(Date start, Date end){
		// Only the day part of PAYMENT_DATETIME is compared, so both bounds cover whole days: a
		// start and end on the same day include every payment made on that day.
		String SQL = 
				"SELECT "
				+ " SALES, "
				+ "TAX_RATE, "
				+ " PAYMENT_DATETIME "
			+ " FROM GOODS_SALE, GOODS_MASTER, PAYMENT "
			+ " WHERE strftime('%Y-%m-%d', PAYMENT_DATETIME) >=  ? "
			+ " AND strftime('%Y-%m-%d', PAYMENT_DATETIME) <=  ? "
			+ " AND GOODS_SALE.PAYMENT_ID = PAYMENT._ID "
			+ " AND GOODS_SALE.GOODS_ID = GOODS_MASTER._ID ";
				
		String [] sql_args = new String[]{
				DbUtil.formatDate(start), DbUtil.formatDate(end)
				};

		Cursor c= DbUtil.rawQueryLogged(SQL,sql_args, database, "GoodsSaleMgr");
		// On an empty result the loop is skipped, so all three totals stay 0.0.
		c.moveToFirst();
		Double totalSales = 0.0;
		Double totalTax= 0.0;
		Double totalNet= 0.0;
		while (!c.isAfterLast()) {
			Date date = DbUtil.parseDate(c.getString(c.getColumnIndex("PAYMENT_DATETIME")));
			Double gross = DbUtil.toDoubleOrNull(c.getString(c.getColumnIndex("SALES")));
			Double taxRate =DbUtil.toDoubleOrNull( c.getString(c.getColumnIndex("TAX_RATE")));
			
			// Tax is extracted from the gross figure, so for each row net plus tax equals gross.
			// For example, rows with gross 110 and tax 10, and gross 55 and tax 5, give sales 165,
			// tax 15 and net 150.
			Double tax =  TaxCalculator.extractTax(gross, taxRate);
			Double net = gross - tax;			
			
			totalSales += gross;
			totalTax += tax;
			totalNet += net;
			c.moveToNext();
		}
		c.close();
		
		// return : index (0:TOTAL_NET), (1:TOTAL_TAX), (2:TOTAL_SALES)
		Map<Integer, Double> m = new HashMap<Integer, Double>();
		m.put(0, totalNet);
		m.put(1, totalTax);
		m.put(2, totalSales);
		return m;
	}
	
	/**
	 * sum goods sales per payment from start date to end date 
	 */
	public static List<SalesItem> getPaymentSums(Date startDate, Date endDate){
		// The dates are written into the SQL text rather than bound. The range runs from the start
		// day at 00:00 to the end day at 23:59, compared as text against PAYMENT_DATETIME.
		String sql = "select "
				+ "SUM(SALES) AS SALES, "
				+ "PAYMENT_ID"
				+ "  from GOODS_SALE, PAYMENT "
				+ " where PAYMENT._ID = GOODS_SALE.PAYMENT_ID "
				+ " AND PAYMENT_DATETIME >= '" + DbUtil.formatDate(startDate) + " 00:00' "
				+ " AND PAYMENT_DATETIME <= '" + DbUtil.formatDate(endDate) + " 23:59' "
				+ " group by PAYMENT_ID";
		DebugLog.logDebug("GoodsSaleMgr", sql);
		Cursor c= database.rawQuery(sql, null);	
		List<SalesItem> l= new ArrayList<SalesItem>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){	
			// Grouping gives one item per payment. Each item carries only the summed sales and the
			// payment id; no goods or other fields are filled.
			SalesItem sales = new SalesItem();
			sales.setSales(c.getDouble(c.getColumnIndex("SALES")));
			sales.setPaymentId(c.getInt(c.getColumnIndex("PAYMENT_ID")));
			l.add(sales);
		}	
		c.close();
		return l;		
	}
	
	/**
	 * get all goods sale record from start date to end date, then group by goods id. 
	 */
	public static List<SalesRankingItem> getGoodsSummaries(Date startDate, Date endDate){
		// Grouping by goods id gives one row per goods with summed sales and quantity. The LEFT
		// OUTER JOIN keeps goods that have no category; for those, CATEGORY_NAME is null.
		String sql = "SELECT "
				+ " SUM(SALES) AS SALES, "
				+ "SUM(QUANTITY) AS QTY, "
				+ "GOODS_ID, NAME, CATEGORY_NAME "
			+ " from GOODS_SALE, PAYMENT, GOODS_MASTER "
			+ "LEFT OUTER JOIN GOODS_CATEGORY ON CATEGORY_ID = GOODS_CATEGORY._ID "
			+ " WHERE GOODS_MASTER._ID = GOODS_ID "
			+ " AND PAYMENT._ID = GOODS_SALE.PAYMENT_ID "
			+ " AND PAYMENT_DATETIME >= '" + DbUtil.formatDate(startDate) + " 00:00' "
			+ " AND PAYMENT_DATETIME <= '" + DbUtil.formatDate(endDate) + " 23:59' "
			+ " group by GOODS_ID";
		DebugLog.logDebug("GoodsSaleMgr", sql);		
		Cursor c= database.rawQuery(sql, null);
		
		List<SalesRankingItem> l= new ArrayList<SalesRankingItem>();
		for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			// SalesRankingItem is an inner class, so each row creates a fresh SalesRankingFragment
			// to serve as its enclosing instance. The goods id is not copied into the item.
			SalesRankingItem g = new SalesRankingFragment().new SalesRankingItem();
			g.setSales(c.getDouble(c.getColumnIndex("SALES")));
			g.setQuantity(c.getInt(c.getColumnIndex("QTY")));
			
			g.setName(c.getString(c.getColumnIndex("NAME")));
			g.setCategory(c.getString(c.getColumnIndex("CATEGORY_NAME")));
			
			l.add(g);
		}	
		c.close();
		return l;		
	}
	
	public static void update(SalesItem sale){
		// Rewrites every editable column and refreshes UPDATE_TSTAMP, leaving REGISTER_TSTAMP as
		// insert set it.
		String SQL = 
				" UPDATE GOODS_SALE SET "
				+ " GOODS_ID = ?, "  
				+ "QUANTITY = ?, "  
				+ "QUANTITY_REFUND = ?, "
				+ "SALES =?, "  
				+ "SALES_REFUND =?, " 
				+ "TAX_RATE =?, "   
				+ "DISCOUNT =?, " 
				+ "PAYMENT_ID=?, "
				+ "\tUPDATE_TSTAMP = datetime('now', 'localtime') "
			+ "\tWHERE _ID = ? ";
				
		// Both goodsId and id must be non-null. The id binds to the final WHERE placeholder, so it
		// must stay last.
		String [] args = new String[]{
				sale.getGoodsId().toString(), 
				StringUtil.integerToString(sale.getUnitCount()),
				StringUtil.integerToString(sale.getSlotCount()),
				StringUtil.doubleToString(sale.getSales()), 
				StringUtil.doubleToString(sale.getRefundPrice()),
				StringUtil.doubleToString(sale.getTaxRate()),
				StringUtil.doubleToString(sale.getDiscount()),
				StringUtil.integerToString(sale.getPaymentId()),
				sale.getId().toString()};		
		
		database.execSQL(SQL, args);	
		DebugLog.logDebug("GoodsSaleMgr", "GoodsSale updated : "  + sale.getId() + " : " +sale.getGoodsId() + " : " + sale.getSales() );
	}
	
}
