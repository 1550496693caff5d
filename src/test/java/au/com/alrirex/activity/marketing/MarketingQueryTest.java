package au.com.alrirex.activity.marketing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.MarketingQuery;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;

/** Marketing list (job 6): customers whose last visit lies in the range the marketing screen sets. */
@RunWith(RobolectricTestRunner.class)
public class MarketingQueryTest {

    private static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    private static Customer customerVisited(String name, int daysAgo) {
        Customer customer = new Customer();
        customer.setName(name);
        CustomerMgr.register(customer);
        Booking booking = new Booking();
        booking.setCustomerId(customer.getId());
        booking.setStartDateTime(daysAgo(daysAgo));
        booking.setEndDateTime(daysAgo(daysAgo));
        BookingMgr.insertBooking(booking);
        return customer;
    }

    @Test
    public void notVisitedSinceADateListsOnlyLapsedCustomers() {
        Customer lapsed = customerVisited("Lapsed Customer", 90);
        customerVisited("Regular Customer", 5);

        List<Customer> result = MarketingQuery.findByLastVisitRange(daysAgo(365), daysAgo(30));

        assertEquals(1, result.size());
        assertEquals(lapsed.getId(), result.get(0).getId());
        assertEquals(1, result.get(0).getVisitCount());
    }
}
