package au.com.alrirex.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.viewpager.widget.ViewPager;

import app.dao.BookingMgr;
import app.dao.ConsentFormRepository;
import app.dao.CustomerMgr;
import app.dao.LoyaltyRewardMgr;
import app.dao.PaymentMgr;
import app.util.StringUtil;
import app.view.LoyaltyRewardDialog;
import au.com.alrirex.R;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.db.entity.SavedForm;
import au.com.alrirex.activity.admin.masterdata.ConsentFormMasterActivity;
import au.com.alrirex.activity.service.ConsentFormSignatureActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.LoyaltyReward;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.activity.checkout.CheckoutFixtures;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** CustomerInfoActivity: add and save, edit the basic info, the summary, history, loyalty, purchased-goods and consent tabs, and the empty-name refusal. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRecordTest {

    private static CustomerInfoActivity start(Customer customer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class);
        if (customer != null) intent.putExtra("customerEntity", customer);
        CustomerInfoActivity a = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static View basicInfo(CustomerInfoActivity a) {
        return a.basicInfoFragment.getView();
    }

    private static List<Customer> saved() {
        return CustomerMgr.searchSorted(null, 0);
    }

    @Test
    public void addsANewCustomer() {
        CustomerInfoActivity a = start(null);
        ((EditText) basicInfo(a).findViewById(R.id.name)).setText("Carol King");
        ((EditText) basicInfo(a).findViewById(R.id.phone)).setText("0411 222 333");
        basicInfo(a).findViewById(R.id.button_save).performClick();

        List<Customer> all = saved();
        assertEquals(1, all.size());
        assertEquals("Carol King", all.get(0).getName());
        assertEquals("0411 222 333", all.get(0).getPhoneNumber());
    }

    @Test
    public void savingWithAnEmptyNameIsRefused() {
        CustomerInfoActivity a = start(null);
        ((EditText) basicInfo(a).findViewById(R.id.phone)).setText("0411 222 333");
        basicInfo(a).findViewById(R.id.button_save).performClick();
        assertTrue(saved().isEmpty());
    }

    @Test
    public void editsTheBasicInfoOfACustomer() {
        Customer c = CustomerSearchTest.register("Dan Old", "0400 000 001");
        CustomerInfoActivity a = start(c);
        EditText name = basicInfo(a).findViewById(R.id.name);
        assertEquals("Dan Old", name.getText().toString());
        name.setText("Dan New");
        basicInfo(a).findViewById(R.id.button_save).performClick();
        assertEquals("Dan New", CustomerMgr.findById(c.getId()).getName());
    }

    private static void openTab(CustomerInfoActivity a, int title) {
        ViewPager pager = a.findViewById(R.id.view_pager_main);
        pager.setCurrentItem(((CustomerInfoActivity.CustomerPagerAdapter) pager.getAdapter()).titles.indexOf(a.getString(title)));
        ShadowLooper.idleMainLooper();
    }

    /** A booking of the customer from and to the given times from now, with its fee (null for none). */
    private static Booking booking(Customer c, long from, long to, Double fee) {
        Booking b = new Booking();
        b.setCustomerId(c.getId());
        b.setStartDateTime(new Date(System.currentTimeMillis() + from));
        b.setEndDateTime(new Date(System.currentTimeMillis() + to));
        b.setFee(fee);
        BookingMgr.insertBooking(b);
        return b;
    }

    @Test
    public void historyTabListsTheCustomersBookings() {
        Customer c = CustomerSearchTest.register("Eve Future", "0400 000 002");
        Booking b = booking(c, 86_400_000L, 90_000_000L, null);

        CustomerInfoActivity a = start(c);
        openTab(a, R.string.service_history);

        ExpandableListView list = a.serviceHistoryFragment.getView().findViewById(R.id.booking_list);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(b.getId(), ((Booking) list.getExpandableListAdapter().getChild(0, 0)).getId());
    }

    @Test
    public void summaryAndPurchasedGoodsShowTheCustomersSales() {
        Customer c = CustomerSearchTest.register("Pat Buyer", "0400 000 007");
        booking(c, -90_000_000L, -86_400_000L, 50.0);
        Payment sale = CheckoutFixtures.goodsSale(CheckoutFixtures.goods("Wax", 12.0, "123"));
        sale.setCustomerId(c.getId());
        sale.setReceive(12.0);
        sale.setPaymentTypeCode("10");
        PaymentMgr.savePayment(sale);

        CustomerInfoActivity a = start(c);
        View summary = a.getWindow().getDecorView();
        assertEquals("1", ((TextView) summary.findViewById(R.id.visit_count)).getText().toString());
        assertEquals(StringUtil.formatAmountWithCurrency(62.0, true), ((TextView) summary.findViewById(R.id.total_sale)).getText().toString());
        openTab(a, R.string.purchased_goods);
        assertEquals(1, ((ListView) a.purchasedGoodsFragment.getView().findViewById(R.id.purchasedGoodsList)).getAdapter().getCount());
    }

    @Test
    public void summaryCountsOnlyTheFeesOfVisitsHeld() {
        Customer c = CustomerSearchTest.register("Quinn Booked", "0400 000 009");
        booking(c, -90_000_000L, -86_400_000L, 50.0);
        booking(c, 86_400_000L, 90_000_000L, 30.0); // not held yet

        View summary = start(c).getWindow().getDecorView();
        assertEquals(StringUtil.formatAmountWithCurrency(50.0, true), ((TextView) summary.findViewById(R.id.total_sale)).getText().toString());
        assertEquals(StringUtil.formatAmountWithCurrency(50.0, true), ((TextView) summary.findViewById(R.id.average_sales)).getText().toString());
    }

    @Test
    public void redeemsALoyaltyReward() {
        Customer c = CustomerSearchTest.register("Fred Loyal", "0400 000 005");
        LoyaltyReward reward = new LoyaltyReward();
        reward.setCustomerId(c.getId());
        reward.setPoint(100);
        reward.setGoodsName("Free trim");
        reward.setAcquireDate(new Date());
        LoyaltyRewardMgr.save(reward);

        CustomerInfoActivity a = start(c);
        openTab(a, R.string.loyalty_program);
        ListView rewards = a.loyaltyFragment.getView().findViewById(R.id.reward_history);
        assertEquals(1, rewards.getAdapter().getCount());
        View mark = rewards.getAdapter().getView(0, null, rewards).findViewById(R.id.mark_as_redeemed);
        mark.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // send message
        ShadowLooper.idleMainLooper();
        LoyaltyRewardDialog message = (LoyaltyRewardDialog) a.getSupportFragmentManager().findFragmentByTag("rewardMessageSendFragment");
        assertEquals("Fred Loyal", ((TextView) message.getDialog().findViewById(R.id.customer_name)).getText().toString());

        mark.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands the click on through its handler

        assertTrue(LoyaltyRewardMgr.findByCustomer(c.getId(), true, LoyaltyRewardMgr.RewardFilter.ALL).isEmpty());
        List<LoyaltyReward> kept = LoyaltyRewardMgr.findAllByCustomer(c.getId()); // the history still shows it
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).getRedeemDate() != null);

        mark.performClick(); // revert the redemption
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, LoyaltyRewardMgr.findByCustomer(c.getId(), true, LoyaltyRewardMgr.RewardFilter.ALL).size());
    }

    /** Clears the class's static fields, as a new process starts with them unset. */
    public static void newProcess(Class<?> cls) throws Exception {
        for (Field f : cls.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    @Test
    public void rewardMessageDialogIsRestoredInANewProcess() throws Exception {
        Customer c = CustomerSearchTest.register("Rita Restored", "0400 000 010");
        LoyaltyReward reward = new LoyaltyReward();
        reward.setCustomerId(c.getId());
        reward.setPoint(100);
        reward.setAcquireDate(new Date());
        LoyaltyRewardMgr.save(reward);
        CustomerSearchActivity search = (CustomerSearchActivity) ReportHubsTest.hub(R.id.menu_customer);
        Waits.until(() -> search.customers != null && search.customerAdapter.getCount() > 1);
        ListView list = search.findViewById(R.id.customer_search_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (!search.customerAdapter.isSectionHeader(i)) list.performItemClick(null, i, 0);
        }
        Intent intent = shadowOf(search).getNextStartedActivity();
        ActivityController<CustomerInfoActivity> controller = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup();
        openTab(controller.get(), R.string.loyalty_program);
        ListView rewards = controller.get().loyaltyFragment.getView().findViewById(R.id.reward_history);
        rewards.getAdapter().getView(0, null, rewards).findViewById(R.id.mark_as_redeemed).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // send message
        ShadowLooper.idleMainLooper();
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy(); // the process is killed in the background
        newProcess(LoyaltyRewardDialog.class);
        CustomerInfoActivity a = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup(state).get();
        ShadowLooper.idleMainLooper();
        LoyaltyRewardDialog message = (LoyaltyRewardDialog) a.getSupportFragmentManager().findFragmentByTag("rewardMessageSendFragment");
        assertEquals("Rita Restored", ((TextView) message.getDialog().findViewById(R.id.customer_name)).getText().toString());
    }

    @Test
    public void consentTabOpensTheFormMasterWhereAFormIsSavedAndListed() {
        Customer c = CustomerSearchTest.register("Gil Consent", "0400 000 006");
        CustomerInfoActivity a = start(c);
        openTab(a, R.string.consent_form);
        a.consentFormFragment.getView().findViewById(R.id.button_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent master = shadowOf(a).getNextStartedActivity();
        assertEquals(ConsentFormMasterActivity.class.getName(), master.getComponent().getClassName());

        ConsentFormMasterActivity m = Robolectric.buildActivity(ConsentFormMasterActivity.class, master).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) m.findViewById(R.id.name)).setText("Colour");
        ((EditText) m.findViewById(R.id.description)).setText("I agree to a patch test.");
        m.findViewById(R.id.button_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Colour", ConsentFormRepository.ConsentFormDao.findAll(true).get(0).getFormName());
        assertEquals(1, ((ListView) m.findViewById(R.id.consent_form_list)).getAdapter().getCount());

        // with one form, the tab's add button goes straight to the signature screen
        a.consentFormFragment.getView().findViewById(R.id.button_add).performClick();
        assertEquals(ConsentFormSignatureActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentTabAddsAFormAfterTheTabWasSwipedAwayAndBack() throws Exception {
        Customer c = CustomerSearchTest.register("Hal Swipe", "0400 000 007");
        SavedForm form = new SavedForm();
        form.setFormName("Colour");
        ConsentFormRepository.ConsentFormDao.insert(form);
        CustomerSearchActivity search = (CustomerSearchActivity) ReportHubsTest.hub(R.id.menu_customer);
        Waits.until(() -> search.customers != null && search.customerAdapter.getCount() > 1);
        ListView list = search.findViewById(R.id.customer_search_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (!search.customerAdapter.isSectionHeader(i)) list.performItemClick(null, i, 0);
        }
        CustomerInfoActivity a = (CustomerInfoActivity) ReportHubsTest.start(shadowOf(search).getNextStartedActivity());
        openTab(a, R.string.consent_form);
        ((ViewPager) a.findViewById(R.id.view_pager_main)).setCurrentItem(0); // swiped away, far enough to drop the tab
        ShadowLooper.idleMainLooper();
        openTab(a, R.string.consent_form);
        a.consentFormFragment.getView().findViewById(R.id.button_add).performClick();
        assertEquals(ConsentFormSignatureActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
