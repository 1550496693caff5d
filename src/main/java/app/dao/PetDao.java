package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Pet;

import java.util.ArrayList;
import java.util.List;

/** The customers' pets (PET table). */
public class PetDao extends DbMgr {

	private static final String baseQuery = "SELECT _ID, CUSTOMER_ID, NAME, BIRTHDAY, DECEASED_DATE, PET_TYPE, PET_TYPE_DETAIL, "
			+ "BREED, GENDER_CODE, DESEXED_FLG, VET, MEMO, UPDATE_TSTAMP, REGISTER_TSTAMP FROM PET ";

	private static Pet fromCursor(Cursor c) {
		Pet pet = new Pet();
		readCommonFields(c, pet);
		pet.setCustomerId(c.isNull(c.getColumnIndexOrThrow("CUSTOMER_ID")) ? null : c.getInt(c.getColumnIndexOrThrow("CUSTOMER_ID")));
		pet.setName(c.getString(c.getColumnIndexOrThrow("NAME")));
		pet.setBirthday(DbUtil.parseDate(c.getString(c.getColumnIndexOrThrow("BIRTHDAY"))));
		pet.setDeceasedDate(DbUtil.parseDate(c.getString(c.getColumnIndexOrThrow("DECEASED_DATE"))));
		pet.setPetType(c.getString(c.getColumnIndexOrThrow("PET_TYPE")));
		pet.setPetTypeDetail(c.getString(c.getColumnIndexOrThrow("PET_TYPE_DETAIL")));
		pet.setBreed(c.getString(c.getColumnIndexOrThrow("BREED")));
		pet.setGenderCode(c.getString(c.getColumnIndexOrThrow("GENDER_CODE")));
		pet.setDesexed(DbUtil.toBoolean(c.getString(c.getColumnIndexOrThrow("DESEXED_FLG"))));
		pet.setVet(c.getString(c.getColumnIndexOrThrow("VET")));
		pet.setMemo(c.getString(c.getColumnIndexOrThrow("MEMO")));
		return pet;
	}

	private static String[] values(Pet pet) {
		return new String[]{
				pet.getCustomerId() == null ? null : pet.getCustomerId().toString(),
				pet.getName(),
				DbUtil.formatDate(pet.getBirthday()),
				DbUtil.formatDate(pet.getDeceasedDate()),
				pet.getPetType(),
				pet.getPetTypeDetail(),
				pet.getBreed(),
				pet.getGenderCode(),
				DbUtil.booleanToString(pet.isDesexed()),
				pet.getVet(),
				pet.getMemo()};
	}

	private static List<Pet> query(String sql, String[] args) {
		List<Pet> list = new ArrayList<>();
		Cursor c = DbUtil.rawQueryLogged(sql, args, database, "PetDao");
		try {
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) list.add(fromCursor(c));
		} finally {
			c.close();
		}
		return list;
	}

	public static Pet findById(Integer id) {
		if (id == null) return null;
		List<Pet> list = query(baseQuery + " WHERE _ID = ?", new String[]{id.toString()});
		return list.isEmpty() ? null : list.get(0);
	}

	public static List<Pet> findByCustomer(Integer customerId) {
		return listByCustomer(customerId, false);
	}

	/** the customer's pets; aliveOnly leaves out pets with a deceased date */
	public static List<Pet> listByCustomer(Integer customerId, boolean aliveOnly) {
		if (customerId == null) return new ArrayList<>();
		return query(baseQuery + " WHERE CUSTOMER_ID = ?" + (aliveOnly ? " AND (DECEASED_DATE IS NULL OR DECEASED_DATE = '')" : "")
				+ " ORDER BY _ID", new String[]{customerId.toString()});
	}

	public static void insert(Pet pet) {
		database.execSQL("INSERT INTO PET (CUSTOMER_ID, NAME, BIRTHDAY, DECEASED_DATE, PET_TYPE, PET_TYPE_DETAIL, BREED, GENDER_CODE, "
				+ "DESEXED_FLG, VET, MEMO, UPDATE_TSTAMP, REGISTER_TSTAMP) VALUES (?,?,?,?,?,?,?,?,?,?,?, "
				+ "datetime('now', 'localtime'), datetime('now', 'localtime'))", values(pet));
		pet.setId(DbUtil.lastInsertId("PET", database, "PetDao"));
		DebugLog.logDebugFormat("PetDao", "pet registered : %d", pet.getId());
	}

	public static void update(Pet pet) {
		String[] v = values(pet);
		String[] args = new String[v.length + 1];
		System.arraycopy(v, 0, args, 0, v.length);
		args[v.length] = pet.getId().toString();
		database.execSQL("UPDATE PET SET CUSTOMER_ID = ?, NAME = ?, BIRTHDAY = ?, DECEASED_DATE = ?, PET_TYPE = ?, PET_TYPE_DETAIL = ?, "
				+ "BREED = ?, GENDER_CODE = ?, DESEXED_FLG = ?, VET = ?, MEMO = ?, UPDATE_TSTAMP = datetime('now', 'localtime') "
				+ "WHERE _ID = ?", args);
		DebugLog.logDebugFormat("PetDao", "pet updated : %d", pet.getId());
	}

	public static void delete(Pet pet) {
		database.execSQL("DELETE FROM PET WHERE _ID = ?", new String[]{pet.getId().toString()});
		DebugLog.logDebugFormat("PetDao", "pet deleted : %d", pet.getId());
	}

	public static void deleteByCustomer(Customer customer) {
		database.execSQL("DELETE FROM PET WHERE CUSTOMER_ID = ?", new String[]{customer.getId().toString()});
		DebugLog.logDebugFormat("PetDao", "pets deleted for customer : %d", customer.getId());
	}
}
