// Stand-in for the device's calendar provider (CalendarContract, authority com.android.calendar): calendars, events and their instances in an in-memory SQLite database.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class CalendarProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_displayName TEXT, ownerAccount TEXT)");
		db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT, description TEXT,"
				+ " dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, allDay INTEGER NOT NULL DEFAULT 0)");
		return true;
	}

	// "calendars" or "events", with the row id when the uri ends in one
	private static String table(Uri uri) {
		String first = uri.getPathSegments().get(0);
		if ("calendars".equals(first)) {
			return "Calendars";
		}
		if ("events".equals(first)) {
			return "Events";
		}
		throw new IllegalArgumentException("unknown uri " + uri);
	}

	private static String withId(Uri uri, String selection) {
		if (uri.getPathSegments().size() < 2) {
			return selection;
		}
		String byId = "_id = " + ContentUris.parseId(uri);
		return selection == null ? byId : byId + " AND (" + selection + ")";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> seg = uri.getPathSegments();
		if ("instances".equals(seg.get(0))) {
			// instances/when/<begin>/<end>: each event overlapping the range, with the columns of CalendarContract.Instances
			String inner = "SELECT e._id AS event_id, e.dtstart AS \"begin\", e.dtend AS \"end\", e.title AS title,"
					+ " e.description AS description, e.allDay AS allDay, e.calendar_id AS calendar_id, c.calendar_displayName AS calendar_displayName"
					+ " FROM Events e LEFT JOIN Calendars c ON c._id = e.calendar_id"
					+ " WHERE e.dtstart <= " + Long.parseLong(seg.get(3)) + " AND e.dtend >= " + Long.parseLong(seg.get(2));
			return db.query("(" + inner + ")", projection, selection, selectionArgs, null, null, sortOrder);
		}
		return db.query(table(uri), projection, withId(uri, selection), selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert(table(uri), null, values);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, withId(uri, selection), selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), withId(uri, selection), selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
