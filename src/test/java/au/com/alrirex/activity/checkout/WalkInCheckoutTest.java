package au.com.alrirex.activity.checkout;

import static au.com.alrirex.activity.report.ReportHubsTest.hub;
import static au.com.alrirex.activity.report.ReportHubsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.alrirex.R;
import au.com.alrirex.activity.schedule.ScheduleFixture;

/** A walk-in added from the check-out tile, then paid with the second payment added. */
@RunWith(RobolectricTestRunner.class)
public class WalkInCheckoutTest {

    @Test
    public void walkInIsAddedToTheCheckOutAndTheSecondPaymentOpensOnAdd() throws Exception {
        ScheduleFixture.stylist("Anna");
        CheckOutActivity checkout = (CheckOutActivity) hub(R.id.menu_check_out);
        Button gift = checkout.controlView.findViewById(R.id.button_gift_voucher);
        Button walkIn = checkout.controlView.findViewById(R.id.walk_in);
        assertEquals(walkIn.getWidth(), gift.getWidth());
        assertTrue(gift.getLineCount() <= 2);

        walkIn.performClick();
        Intent form = shadowOf(checkout).getNextStartedActivityForResult().intent;
        Activity booking = start(form);
        assertEquals(View.GONE, booking.findViewById(R.id.customer_layout).getVisibility());
        View add = booking.findViewById(R.id.button_add_walk_in);
        assertTrue(add.isShown());
        TextView start = booking.findViewById(R.id.book_start_time), end = booking.findViewById(R.id.book_end_time);
        CharSequence endTime = end.getText();
        end.setText(start.getText());
        add.performClick(); // a refused form (same start and end) adds nothing
        assertFalse(booking.isFinishing());
        end.setText(endTime);
        add.performClick();
        shadowOf(checkout).receiveResult(form, Activity.RESULT_OK, shadowOf(booking).getResultIntent());
        assertEquals(1, ((ListView) checkout.listContainer.findViewById(R.id.list_view)).getAdapter().getCount());

        checkout.findViewById(R.id.button_pay).performClick();
        PaymentActivity pay = (PaymentActivity) start(shadowOf(checkout).getNextStartedActivity());
        assertEquals(View.GONE, pay.payment2Layout.getVisibility());
        pay.payment2Button.performClick();
        assertEquals(View.VISIBLE, pay.payment2Layout.getVisibility());
    }
}
