package au.com.alrirex.activity.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;

import app.dao.GiftVoucherMgr;
import app.util.AppPreferences;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.GiftVoucherMaster;
import au.com.alrirex.db.entity.GiftVoucherRedeem;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.SalesItem;
import giftvoucher.GiftVoucherAdapter;

import java.math.BigDecimal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A voucher sold at check-out is redeemed on a later sale; more than its balance is refused; each redeemed one is listed. */
@RunWith(RobolectricTestRunner.class)
public class GiftVoucherTest {

    private Goods shampoo;
    private GiftVoucherMaster fifty;

    @Before
    public void setUp() {
        AppPreferences.setTaxInclusiveFlg(true);
        shampoo = CheckoutFixtures.goods("Shampoo", 30.0, "4901234567894");
        fifty = CheckoutFixtures.voucher("Gift 50", 50.0, 50.0);
    }

    /** Sells one voucher through PaymentActivity and reads it back with its redemptions. */
    private GiftVoucherSale sellVoucher() {
        GiftVoucherSale voucher = new GiftVoucherSale();
        voucher.setGiftVoucherMaster(fifty);
        voucher.setUnitCount(1);
        voucher.setFeeAmount(50.0);
        voucher.setTaxRate(0.0);
        Payment sale = new Payment();
        sale.setPaymentDateTime(new Date());
        sale.setServiceSaleList(new ArrayList<Booking>());
        sale.setGoodsSaleList(new ArrayList<SalesItem>());
        sale.setVoucherSaleList(new ArrayList<>(Collections.singletonList(voucher)));
        PaymentActivity activity = CheckoutFixtures.openPayment(sale);
        activity.receiveAmount.setText("50");
        activity.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<GiftVoucherSale> sold = GiftVoucherMgr.findByMasterId(fifty.getId());
        assertEquals(1, sold.size());
        return GiftVoucherMgr.findById(sold.get(0).getId(), true);
    }

    /** Redeems this much of the voucher on the payment screen, as its voucher list does. */
    private static void redeem(PaymentActivity payment, GiftVoucherSale voucher, double value) {
        GiftVoucherRedeem redeem = new GiftVoucherRedeem();
        redeem.setGiftVoucher(voucher);
        redeem.setRedeemValue(value);
        payment.vouchers.add(redeem);
        payment.refreshVoucherView();
    }

    @Test
    public void soldVoucherPaysPartOfALaterSaleAndItsBalanceFalls() {
        GiftVoucherSale voucher = sellVoucher();
        assertEquals(50.0, voucher.getRemainingValue(), 0.001);

        PaymentActivity later = CheckoutFixtures.openPayment(CheckoutFixtures.goodsSale(shampoo));
        redeem(later, voucher, 20.0);
        later.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30.0, GiftVoucherMgr.findById(voucher.getId(), true).getRemainingValue(), 0.001);
    }

    @Test
    public void theCardReaderChargesOnlyWhatTheVoucherLeaves() {
        GiftVoucherSale voucher = sellVoucher();
        PaymentActivity later = CheckoutFixtures.openCardPayment(CheckoutFixtures.goodsSale(shampoo));
        redeem(later, voucher, 20.0);
        shadowOf(Looper.getMainLooper()).idle();

        later.cardReaderButton.performClick();
        Intent toReader = shadowOf(later).getNextStartedActivityForResult().intent;
        assertEquals(10.0, ((BigDecimal) toReader.getSerializableExtra("total")).doubleValue(), 0.001); // 30 less the voucher's 20
    }

    @Test
    public void redeemingMoreThanTheBalanceIsRefused() {
        GiftVoucherSale voucher = sellVoucher();
        PaymentActivity later = CheckoutFixtures.openPayment(CheckoutFixtures.goodsSale(shampoo));

        GiftVoucherAdapter adapter = new GiftVoucherAdapter(later, new ArrayList<>(Collections.singletonList(voucher)),
                new ArrayList<GiftVoucherRedeem>(), 100.0);
        assertEquals(50.0, adapter.sumRedeemValue(), 0.001);

        View row = adapter.getView(0, null, null);
        EditText entered = row.findViewById(R.id.redeem_value);
        entered.setText("80");
        entered.getOnFocusChangeListener().onFocusChange(entered, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(50.0, adapter.sumRedeemValue(), 0.001);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone, 1080 x 1920 px
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoVouchersRedeemedOneByOneAreBothListed() {
        GiftVoucherSale second = new GiftVoucherSale(); // a second voucher of the same sale
        second.setGiftVoucherMaster(fifty);
        second.setFeeAmount(50.0);
        second.setPayment(sellVoucher().getPayment());
        GiftVoucherMgr.insert(second);
        PaymentActivity pay = CheckoutFixtures.openPayment(CheckoutFixtures.goodsSale(shampoo));
        List<String> shown = new ArrayList<>();
        for (GiftVoucherSale v : GiftVoucherMgr.findByMasterId(fifty.getId())) {
            String value = shown.isEmpty() ? "20.00" : "8.30";
            pay.redeemVoucherButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText id = dialog.findViewById(R.id.voucher_id);
            id.requestFocus(); // typed in
            id.setText(v.getVoucherNumber());
            dialog.findViewById(R.id.search).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            EditText entered = ((ListView) dialog.findViewById(R.id.voucherList)).getChildAt(0).findViewById(R.id.redeem_value);
            entered.setText(value);
            entered.getOnFocusChangeListener().onFocusChange(entered, false);
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shown.addAll(Arrays.asList(v.getVoucherNumber(), value));
        }
        StartApp.layOut(pay);
        assertEquals(shown, StartApp.texts(pay.findViewById(R.id.redeem_detail_list), new ArrayList<>()));
    }
}
