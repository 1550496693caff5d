package au.com.alrirex.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButtonToggleGroup;

import au.com.alrirex.activity.checkout.CheckoutFixtures;
import app.dao.BookingMgr;
import app.dao.ExpenseMgr;
import app.dao.GoodsMasterMgr;
import app.dao.ItemCategoryMgr;
import app.dao.PaymentMgr;
import app.util.AppPreferences;
import app.util.AppConstants;
import au.com.alrirex.R;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.activity.schedule.ScheduleFixture;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Expense;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.WeeklySchedule;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Payment, invoice and voucher reviews load what falls in the period chosen; on a phone their period bars and List tabs show each value whole, under its header. */
@RunWith(RobolectricTestRunner.class)
public class AccountReviewTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void paymentReviewListsThePaymentsOfThePeriodOnly() {
        AppPreferences.setTaxInclusiveFlg(true);
        Goods shampoo = CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
        CheckoutFixtures.savedSale(shampoo);
        CheckoutFixtures.savedSale(shampoo);
        Date yesterday = new Date(System.currentTimeMillis() - DAY);
        Date tomorrow = new Date(System.currentTimeMillis() + DAY);

        PaymentReviewActivity review = Robolectric.buildActivity(PaymentReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentReviewActivity.class)).setup().get();
        review.loadData(yesterday, tomorrow);
        assertEquals(2, review.paymentList.size());

        review.loadData(new Date(System.currentTimeMillis() - 60 * DAY), new Date(System.currentTimeMillis() - 30 * DAY));
        assertEquals(0, review.paymentList.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone, 1080x1920
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reviewsShowTheirPeriodAndEachListValueWholeUnderItsHeaderOnAPhone() throws Exception {
        AppPreferences.setTaxInclusiveFlg(true);
        Goods shampoo = CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
        Goods kit = CheckoutFixtures.goods("Colour kit", 13579.5, "4901234567832"); // a five-digit invoice total
        GiftVoucherSale voucher = new GiftVoucherSale();
        voucher.setGiftVoucherMaster(CheckoutFixtures.voucher("Gift 50", 1000.0, 1200.0)); // four-digit amounts need their room too
        voucher.setUnitCount(1);
        voucher.setFeeAmount(1000.0);
        voucher.setTaxRate(0.0);
        Payment sale = CheckoutFixtures.goodsSale(shampoo);
        sale.setVoucherSaleList(new ArrayList<>(Collections.singletonList(voucher)));
        sale.setCustomerName("Liam Smith");
        sale.setReceive(1110.0);
        sale.setPaymentTypeCode("10");
        PaymentMgr.savePayment(sale);
        Payment invoice = CheckoutFixtures.goodsSale(kit);
        invoice.setCustomerName("Liam Smith");
        invoice.setInvoiceFlg(true);
        invoice.setInvoiceIssueDate(new Date());
        invoice.setInvoiceDueDate(new Date());
        PaymentMgr.savePayment(invoice);

        int[][] voucherColumns = {{R.id.header_voucher_id, R.id.voucher_id}, {R.id.header_customer, R.id.customer},
                {R.id.header_purchase_date, R.id.purchase_date}, {R.id.header_purchase_price, R.id.purchase_price},
                {R.id.header_valid_till, R.id.valid_till}, {R.id.header_initial_value, R.id.initial_value},
                {R.id.header_remain_value, R.id.current_value}};
        lineUp(R.string.gift_voucher, R.id.gift_voucher_list, voucherColumns);
        int[][] invoiceColumns = {{R.id.header_id, R.id.invoice_id}, {R.id.header_bill_to, R.id.bill_to},
                {R.id.header_issue_date, R.id.issue_date}, {R.id.header_due_date, R.id.due_date}, {R.id.header_total, R.id.total}};
        lineUp(R.string.invoice, R.id.invoice_list, invoiceColumns);
        int[][] paymentColumns = {{R.id.header_date, R.id.sale_date}, {R.id.header_payment_type, R.id.payment_type},
                {R.id.header_total, R.id.payment}, {R.id.list_header_voucher, R.id.voucher}, {R.id.list_header_name, R.id.name}};
        lineUp(R.string.payment, R.id.PaymentListView, paymentColumns);
        periodReadsWhole(ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_accounting), R.string.expense));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi") // a phone, 540x960, where 360 dp round to the fewest pixels
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void expenseTipAndCommissionListsShowEachValueWholeUnderItsHeaderOnAPhone() throws Exception {
        AppPreferences.setTaxInclusiveFlg(true);
        ExpenseEditActivityTest.rentExpense(23456.8); // net 21,324.36, tax 2,132.44
        Category equipment = new Category(); // and long words in Category, Supplier and Memo
        equipment.setCategoryName("Equipment");
        ItemCategoryMgr.insert(equipment, 2);
        Expense expense = ExpenseMgr.listExpenses().get(0);
        expense.setCategoryId(ItemCategoryMgr.findByName("Equipment", 2).getId());
        expense.setSupplier("Wholesale Hair Supplies");
        expense.setMemo("December rent");
        ExpenseMgr.updateExpense(expense);
        WeeklySchedule anna = ScheduleFixture.stylist("Alexandra Montgomery");
        Goods shampoo = CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
        shampoo.setCommissionRate(10.0);
        GoodsMasterMgr.update(shampoo);
        Booking cut = new Booking(); // Alexandra's tipped booking, paid with her shampoo sale
        cut.setStylist(anna);
        cut.setStylistId(anna.getId());
        cut.setCustomerId(ScheduleFixture.customer("Christopher Montgomery", "0400111222").getId());
        cut.setStartDateTime(new Date());
        cut.setEndDateTime(new Date());
        cut.setId(BookingMgr.insertBooking(cut));
        cut.setTip(999.99); // the widest tip a salon takes
        cut.setTipType(AppConstants.tipTypeDirect); // a direct tip, settled
        cut.setTipSettleDate(new Date());
        Payment sale = CheckoutFixtures.goodsSale(shampoo);
        sale.getServiceSaleList().add(cut);
        sale.setStylistId(anna.getId());
        sale.setPaymentTypeCode("10");
        PaymentMgr.savePayment(sale);

        lineUp(R.string.expense, R.id.ExpenseListView, new int[][]{{R.id.header_date, R.id.payment_date}, {R.id.header_category, R.id.expense_type},
                {R.id.header_net, R.id.net}, {R.id.header_tax, R.id.gst}, {R.id.header_supplier, R.id.supplier}, {R.id.header_memo, R.id.memo}});
        int[][] tipColumns = {{R.id.list_header_date, R.id.payment_date}, {R.id.list_header_customer, R.id.customer},
                {R.id.list_header_stylist, R.id.stylist}, {R.id.list_header_tip, R.id.tip}, {R.id.list_header_direct, R.id.direct}, {R.id.list_header_settled, R.id.settle_date}};
        Activity tips = lineUp(R.string.tip, R.id.tip_main_list, tipColumns);
        ((MaterialButtonToggleGroup) tips.findViewById(R.id.tip_type_segment)).check(R.id.tip_settled); // a check box narrows each row
        tips.getWindow().getDecorView().requestLayout();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        lineUp(tips, R.id.tip_main_list, tipColumns);
        lineUp(R.string.commission, R.id.commission_detail_list, new int[][]{{R.id.header_date, R.id.date}, {R.id.header_name, R.id.name},
                {R.id.header_rate, R.id.rate}, {R.id.header_commission, R.id.commission}});
    }

    /** Opens a review's List tab from the home screen: the period bar reads whole; each row value starts where its header does,
     *  on the row's first line, with no word of it or its header cut and room between one value and the next. */
    private static Activity lineUp(int entry, int listId, int[][] columns) throws Exception {
        Activity review = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_accounting), entry);
        periodReadsWhole(review);
        ListView stylists = review.findViewById(R.id.stylist_commision_list);
        if (stylists != null) stylists.performItemClick(null, 0, 0); // Commission: a stylist's detail
        ((ViewPager) review.findViewById(R.id.view_pager_main)).setCurrentItem(1, false);
        lineUp(review, listId, columns);
        return review;
    }

    private static void lineUp(Activity review, int listId, int[][] columns) throws Exception {
        ListView list = review.findViewById(listId);
        ReportHubsTest.until(() -> list.getChildCount() > 0);
        int first = 0;
        while (list.getChildAt(first).findViewById(columns[0][1]) == null) first++; // past a group's title
        View row = list.getChildAt(first);
        float end = Integer.MIN_VALUE;
        for (int[] c : columns) {
            TextView cell = row.findViewById(c[1]);
            String what = cell.getResources().getResourceEntryName(c[1]) + " " + cell.getText();
            assertEquals(what, at(review.findViewById(c[0]))[0], at(cell)[0], 1); // weights round to whole pixels
            assertEquals(what, at(row)[1], at(cell)[1]);
            assertTrue(what + " shows", cell.getWidth() > 0);
            for (TextView t : new TextView[]{cell, review.findViewById(c[0])})
                for (int i = 1; i < t.getLineCount(); i++) // each line break falls between words
                    assertTrue(what + " / " + t.getText(), Character.isWhitespace(t.getText().charAt(t.getLayout().getLineStart(i) - 1)));
            assertTrue(what, at(cell)[0] - end >= 4 * cell.getResources().getDisplayMetrics().density);
            end = at(cell)[0];
            for (int i = 0; i < cell.getLineCount(); i++) end = Math.max(end, at(cell)[0] + cell.getLayout().getLineRight(i));
        }
    }

    /** The period bar: the term picker, its longest term in the drop-down, and both dates read whole. */
    private static void periodReadsWhole(Activity review) {
        Spinner term = review.findViewById(R.id.term);
        term.performClick();
        PopupWindow terms = Shadows.shadowOf(review.getApplication()).getLatestPopupWindow();
        for (int i = 0; i < term.getCount(); i++) {
            TextView option = (TextView) term.getAdapter().getDropDownView(i, null, term);
            assertTrue(option.getText() + " reads whole", option.getPaint().measureText(option.getText().toString())
                    <= terms.getWidth() - option.getPaddingLeft() - option.getPaddingRight());
        }
        terms.dismiss();
        for (int id : new int[]{R.id.term, R.id.start, R.id.end}) {
            View field = review.findViewById(id);
            int width = field.getWidth();
            field.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertTrue(field.getResources().getResourceEntryName(id) + " reads whole", width >= field.getMeasuredWidth());
        }
    }

    private static int[] at(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }
}
