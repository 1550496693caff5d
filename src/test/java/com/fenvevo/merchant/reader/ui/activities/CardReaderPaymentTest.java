package com.fenvevo.merchant.reader.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.api.ReaderSettingsLoginStateTest;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

import app.cardreader.AppSession;
import app.dao.PaymentMgr;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.activity.checkout.CheckoutFixtures;
import au.com.alrirex.activity.checkout.PaymentActivity;
import ble.device.CableDevice;
import encoding.BerEncoder;
import webservice.ReaderBackendServer;

/** Card payment from the check-out (integration type 3) through the SDK's payment screen, reader and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderPaymentTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private CardReaderPaymentAPIDrivenPageActivity screen;

    @Before
    public void setUp() throws Exception {
        // AppSession keeps the first reader config given in this JVM (a reader test's): the payment's own is wanted
        java.lang.reflect.Field session = AppSession.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());
        CableDevice.insertCard(BerEncoder.fromHex("5A0841111111111111115F24032812315F200A4A2E2043415244484F4C"));
    }

    @After
    public void tearDown() {
        CableDevice.removeCard();
        ReaderBackendServer.stop();
        System.clearProperty("alrirex.reader.decline");
    }

    /** Opens the check-out's card payment, which starts the SDK screen; returns the check-out. */
    private static PaymentActivity checkout(boolean loggedIn) throws InterruptedException {
        if (loggedIn) {
            // the merchant logs in through the SDK's login screen with an access token the backend accepts
            ReaderSettingsLoginStateTest.logIn(RuntimeEnvironment.getApplication(), "header.payload.signature");
        }
        PaymentActivity checkout = CheckoutFixtures.openCardPayment(CheckoutFixtures.goodsSale(CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894")));
        shadowOf(Looper.getMainLooper()).idle();
        checkout.findViewById(R.id.button_card_reader).performClick();
        return checkout;
    }

    /** Opens the check-out's card payment and runs the SDK screen it starts; returns the check-out. */
    private PaymentActivity pay(boolean loggedIn) throws InterruptedException {
        PaymentActivity checkout = checkout(loggedIn);
        Intent toReader = shadowOf(checkout).getNextStartedActivityForResult().intent;

        screen = Robolectric.buildActivity(CardReaderPaymentAPIDrivenPageActivity.class, toReader).setup().get();
        for (int i = 0; i < 400 && shadowOf(screen).getResultIntent() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the payment screen gave no answer", shadowOf(screen).getResultIntent());
        shadowOf(checkout).receiveResult(toReader, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return checkout;
    }

    @Test
    public void cardReadingScreenShowsItsInstruction() throws Exception {
        CableDevice.removeCard(); // the screen waits for the card
        ActivityController<CardReaderPaymentAPIDrivenPageActivity> reading = Robolectric.buildActivity(
                CardReaderPaymentAPIDrivenPageActivity.class, shadowOf(checkout(true)).getNextStartedActivityForResult().intent).setup();
        TextView instruction = StartApp.layOut(reading.get()).findViewById(R.id.reader_instruction);
        assertEquals(reading.get().getString(R.string.sumup_card_checkout_insert_and_turn_on_card_reader), instruction.getText().toString());
        assertTrue(instruction.getHeight() > 0);
        reading.pause().stop().destroy();
    }

    @Test
    public void approvedCardPaymentIsRecorded() throws Exception {
        pay(true);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("11", PaymentMgr.findByDateRange(new Date(System.currentTimeMillis() - DAY),
                new Date(System.currentTimeMillis() + DAY), null, true).get(0).getPaymentTypeCode());
    }

    @Test
    public void declinedCardAndNoLoginComeBackAsFailures() throws Exception {
        System.setProperty("alrirex.reader.decline", "true");
        PaymentActivity declined = pay(true);
        assertEquals(SumUpAPI.RESULT_ERROR_TRANSACTION_FAILED,
                ((androidx.fragment.app.DialogFragment) declined.getSupportFragmentManager()
                        .findFragmentByTag("squareResultDialogFragment")).requireArguments().getInt("resultCode"));
        assertEquals(0, PaymentMgr.countPayments());

        ReaderModuleCoreState.Instance().get(IdentityModel.class).clearAccessToken();
        PaymentActivity notLoggedIn = pay(false);
        assertEquals(SumUpAPI.RESULT_ERROR_NOT_LOGGED_IN,
                ((androidx.fragment.app.DialogFragment) notLoggedIn.getSupportFragmentManager()
                        .findFragmentByTag("squareResultDialogFragment")).requireArguments().getInt("resultCode"));
    }

    @Test
    public void readerCancellingShowsTheFailurePageAndTheCheckOutRecordsNothing() throws Exception {
        CableDevice.removeCard(); // the stand-in reader reports cancelled when no card comes
        PaymentActivity cancelled = pay(true);

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TxFailedFragment);
        assertEquals(SumUpAPI.RESULT_ERROR_TRANSACTION_FAILED,
                ((androidx.fragment.app.DialogFragment) cancelled.getSupportFragmentManager()
                        .findFragmentByTag("squareResultDialogFragment")).requireArguments().getInt("resultCode"));
        assertEquals(0, PaymentMgr.countPayments());
    }
}
