package au.com.alrirex.activity.schedule;

import static au.com.alrirex.activity.schedule.ScheduleFixture.at;
import static au.com.alrirex.activity.schedule.ScheduleFixture.described;
import static au.com.alrirex.activity.schedule.ScheduleFixture.shows;
import static au.com.alrirex.activity.schedule.ScheduleFixture.stylist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.BusinessDayHourDialogFragment;
import app.dao.DayOffMgr;
import app.util.AppPreferences;
import au.com.alrirex.R;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Business hours and days off, set in the business-hours dialog, and the schedule closing that day. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDaysJobTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View openDialog() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        BusinessDayHourDialogFragment f = new BusinessDayHourDialogFragment();
        f.show(host.getSupportFragmentManager(), "businessDayHourDialogFragment");
        host.getSupportFragmentManager().executePendingTransactions();
        idle();
        Dialog d = f.getDialog();
        return d.getWindow().getDecorView();
    }

    @Test
    @Config(qualifiers = "land") // landscape: the schedule's controls sit on the screen, not in the sliding menu
    public void closedWeekdayAndClosedDateAreKeptAndTheScheduleShowsTheDayClosed() {
        stylist("Anna");
        View dialog = openDialog();

        boolean monday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY; // close another weekday than today
        ((CompoundButton) dialog.findViewById(monday ? R.id.tue : R.id.mon)).setChecked(false);
        assertTrue(AppPreferences.isCloseFlgForDay(monday ? Calendar.TUESDAY : Calendar.MONDAY));

        described(dialog, CalendarDay.from(at(0, 0)).toString()).performClick();
        idle();
        assertEquals(1, DayOffMgr.listForMonth(-20, at(0, 0)).size());

        ScheduleActivity a = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class)).setup().get();
        idle();
        assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.day_close)));
    }

    @Test
    public void dialogClosedWithTheBackKeyLeavesItsFragmentManager() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new BusinessDayHourDialogFragment().show(host.getSupportFragmentManager(), "hours");
        host.getSupportFragmentManager().executePendingTransactions();
        ((BusinessDayHourDialogFragment) host.getSupportFragmentManager().findFragmentByTag("hours")).getDialog().cancel();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("hours")); // else it shows again on a turn
    }
}
