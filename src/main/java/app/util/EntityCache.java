/*
 * Keeps static, lazily loaded copies of service menus, active stylists and tax rates taken from
 * their DAO managers. Each getter loads its data on first use, while the field is still null. The
 * load methods and reloadAll replace the cached data, so later getters see fresh rows.
 */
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
    private static TaxRate serviceDefaultTaxRate = null;
	private static TaxRate goodsDefaultTaxRate = null;
	private static List<TaxRate> taxRates = null;

	public static void loadServiceMenus() {
		List<ServiceMenuMaster> list = ServiceMenuMasterMgr.findAllWithoutGender();
		// A LinkedHashMap keeps the DAO's order for getServiceMenus. A repeated id keeps its first
		// position but takes the later entry's value.
		serviceMenus = new LinkedHashMap<>();
		for(ServiceMenuMaster entry : list) {
			serviceMenus.put(entry.getId(), entry);
		}
	}

	public static void loadTaxRates() {
		taxRates = TaxRateMgr.list(true);
		serviceDefaultTaxRate = null;
		goodsDefaultTaxRate = null;
		// If several rates carry the same flag, the last one in the list wins.
		for (TaxRate taxRate : taxRates) {
            if (taxRate.isServiceDefaultFlg()) {
                // primary service tax
                serviceDefaultTaxRate = taxRate;
            }
            if (taxRate.isGoodsDefaultFlg()) {
                // secondary goods tax
                goodsDefaultTaxRate = taxRate;
            }
        }
        // no rate holds the default flag: fall back to the first rate, as callers need a record
        if (serviceDefaultTaxRate == null && !taxRates.isEmpty()) serviceDefaultTaxRate = taxRates.get(0);
        if (goodsDefaultTaxRate == null && !taxRates.isEmpty()) goodsDefaultTaxRate = taxRates.get(0);
    }

	public static void reloadAll() {
		loadServiceMenus();
		loadStylists();
		loadTaxRates();
	}

	public static TaxRate getGoodsDefaultTaxRate() {
		// With no tax rates at all the default stays null, so every call queries the database
		// again.
		if (goodsDefaultTaxRate == null) {
			loadTaxRates();
		}
		return goodsDefaultTaxRate;
	}

	public static TaxRate getServiceDefaultTaxRate() {
		if (serviceDefaultTaxRate == null) {
			loadTaxRates();
		}
		return serviceDefaultTaxRate;
	}
	
	public static ServiceMenuMaster getServiceMenu(Integer id) {
		if(serviceMenus == null) {
			loadServiceMenus();
		}
		ServiceMenuMaster res = serviceMenus.get(id);
		if(res == null) {
			// An id missing from the cached list is looked up directly on every call and is never
			// added to the cache.
			res = ServiceMenuMasterMgr.findById(id);
		}
		return res;
	}
	
	public static List<ServiceMenuMaster> getServiceMenus() {
		if(serviceMenus == null) {
			loadServiceMenus();
		}
		// Returns a new list, so callers can change it without touching the cache. getStylists and
		// getTaxRates hand out the cached lists themselves.
		return new ArrayList<>(serviceMenus.values());
	}
	
	public static WeeklySchedule findStylist(Integer id) {
		if(stylists == null) {
			loadStylists();
		}
		// Covers loadStylists leaving the field null, and a null id, which would match nothing.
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

	public static List<TaxRate> getTaxRates() {
		if(taxRates == null) {
			loadTaxRates();
		}
		return taxRates;
	}

	public static void loadStylists() {
		stylists = StylistMgr.getActiveStylists();
	}
}
