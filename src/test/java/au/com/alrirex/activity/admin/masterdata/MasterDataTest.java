package au.com.alrirex.activity.admin.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.preference.PreferenceFragmentCompat;
import com.google.android.material.button.MaterialButtonToggleGroup;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.stream.IntStream;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.GiftVoucherMaster;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.PaymentMethod;
import au.com.alrirex.db.entity.TaxRate;

import app.capture.lifecycle.ScannerManager;
import app.dao.GiftVoucherMasterMgr;
import app.dao.GoodsMasterMgr;
import app.dao.PaymentMethodMgr;
import app.dao.StylistMgr;
import app.dao.TaxRateMgr;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.activity.checkout.CheckoutFixtures;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.activity.schedule.ScheduleFixture;
import au.com.alrirex.util.widget.StylistSpinner;
import au.com.alrirex.util.widget.TaxRateSpinner;
import au.com.alrirex.activity.account.ExpenseEditActivity;
import au.com.alrirex.db.entity.WeeklySchedule;
import companion.CaptureService;
import org.robolectric.util.ReflectionHelpers;
import app.dao.ServiceMenuMasterMgr;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import au.com.alrirex.activity.admin.ServiceMenuIconSelectActivity;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import au.com.alrirex.StartApp;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

    private GoodsMasterActivity start() {
        // as the home screen's Goods tile starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMasterActivity.class);
        GoodsMasterActivity a = Robolectric.buildActivity(GoodsMasterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private boolean listed(String name) {
        for (Goods g : GoodsMasterMgr.findAll()) {
            if (name.equals(g.getName())) return true;
        }
        return false;
    }

    @Test
    public void goodsAddedThroughTheScreenIsSavedAndListed() {
        GoodsMasterActivity a = start();
        ((EditText) a.findViewById(R.id.goods_name)).setText("Test shampoo");
        ((EditText) a.findViewById(R.id.price)).setText("12.50");
        ((EditText) a.findViewById(R.id.stock)).setText("4");
        a.findViewById(R.id.button_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listed("Test shampoo"));
        assertTrue(a.items.stream().anyMatch(e -> "Test shampoo".equals(((Goods) e).getName())));
    }

    @Test
    public void emptyNameIsRefused() {
        GoodsMasterActivity a = start();
        int before = GoodsMasterMgr.findAll().size();
        ((EditText) a.findViewById(R.id.price)).setText("5");
        ((EditText) a.findViewById(R.id.stock)).setText("1");
        a.findViewById(R.id.button_save).performClick();
        assertEquals(before, GoodsMasterMgr.findAll().size());
        assertEquals(a.getString(R.string.msg_mandate_common, a.getString(R.string.goods_name)),
                ShadowToast.getTextOfLatestToast());
    }

    private static View firstTagged(View v) {
        if (v.getTag() instanceof String && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstTagged(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void serviceMenuWithPickedIconAndCellColourIsSaved() {
        ServiceMenuMasterActivity a = Robolectric.buildActivity(ServiceMenuMasterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceMenuMasterActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.menu)).setText("Test cut");
        ((EditText) a.findViewById(R.id.price)).setText("30");
        a.findViewById(R.id.button_icon_select).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ServiceMenuIconSelectActivity icons = Robolectric.buildActivity(ServiceMenuIconSelectActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View icon = null;
        for (int i = 0; i < 50 && icon == null; i++) { // the icon list loads in an AsyncTask
            try { Thread.sleep(100); } catch (InterruptedException ignored) { }
            shadowOf(Looper.getMainLooper()).idle();
            icon = firstTagged(icons.findViewById(R.id.icon_grid));
        }
        icon.performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(icons).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.cell_color_edit_button).performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(colours.findViewById(R.id.colorPicker) != null);
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.button_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ServiceMenuMaster saved = ServiceMenuMasterMgr.findAll().stream()
                .filter(m -> "Test cut".equals(m.getMenu())).findFirst().get();
        assertEquals("sm_style_01", saved.getIcon());
        assertTrue(saved.getCellColorCode() != null);
    }

    @Test
    public void scannedBarcodeFillsTheFieldAndFindsTheGoods() throws Exception {
        ReflectionHelpers.setStaticField(ScannerManager.class, "instance", null);
        CheckoutFixtures.goods("Styling gel", 25.0, "4901234567849");
        ScannerManager.builder(RuntimeEnvironment.getApplication()).build();
        AppCompatActivity admin = ReportHubsTest.hub(R.id.menu_admin);
        ((PreferenceFragmentCompat) admin.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .findPreference(admin.getString(R.string.goods_management)).performClick();
        GoodsMasterActivity a = (GoodsMasterActivity) ReportHubsTest.start(shadowOf(admin).getNextStartedActivity());
        assertTrue(CaptureService.scan(19, "4901234567849"));
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(ScannerManager.class, "instance", null);
        assertEquals("4901234567849", ((EditText) a.findViewById(R.id.barcode)).getText().toString());
        assertEquals("Styling gel", ((EditText) a.findViewById(R.id.goods_name)).getText().toString());
    }

    @Test
    public void savingAStylistKeepsTheStylistsOwnHours() throws Exception {
        AppPreferences.setTimeFormatCode("0");
        WeeklySchedule s = new WeeklySchedule();
        s.setName("Anna");
        s.setMonStart(StringUtil.parseTime("11:30"));
        s.setMonEnd(StringUtil.parseTime("15:30"));
        StylistMgr.insertStylist(s);
        StylistActivity a = (StylistActivity) ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), R.string.stylists);
        ListView list = a.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) { // the home screen's first start may add demo stylists
            if ("Anna".equals(((WeeklySchedule) list.getAdapter().getItem(i)).getName())) list.performItemClick(null, i, 0);
        }
        assertEquals("11:30", ((TextView) a.findViewById(R.id.mon_start)).getText().toString());
        a.findViewById(R.id.button_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15:30", StringUtil.formatTime(StylistMgr.getStylist(s.getId()).getMonEnd()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone, 1080 x 1920 px, then a tablet
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void stylistHoursReadWholeUnderTheirDaysOnAPhoneAndATablet() throws Exception {
        ScheduleFixture.stylist("Professional Montgomery"); // 9:00 AM - 6:00 PM every day
        for (String screen : new String[] {"w360dp-h640dp-xxhdpi", "w1280dp-h768dp-land-mdpi"}) {
            RuntimeEnvironment.setQualifiers(screen);
            Activity a = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), R.string.stylists);
            ListView list = listPage(a);
            ViewGroup box = (ViewGroup) list.getParent();
            ViewGroup header = (ViewGroup) box.getChildAt(box.indexOfChild(list) - 1);
            assertEquals(a.getString(R.string.mon), ((TextView) header.getChildAt(1)).getText().toString());
            for (int r = 0; r < list.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(r)).getChildAt(0); // in the drag-sort list's item view
                for (int i = 0; i < row.getChildCount(); i++) { // the name, then Monday to Sunday
                    TextView cell = (TextView) row.getChildAt(i);
                    assertEquals(cell.getText().toString(), header.getChildAt(i).getLeft(), cell.getLeft());
                    assertTrue(cell.getText() + " reads whole", cell.getLayout().getHeight() <= cell.getHeight() && cell.getBottom() <= row.getHeight());
                    for (String word : cell.getText().toString().split(" ")) // no word broken, each line 8 dp clear of the next column
                        assertTrue(word, cell.getPaint().measureText(word) <= cell.getLayout().getWidth());
                    for (int l = 0; l < cell.getLineCount(); l++)
                        assertTrue(cell.getText() + " stands apart", cell.getLayout().getLineRight(l) + 8 * a.getResources().getDisplayMetrics().density <= cell.getWidth());
                }
            }
        }
    }

    @Test
    public void taxIsEitherIncludedOrExcluded() throws Exception {
        AppPreferences.setTaxInclusiveFlg(true);
        Activity a = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), R.string.tax_rate);
        a.findViewById(R.id.radio_exclude).performClick();
        assertEquals(Collections.singletonList(R.id.radio_exclude),
                ((MaterialButtonToggleGroup) a.findViewById(R.id.radio_gr_tax_incl_excl)).getCheckedButtonIds());
        assertFalse(AppPreferences.isTaxInclusiveFlg());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone, 1080 x 1920 px
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void taxRateButtonsReadWholeOnAPhone() throws Exception {
        CheckoutFixtures.taxRate();
        Activity a = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), R.string.tax_rate);
        StartApp.layOut(a);
        ViewGroup list = a.findViewById(R.id.tax_rate_list);
        for (Button b : new Button[] {a.findViewById(R.id.inactivate), a.findViewById(R.id.delete_button), list.getChildAt(0).findViewById(R.id.list_item)})
            assertEquals(b.getText().toString(), 1, b.getLineCount());
    }

    public static void tap(Activity a, View v) { // a touch on the view's middle, as a finger gives it
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        settle();
    }

    private static void settle() { // a second in 16 ms frames: a list's press, drag-scroll and drop steps repost themselves until their time is up
        for (int frame = 0; frame < 60; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int task = 0; task < 9 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) shadowOf(Looper.getMainLooper()).runOneTask();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(Activity a, View handle, View onto) { // a finger on the handle's middle, moved onto the other row
        int[] from = new int[2], to = new int[2];
        handle.getLocationInWindow(from);
        onto.getLocationInWindow(to);
        float x = from[0] + handle.getWidth() / 2f, y = from[1] + handle.getHeight() / 2f, end = to[1] + onto.getHeight() / 2f;
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, x, y + (end - y) * Math.min(i, 10) / 10, 0));
        }
        settle();
    }

    private static String name(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone (Edit/List pager), then a tablet (two panes)
    public void aTappedRowIsEditedAndARowDraggedByItsHandleKeepsItsPlaceOnReopening() throws Exception {
        CheckoutFixtures.taxRate();
        for (String name : new String[] {"Gift 50", "Gift 100"}) CheckoutFixtures.voucher(name, 45.0, 50.0);
        String moved = null, kind = null;
        for (String[] screen : new String[][] {{"w360dp-h640dp-xxhdpi", "tax"}, {"w1280dp-h768dp-land-mdpi", "tax"},
                {"w1280dp-h768dp-land-mdpi", "gift"}, {"w360dp-h640dp-xxhdpi", "gift"}}) {
            RuntimeEnvironment.setQualifiers(screen[0]);
            boolean tax = screen[1].equals("tax");
            MasterDataActivity a = (MasterDataActivity) ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), tax ? R.string.tax_rate : R.string.gift_voucher);
            ListView list = listPage(a);
            int last = list.getChildCount() - 1;
            assertTrue(screen[0], last > 0);
            if (screen[1].equals(kind)) assertEquals("kept on reopening", moved, name(list, 0));
            if (!tax) assertEquals(Arrays.asList(a.getString(R.string.name), a.getString(R.string.price), a.getString(R.string.value), a.getString(R.string.valid_days)),
                    StartApp.texts((View) list.getParent(), new ArrayList<>()).subList(1, 5)); // under the Show deactivated box
            String picked = name(list, last);
            tap(a, list.getChildAt(last).findViewById(R.id.name));
            assertEquals(picked, ((TextView) a.editFragment.getView().findViewById(R.id.name)).getText().toString());
            listPage(a); // back to the list on a phone
            drag(a, list.getChildAt(last).findViewById(R.id.drag_handle), list.getChildAt(0));
            moved = picked;
            kind = screen[1];
            assertEquals("moved to the top", moved, name(list, 0));
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h768dp-land-mdpi") // a tablet: list and editor side by side
    public void aGiftVoucherKeepsItsPlaceWhenEditedDeactivatedAndActivated() throws Exception {
        GiftVoucherMaster first = CheckoutFixtures.voucher("Gift 100", 90.0, 100.0);
        for (String name : new String[] {"Gift 50", "Gift 20"}) CheckoutFixtures.voucher(name, 45.0, 50.0);
        MasterDataActivity a = (MasterDataActivity) ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), R.string.gift_voucher);
        tap(a, a.findViewById(R.id.checkbox_show_deactivated)); // a deactivated voucher stays listed, to be activated again
        for (int button : new int[] {R.id.button_save, R.id.inactivate, R.id.inactivate}) { // an edit, a deactivation, an activation
            tap(a, a.listFragment.listView.getChildAt(0).findViewById(R.id.name));
            if (button == R.id.button_save) ((EditText) a.editFragment.getView().findViewById(R.id.name)).setText("Gift $100");
            tap(a, a.findViewById(button));
            GiftVoucherMaster top = GiftVoucherMasterMgr.listVouchers(false).get(0);
            assertEquals(first.getId(), top.getId());
            assertEquals(first.getViewOrder(), top.getViewOrder());
        }
        assertEquals("Gift $100", GiftVoucherMasterMgr.listVouchers(true).get(0).getName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi") // a phone, 540 x 960 px, where 360 dp give the fewest pixels; then a tablet
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void serviceMenuGoodsAndPaymentMethodListsShowEachValueWholeUnderItsCaption() throws Exception {
        AppPreferences.setTaxInclusiveFlg(true);
        CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894"); // worth 1,100.00
        CheckoutFixtures.goods("Conditioner", 24.2, "4901234567895");
        CheckoutFixtures.goods("Hair gel", 19.8, "4901234567896"); // tax 1.80
        for (String screen : new String[] {"w360dp-h640dp-hdpi", "w1280dp-h768dp-land-mdpi"}) {
            RuntimeEnvironment.setQualifiers(screen);
            AppCompatActivity admin = ReportHubsTest.hub(R.id.menu_admin);
            ListView menus = listPage(ReportHubsTest.item(admin, R.string.service_menu));
            ViewGroup box = (ViewGroup) menus.getParent();
            assertEquals(Arrays.asList(admin.getString(R.string.service_menu), admin.getString(R.string.gender), admin.getString(R.string.length), admin.getString(R.string.price)),
                    StartApp.texts(box.getChildAt(box.indexOfChild(menus) - 1), new ArrayList<>()));
            underTheirCaptions(menus, R.id.length, 4);
            ((PreferenceFragmentCompat) admin.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                    .findPreference(admin.getString(R.string.goods_management)).performClick();
            underTheirCaptions(listPage(ReportHubsTest.start(shadowOf(admin).getNextStartedActivity())), R.id.goods_name, 7);
        }
        PaymentMethod card = PaymentMethodMgr.findAll().get(1); // Cash keeps no surcharge
        card.setSurcharge(1.5);
        PaymentMethodMgr.update(card);
        ListView methods = listPage(ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), R.string.payment_method));
        assertEquals("", ((TextView) methods.getChildAt(0).findViewById(R.id.id)).getText().toString());
        assertEquals("1.50%", ((TextView) methods.getChildAt(1).findViewById(R.id.id)).getText().toString());
    }

    private static ListView listPage(Activity a) { // the List page, where the screen pages between editor and list
        ViewPager pager = a.findViewById(R.id.view_pager_main);
        if (pager != null) pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((MasterDataActivity) a).listFragment.listView;
    }

    /** Each row's last n values stand under the list header's last n captions: each starts where its caption does, reads
     *  whole with it (lines break only at spaces, none cut off) and stands 4 dp clear of the value before it. */
    private static void underTheirCaptions(ListView list, int valueId, int n) {
        ViewGroup box = (ViewGroup) list.getParent(), header = (ViewGroup) box.getChildAt(box.indexOfChild(list) - 1);
        for (int r = 0; r < list.getChildCount(); r++) {
            if (list.getChildAt(r).findViewById(valueId) == null) continue; // a category's title
            ViewGroup row = (ViewGroup) list.getChildAt(r).findViewById(valueId).getParent();
            float end = 0;
            for (int i = n; i > 0; i--) {
                TextView caption = (TextView) header.getChildAt(header.getChildCount() - i), cell = (TextView) row.getChildAt(row.getChildCount() - i);
                if (cell.getVisibility() == View.GONE) continue; // a column this screen leaves out
                int[] over = new int[2], at = new int[2];
                caption.getLocationOnScreen(over);
                cell.getLocationOnScreen(at);
                String what = caption.getText() + " / " + cell.getText();
                assertEquals(what, over[0], at[0]);
                assertTrue(what + " stands apart", at[0] >= end + 4 * list.getResources().getDisplayMetrics().density);
                for (TextView t : new TextView[] {caption, cell}) {
                    assertTrue(what + " shows whole", t.getBottom() <= ((View) t.getParent()).getHeight());
                    for (int l = 1; l < t.getLineCount(); l++)
                        assertTrue(what + " breaks at a space", Character.isWhitespace(t.getText().charAt(t.getLayout().getLineStart(l) - 1)));
                }
                for (int l = 0; l < cell.getLineCount(); l++) end = Math.max(end, at[0] + cell.getLayout().getLineRight(l));
            }
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h768dp-land-mdpi") // a tablet
    public void taxRateScreenTakesTapsAfterATurnToPortraitAndBack() throws Exception {
        Intent taxRates = ReportHubsTest.intent(ReportHubsTest.hub(R.id.menu_admin), R.string.tax_rate);
        ActivityController<TaxRateActivity> c = Robolectric.buildActivity(TaxRateActivity.class, taxRates).setup();
        for (String turn : new String[] {"+port", "+land"}) {
            RuntimeEnvironment.setQualifiers(turn);
            c.recreate();
            assertEquals(turn, turn.equals("+port"), c.get().findViewById(R.id.view_pager_main).isShown()); // laid out as when opened so
            c.get().listFragment.listView.performItemClick(null, 0, 0); // a rate picked in either hold
        }
        TaxRateActivity a = c.get();
        tap(a, a.findViewById(R.id.checkbox_show_deactivated));
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox_show_deactivated)).isChecked());
        RuntimeEnvironment.setQualifiers("+port"); // opened upright, then turned
        c = Robolectric.buildActivity(TaxRateActivity.class, taxRates).setup();
        RuntimeEnvironment.setQualifiers("+land");
        c.recreate();
        a = c.get();
        ((EditText) a.findViewById(R.id.name)).setText("Zed");
        ((EditText) a.findViewById(R.id.rate)).setText("7");
        tap(a, a.findViewById(R.id.button_save));
        assertTrue(TaxRateMgr.list(true).stream().anyMatch(t -> "Zed".equals(t.getName())));
    }

    /** The check-out's rate and a deactivated 20% "Luxury" rate. */
    private static TaxRate deactivatedLuxuryRate() {
        CheckoutFixtures.taxRate();
        TaxRate luxury = new TaxRate();
        luxury.setName("Luxury");
        luxury.setRate(20.0);
        TaxRateMgr.register(luxury);
        luxury.setDeleteTstamp(new Date());
        TaxRateMgr.update(luxury);
        return luxury;
    }

    /** Clicks the list's row of the entity with this id. */
    private static void pick(ListView list, int id) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((BaseEntity) list.getItemAtPosition(i)).getId() == id) list.performItemClick(null, i, 0);
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h768dp-land-mdpi") // a tablet: list and editor side by side
    public void deactivatedTaxRateAndStylistAreListedAndActivatedAgain() throws Exception {
        TaxRate luxury = deactivatedLuxuryRate();
        WeeklySchedule bea = StylistMgr.getStylist(ScheduleFixture.stylist("Bea").getId());
        bea.setDeleteTstamp(new Date());
        StylistMgr.updateStylist(bea);
        GiftVoucherMaster gift = CheckoutFixtures.voucher("Gift 50", 45.0, 50.0);
        gift.setDeleteTstamp(new Date());
        GiftVoucherMasterMgr.updateVoucher(gift);
        for (int[] screen : new int[][] {{R.string.tax_rate, luxury.getId()}, {R.string.stylists, bea.getId()}, {R.string.gift_voucher, gift.getId()}}) {
            MasterDataActivity a = (MasterDataActivity) ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), screen[0]);
            tap(a, a.findViewById(R.id.checkbox_show_deactivated));
            ListView list = a.listFragment.listView;
            assertTrue(a.getString(screen[0]), list.getHeight() > 0);
            pick(list, screen[1]);
            assertEquals(a.getString(R.string.activate), ((Button) a.findViewById(R.id.inactivate)).getText().toString());
            a.findViewById(R.id.inactivate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(TaxRateMgr.list(true).stream().anyMatch(t -> "Luxury".equals(t.getName()))); // the check-out's tax rates
        assertEquals(1, GiftVoucherMasterMgr.listVouchers(true).size());
        StylistSpinner picker = ReportHubsTest.hub(R.id.menu_schedule).findViewById(R.id.stylist_select_spinner);
        assertTrue(IntStream.range(0, picker.getCount())
                .anyMatch(i -> "Bea".equals(((WeeklySchedule) picker.getItemAtPosition(i)).getName())));
    }

    @Test
    @Config(qualifiers = "w1280dp-h768dp-land-mdpi") // a tablet: list and editor side by side
    public void deactivatedRateSavedAsGoodsDefaultLeavesANewExpenseOnAnActiveRate() throws Exception {
        TaxRate luxury = deactivatedLuxuryRate();
        MasterDataActivity a = (MasterDataActivity) ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), R.string.tax_rate);
        tap(a, a.findViewById(R.id.checkbox_show_deactivated));
        ListView list = a.listFragment.listView;
        pick(list, luxury.getId());
        ((CompoundButton) a.findViewById(R.id.goods_default_switch)).setChecked(true);
        a.findViewById(R.id.button_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity expense = ReportHubsTest.start(new Intent(RuntimeEnvironment.getApplication(), ExpenseEditActivity.class));
        TaxRate picked = (TaxRate) ((TaxRateSpinner) expense.findViewById(R.id.tax_rate_spinner)).getSelectedItem();
        assertTrue(TaxRateMgr.list(true).stream().anyMatch(t -> t.getId().equals(picked.getId())));
    }
}
