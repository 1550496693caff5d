package com.fenvevo.merchant.reader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;

/** The check-out hands its card payment to the SDK's payment screen, as PaymentActivity.startSumUp builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SumUpCheckoutTest {

    @Test
    public void checkoutStartsThePaymentScreenWithThePayment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SumUpPayment payment = SumUpPayment.builder()
                .total(BigDecimal.valueOf(42.5))
                .currency(SumUpPayment.Currency.valueOf("AUD"))
                .foreignTransactionId("order-7")
                .receiptEmail("jo@example.com")
                .tip(BigDecimal.valueOf(2.5))
                .build();

        SumUpAPI.checkout(activity, payment, 103);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(103, started.requestCode);
        Intent intent = started.intent;
        assertEquals("com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity",
                intent.getComponent().getClassName());
        assertEquals(new BigDecimal("42.5"), intent.getSerializableExtra(SumUpAPI.KEY_TOTAL));
        assertEquals("AUD", intent.getStringExtra(SumUpAPI.KEY_CURRENCY));
        assertEquals("order-7", intent.getStringExtra(SumUpAPI.KEY_FOREIGN_TRANSACTION_ID));
        assertEquals("jo@example.com", intent.getStringExtra(SumUpAPI.KEY_RECEIPT_EMAIL));
        assertNull(intent.getStringExtra(SumUpAPI.KEY_RECEIPT_SMS));
        assertEquals(new BigDecimal("2.5"), intent.getSerializableExtra(SumUpAPI.KEY_TIP));
    }
}
