/*
 * Maintains SERVICE_MENU rows, which link a booking to a service menu master entry through
 * BOOKING_ID and SERVICE_MENU_MASTER_ID. The two write methods are package-private, so only
 * classes in app.dao can add or remove links. Reads join SERVICE_MENU_MASTER so that each
 * BookingServiceMenu also carries the menu's name, price, icon, colour, gender code and view
 * order.
 */
package app.dao;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import au.com.alrirex.db.entity.BookingServiceMenu;
import app.util.DebugLog;

public class ServiceMenuMgr extends DbMgr {

	// カーソルから変換
	@SuppressLint("Range")
	private static BookingServiceMenu fromCursor(Cursor cursor) {
		// Only the booking id, master id and link timestamp come from SERVICE_MENU; the other
		// columns come from the joined master row.
		BookingServiceMenu serviceMenu = new BookingServiceMenu();
		serviceMenu.setBookingId(cursor.getInt(cursor.getColumnIndex("BOOKING_ID")));
		serviceMenu.setServiceMenuMasterId(cursor.getInt(cursor.getColumnIndex("SERVICE_MENU_MASTER_ID")));
		serviceMenu.setRegisterTstamp(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));

		// サービスから追加情報(メニュー名、価格、アイコン)を設定
		serviceMenu.setServiceMenuName(cursor.getString(cursor.getColumnIndex("MENU")));
		// These values are written into the object returned by getServiceMenuMaster(), so that
		// getter must return a non-null object on a freshly created BookingServiceMenu.
		serviceMenu.getServiceMenuMaster().setPrice(cursor.getDouble(cursor.getColumnIndex("PRICE")));
		serviceMenu.getServiceMenuMaster().setIcon(cursor.getString(cursor.getColumnIndex("ICON")));
		serviceMenu.getServiceMenuMaster().setGenderCode(cursor.getString(cursor.getColumnIndex("GENDER_CODE")));
		serviceMenu.getServiceMenuMaster().setViewOrder(cursor.getInt(cursor.getColumnIndex("VIEW_ORDER")));
		serviceMenu.getServiceMenuMaster().setIconColorCode(cursor.getString(cursor.getColumnIndex("ICON_COLOR_CODE")));

		return serviceMenu;
	}

	// 　予定から削除
	static void deleteByBookingId(Integer bookingId) {
		String sql = "DELETE FROM " + "SERVICE_MENU" 	+ " WHERE " + "BOOKING_ID" + " = ?";
		// Removes every menu link of the booking in one statement. A booking with no links is left
		// unchanged.
		DbMgr.database.execSQL(sql, new String[]{bookingId.toString()});
		DebugLog.logDebug("ServiceMenuMgr", "ServiceMenu deleted for booking id : " + bookingId);
	}

	// 予定に追加
	static void insert(BookingServiceMenu serviceMenu) {
		String sql = "INSERT INTO " + "SERVICE_MENU" + " (" + "BOOKING_ID" + ", "
				+ "SERVICE_MENU_MASTER_ID" + ", " + "REGISTER_TSTAMP" + ") VALUES ( ? , ?" + " , datetime('now', 'localtime'))";
		// Both ids must be non-null because toString is called on them. REGISTER_TSTAMP is taken
		// from the local clock, not from the entity.
		DbMgr.database.execSQL(sql, new String[]{serviceMenu.getBookingId().toString(),
				serviceMenu.getServiceMenuMasterId().toString()});
		DebugLog.logDebug("ServiceMenuMgr","Service menu created : " + serviceMenu.getBookingId() + " : " + serviceMenu.getServiceMenuMasterId());
	}

	// サービスメニューマスターIDで検索
	public static List<BookingServiceMenu> findByServiceMenuMasterId(Integer serviceMenuMasterId) {
		// The comma join acts as an inner join, so a link is returned only when its master id
		// matches an existing SERVICE_MENU_MASTER row. REGISTER_TSTAMP is qualified because both
		// tables have that column. No ORDER BY is given.
		String sql = "SELECT"
				+ " BOOKING_ID, " + "SERVICE_MENU_MASTER_ID, "
				+ "MENU,PRICE, ICON, " + "ICON_COLOR_CODE, " + "GENDER_CODE, " + "VIEW_ORDER," + "SERVICE_MENU.REGISTER_TSTAMP" + " FROM "
				+ "SERVICE_MENU" + ", SERVICE_MENU_MASTER"
				+ " WHERE SERVICE_MENU_MASTER_ID = SERVICE_MENU_MASTER._ID "
				+ " AND " + "SERVICE_MENU_MASTER_ID = ?";

		Cursor cursor = DbUtil.rawQueryById(sql, serviceMenuMasterId, database, "ServiceMenuMgr");
		List<BookingServiceMenu> list = new ArrayList<BookingServiceMenu>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
			list.add(fromCursor(cursor));
		}
		cursor.close();
		return list;
	}
}
