package au.com.alrirex.activity.customer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.dao.CustomerMgr;
import au.com.alrirex.db.entity.Customer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ReferralMapActivity draws the tree of customers who referred each other, and leaves out those in none. */
@RunWith(RobolectricTestRunner.class)
public class ReferralMapTest {

    private static Customer register(String name, Customer referrer) {
        Customer c = new Customer();
        c.setName(name);
        if (referrer != null) c.setReferralCustomerId(referrer.getId());
        CustomerMgr.register(c);
        return c;
    }

    @Test
    public void drawsTheReferralTree() {
        Customer ann = register("Ann", null);
        Customer ben = register("Ben", ann);
        register("Cat", ben);
        register("Dee", null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralMapActivity.class);
        ReferralMapActivity a = Robolectric.buildActivity(ReferralMapActivity.class, intent).setup().get();

        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.mapView.getChildCount(); i++) {
            names.add(((ReferralCellView) a.mapView.getChildAt(i)).getCustomer().getName());
        }
        assertEquals(List.of("Ann", "Ben", "Cat"), names);
    }
}
