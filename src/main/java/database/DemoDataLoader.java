package database;

import android.content.Context;

import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.TaxRate;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.CustomerMgr;
import app.dao.GoodsMasterMgr;
import app.dao.ServiceMenuMasterMgr;
import app.dao.StylistMgr;
import app.dao.TaxRateMgr;
import app.util.EntityCache;

import java.util.Calendar;
import java.util.Date;

/** Sample stylists, service menus, goods and customers for a first install or a reset. */
public class DemoDataLoader {

    /** Seeds only a database that holds no customer yet. */
    public boolean needsSeeding() {
        return CustomerMgr.count() == 0;
    }

    public void seed(Context context) {
        loadDemoData(context);
    }

    public void loadDemoData(Context context) {
        for (String name : new String[]{"Alex", "Sam", "Jo"}) { // ResetActivity removes stylists 1-3, goods 1-3 and menus 1-4
            WeeklySchedule stylist = new WeeklySchedule();
            stylist.setName(name);
            Date start = time(10), end = time(17); // within the salon's default hours (AppPreferences: 10:00 to 17:00)
            // a set weekday flag marks that day off (StylistEditFragment, StylistListAdapter): the demo stylists work Monday to Friday
            stylist.setMonFlg(false); stylist.setMonStart(start); stylist.setMonEnd(end);
            stylist.setTueFlg(false); stylist.setTueStart(start); stylist.setTueEnd(end);
            stylist.setWedFlg(false); stylist.setWedStart(start); stylist.setWedEnd(end);
            stylist.setThuFlg(false); stylist.setThuStart(start); stylist.setThuEnd(end);
            stylist.setFriFlg(false); stylist.setFriStart(start); stylist.setFriEnd(end);
            stylist.setSatFlg(true); stylist.setSunFlg(true);
            StylistMgr.insertStylist(stylist);
        }
        // lengths in hours; each menu its own icon as the icon picker gives one: a style or beauty icon and its frame colour
        String[][] menus = {{"Cut", "45", "1", "sm_style_01", "#1E88E5"}, {"Colour", "90", "1.5", "sm_beauty_01", "#E53935"},
                {"Blow dry", "35", "0.5", "sm_style_01", "#43A047"}, {"Treatment", "30", "0.5", "sm_beauty_01", "#FB8C00"}};
        for (String[] m : menus) {
            ServiceMenuMaster menu = new ServiceMenuMaster();
            menu.setMenu(m[0]);
            menu.setPrice(Double.valueOf(m[1]));
            menu.setDefaultLength(Double.valueOf(m[2]));
            menu.setIcon(m[3]);
            menu.setIconColorCode(m[4]);
            ServiceMenuMasterMgr.insert(menu);
        }
        // goods are listed joined to their tax rate, so they need one that exists
        TaxRate tax = new TaxRate();
        tax.setName("GST");
        tax.setRate(10.0);
        tax.setServiceDefaultFlg(true);
        tax.setGoodsDefaultFlg(true);
        int taxRateId = TaxRateMgr.register(tax);
        String[][] goods = {{"Shampoo", "4901234567894", "25"}, {"Hair oil", "4901234567801", "32"}, {"Conditioner", "4901234567818", "28"}};
        for (String[] g : goods) {
            Goods item = new Goods();
            item.setName(g[0]);
            item.setBarcode(g[1]);
            item.setPrice(Double.valueOf(g[2]));
            item.setTaxRateId(taxRateId);
            item.setStock(10);
            GoodsMasterMgr.insert(item);
        }
        String[][] customers = {{"Emma Brown", "0400 111 222"}, {"Liam Smith", "0400 333 444"}, {"Olivia Jones", "0400 555 666"}};
        for (String[] c : customers) {
            Customer customer = new Customer();
            customer.setName(c[0]);
            customer.setPhoneNumber(c[1]);
            CustomerMgr.register(customer);
        }
        EntityCache.reloadAll();
    }

    private static Date time(int hour) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        return cal.getTime();
    }
}
