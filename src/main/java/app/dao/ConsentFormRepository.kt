/*
 * Maps consent forms between the CONSENT_FORM table and SavedForm objects, with all queries run
 * through the `database` inherited from DbMgr. Writes turn a SavedForm into ContentValues via
 * toContentValues. Reads turn each cursor row back into a SavedForm via fromCursor. For each row
 * it reads, fromCursor also queries CustomerConsentDao to fill in how many customer consents use
 * that form. Ordering and deletion are handed to DbUtil helpers that are keyed on the table name.
 */
package app.dao

import android.content.ContentValues
import android.database.Cursor
import app.util.DebugLog
import app.util.StringUtil
import au.com.alrirex.db.entity.SavedForm
import java.util.ArrayList

class ConsentFormRepository: DbMgr() {

    companion object ConsentFormDao {
        /**
         * findById and findAll both append their own WHERE or ORDER BY clause to this, so it must
         * end at the table name.
         */
        private val selectSql = "SELECT " + StringUtil.joinWith(arrayOf("_ID", "VIEW_ORDER", "FORM_NAME", "TITLE", "DESCRIPTION", "SAVE_DATE", "UPDATE_TSTAMP", "REGISTER_TSTAMP", "DELETE_TSTAMP"), ", ") +
                " FROM " + "CONSENT_FORM"

        /**
         * Puts only these six columns, so _ID, UPDATE_TSTAMP and REGISTER_TSTAMP are never written
         * from here.
         */
        private fun toContentValues(consentForm: SavedForm): ContentValues {
            val values = ContentValues()
            values.put("VIEW_ORDER", consentForm.getViewOrder())
            values.put("FORM_NAME", consentForm.getFormName())
            values.put("TITLE", consentForm.getTitle())
            values.put("DESCRIPTION", consentForm.getDescription())
            values.put("SAVE_DATE", DbUtil.formatTimestamp(consentForm.getSaveDate()))
            values.put("DELETE_TSTAMP", DbUtil.formatTimestamp(consentForm.getDeleteTstamp()))
            return values
        }

        fun fromCursor(c : Cursor) : SavedForm {
            val consentForm = SavedForm()
            DbMgr.readCommonFields(c, consentForm)
            consentForm.setViewOrder(c.getInt(c.getColumnIndexOrThrow("VIEW_ORDER")))
            consentForm.setFormName(c.getString(c.getColumnIndexOrThrow("FORM_NAME")))
            consentForm.setTitle(c.getString(c.getColumnIndexOrThrow("TITLE")))
            consentForm.setDescription(c.getString(c.getColumnIndexOrThrow("DESCRIPTION")))
            consentForm.setSaveDate(DbUtil.parseTimestamp(c.getString(c.getColumnIndexOrThrow("SAVE_DATE"))))
            consentForm.setDeleteTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndexOrThrow("DELETE_TSTAMP"))))

            // number of customer consents using this form
            val count: Int =
                CustomerConsentDao.getByConsentForm(consentForm.getId())!!.size
            consentForm.setUsedCount(count)
            return consentForm
        }

        fun reorder(from: SavedForm?, to: SavedForm?) {
            DbUtil.reorderViewOrder(from, to, "CONSENT_FORM", database)
        }

        fun delete(consentForm: SavedForm) {
            DbUtil.deleteById(consentForm.getId(), "CONSENT_FORM", database)
        }

        fun insert(consentForm: SavedForm) {
            // set view order
            val order = DbUtil.nextViewOrder("CONSENT_FORM", database, "ConsentFormMgr")
            consentForm.setViewOrder(order)

            // insert
            val values = toContentValues(consentForm)
            DbUtil.insertWithTimestamps(values, "CONSENT_FORM", database, "ConsentFormMgr")
        }

        fun findById(id: Int): SavedForm? {
            val sql = selectSql + " where _ID = ? "
            val c = DbUtil.rawQueryById(sql, id, database, "ConsentFormMgr")
            var consentForm: SavedForm? = null
            // If no row matches, null is returned; the cursor is closed in both cases.
            if (c.moveToFirst()) {
                consentForm = fromCursor(c)
            }
            c.close()
            return consentForm
        }

        fun findAll(excludeDeleted: Boolean): List<SavedForm?>? {
            // Create Query
            var sql = selectSql
            if (excludeDeleted) {
                // Rows with a DELETE_TSTAMP set count as deleted and are dropped here; with false
                // they are still returned.
                sql = "$sql WHERE DELETE_TSTAMP IS NULL "
            }
            // add sort
            sql += (" ORDER BY " + "VIEW_ORDER") + " ASC"

            // exec query
            DebugLog.logDebug("ConsentFormMgr", sql)
            val c = database.rawQuery(sql, null)

            // create list
            val list: MutableList<SavedForm?> =
                ArrayList<SavedForm?>()
            // On an empty result, isAfterLast is already true, so the loop is skipped and an empty
            // list is returned.
            c.moveToFirst()
            while (!c.isAfterLast()) {
                val consentForm = fromCursor(c)
                list.add(consentForm)
                c.moveToNext()
            }
            c.close()
            return list
        }

        fun update(consentForm: SavedForm) {
            // VIEW_ORDER comes from the object, so this update writes back whatever order the
            // SavedForm currently holds.
            DbUtil.updateById(toContentValues(consentForm), "CONSENT_FORM", "_ID = ?", consentForm.getId(), database, "ConsentFormMgr")
        }
    }// end of object

}
