/*
 * Keeps stylist commission rows from the STYLIST_COMMISSION table, plus a static map of them
 * grouped by stylist id. queryCommissions joins each row to STYLIST for the name and builds
 * StylistRate objects through readCommission. refreshCache groups the full result into
 * commissionsByStylist, and each insert, update and delete method calls it after writing so the
 * map follows the table. getCommissionFor reads only the map and depends on the per-stylist order
 * the query sets.
 */
package app.dao;

import android.database.Cursor;

import au.com.alrirex.db.entity.StylistRate;

import app.util.DebugLog;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StylistCommissionMgr extends BaseDao {

	/**
	 * Maps a stylist id to that stylist's rows in query order: the open-ended row first, then by
	 * descending end date. refreshCache replaces the whole map instead of editing it, so a
	 * reference taken earlier keeps the old contents.
	 */
	public static Map<Integer, List<StylistRate>> commissionsByStylist;

	static{
		// Fills the map when the class is loaded, which runs a query, so the inherited database
		// must already be usable before this class is first touched.
		refreshCache();
	}


	/**
	 * Expects a cursor positioned on a row of the queryCommissions join; NAME and
	 * STYLIST_DELETE_TSTAMP come from the STYLIST side. Rate 1 is read as a plain double, while
	 * rates 2 and 3 and both thresholds go through getDoubleOrNull, so only those can be null.
	 */
	public static StylistRate readCommission(Cursor row){
		StylistRate stylistCommission = new StylistRate();

		stylistCommission.setId(row.getInt(row.getColumnIndex("_ID")));
		stylistCommission.setStylistId(row.getInt(row.getColumnIndex("STYLIST_ID"  )));
		stylistCommission.setStylistName(row.getString(row.getColumnIndex("NAME")));
		stylistCommission.setStylistDeleteTstamp(DbUtil.parseTimestamp(row.getString(row.getColumnIndex("STYLIST_DELETE_TSTAMP"))));
        stylistCommission.setPrimaryRate1(row.getDouble(row.getColumnIndex("PRIMARY_RATE_1")));
        stylistCommission.setPrimaryRate2(DbUtil.getDoubleOrNull(row,"PRIMARY_RATE_2"));
        stylistCommission.setPrimaryRate3(DbUtil.getDoubleOrNull(row, "PRIMARY_RATE_3"));
        stylistCommission.setRateChangeThreshold1(DbUtil.getDoubleOrNull(row, "RATE_CHANGE_THRESHOLD_1"));
        stylistCommission.setRateChangeThreshold2(DbUtil.getDoubleOrNull(row, "RATE_CHANGE_THRESHOLD_2"));
        stylistCommission.setEndDate(DbUtil.parseDate(row.getString(row.getColumnIndex("END_DATE"))));
		stylistCommission.setRegisterTstamp(DbUtil.parseTimestamp(row.getString(row.getColumnIndex("REGISTER_TSTAMP"))));
		stylistCommission.setUpdateTstamp(DbUtil.parseTimestamp(row.getString(row.getColumnIndex("UPDATE_TSTAMP"))));
		stylistCommission.setDeleteTstamp(DbUtil.parseTimestamp(row.getString(row.getColumnIndex("DELETE_TSTAMP"))));

        DebugLog.logDebugFormat("StylistCommissionMgr", "stylist : %s  id : %d", stylistCommission.getStylistName(), stylistCommission.getStylistId());

		return stylistCommission;
	}

	public static void deleteCommission(StylistRate stylistCommission){
		DbUtil.deleteById(stylistCommission.getId(), "STYLIST_COMMISSION", database);
		refreshCache();
	}

	public static void deleteByStylist(Integer stylistId){
        if(stylistId == null){
            return;
        }
	    database.execSQL("DELETE FROM STYLIST_COMMISSION WHERE STYLIST_ID = ? ",new String[]{stylistId.toString()});
		refreshCache();
    }

	public static void insertCommission(StylistRate stylistCommission){
        // The seven placeholders take stylist id, three rates, two thresholds and end date in that
        // order; SQLite sets both timestamps in local time. The new row's _ID is not read back
        // onto the object.
        final String sql = "INSERT INTO STYLIST_COMMISSION ( STYLIST_ID     ,PRIMARY_RATE_1, PRIMARY_RATE_2, PRIMARY_RATE_3, RATE_CHANGE_THRESHOLD_1,RATE_CHANGE_THRESHOLD_2,END_DATE,REGISTER_TSTAMP,UPDATE_TSTAMP) VALUES(?,?,?,?,?,?,?, datetime('now', 'localtime'), datetime('now', 'localtime'))";
		database.execSQL(sql, new String[]{
				stylistCommission.getStylistId().toString(),
                StringUtil.doubleToString(stylistCommission.getPrimaryRate1()),
                StringUtil.doubleToString(stylistCommission.getPrimaryRate2()),
                StringUtil.doubleToString(stylistCommission.getPrimaryRate3()),
                StringUtil.doubleToString(stylistCommission.getRateChangeThreshold1()),
                StringUtil.doubleToString(stylistCommission.getRateChangeThreshold2()),
                DbUtil.formatDate(stylistCommission.getEndDate())
        });
		DebugLog.logDebug("StylistCommissionMgr", "stylist commission inserted : id : " + stylistCommission.getStylistId());
		refreshCache();
	}

	/**
	 * Loads every row with no stylist or open-only filter and appends each to its stylist's list
	 * in arrival order, which keeps the sort order getCommissionFor depends on.
	 */
	private static void refreshCache(){
		List<StylistRate> commissions = queryCommissions(null, false);

		commissionsByStylist = new HashMap<Integer, List<StylistRate>>();

		for(StylistRate commission: commissions){
			List<StylistRate> list = commissionsByStylist.get(commission.getStylistId());
			if(list == null){
				list = new ArrayList<StylistRate>();
				commissionsByStylist.put(commission.getStylistId(), list);
			}
			list.add(commission);
		}

	}

    /**
     * Returns the rate in force on the given day, or null when the stylist has no rows or the day
     * is past every end date and there is no open-ended row. Adding 24*60*60*1000 - 1 = 86,399,999
     * ms to an end date reaches that day's last millisecond, and the int product fits without
     * overflow.
     */
    public static StylistRate getCommissionFor(Integer stylistId, Date date){
        if(commissionsByStylist == null){
            refreshCache();
        }
        List<StylistRate> commissions = commissionsByStylist.get(stylistId);
        if((commissions== null) || (commissions.size()==0)){
			DebugLog.logDebugFormat("StylistCommissionMgr", "commission list for stylist %d not found", stylistId);
            return null;
        }
		if(date == null){
			date = (new GregorianCalendar()).getTime();
		}
		if((commissions.size() == 1) && (commissions.get(0).getEndDate() == null)){
			return commissions.get(0);
		}else{
			// With rows A (open), B (ends day D1) and C (ends earlier day D2): a date after D1
			// returns A at i=1. A date after D2 but not after D1 returns B at i=2. A date on or
			// before D2 matches nothing and falls through to C, the last row.
			for(int i=0; i< commissions.size(); i++){
				Date endDate = commissions.get(i).getEndDate();
				// the end date counts until the last millisecond of that day
				if((i==0) && (endDate != null) && (date.after(new Date(endDate.getTime() + 24*60*60*1000 - 1)))){
					return null;
				}
				if(i>0){
					if( date.after(new Date(endDate.getTime() + 24*60*60*1000 - 1))){
						return commissions.get(i-1);
					}
				}
			}
		}
		return commissions.get(commissions.size() -1);
    }

	/**
	 * Stylist ids whose STYLIST row is gone drop out through the join. An empty result makes
	 * isAfterLast true at once, giving an empty list.
	 */
	public static List<StylistRate> queryCommissions(Integer stylistId, boolean openOnly){
		StringBuilder conditions = new StringBuilder();

		if(stylistId != null){
			conditions.append(" AND STYLIST_ID = ");
			conditions.append(stylistId);
		}

		if(openOnly){
			conditions.append(" AND END_DATE is NULL");
		}

		final String sql = "SELECT STYLIST_COMMISSION._ID, STYLIST_ID     ,NAME, STYLIST.DELETE_TSTAMP AS STYLIST_DELETE_TSTAMP,PRIMARY_RATE_1, PRIMARY_RATE_2, PRIMARY_RATE_3, RATE_CHANGE_THRESHOLD_1,RATE_CHANGE_THRESHOLD_2,END_DATE,STYLIST_COMMISSION.REGISTER_TSTAMP,STYLIST_COMMISSION.UPDATE_TSTAMP,  STYLIST_COMMISSION.DELETE_TSTAMP "
			+ "FROM STYLIST_COMMISSION, STYLIST  WHERE STYLIST._ID = STYLIST_ID "
			+ conditions.append(" ORDER BY STYLIST_ID ASC, (CASE WHEN END_DATE IS NULL THEN 1 ELSE 0 END) DESC, END_DATE DESC").toString(); // open-ended rows first, then latest end date first
		Cursor result = database.rawQuery(sql,null);
		
		List<StylistRate> commissions = new ArrayList<StylistRate>();
		result.moveToFirst();
		while(!result.isAfterLast()){
			StylistRate stylistCommission = readCommission(result);
			commissions.add(stylistCommission);
			result.moveToNext();
		}
		result.close();

        DebugLog.logDebugFormat("StylistCommissionMgr", "%s : result size %d",sql, commissions.size());

		return commissions;

	}

	/**
	 * Rewrites every column of the row with the matching _ID and leaves REGISTER_TSTAMP as stored.
	 * Both the id and the stylist id must be non-null, because each is turned into a bound string.
	 */
	public static void updateCommission(StylistRate stylistCommission){
		final String sql = "UPDATE STYLIST_COMMISSION SET STYLIST_ID = ?    ,PRIMARY_RATE_1 = ?, PRIMARY_RATE_2 = ?, PRIMARY_RATE_3 = ?, RATE_CHANGE_THRESHOLD_1 = ?,RATE_CHANGE_THRESHOLD_2 = ?,END_DATE = ?, UPDATE_TSTAMP = datetime('now', 'localtime') WHERE _ID = ? ";
		database.execSQL(sql, new String[]{
				stylistCommission.getStylistId().toString(),
                StringUtil.doubleToString(stylistCommission.getPrimaryRate1()),
                StringUtil.doubleToString(stylistCommission.getPrimaryRate2()),
                StringUtil.doubleToString(stylistCommission.getPrimaryRate3()),
                StringUtil.doubleToString(stylistCommission.getRateChangeThreshold1()),
                StringUtil.doubleToString(stylistCommission.getRateChangeThreshold2()),
                DbUtil.formatDate(stylistCommission.getEndDate()),
                stylistCommission.getId().toString()
        });
		DebugLog.logDebug("StylistCommissionMgr", "stylist commission updated : id : " + stylistCommission.getStylistId());
		refreshCache();
	}

}
