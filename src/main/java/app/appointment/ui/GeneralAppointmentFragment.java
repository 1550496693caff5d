/*
 * Specializes the shared appointment screen for a general booking. It hides the booking-only
 * sections, fills the date, times, stylist and memo from the Booking, and adds save and delete
 * handlers. Save reads the times through getStartEndTimes, writes them and the chosen stylist and
 * memo to the booking, then updates it if it has an id or inserts it if not. Only after that does
 * it create repeat copies when asked. Delete asks for confirmation, and for a booking in a repeat
 * series it offers to remove just this one or every booking sharing its master id.
 */
package app.appointment.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.BookingMgr;

import app.util.AppLog;
import app.util.AppPreferences;
import app.util.StringUtil;

import app.ui.AppAlertDialogBuilder;
import app.ui.DatePickerUtil;

import java.util.Calendar;
import java.util.List;

import javax.annotation.Nonnull;

public class GeneralAppointmentFragment extends AppointmentFragment {

    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView must run first, because it inflates contentView and assigns every
        // view field used below.
        contentView.findViewById(R.id.layout_for_booking).setVisibility(View.GONE);
        serviceRecordButton.setVisibility(View.GONE);
        contentView.findViewById(R.id.break_parent).setVisibility(View.GONE); // break
        contentView.findViewById(R.id.cb_named).setVisibility(View.GONE);
        kennelTimeLayout.setVisibility(View.GONE);

        // date, start time end time
        DatePickerUtil.attachClearableDatePicker(bookDateView, null, false, false, true);
        bookStartTimeView.setText(StringUtil.formatTime(booking.getStartDateTime()));
        bookEndTimeView.setText(StringUtil.formatTime(booking.getEndDateTime()));
        bookDateView.setText(StringUtil.formatDateWeekday(booking.getStartDateTime()));
        // stylist
        stylistSpinner.selectStylist(booking.getStylist());
        // customer
        AppLog.logDebug("GeneralAppointmentFragment", "customer id :" + booking.getCustomerId());
        // memo
        memoEdit.setText(booking.getMemo());
        // A new booking has nothing to delete, so the delete button is hidden.
        if (booking.getId() == null) {
            deleteButton.setVisibility(View.GONE);
        }

        // buttons listener
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save is abandoned quietly if isWithinTrialLimit(1) returns false.
                if (!activity.isWithinTrialLimit(1)) {
                    return;
                }
                final Calendar[] cals = getStartEndTimes();
                Calendar startCal = cals[0];
                Calendar endCal = cals[1];

                // Equal start and end times are rejected with a message. Reversed times were
                // already swapped by getStartEndTimes.
                if (startCal.equals(endCal)) {
                    showMessageResource(R.string.msg_start_end_same);
                    return;
                }

                //set booking
                booking.setStartDateTime(startCal.getTime());
                booking.setEndDateTime(endCal.getTime());

                WeeklySchedule s = stylistSpinner.getSelectedItem();
                booking.setStylist(s);
                booking.setStylistId(s.getId());

                booking.setMemo(memoEdit.getText().toString());

                // update or insert
                if (booking.getId() != null) {
                    BookingMgr.updateBooking(booking);
                    // update Google Calendar
                    if (AppPreferences.isSyncGoogleCalendarFlg()) {
                        calendarSync.updateEvent(booking);
                    }
                } else {
                    BookingMgr.insertBooking(booking);
                    // insert to google calendar
                    if (AppPreferences.isSyncGoogleCalendarFlg()) {
                        calendarSync.insertEvent(booking);
                    }
                }

                // repeat booking - save and add
                if (repeatCheckBox.isChecked()) {
                    createRepeatBookings();
                }

                Toast.makeText(activity, R.string.msg_saved, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppLog.logDebug("GeneralAppointmentFragment", "delete : master id " + booking.getMasterBookingId());

                // A booking with no master id is treated as standalone, so a plain OK/Cancel
                // confirm is enough.
                if (booking.getMasterBookingId() == null) {
                    AppAlertDialogBuilder build = new AppAlertDialogBuilder(getActivity());
                    build.setTitle(R.string.confirmation);
                    build.setMessage(getString(R.string.msg_confirm_delete));
                    build.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteBooking();
                        }
                    });
                    build.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // close
                        }
                    });
                    build.show();
                } else {
                    AppLog.logDebug("GeneralAppointmentFragment", "deleting repeat booking : master id " + booking.getMasterBookingId());
                    // ask user which one they delete
                    AppAlertDialogBuilder build = new AppAlertDialogBuilder(getActivity());
                    build.setTitle(R.string.confirmation);
                    build.setMessage(R.string.msg_delete_repeat_booking);
                    // In the series dialog, the negative button deletes only this booking and the
                    // positive button deletes the whole series.
                    build.setNegativeButton(R.string.only_this_booking, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteBooking();
                        }
                    });
                    build.setPositiveButton(R.string.all, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Fetches every booking that shares this master id and deletes each
                            // one, together with its calendar event when sync is on.
                            List<Booking> childBookings = BookingMgr.getChildBookings(booking.getMasterBookingId());
                            for (Booking b : childBookings) {
                                BookingMgr.deleteBooking(b);
                                // delete from google calendar
                                if (AppPreferences.isSyncGoogleCalendarFlg()) {
                                    calendarSync.deleteEvent(b);
                                }
                            }
                            Toast.makeText(getActivity(), R.string.msg_deleted, Toast.LENGTH_SHORT).show();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                    build.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // close
                        }
                    });
                    build.create().show();
                }
            }
        });
        // cancel button is set in super.onCreateView

        return contentView;
    }
}
