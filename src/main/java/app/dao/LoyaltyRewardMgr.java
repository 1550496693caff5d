/*
 * Data access for LOYALTY_REWARD rows: it inserts, updates and deletes rewards by id and lists a
 * customer's rewards. Writes go through toValues and reads through fromCursor, which reads columns
 * by the names and aliases in baseQuery, so the select list and the reader must change together.
 * Every query and write uses the shared database handle.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.db.entity.LoyaltyReward;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LoyaltyRewardMgr extends BaseDao {

    /**
     * The left outer join keeps rewards with no matching goods row, such as pure discount rewards,
     * and their GOODS_NAME is then null. Ambiguous columns are qualified with LOYALTY_REWARD so
     * the result columns come back as _ID and the two timestamps that fromCursor expects.
     */
    private static final String baseQuery = "SELECT " + StringUtil.joinWith(new String[]{
            "LOYALTY_REWARD._ID",
            "POINT",
            "CUSTOMER_ID",
            "PAYMENT_ID",
            "GOODS_ID",
            "GOODS_MASTER.NAME AS GOODS_NAME",
            "DISCOUNT_RATE",
            "DISCOUNT_VALUE",
            "ACQUIRE_DATE",
            "REDEEM_DATE",
            "LOYALTY_REWARD.UPDATE_TSTAMP",
            "LOYALTY_REWARD.REGISTER_TSTAMP"
    }, ", ") + " FROM LOYALTY_REWARD LEFT OUTER JOIN GOODS_MASTER ON GOODS_ID = GOODS_MASTER._ID ";

    // Filter by reward type
    public enum RewardFilter {Discount, Item, ALL}

    /**
     * Reads the cursor's current row without moving it. Numeric columns are fetched as strings and
     * converted by the StringUtil and DbUtil parse helpers, not by the cursor's typed getters.
     */
    private static LoyaltyReward fromCursor(final Cursor cursor) {
        LoyaltyReward reward = new LoyaltyReward();
        reward.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
        reward.setPoint(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("POINT"))));
        reward.setCustomerId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("CUSTOMER_ID"))));
        reward.setPaymentId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("PAYMENT_ID"))));
        reward.setGoodsId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("GOODS_ID"))));
        reward.setGoodsName(cursor.getString(cursor.getColumnIndex("GOODS_NAME")));
        reward.setDiscountRate(StringUtil.parseAmount(cursor.getString(cursor.getColumnIndex("DISCOUNT_RATE"))));
        reward.setDiscountValue(StringUtil.parseAmount(cursor.getString(cursor.getColumnIndex("DISCOUNT_VALUE"))));
        reward.setAcquireDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex("ACQUIRE_DATE"))));
        reward.setRedeemDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex("REDEEM_DATE"))));
        reward.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
        reward.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
        return reward;
    }

    /**
     * _ID is included, so the same values serve both insert and update; GOODS_NAME is left out
     * because it comes only from the join.
     */
    private static ContentValues toValues(LoyaltyReward reward) {
        ContentValues values = new ContentValues();
        values.put("_ID", reward.getId());
        values.put("POINT", reward.getPoint());
        values.put("CUSTOMER_ID", reward.getCustomerId());
        values.put("PAYMENT_ID", reward.getPaymentId());
        values.put("GOODS_ID", reward.getGoodsId());
        values.put("DISCOUNT_RATE", reward.getDiscountRate());
        values.put("DISCOUNT_VALUE", reward.getDiscountValue());
        values.put("REDEEM_DATE", DbUtil.formatDate(reward.getRedeemDate()));
        values.put("ACQUIRE_DATE", DbUtil.formatDate(reward.getAcquireDate()));
        values.put("UPDATE_TSTAMP", DbUtil.formatTimestamp(reward.getUpdateTstamp()));
        values.put("REGISTER_TSTAMP", DbUtil.formatTimestamp(reward.getRegisterTstamp()));
        return values;
    }

    /**
     * The id returned by the insert is narrowed to int and written back onto the entity, so later
     * update or delete calls on the same object target the new row.
     */
    public static void save(final LoyaltyReward reward) {
        reward.setId((int) DbUtil.insertWithTimestamps(
                toValues(reward),
                "LOYALTY_REWARD",
                database,
                "LoyaltyRedeemMgr"
        ));
    }

    public static List<LoyaltyReward> findByCustomer(final Integer customerId, boolean nonRedeemed, RewardFilter filter) {
        // customerId is the only bound parameter; every later condition is appended as literal SQL
        // text.
        String sql = baseQuery + " where CUSTOMER_ID = ? ";
        if (nonRedeemed) {
            sql += " AND REDEEM_DATE IS NULL ";
            if (AppPreferences.getLoyaltyPointExpiry() > 0) {
                // add expiration here, based on ACQUIRE_DATE
                Calendar cal = Calendar.getInstance();
                // With an expiry of 6, the cutoff is six months before now, and because the
                // comparison is strict, a reward acquired exactly at the cutoff date is excluded.
                cal.add(Calendar.MONTH, AppPreferences.getLoyaltyPointExpiry() * -1);
                sql += " AND ACQUIRE_DATE > \"" + DbUtil.formatDate(cal.getTime()) + "\" ";
            }
        }
        // Discount matches a row with either a rate or a value, and ALL adds no condition.
        if (filter == RewardFilter.Discount) {
            sql += " AND ( DISCOUNT_RATE IS NOT NULL OR DISCOUNT_VALUE IS NOT NULL ) ";
        } else if (filter == RewardFilter.Item) {
            sql += " AND GOODS_ID IS NOT NULL ";
        }
        // Newest acquisitions come first, and rewards with the same acquire date are ordered by
        // the higher _ID.
        sql += " ORDER BY ACQUIRE_DATE DESC ,LOYALTY_REWARD._ID DESC ";

        Cursor cursor = DbUtil.rawQueryById(sql, customerId, database, "LoyaltyRedeemMgr");
        List<LoyaltyReward> rewardList = new ArrayList<>();
        // On an empty result, isAfterLast is already true, so the loop is skipped and an empty
        // list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            rewardList.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return rewardList;
    }

    public static void delete(final LoyaltyReward reward) {
        DbUtil.deleteById(reward.getId(), "LOYALTY_REWARD", database);
    }

    public static List<LoyaltyReward> findAllByCustomer(final Integer customerId) {
        // Includes redeemed and expired rewards of every type.
        return findByCustomer(customerId, false, RewardFilter.ALL);
    }

    public static void update(final LoyaltyReward reward) {
        // Overwrites the whole row from the entity, including both timestamps exactly as the
        // entity holds them.
        DbUtil.updateById(
                toValues(reward),
                "LOYALTY_REWARD",
                "_ID = ?",
                reward.getId(),
                database,
                "LoyaltyRedeemMgr"
        );
    }

}
