/*
 * Backs the reminder list with one row per Booking, and the row's controls depend on the adapter's
 * fixed ReminderSendMode: a checkbox in EMAIL mode, an SMS send button in SMS mode, and LINE and
 * WhatsApp buttons in MESSAGING mode. In EMAIL mode the ticks are kept in checkedPositions, keyed
 * by list position, and callers use checkAll, clearChecked and getCheckedPositions to drive and
 * read the selection. In SMS mode, and for LINE in MESSAGING mode, a successful send stamps the
 * booking with the current time, saves it through BookingMgr and redraws the list so the new sent
 * date shows.
 */
package au.com.alrirex.activity.marketing;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.util.MessageBuilder;
import au.com.alrirex.util.widget.MessagingIconButton;

import app.dao.BookingMgr;
import app.dao.MessageTemplateDao;
import app.ui.WidgetUtil;
import app.util.DebugLog;
import app.util.StringUtil;
import app.util.SystemUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReminderSendListAdapter extends BaseAdapter {
    private final List<Booking> records;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Maps position to checked state. A position never touched has no entry and reads as
     * unchecked, and unticking leaves a false entry rather than removing the key.
     */
    private final SparseArray<Boolean> checkedPositions = new SparseArray<Boolean>();
    private final ReminderSendMode mode;

    public enum ReminderSendMode {EMAIL, SMS, MESSAGING}

    public ReminderSendListAdapter(Context context, List<Booking> records, ReminderSendMode mode) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.records = records;
        this.context = context;
        this.mode = mode;
    }

    public void clearChecked() {
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the positions whose stored value is true, in ascending order because SparseArray
     * keeps its keys sorted. False entries left by unticking are skipped, and an empty list comes
     * back when nothing is ticked.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (checkedPositions.valueAt(i)) {
                checked.add(checkedPositions.keyAt(i));
                DebugLog.logDebugFormat("ReminderSendListAdapter", "checkedPosition : %d", checkedPositions.keyAt(i));
            }
        }
        return checked;
    }

    /**
     * Replaces any previous state with a true entry for every index from 0 to records.size() - 1,
     * then redraws so the visible checkboxes update.
     */
    public void checkAll() {
        checkedPositions.clear();
        for (int i = 0; i < records.size(); i++) {
            checkedPositions.put(i, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a null convertView is inflated and styled once, and every later bind
        // below overwrites all per-row state, including visibility, listeners and text colour.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reminder_send_list_record, parent, false);
            WidgetUtil.applyViewStyles(convertView);
        }
        final Booking booking = records.get(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView timeView = (TextView) convertView.findViewById(R.id.time);
        TextView stylistView = (TextView) convertView.findViewById(R.id.stylist);
        TextView lastReminderDateView = (TextView) convertView.findViewById(R.id.sent_date);
        Button sendSms = (Button) convertView.findViewById(R.id.send_sms);
        LinearLayout messagingAppLayout = (LinearLayout) convertView.findViewById(R.id.messaging_app_layout);
        MessagingIconButton whatsapp = (MessagingIconButton) convertView.findViewById(R.id.whatsapp);
        MessagingIconButton line = (MessagingIconButton) convertView.findViewById(R.id.line);
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);

        // initial setting. set to Gone, and make it visible in the if logic below.
        messagingAppLayout.setVisibility(View.GONE);
        cb.setVisibility(View.GONE);
        sendSms.setVisibility(View.GONE);

        if (mode == ReminderSendMode.EMAIL) {
            cb.setVisibility(View.VISIBLE);
            // A position with no entry yields null from get, so it is mapped to false instead of
            // being unboxed.
            boolean checked = checkedPositions.get(position) == null ? false : checkedPositions.get(position);
            // The tag is set before setChecked for a reason. A listener left on a recycled view
            // from an earlier bind still fires on setChecked, and because listeners read the
            // position from the tag, it writes the value being restored to this row's position
            // rather than disturbing the old row's entry.
            cb.setTag(position);
            cb.setChecked(checked);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reading the position from the tag, not a captured variable, keeps the
                    // listener tied to whichever row the view currently shows.
                    int pos = (int) buttonView.getTag();
                    DebugLog.logDebugFormat("ReminderSendListAdapter", "cb: onCheckedChange %d %b", pos, isChecked);
                    checkedPositions.put(pos, isChecked);
                }
            });
        } else if (mode == ReminderSendMode.SMS) {
            sendSms.setVisibility(View.VISIBLE);
            sendSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The template is looked up and filled at click time, using the booking
                    // captured for this bind.
                    MessageTemplate template =
                        MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.REMINDER, MessageTemplate.MessageChannel.SMS);
                    String text = MessageBuilder.instance.fillBookingTemplate(booking, template, context);
                    boolean success = SystemUtil.sendSmsNoActivityResult(context, booking.getCustomer().getPhoneNumber(), text);
                    // Only a send reported as successful records the sent time.
                    // notifyDataSetChanged then rebinds the row so the sent-date column shows it
                    // in the highlighted colour.
                    if (success) {
                        booking.setReminderSentDateTime(new Date());
                        BookingMgr.updateBooking(booking);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            // MESSAGING
            messagingAppLayout.setVisibility(View.VISIBLE);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageTemplate template =
                        MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.REMINDER, MessageTemplate.MessageChannel.MESSAGING);
                    String text = MessageBuilder.instance.fillBookingTemplate(booking, template, context);
                    boolean sent = SystemUtil.shareTo(context, text, SystemUtil.ShareTarget.LINE);
                    // As with SMS, the LINE share stamps and saves the booking only when shareTo
                    // reports it went through.
                    if (sent) {
                        booking.setReminderSentDateTime(new Date());
                        BookingMgr.updateBooking(booking);
                        notifyDataSetChanged();
                    }
                }
            });
            whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageTemplate template =
                        MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.REMINDER, MessageTemplate.MessageChannel.MESSAGING);
                    String text = MessageBuilder.instance.fillBookingTemplate(booking, template, context);
                    SystemUtil.shareTo(context, text, SystemUtil.ShareTarget.WHATSAPP);
                }
            });

            // pass the customer to the messaging buttons.
            whatsapp.setCustomer(booking.getCustomer());
            line.setCustomer(booking.getCustomer());
        }
        nameView.setText(booking.getCustomer().getName());
        timeView.setText(StringUtil.formatTime(booking.getStartDateTime()));
        // Bookings without a stylist id show the non_named string instead of calling getStylist.
        stylistView.setText(booking.getStylistId() == null ? context.getString(R.string.non_named) : booking.getStylist().getName());

        // show the last reminder date
        // reminder send date may be null, so a null value is handled here.
        if (booking.getReminderSentDateTime() == null) {
            lastReminderDateView.setText(context.getString(R.string.not_available));
            // Both branches set the text colour because a recycled row may still carry the
            // highlight from a booking that had a sent date.
            lastReminderDateView.setTextColor(timeView.getCurrentTextColor());
        } else {
            // show date and time.
            lastReminderDateView.setText(StringUtil.formatDateWithTime(booking.getReminderSentDateTime()));
            lastReminderDateView.setTextColor(context.getResources().getColor(R.color.cyan_800));
        }
        return convertView;
    }

    @Override
    public Booking getItem(int position) {
        return records.get(position);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the booking's own id rather than from the position.
        return records.get(position).getId();
    }
}
