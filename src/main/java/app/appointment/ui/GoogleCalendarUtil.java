/*
 * Mirrors salon bookings into the device calendar provider and reads other calendar events back as
 * bookings. Each stylist maps to the calendar whose display name equals the trimmed stylist name,
 * which findCalendarId looks up. Each booking's event carries a description tag with the booking
 * id, so findEventId can find it again for update and delete. getEventsForDay goes the other way:
 * it turns untagged, non-all-day instances into Booking objects snapped to quarter hours. Every
 * public method checks calendar permission first and returns an empty or zero result without it.
 */
package app.appointment.ui;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Pet;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.EntityCache;
import app.util.PetSelectionUtil;
import app.util.StringUtil;
import app.util.SystemUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * CalendarContract, which is used throughout, is only available from API level 14.
 */
@TargetApi(14)
public class GoogleCalendarUtil {
	
	/**
	 * Short aliases for provider column names and content URIs, used to build the selections
	 * below.
	 */
	private static final String calendarDisplayName = CalendarContract.Calendars.CALENDAR_DISPLAY_NAME;
	private static final String idColumn = CalendarContract.Calendars._ID;
	private static final String ownerAccount = CalendarContract.Calendars.OWNER_ACCOUNT;
	private static final String allDay = CalendarContract.Events.ALL_DAY;
	private static final String description = CalendarContract.Events.DESCRIPTION;
	private static final String title = CalendarContract.Events.TITLE;
	private static final String begin = CalendarContract.Instances.BEGIN;
	private static final String end = CalendarContract.Instances.END;
	private static final String eventId = CalendarContract.Instances.EVENT_ID;
	private static final String calendarId = CalendarContract.Events.CALENDAR_ID;
	private static final Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
	private static final Uri eventUri = CalendarContract.Events.CONTENT_URI;
	private static final Uri instanceUri = CalendarContract.Instances.CONTENT_URI;
	
	/**
	 * The resolver is taken from the context once, at construction, and every query, insert,
	 * update and delete goes through it; the context is kept for permission checks.
	 */
	ContentResolver resolver;
	Context context;
	
	public GoogleCalendarUtil(Context context){
		this.context = context;
		this.resolver = context.getContentResolver();
	}
	
	/**
	 * Builds the row shared by insertEvent and updateEvent. The title is the customer name, with
	 * pet names appended as "name : pets" when the pet feature is on and the booking has pets.
	 * With no customer, or an empty name, the memo is used instead. Start and end are epoch
	 * milliseconds, and the timezone is the device default.
	 */
	private ContentValues buildEventValues(String id, Booking b){
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.CALENDAR_ID, id);
		String ev_title = null;
		if(b.getCustomer() != null){
			List<Pet> petList = PetSelectionUtil.listCustomerPets(b);
			if(FeatureFlags.isPetEnabled() && petList.size() > 0)
				ev_title = String.format("%s : %s", b.getCustomer().getName(), PetSelectionUtil.joinPetNames(petList));
			else
				ev_title = b.getCustomer().getName();
		}
		if(StringUtil.isNullOrEmpty(ev_title))
			ev_title = b.getMemo();
		values.put(CalendarContract.Events.TITLE, ev_title);
		// tag that lets the booking's event be found again
		values.put(CalendarContract.Events.DESCRIPTION, "#alrirex " +b.getId()+ "#" );
		values.put(CalendarContract.Events.DTSTART, b.getStartDateTime().getTime());
		values.put(CalendarContract.Events.DTEND, b.getEndDateTime().getTime());
		DebugLog.logDebug("GoogleCalendarUtil", "eventTimezone : " + TimeZone.getDefault().getID());
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		return values;
	}
	
	/**
	 * Returns the _ID of the first calendar whose display name equals the stylist's trimmed name.
	 * It returns null when nothing matches or the query gives no cursor. It does no permission
	 * check of its own; its callers check first.
	 */
	private String findCalendarId(WeeklySchedule s){
		String calendarId = null;
		//Find calendar
		Cursor c = resolver.query(calendarUri, new String[] {idColumn}, calendarDisplayName + " = ? ", new String[]{s.getName().trim()}, null);
		try{
			if(c != null && c.moveToNext()){
				calendarId = c.getString(0);
				DebugLog.logDebug("GoogleCalendarUtil", "stylist : " + s.getName());
			}else
				DebugLog.logDebugFormat("GoogleCalendarUtil", "Calendar not found for : %s", s.getName());
		}finally{
			if(c != null){
				c.close();
			}
		}
		return calendarId;
	}
	
	/**
	 * Looks up a booking's event through the Instances table, which needs a time range in its URI.
	 * The range runs from three months before the booking's start to three months after it. An
	 * event whose instances lie outside that window is not found, and null is returned.
	 */
	private Long findEventId(Booking b){
		if(!SystemUtil.hasCalendarPermission(context))
			return null;
		Long id = null;
		//Find Event
		Calendar cal = new GregorianCalendar();
		Uri.Builder builder = null;
		Cursor c = null;
		cal.setTime(b.getStartDateTime());
		// The six months are added to the already shifted value, so a start in month 5 gives a
		// window from month 2 to month 8.
		cal.add(Calendar.MONTH, -3);
		long start = cal.getTimeInMillis();
		cal.add(Calendar.MONTH, 6);
		long end = cal.getTimeInMillis();
		builder = instanceUri.buildUpon();
		ContentUris.appendId(builder, start);
		ContentUris.appendId(builder, end);
		DebugLog.logDebug("GoogleCalendarUtil", builder.build().getPath());
		// The trailing '#' in the pattern stops booking 12 from matching the tag of booking 123.
		// All-day instances are excluded. If several rows match, the event id of the first one is
		// used.
		c = resolver.query(builder.build(), new String[] {eventId, description}, allDay + " = 0 and " + description + " like '%#alrirex " + b.getId()+ "#%'", null, null);
		try{
			if(c != null && c.moveToNext()){
				id = c.getLong(0);
				DebugLog.logDebug("GoogleCalendarUtil", "event id : " + id + " description : " + c.getString(1));
			}else
				DebugLog.logDebug("GoogleCalendarUtil", "event id not found for booking : " + b.getId());
		}finally{
			if(c != null){
				c.close();
			}
		}		
		return id;
	}
	
	/**
	 * Checks each cached stylist with findCalendarId, one provider query per stylist, and returns
	 * those with no calendar; the list is empty without permission.
	 */
	public List<WeeklySchedule> getStylistsWithoutCalendar(){
		List<WeeklySchedule> list = new ArrayList<WeeklySchedule>();
		if(!SystemUtil.hasCalendarPermission(context))
			return list;
		
		for(WeeklySchedule st : EntityCache.getStylists())
			if(findCalendarId(st) == null)
				list.add(st);
		return list;
	}
	
	/**
	 * Deletes the booking's tagged event through its event URI and returns the provider's
	 * deleted-row count. It returns 0 when permission is missing or no tagged event is found in
	 * findEventId's window.
	 */
	public int deleteEvent(Booking b){
		if(!SystemUtil.hasCalendarPermission(context))
			return 0;
		
		Long id = findEventId(b);
		if(id != null){
			Uri uri = ContentUris.withAppendedId(eventUri, id);
			int count = resolver.delete(uri, null, null);
			DebugLog.logDebug("GoogleCalendarUtil", "Event deleted " + count);
			return count;
		}else{
			DebugLog.logDebug("GoogleCalendarUtil", "No event to delete");
			return 0;
		}
	}
	
	/**
	 * Collects the non-all-day events of one day as Booking objects flagged as calendar events.
	 * The passed Calendar is changed: on return it holds 23:59:59 of that day.
	 */
	public List<Booking> getEventsForDay(Calendar dt, String name){
		if(!SystemUtil.hasCalendarPermission(context))
			return new ArrayList<Booking>();

		dt.set(Calendar.HOUR_OF_DAY, 0); 
		dt.set(Calendar.MINUTE, 0); 
		dt.set(Calendar.SECOND, 0); 
		dt.set(Calendar.MILLISECOND, 0);
		DebugLog.logDebug("GoogleCalendarUtil", "start : " + dt.getTime().toString());
		long start = dt.getTimeInMillis();
		dt.set(Calendar.HOUR_OF_DAY, 23); 
		dt.set(Calendar.MINUTE, 59); 
		dt.set(Calendar.SECOND, 59); 
		dt.set(Calendar.MILLISECOND, 0);
		DebugLog.logDebug("GoogleCalendarUtil", "end : " + dt.getTime().toString());
		long end = dt.getTimeInMillis();
		// Names of all cached stylists other than name. Calendars with these display names are
		// skipped, so the result covers name's own calendar plus any calendar not named after a
		// stylist. With no other stylists, where stays null and every calendar is queried.
		List<String> nameList = new ArrayList<String>();
		for(WeeklySchedule s : EntityCache.getStylists())
			if(!s.getName().equals(name))
				nameList.add(s.getName());
		String where = null;
		String[] whereArgs = null;
		if(nameList.size() > 0){
			// one placeholder per excluded calendar name
			whereArgs = nameList.toArray(new String[0]);
			StringBuilder marks = new StringBuilder();
			for(int i = 0; i < whereArgs.length; i++)
				marks.append(i == 0 ? "?" : ",?");
			where = calendarDisplayName + " not in (" + marks + ")";
			DebugLog.logDebugFormat("GoogleCalendarUtil", "not in arg : %s", StringUtil.joinListWith(nameList, ","));
		}
		Cursor c = resolver.query(calendarUri, new String[] {idColumn, calendarDisplayName, ownerAccount}, where, whereArgs, null);
		List<Booking> list = new ArrayList<Booking>();
		// A null cursor means the calendar provider is unavailable, so an empty list is returned.
		if(c == null){
			DebugLog.logDebug("GoogleCalendarUtil", "Calendar not supported");
			return list;
		}
		try{
			while(c.moveToNext()){
				String id = c.getString(0);
				DebugLog.logDebug("GoogleCalendarUtil", "Id: " + id + " Display Name: " + c.getString(1));
				Uri.Builder builder = null;
				builder = instanceUri.buildUpon();
				DebugLog.logDebugFormat("GoogleCalendarUtil", "event search url : %s", instanceUri.toString());
				ContentUris.appendId(builder, start);
				ContentUris.appendId(builder, end);
				// Queries this calendar's instances within the day range, ordered by start time,
				// leaving out all-day events.
				String where2 = calendarId + " = ? and " + allDay + " = 0 ";
				String[] whereArgs2 = new String[1];
				whereArgs2[0] = id;
				String order = begin + " ASC";
				DebugLog.logDebugFormat("GoogleCalendarUtil", "selection %s args %s", where2, whereArgs2.toString());
				Cursor c2 = resolver.query(builder.build(), null, where2, whereArgs2, order);
				if(c2 != null){
					try{
						DebugLog.logDebug("GoogleCalendarUtil", "event count : " + c2.getCount());
						while(c2.moveToNext()){
							String desc = c2.getString(c2.getColumnIndex(description));
							DebugLog.logDebugFormat("GoogleCalendarUtil", "description : %s", desc);
							if(desc != null && desc.contains("#alrirex ")) // not show event that is booked in alrirex
								continue;
							// TITLE, BEGIN,END 
							String evTitle = c2.getString(c2.getColumnIndex(title));
							long evStart = c2.getLong(c2.getColumnIndex(begin));
							long evEnd = c2.getLong(c2.getColumnIndex(GoogleCalendarUtil.end));
							long evId = c2.getLong(c2.getColumnIndex(eventId));
							
							// Instances that overlap the day are clamped to it: a start before
							// midnight becomes 00:00:00, and an end past the range becomes
							// 23:59:59.
							Calendar evStartTime = new GregorianCalendar();
							evStartTime.setTimeInMillis(evStart);
							evStartTime.set(Calendar.SECOND, 0);
							evStartTime.set(Calendar.MILLISECOND, 0);
							if(evStartTime.getTime().before(new Date(start)))
								evStartTime.setTimeInMillis(start);
							Calendar evEndTime = new GregorianCalendar();
							evEndTime.setTimeInMillis(evEnd);
							evEndTime.set(Calendar.SECOND, 0);
							evEndTime.set(Calendar.MILLISECOND, 0);
							if(evEndTime.getTime().after(new Date(end)))
								evEndTime.setTimeInMillis(end);
							// round to the nearest quarter hour
							int m = evStartTime.get(Calendar.MINUTE) % 15;
							// m is the number of minutes past the last quarter hour. 10:07 gives
							// m=7 and rounds down to 10:00; 10:08 gives m=8 and adds 7 to reach
							// 10:15.
							evStartTime.add(Calendar.MINUTE, m < 8 ? -m : 15- m);
							m = evEndTime.get(Calendar.MINUTE) % 15;
							evEndTime.add(Calendar.MINUTE, m < 8 ? -m : 15- m);
							// The result carries only the times, the title as memo and the
							// calendar event id; no customer or stylist is set.
							Booking eb = new Booking();
							eb.setStartDateTime(evStartTime.getTime());
							eb.setEndDateTime(evEndTime.getTime());
							eb.setMemo(evTitle);
							eb.setGoogleCalendarEvent(true);
							eb.setGoogleCalendarEventId(evId);
							list.add(eb);
						}// while
					}finally{
						c2.close();
					}// try
				} //if
			} // while
		}finally{
			c.close();
		}
		return list;
	}
	
	/**
	 * Wraps dt in a new Calendar, so getEventsForDay's resetting of fields does not touch the
	 * caller's Date.
	 */
	public List<Booking> getEventsForDate(Date dt, String name){
		if(!SystemUtil.hasCalendarPermission(context))
			return new ArrayList<Booking>();

		Calendar cal = new GregorianCalendar();
		cal.setTime(dt);
		return getEventsForDay(cal, name);
	}
	
	/**
	 * Writes a new event into the stylist's calendar. It returns false without permission or when
	 * the stylist has no calendar, and true otherwise; the Uri from insert is only logged.
	 */
	public boolean insertEvent(Booking b){
		if(!SystemUtil.hasCalendarPermission(context))
			return false;
		String id = findCalendarId(b.getStylist());
		if(id == null)
			return false;
		ContentValues values = buildEventValues(id, b);
		Uri uri =resolver.insert(eventUri, values);
		DebugLog.logDebug("GoogleCalendarUtil", "insert URI : " + uri);
		return true;
	}

	/**
	 * Rewrites the booking's tagged event with fresh values, including the calendar id of the
	 * booking's current stylist. It returns the updated-row count, or 0 when the permission, the
	 * calendar or the tagged event is missing. A booking with no existing event does not get one
	 * here.
	 */
	public int updateEvent(Booking b){
		if(!SystemUtil.hasCalendarPermission(context))
			return 0;

		String id = findCalendarId(b.getStylist());
		if(id == null)
			return 0;
		ContentValues values = buildEventValues(id, b);
		Long eventId = findEventId(b);
		if(eventId != null){
			Uri uri = ContentUris.withAppendedId(eventUri, eventId);
			int count = resolver.update(uri, values, null, null);
			DebugLog.logDebug("GoogleCalendarUtil", "Event updated " + count);
			return count;
		}else{
			DebugLog.logDebug("GoogleCalendarUtil", "No event to update");
			return 0;
		}
	}

}
