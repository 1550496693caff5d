/*
 * Feeds an expandable to-do list for one day with up to three groups: bookings, general
 * appointments and, when the kennel preference is on, kennel stays. getChild, getChildrenCount and
 * getGroupView all map positions 0, 1 and 2 to these three lists, so the order is fixed. Rows are
 * dimmed against a "now" timestamp taken at construction and refreshed on every
 * notifyDataSetChanged. Kennel rows highlight dates that fall on the shown day. The kennel header
 * counts pets arriving, staying and leaving, not bookings.
 */
package app.appointment.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.util.widget.ServiceMenuIconView;

import app.util.AppPreferences;
import app.util.SystemTimeUtil;
import app.util.FeatureFlags;
import app.util.EntityCache;
import app.util.PetSelectionUtil;
import app.util.StringUtil;

import java.util.Date;
import java.util.List;

import app.ui.WidgetUtil;

public class ToDoListAdapter extends BaseExpandableListAdapter {

	/**
	 * The lists are kept as passed, not copied; changes the caller makes to them show after
	 * notifyDataSetChanged.
	 */
	List<Booking> bookings, appointments, kennelBookings;
	LayoutInflater inflater;
	/**
	 * now is the reference time for dimming rows; date is the day the list shows, used for the
	 * same-day checks.
	 */
	Date now, date;
	Context context;

	public ToDoListAdapter(Context context, Date date, List<Booking> bookings, List<Booking> appointments, List<Booking> kennelBookings) {
		this.bookings = bookings;
		this.appointments = appointments;
		this.kennelBookings = kennelBookings;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		now = new Date();
		this.date = date;
	}

	@Override
	public Booking getChild(int groupPosition, int childPosition) {
		if(groupPosition == 0)
			return bookings.get(childPosition);
		else if(groupPosition == 1)
			return appointments.get(childPosition);
		else
			return kennelBookings.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within a group, so they repeat across groups and shift when a
		// list changes; hasStableIds returns false to match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row keeps the previous row's state, so the background, alpha, icons and pet
		// label are all reset below on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.to_do_list_list_record, null);
			WidgetUtil.applyViewStyles(convertView);
		}
		// set book detail
		Booking b = getChild(groupPosition, childPosition);
		// dim entries that are over or already under way
		if(now.after(b.getEndDateTime()) || (SystemTimeUtil.isSameDay(date, b.getStartDateTime()) && !SystemTimeUtil.isSameDay(b.getStartDateTime(), b.getEndDateTime()) && now.after(b.getStartDateTime()))){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cyan_50));
			convertView.setAlpha(0.8f);
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
			convertView.setAlpha(1.0f);			
		}
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		TextView time2 = (TextView) convertView.findViewById(R.id.time2);
		// time days
		time2.setVisibility(b.isStylistUnassigned() ? View.VISIBLE : View.GONE);
		// Timed rows show the start and end times and the stylist, or the non-named label when no
		// stylist id is set.
		if(!b.isStylistUnassigned()){
			time.setText(String.format("%s - %s", StringUtil.formatTime(b.getStartDateTime()), StringUtil.formatTime(b.getEndDateTime())));
			time.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
			// stylist
			TextView stylistName = (TextView) convertView.findViewById(R.id.stylist);
			if(b.getStylistId() == null){
				stylistName.setText(context.getString(R.string.non_named));
			}else{
				stylistName.setText(b.getStylist().getName());
			}
			if(b.getCustomer() == null){
				String memo = b.getMemo();
				// Memo fallback for rows without a customer. Newlines become spaces, and the text
				// is cut to 26 characters when isLandscape is set, else 18. With the 18 limit,
				// a 30-character memo shows its first 18 characters plus "...".
				int length = BaseApplication.isLandscape ? 26 : 18;
				if(StringUtil.isNullOrEmpty(memo))
					name.setText("");
				else{
					memo = memo.replace("\n", " ").trim();
					name.setText((memo.length() > length ? memo.substring(0, length) + "..." : memo) );
				}
			}
		}else{
			// Kennel rows show the start and end dates, and each is coloured cyan when it falls on
			// the shown day.
			time.setText(StringUtil.formatDate(b.getStartDateTime()));
			time2.setText(StringUtil.formatDate(b.getEndDateTime()));
			if(SystemTimeUtil.isSameDay(date, b.getStartDateTime()))
				time.setTextColor(context.getResources().getColor(R.color.cyan_600));
			else
				time.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
			if(SystemTimeUtil.isSameDay(date, b.getEndDateTime()))
				time2.setTextColor(context.getResources().getColor(R.color.cyan_600));
			else
				time2.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
		}
		// service menu
		LinearLayout iconLayout = (LinearLayout)convertView.findViewById(R.id.service_icon_layout);
		// Icons are cleared first because the row may be recycled. For customer bookings, the
		// customer name replaces any memo text, and one icon is added per service menu, sized 32
		// or 24 and scaled by scaleFactor.
		iconLayout.removeAllViews();
		if(b.getCustomer() != null){
			name.setText(b.getCustomer().getName());
			int size = BaseApplication.isLandscape ? 32 : 24;
			for(BookingServiceMenu bsm : b.getServiceMenuList()){
				ServiceMenuMaster m = EntityCache.getServiceMenu(bsm.getServiceMenuMasterId());
				ServiceMenuIconView smi = new ServiceMenuIconView(context, m);
				smi.setIconSize((int) (size * BaseApplication.scaleFactor));
				smi.applyRightMargin();
				iconLayout.addView(smi);
			}
		}
		// pet
		TextView petName = (TextView) convertView.findViewById(R.id.pet);
		// Pet names are shown only when the pet feature is enabled and the booking has at least
		// one pet.
		petName.setVisibility(View.GONE);
		if(FeatureFlags.isPetEnabled() && PetSelectionUtil.listCustomerPets(b).size() > 0){
			petName.setVisibility(View.VISIBLE);
			petName.setText(PetSelectionUtil.joinPetNames(PetSelectionUtil.listCustomerPets(b)));
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if(groupPosition == 0)
			return bookings.size();
		else if(groupPosition == 1)
			return appointments.size();
		else
			return kennelBookings.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// No group object is used; getGroupView builds each header from its position alone.
		return null;
	}

	@Override
	public int getGroupCount() {
		// The kennel group exists only while the kennel preference is on; otherwise group 2 is
		// never requested.
		if(AppPreferences.isUseKennelFlg())
			return 3;
		else
			return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.to_do_list_list_header, null);
		}

		TextView main = (TextView) convertView.findViewById(R.id.header_main);
		TextView sub = (TextView) convertView.findViewById(R.id.header_sub);

		// set title and count
		String title;
		String subText;
		if (groupPosition == 0) {
			title = context.getString(R.string.booking);
			sub.setText(String.format("(%d)", bookings.size()));
		} else if (groupPosition == 1) {
			title = context.getString(R.string.general_appointment);
			sub.setText(String.format("(%d)", appointments.size()));
		} else {
			title = context.getString(R.string.kennel);
			// Counts are weighted by each booking's pet count. in counts stays starting on date,
			// out counts stays ending on date, and start counts the rest, those still staying past
			// date. A one-pet stay that starts and ends on date adds 1 to both in and out.
			int in = 0;
			int out = 0;
			int start = 0;
			for(Booking kb : kennelBookings){
				int count = PetSelectionUtil.listCustomerPets(kb).size();
				if(SystemTimeUtil.isSameDay(kb.getStartDateTime(), date))
					in += count;
				if(SystemTimeUtil.isSameDay(kb.getEndDateTime(), date))
					out += count;
				else
					start += count;
			}
			subText = String.format("(i:%d o:%d s:%d)", in, out, start);
			// set icons and their color
			String ins = Integer.toString(in);
			String outs = Integer.toString(start);
			// The header text holds three single-character icon glyphs, each followed by a count:
			// the first shows in, the middle one start and the last one out.
			SpannableStringBuilder ssb = new SpannableStringBuilder("( \uf090 : " + ins
					+ "  \uf236 : " + outs + "  \uf08b : " + out
					+ " )");
			// The span offsets follow the string layout. The first glyph sits at 2, the second is
			// 6 characters later plus the length of ins, and the third is 6 more plus the length
			// of outs. With in=3 and start=12, the glyphs fall at 2, 9 and 17. Each glyph gets the
			// icon font and an orange colour.
			ssb.setSpan(new StringUtil.IconFontSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new StringUtil.IconFontSpan(), 8 + ins.length(), 9 + ins.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new StringUtil.IconFontSpan(), 14 + ins.length() + outs.length(), 15 + ins.length() + outs.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_a700)), 2, 3,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_a700)), 8 + ins.length(), 9 + ins.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_a700)), 14 + ins.length() + outs.length(), 15 + ins.length() + outs.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			sub.setText(ssb);
		}
		main.setText(title);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged(){
		// Refreshing now before the redraw makes rows that have just ended show as dimmed.
		now = new Date();
		super.notifyDataSetChanged();
	}
}
