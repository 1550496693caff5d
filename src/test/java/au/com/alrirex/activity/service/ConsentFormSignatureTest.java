package au.com.alrirex.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.dao.ConsentFormRepository;
import app.dao.CustomerConsentDao;
import app.dao.CustomerMgr;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.ConsentSignature;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.SavedForm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A customer signs a consent form: the signature is stored in CUSTOMER_CONSENT and listed for the customer. */
@RunWith(RobolectricTestRunner.class)
public class ConsentFormSignatureTest {

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Registers the customer and a "Colour" form, and opens the form's signature screen for the customer. */
    private static ConsentFormSignatureActivity open(Customer customer) {
        CustomerMgr.register(customer);
        SavedForm form = new SavedForm();
        form.setFormName("Colour");
        form.setTitle("Colour treatment consent");
        form.setDescription("I agree to a patch test.");
        ConsentFormRepository.ConsentFormDao.insert(form);
        form = ConsentFormRepository.ConsentFormDao.findAll(true).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsentFormSignatureActivity.class)
                .putExtra("customerEntity", customer).putExtra("consentForm", form);
        return Robolectric.buildActivity(ConsentFormSignatureActivity.class, intent).setup().get();
    }

    @Test
    public void signsAConsentFormForACustomer() {
        Customer customer = new Customer();
        customer.setName("Fay Signer");
        ConsentFormSignatureActivity a = open(customer);
        ((EditText) a.findViewById(R.id.name)).setText("Fay Signer");
        View pad = a.findViewById(R.id.signature_pad);
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 60);
        touch(pad, MotionEvent.ACTION_UP, 120, 60);
        a.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        List<ConsentSignature> signed = CustomerConsentDao.Companion.getByCustomer(customer.getId());
        assertEquals(1, signed.size());
        assertEquals("Fay Signer", signed.get(0).getSignatory());
        assertEquals("Colour", signed.get(0).getFormName());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land") // a tablet in landscape: the screen opens as a narrower window
    public void onATabletTheSignatureWindowKeepsMostOfTheScreenWidth() {
        Customer customer = new Customer();
        customer.setName("Gus Wide");
        ConsentFormSignatureActivity a = open(customer);
        assertTrue(a.getWindow().getAttributes().width > a.getResources().getDisplayMetrics().widthPixels / 2);
    }
}
