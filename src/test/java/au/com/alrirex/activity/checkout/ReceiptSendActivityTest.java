package au.com.alrirex.activity.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import app.util.AppPreferences;
import app.util.ReceiptBuilder;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Payment;
import com.epson.epos2.printer.Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receipt built from the template settings and the sale, printed on the receipt printer. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptSendActivityTest {

    @Test
    public void printButtonSendsTheReceiptOfTheSaleToThePrinter() {
        AppPreferences.setTaxInclusiveFlg(true);
        AppPreferences.setReceiptSalonName1("Salon Alrirex");
        AppPreferences.setReceiptPrinterType(0);
        AppPreferences.setReceiptPrinterTarget("TCP:receipt-printer.local");
        Payment sale = CheckoutFixtures.savedSale(CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894"));
        String text = new ReceiptBuilder().buildReceipt(RuntimeEnvironment.getApplication(), sale, false, false, false);
        assertTrue(text, text.contains("Salon Alrirex") && text.contains("Shampoo"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptSendActivity.class)
                .putExtra("payment", sale).putExtra("payment.action.refund", false);
        ReceiptSendActivity activity = Robolectric.buildActivity(ReceiptSendActivity.class, intent).setup().get();
        // a sale without a customer leaves the fields empty: their hints name them
        assertEquals(activity.getString(R.string.email), String.valueOf(((EditText) activity.findViewById(R.id.email)).getHint()));
        assertEquals(activity.getString(R.string.tel_no), String.valueOf(((EditText) activity.findViewById(R.id.phone)).getHint()));
        Printer.printedLines.clear();
        ((Button) activity.findViewById(R.id.print)).performClick();

        String printed = String.join("\n", Printer.printedLines);
        assertTrue(printed, printed.contains("Salon Alrirex") && printed.contains("Shampoo"));
    }
}
