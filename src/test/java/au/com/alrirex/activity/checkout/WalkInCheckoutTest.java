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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.activity.schedule.ScheduleFixture;

/** Scanned goods and a walk-in added from the check-out tile, then paid with the second payment added; on a phone. */
@RunWith(RobolectricTestRunner.class)
public class WalkInCheckoutTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // 1080 x 1920 px
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void goodsAndAWalkInAreShownAndPaidWithTheSecondPaymentOpenedOnAdd() throws Exception {
        ScheduleFixture.stylist("Anna");
        CheckoutFixtures.goods("Hair oil", 30.0, "4901234567894");
        CheckOutActivity checkout = (CheckOutActivity) hub(R.id.menu_check_out);
        checkout.controlView.findViewById(R.id.button_scan).performClick();
        Intent scan = shadowOf(checkout).getNextStartedActivityForResult().intent;
        shadowOf(checkout).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4901234567894"));

        checkout.controlView.findViewById(R.id.walk_in).performClick();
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
        assertEquals(2, ((ListView) checkout.listContainer.findViewById(R.id.list_view)).getAdapter().getCount());

        StartApp.layOut(checkout);
        for (int id : new int[] {R.id.button_select_booking, R.id.walk_in, R.id.button_select_goods, R.id.button_scan, R.id.button_gift_voucher})
            assertEquals(1, ((Button) checkout.controlView.findViewById(id)).getLineCount());
        List<String> summary = StartApp.texts(checkout.controlView, new ArrayList<>());
        assertEquals(((TextView) checkout.controlView.findViewById(R.id.total)).getText().toString(),
                summary.get(summary.lastIndexOf(checkout.getString(R.string.total)) + 1)); // captioned
        // the booking's row shows no goods name, though the list hands it the goods row's view
        assertEquals(1, Collections.frequency(StartApp.texts(checkout.listContainer, new ArrayList<>()), "Hair oil"));

        checkout.findViewById(R.id.button_pay).performClick();
        PaymentActivity pay = (PaymentActivity) start(shadowOf(checkout).getNextStartedActivity());
        StartApp.layOut(pay);
        for (int id : new int[] {R.id.total, R.id.change, R.id.redeem_value})
            assertTrue(pay.findViewById(id).getWidth() > 0);
        assertEquals(View.GONE, pay.payment2Layout.getVisibility());
        pay.payment2Button.performClick();
        assertEquals(View.VISIBLE, pay.payment2Layout.getVisibility());
    }
}
