/*
 * Builds a sales report for a chosen term. loadData sets the running totals to zero and fills
 * LinkedHashMap buckets in advance for payment methods, stylists, service menus, goods, genders
 * and customer types, so the output follows lookup order. It then walks three sources: paid
 * invoices in range, bookings in range, and invoices due in range. Empty buckets are dropped and
 * the results stay in fields. The last finished range is remembered so a repeat request for it
 * returns early. The print action joins screenshots of both tab fragments into one bitmap.
 */
package au.com.alrirex.activity.report;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Menu;
import android.view.MenuItem;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.PaymentMethod;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.base.TermReportActivity;

import app.dao.BookingMgr;
import app.dao.GoodsMasterMgr;
import app.dao.PaymentMethodMgr;
import app.dao.PaymentMgr;
import app.dao.ServiceMenuMasterMgr;
import app.dao.StylistMgr;

import app.util.AppLog;
import app.util.LabelMaps;
import app.util.StringUtil;

import sales.report.SalesItem;

import androidx.print.PrintHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SalesReportActivity extends TermReportActivity {

    /**
     * Every total is reset and filled only inside loadData.
     */
    double totalSales;
    /**
     * Holds the sum of payment.totalTax() over paid invoices.
     */
    double totalDiscounts;
    /**
     * Holds the sum of payment.getSumBookingTip() over paid invoices.
     */
    double totalTaxes;
    /**
     * Holds the sum of totalVoucherRedeem() over paid invoices.
     */
    double totalCharges;
    /**
     * Holds the sum of goods sales lines on paid invoices.
     */
    double totalPayments;
    double totalItems;
    double totalDeposits;
    double totalBalance;
    double totalUncollectedPayments;
    double totalUncollectedItems;
    double totalUncollectedDeposits;
    List<SalesItem> productSummaries;
    List<SalesItem[]> serviceSummaries;
    List<SalesItem> stylistSummaries;
    List<SalesItem> categorySummaries;
    List<SalesItem> paymentMethodSummaries;
    List<SalesItem> genderSummaries;
    List<SalesItem> customerTypeSummaries;
    List<SalesItem> otherSummaries;

    @Override
    protected void onPreCreate() {
        hideTitle = true;
    }

    @Override
    protected void loadData(Date startDate, Date endDate) {
        // The saved dates are set only at the end of a full load. So the first call, with both
        // fields null, always loads, and an identical range skips all the work.
        if (this.startDate != null && this.endDate != null && this.startDate.equals(startDate) && this.endDate.equals(endDate)) {
            AppLog.logDebug(logTag, "no need to refreshData");
            return;
        }
        AppLog.logDebugFormat(logTag, "refreshData %s - %s", StringUtil.formatDateNoTime(startDate), StringUtil.formatDateNoTime(endDate));

        // initialize
        totalSales = 0.00;
        totalDiscounts = 0.00;
        totalTaxes = 0.00;
        totalCharges = 0.00;
        totalPayments = 0.00;
        totalItems = 0.00;
        totalDeposits = 0.00;
        totalBalance = 0.00;
        totalUncollectedPayments = 0.00;
        totalUncollectedItems = 0.00;
        totalUncollectedDeposits = 0.00;
        // Keys are payment method ids as strings. Each payment type code on an invoice must match
        // one of them, otherwise the get below returns null.
        Map<String, SalesItem> payTypeMap = new LinkedHashMap<String, SalesItem>();
        for (PaymentMethod pm : PaymentMethodMgr.findAll()) {
            SalesItem p = new SalesItem();
            p.setName(pm.getName());
            payTypeMap.put(pm.getId().toString(), p);
        }
        Map<Integer, SalesItem[]> sitemMap = new LinkedHashMap<Integer, SalesItem[]>();
        Map<Integer, SalesItem> stylistMap = new LinkedHashMap<Integer, SalesItem>();
        for (WeeklySchedule sty : StylistMgr.getAllStylists()) {
            SalesItem[] a = new SalesItem[3]; // 0 non drop-in sales, 1 drop-in sales, 2 sales total
            a[0] = new SalesItem();
            a[1] = new SalesItem();
            a[2] = new SalesItem();
            a[2].setName(sty.getName());
            // sitemMap and stylistMap use the same stylist id keys. sitemMap holds the sales split
            // and stylistMap holds tips.
            sitemMap.put(sty.getId(), a);
            SalesItem p = new SalesItem();
            p.setName(sty.getName());
            stylistMap.put(sty.getId(), p);
        }
        Map<Integer, SalesItem> serviceTypeMap = new LinkedHashMap<Integer, SalesItem>();
        for (ServiceMenuMaster smm : ServiceMenuMasterMgr.findAll()) {
            SalesItem p = new SalesItem();
            String name = smm.getName();
            // Gender code 11 adds the ladies label and 12 adds the mens label. Any other code
            // keeps the plain menu name.
            if ("11".equals(smm.getGenderCode())) name = String.format("%s - %s", name, getString(R.string.ladies));
            else if ("12".equals(smm.getGenderCode())) name = String.format("%s - %s", name, getString(R.string.mens));
            p.setName(name);
            serviceTypeMap.put(smm.getId(), p);
        }
        Map<Integer, SalesItem> productMap = new LinkedHashMap<Integer, SalesItem>();
        // Deleted goods are included so that past sales of removed products still find a bucket.
        for (au.com.alrirex.db.entity.Goods gm : GoodsMasterMgr.findAllIncludingDeleted()) {
            SalesItem p = new SalesItem();
            p.setName(gm.getName());
            productMap.put(gm.getId(), p);
        }
        Map<String, SalesItem> genderMap = new LinkedHashMap<String, SalesItem>();
        String[] labels = {"11", "12", "10"}; // F M U
        for (int i = 0; i < labels.length; i++) {
            String g = labels[i];
            SalesItem p = new SalesItem();
            // Code 10 takes the unknown label. The other codes take their label from LabelMaps.
            p.setName("10".equals(g) ? getString(R.string.unknown) : LabelMaps.getLabelByCode(g));
            genderMap.put(g, p);
        }
        Map<Integer, SalesItem> customerTypeMap = new LinkedHashMap<Integer, SalesItem>();
        // Walk-in @0, New @1, Repeat @2
        for (int i = 0; i < 3; i++) {
            SalesItem p = new SalesItem();
            String label = null;
            switch (i) {
                case 0:
                    label = getString(R.string.walk_in);
                    break;
                case 1:
                    label = getString(R.string.new_customer);
                    break;
                case 2:
                    label = getString(R.string.repeat_customer);
                    break;
            }
            p.setName(label);
            // Keys 0 to 2 are fixed here and are looked up again by number in the customer type
            // pass below.
            customerTypeMap.put(new Integer(i), p);
        }

        // Accumulate all service and product sales in the date range.
        List<Payment> invoices = PaymentMgr.findByDateRange(startDate, endDate, null, true);

        // service and other
        otherSummaries = new ArrayList<SalesItem>();
        // The kennel and tip rows are never filtered, so both always appear in otherSummaries,
        // even at zero.
        SalesItem kennelSaleItem = new SalesItem(); // Kennel / Pet hotel
        kennelSaleItem.setName(getString(R.string.kennel_pet_hotel));
        otherSummaries.add(kennelSaleItem);
        SalesItem tipItem = new SalesItem(); // Tip
        tipItem.setName(getString(R.string.tip));
        otherSummaries.add(tipItem);

        for (Payment payment : invoices) {
            double disc = payment.totalTax() == null ? 0.00 : payment.totalTax();
            double sales = payment.totalSaleAmount() == null ? 0.00 : payment.totalSaleAmount();
            double taxes = payment.getSumBookingTip() == null ? 0.00 : payment.getSumBookingTip();
            totalSales += sales;
            totalDiscounts += disc;
            totalTaxes += taxes;
            totalCharges += payment.totalVoucherRedeem();
            // Example: sales 100, second method 30 and vouchers 10 give receive = 60. A receive of
            // zero is not recorded.
            payment.setReceive(sales - payment.getSalesForPayment2() - payment.totalVoucherRedeem()); // the first method's share
            if (payment.getPaymentTypeCode() != null && payment.getReceive() != 0.00) {
                payTypeMap.get(payment.getPaymentTypeCode()).addSingleSale(payment.getReceive());
            }

            // remaining balance
            if (payment.getPaymentTypeCode2() != null) {
                SalesItem p = payTypeMap.get(payment.getPaymentTypeCode2());
                // Because receive = sales − second − voucher, this works out to the second
                // method's own share. In the example, 100 − 60 − 10 = 30.
                p.addSingleSale(sales - payment.getReceive() - payment.totalVoucherRedeem());
            }

            // service item
            for (Booking si : payment.getServiceSaleList()) {
                double subtotal = si.getFeeAmount() == null ? 0.00 : si.getFeeAmount();
                if (subtotal != 0.00) {
                    // sales total
                    totalItems += subtotal;

                    // sales by stylists
                    SalesItem[] a = sitemMap.get(si.getStylistId());
                    if (a != null) {
                        if (!si.isNonNamed()) a[0].addSingleSale(subtotal);
                        else a[1].addSingleSale(subtotal);
                        a[2].addSingleSale(subtotal);
                    } else {
                        AppLog.logCrashlyticsMessage(logTag, "salesItemList null with stylistId " + si.getStylist());
                    }

                    // tips by stylists
                    SalesItem sp = stylistMap.get(si.getStylistId());
                    if (sp != null) {
                        sp.addSingleSale(si.getTip());
                    }

                    // sales by category, split in proportion to the menu prices
                    if (si.getServiceMenuList() != null && si.getServiceMenuList().size() > 0) {
                        double totalPrice = 0.00;
                        for (BookingServiceMenu m : si.getServiceMenuList())
                            totalPrice += m.getServiceMenuMaster().getPrice();
                        for (BookingServiceMenu m : si.getServiceMenuList()) {
                            double price = m.getServiceMenuMaster().getPrice();
                            // Example: subtotal 90 with menu prices 20 and 40 (total 60) gives 30
                            // and 60. If every price is zero, the 90 is split evenly, 45 each.
                            double amt = totalPrice == 0.00 ? subtotal / si.getServiceMenuList().size() : (subtotal * price / totalPrice);
                            SalesItem sp2 = serviceTypeMap.get(m.getServiceMenuMasterId());
                            sp2.addSingleSale(amt);
                        }
                    }
                }

                // Kennel / PetHotel
                if (si.isKennel()) {
                    kennelSaleItem.addSingleSale(si.getFeeAmount());
                    tipItem.addSingleSale(si.getTip());
                }
            }
            for (au.com.alrirex.db.entity.SalesItem s : payment.getGoodsSaleList()) {
                if (s.getSales() != null) {
                    SalesItem p = productMap.get(s.getGoodsId());
                    // Each goods line adds its amount with its unit count to the product bucket,
                    // and only its amount to totalPayments.
                    p.addSale(s.getSales(), s.getUnitCount());
                    totalPayments += s.getSales();
                }
            }

            // Lastly, deposit for gift vouchers
            for (GiftVoucherSale gs : payment.getVoucherSaleList()) {
                if (gs.getSales() != null) {
                    totalDeposits += gs.getSales();
                }
            }
        }

        // Addition data set for the date range.
        for (Booking booking : BookingMgr.getAllBookingsInRange(startDate, endDate)) {
            // By genders, only bookings with a customer; no gender code is put into unknown
            if (booking.getCustomer() != null) {
                SalesItem p = null;
                if (booking.getCustomer().getGenderCode() != null) p = genderMap.get(booking.getCustomer().getGenderCode());
                // Gender codes that are missing or not in the map both fall back to the unknown
                // bucket.
                if (p == null) p = genderMap.get("10");
                p.addSingleSale(booking.getFeeAmount());
            }

            // customer type
            if (booking.isNewCustomer()) {// new
                // The new customer flag is checked first, so it wins over the walk-in id.
                customerTypeMap.get(1).addSingleSale(booking.getFeeAmount());
            } else if (booking.getCustomerId() == -10) {// walk-in
                customerTypeMap.get(0).addSingleSale(booking.getFeeAmount());
            } else {// repeat
                customerTypeMap.get(2).addSingleSale(booking.getFeeAmount());
            }
        }

        // productSummaries comes from the payment method buckets, and paymentMethodSummaries
        // (below) comes from the goods buckets.
        productSummaries = new ArrayList<SalesItem>(payTypeMap.values());
        removeEmptyEntries(productSummaries);
        serviceSummaries = new ArrayList<SalesItem[]>(sitemMap.values());
        // A stylist row is dropped only when its total slot has a count of zero.
        removeEmptyRows(serviceSummaries);
        stylistSummaries = new ArrayList<SalesItem>(stylistMap.values());
        removeEmptyEntries(stylistSummaries);
        categorySummaries = new ArrayList<SalesItem>(serviceTypeMap.values());
        removeEmptyEntries(categorySummaries);
        paymentMethodSummaries = new ArrayList<SalesItem>(productMap.values());
        removeEmptyEntries(paymentMethodSummaries);
        genderSummaries = new ArrayList<SalesItem>(genderMap.values());
        removeEmptyEntries(genderSummaries);
        customerTypeSummaries = new ArrayList<SalesItem>(customerTypeMap.values());
        removeEmptyEntries(customerTypeSummaries);

        // load sales invoices those have due in a date range
        List<Payment> uncollectedPayments = PaymentMgr.findInvoicesBetween(startDate, endDate, true);
        // Due invoices only add to the uncollected totals and balance. They never touch the
        // per-bucket summaries.
        for (Payment payment : uncollectedPayments) {
            // balance only
            double balance = payment.totalSaleAmount() == null ? 0.00 : payment.totalSaleAmount();
            totalBalance += balance;

            // service item
            for (Booking si : payment.getServiceSaleList()) {
                double subtotal = si.getFeeAmount() == null ? 0.00 : si.getFeeAmount();
                if (subtotal != 0.00) {
                    // sales total
                    totalUncollectedItems += subtotal;
                }
            }
            for (au.com.alrirex.db.entity.SalesItem s : payment.getGoodsSaleList()) {
                if (s.getSales() != null) {
                    totalUncollectedPayments += s.getSales();
                }
            }

            // Lastly, deposit for gift vouchers
            for (GiftVoucherSale gs : payment.getVoucherSaleList()) {
                if (gs.getSales() != null) {
                    totalUncollectedDeposits += gs.getSales();
                }
            }
        }

        // keep start/end date
        this.startDate = startDate;
        this.endDate = endDate;
        AppLog.logDebug(logTag, "refreshData end");
    }

    /**
     * Removes zero-count items through the iterator, which changes the list in place without the
     * concurrent modification error a for-each loop would raise.
     */
    static void removeEmptyEntries(List<SalesItem> list) {
        Iterator<SalesItem> i = list.iterator();
        while (i.hasNext()) {
            SalesItem si = i.next();
            if (si.getCount() == 0) i.remove();
        }
    }

    static void removeEmptyRows(List<SalesItem[]> list) {
        Iterator<SalesItem[]> i = list.iterator();
        while (i.hasNext()) {
            SalesItem[] si = i.next();
            if (si[2].getCount() == 0) i.remove();
        }
    }

    @Override
    protected void setupViews() {
        // Set action bar title
        setTitle(R.string.sales_report);

        // Set view
        setTermLayout(R.layout.sales_report);

        // set data
        initTermSelection(PresetTerm.TODAY);

        // setup tabs
        setupTabs(new SalesReportSalesFragment(), new SalesReportInfoFragment(), R.id.sales_report_sales_layout, R.id.sales_report_info_layout,
                getString(R.string.sale), getString(R.string.data));
    }

    // Handle print icon
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = super.onCreateOptionsMenu(menu);

        // The print item is made visible only when the system can print.
        if (PrintHelper.systemSupportsPrint()) {
            menu.findItem(R.id.menu_print).setVisible(true);
        }
        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_print) {
            PrintHelper ph = new PrintHelper(baseContext);
            ph.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            ph.setColorMode(PrintHelper.COLOR_MODE_COLOR);
            ph.setOrientation(PrintHelper.ORIENTATION_LANDSCAPE);

            // capture summary fragment
            Bitmap bmp1 = ((SalesReportSalesFragment) summaryFragment).captureScreenshot();

            // capture detail fragment
            Bitmap bmp2 = ((SalesReportInfoFragment) detailFragment).captureScreenshot();

            // create bitmap for printing
            int height = Math.max(bmp1.getHeight(), bmp2.getHeight());
            int width = bmp1.getWidth() + bmp2.getWidth() + 80;
            Bitmap result = Bitmap.createBitmap(width, height + 300, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint p = new Paint();
            p.setColor(Color.BLACK);
            p.setTextSize(40);
            String start = StringUtil.formatDateNoTime(startDate);
            String end = StringUtil.formatDateNoTime(endDate);
            // A one-day range shows a single date. Otherwise the title shows start and end.
            if (!start.equals(end)) start = String.format("%s - %s", start, end);
            canvas.drawText(String.format("%s : %s", getString(R.string.sales_report), start), 20, 150, p);
            canvas.drawBitmap(bmp1, 0, 200, p);
            canvas.drawBitmap(bmp2, bmp1.getWidth() + 30, 200, p);
            // The job name takes the title's date text, removes the spaces and changes each hyphen
            // to an underscore.
            ph.printBitmap("Sales_Report_" + start.replace(" ", "").replace("-", "_"), result);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
