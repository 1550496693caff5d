package au.com.alrirex.activity.schedule;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.ServiceMenuMasterMgr;
import app.dao.StylistMgr;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.robolectric.shadows.ShadowDialog;

/** Rows the schedule tests book against, made through the app's DAOs, and screen look-ups. */
public final class ScheduleFixture {

    private ScheduleFixture() {
    }

    public static WeeklySchedule stylist(String name) {
        WeeklySchedule s = new WeeklySchedule();
        s.setName(name);
        Date open = at(0, 9);
        Date close = at(0, 18);
        // the weekday flags mark days off: left false, Anna works every day
        s.setMonStart(open); s.setTueStart(open); s.setWedStart(open); s.setThuStart(open);
        s.setFriStart(open); s.setSatStart(open); s.setSunStart(open);
        s.setMonEnd(close); s.setTueEnd(close); s.setWedEnd(close); s.setThuEnd(close);
        s.setFriEnd(close); s.setSatEnd(close); s.setSunEnd(close);
        StylistMgr.insertStylist(s);
        if (ServiceMenuMasterMgr.findAllWithoutGender().isEmpty()) { // the schedule opens only once a service menu is registered
            ServiceMenuMaster cut = new ServiceMenuMaster();
            cut.setMenu("Cut");
            cut.setPrice(40.0);
            cut.setDefaultLength(1.0);
            ServiceMenuMasterMgr.insert(cut);
        }
        return s;
    }

    public static Customer customer(String name, String phone) {
        Customer c = new Customer();
        c.setName(name);
        c.setPhoneNumber(phone);
        return CustomerMgr.register(c);
    }

    /** A booking as the schedule's new-booking button hands it to AppointmentActivity. */
    static Booking draft(Customer c, WeeklySchedule s, Date start, int minutes) {
        Booking b = new Booking();
        b.setCustomer(c);
        if (c != null) {
            b.setCustomerId(c.getId());
        }
        b.setStylist(s);
        b.setStylistId(s.getId());
        b.setStartDateTime(start);
        Calendar end = new GregorianCalendar();
        end.setTime(start);
        end.add(Calendar.MINUTE, minutes);
        b.setEndDateTime(end.getTime());
        return b;
    }

    static Booking booked(Customer c, WeeklySchedule s, Date start, int minutes) {
        Booking b = draft(c, s, start, minutes);
        BookingMgr.insertBooking(b);
        return b;
    }

    /** Today plus dayOffset days, at hour:00. */
    static Date at(int dayOffset, int hour) {
        Calendar cal = new GregorianCalendar();
        cal.add(Calendar.DATE, dayOffset);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /** True when a TextView under root shows text (contained). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view under root whose content description is desc (a calendar day tile), or null. */
    static View described(View root, String desc) {
        if (desc.contentEquals(String.valueOf(root.getContentDescription()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = described(g.getChildAt(i), desc);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, if it is showing and shows text. */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }
}
