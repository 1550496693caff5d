package au.com.alrirex.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import app.dao.CustomerMgr;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Customer;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customer tile -> CustomerSearchActivity: the list, search by name and phone, and a search that matches nothing. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSearchTest {

    static Customer register(String name, String phone) {
        Customer c = new Customer();
        c.setName(name);
        c.setPhoneNumber(phone);
        CustomerMgr.register(c);
        return c;
    }

    private CustomerSearchActivity start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerSearchActivity.class);
        CustomerSearchActivity a = Robolectric.buildActivity(CustomerSearchActivity.class, intent).setup().get();
        Waits.until(() -> a.customers != null && names(a).size() == a.customers.size());
        return a;
    }

    /** The customers the list shows, without its letter section headers. */
    private static List<String> names(CustomerSearchActivity a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.customerAdapter.getCount(); i++) {
            if (!a.customerAdapter.isSectionHeader(i)) names.add(a.customerAdapter.getItem(i).getName());
        }
        return names;
    }

    private static void type(CustomerSearchActivity a, String text, int expected) throws InterruptedException {
        ((EditText) a.findViewById(R.id.search_text)).setText(text);
        Waits.until(() -> names(a).size() == expected);
    }

    @Test
    public void listsAndSearchesCustomersByNameAndPhone() throws Exception {
        register("Alice Smith", "0400 111 222");
        register("Bob Brown", "0499 999 000");
        CustomerSearchActivity a = start();
        assertEquals(List.of("Alice Smith", "Bob Brown"), names(a));

        type(a, "alice", 1);
        assertEquals(List.of("Alice Smith"), names(a));

        AppCompatSpinner target = a.findViewById(R.id.search_target);
        target.setSelection(CustomerSearchActivity.searchTargetLabels.indexOf(a.getString(R.string.phone)));
        type(a, "0499999", 1);
        assertEquals(List.of("Bob Brown"), names(a));
    }

    @Test
    public void searchThatMatchesNothingShowsAnEmptyList() throws Exception {
        register("Alice Smith", "0400 111 222");
        CustomerSearchActivity a = start();
        type(a, "zzz", 0);
        assertEquals(0, a.customerAdapter.getCount());
    }

    @Test
    public void aBirthdayNextJanuaryIsCloseInLateDecember() {
        Customer c = new Customer();
        c.setBirthday(new GregorianCalendar(1990, 0, 3).getTime());
        assertTrue(c.isCloseToBirthday(new GregorianCalendar(2026, 11, 28).getTime()));
        c.setBirthday(new GregorianCalendar(1990, 11, 28).getTime());
        assertTrue(c.isCloseToBirthday(new GregorianCalendar(2027, 0, 3).getTime()));
    }
}
