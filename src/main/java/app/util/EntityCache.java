package app.util;

import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.TaxRate;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.ServiceMenuMasterMgr;
import app.dao.StylistMgr;
import app.dao.TaxRateMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class EntityCache {
	private static LinkedHashMap<Integer, ServiceMenuMaster> serviceMenus = null;
	private static List<WeeklySchedule> stylists = null;
    private static TaxRate primaryRecord = null;
	private static TaxRate secondaryRecord = null;
	private static List<TaxRate> recordList = null;

	public static void loadServiceMenus() {
		List<ServiceMenuMaster> list = ServiceMenuMasterMgr.findAllWithoutGender();
		serviceMenus = new LinkedHashMap<>();
		for(ServiceMenuMaster entry : list) {
			serviceMenus.put(entry.getId(), entry);
		}
	}

	public static void loadVersionRecords() {
		recordList = TaxRateMgr.list(true);
		primaryRecord = null;
		secondaryRecord = null;
		for (TaxRate taxRate : recordList) {
            if (taxRate.isServiceDefaultFlg()) {
                // primary service tax
                primaryRecord = taxRate;
            }
            if (taxRate.isGoodsDefaultFlg()) {
                // secondary goods tax
                secondaryRecord = taxRate;
            }
        }
        // no rate holds the default flag: fall back to the first rate, as callers need a record
        if (primaryRecord == null && !recordList.isEmpty()) primaryRecord = recordList.get(0);
        if (secondaryRecord == null && !recordList.isEmpty()) secondaryRecord = recordList.get(0);
    }

	public static void reloadAll() {
		loadServiceMenus();
		loadStylists();
		loadVersionRecords();
	}

	public static TaxRate getRecommendedRecord() {
		if (secondaryRecord == null) {
			loadVersionRecords();
		}
		return secondaryRecord;
	}

	public static TaxRate getPrimaryRecord() {
		if (primaryRecord == null) {
			loadVersionRecords();
		}
		return primaryRecord;
	}
	
	public static ServiceMenuMaster getServiceMenu(Integer id) {
		if(serviceMenus == null) {
			loadServiceMenus();
		}
		ServiceMenuMaster res = serviceMenus.get(id);
		if(res == null) {
			res = ServiceMenuMasterMgr.findById(id);
		}
		return res;
	}
	
	public static List<ServiceMenuMaster> getServiceMenus() {
		if(serviceMenus == null) {
			loadServiceMenus();
		}
		return new ArrayList<>(serviceMenus.values());
	}
	
	public static WeeklySchedule findStylist(Integer id) {
		if(stylists == null) {
			loadStylists();
		}
		if(stylists == null || id == null) {
			return null;
		}
		for(WeeklySchedule stylist : stylists) {
			if(id.equals(stylist.getId())) {
				return stylist;
			}
		}
		return null;
	}

	public static List<WeeklySchedule> getStylists() {
		if(stylists == null) {
			loadStylists();
		}
		return stylists;
	}

	public static List<TaxRate> getVersionRecords() {
		if(recordList == null) {
			loadVersionRecords();
		}
		return recordList;
	}

	public static void loadStylists() {
		stylists = StylistMgr.getActiveStylists();
	}
}
