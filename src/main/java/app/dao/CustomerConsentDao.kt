/*
 * Reads, inserts and deletes customer consent signatures, each row joined to its consent form so
 * that the form name comes back with it. Every read uses the same joined SELECT and maps each row
 * through fromCursor, and insert maps the other way through toContentValues. Deleting a consent
 * also removes its signature file from AppConstants.etcDir.
 */
package app.dao

import app.dao.DbMgr.database as db
import android.content.ContentValues
import android.database.Cursor
import app.util.AppConstants
import app.util.DebugLog
import app.util.StringUtil
import au.com.alrirex.db.entity.ConsentSignature
import java.io.File

class CustomerConsentDao : BaseDao() {

    companion object {

        /**
         * This is an inner join with CONSENT_FORM, so a consent whose form row is missing is never
         * returned. Columns that both tables share are qualified with CUSTOMER_CONSENT, and
         * because the WHERE clause is already open, callers add conditions with AND.
         */
        private val selectSql = "SELECT " + StringUtil.joinWith(arrayOf("CUSTOMER_CONSENT._ID", "CUSTOMER_ID", "BOOKING_ID", "CONSENT_FORM_ID", "SIGNATORY", "SIGNATURE_FILE",
            "SIGNED_DATETIME", "CUSTOMER_CONSENT.UPDATE_TSTAMP", "CUSTOMER_CONSENT.REGISTER_TSTAMP",
            "CUSTOMER_CONSENT.DELETE_TSTAMP", "FORM_NAME"), ", ") + " FROM CUSTOMER_CONSENT,CONSENT_FORM WHERE CONSENT_FORM_ID = CONSENT_FORM._ID "

        private val consentEntity = "CustomerConsentMgr"

        // fetch
        private fun queryByColumn(id: Int, column: String): List<ConsentSignature> {
            // The column name is spliced into the SQL text while id is bound as a parameter, so
            // only fixed column names from this class are passed in.
            val sql = "$selectSql AND $column = ? ORDER BY CUSTOMER_CONSENT._ID ASC"
            DebugLog.logDebug(consentEntity, sql)
            val cursor = DbUtil.rawQueryById(sql, id, db, consentEntity)
            val list = ArrayList<ConsentSignature>()
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                list.add(fromCursor(cursor))
                cursor.moveToNext()
            }
            cursor.close()
            return list
        }

        fun listAll(): List<ConsentSignature> {
            val cursor = db.rawQuery("$selectSql ORDER BY CUSTOMER_CONSENT._ID ASC", null)
            val list = ArrayList<ConsentSignature>()
            // A fresh cursor sits before the first row, so moveToNext both advances and ends the
            // loop, and an empty table gives an empty list.
            while (cursor.moveToNext()) list.add(fromCursor(cursor))
            cursor.close()
            return list
        }

        fun fromCursor(c: Cursor): ConsentSignature {
            val cc = ConsentSignature()
            // The cursor must already be on a row, and the columns shared with other tables are
            // left to readCommonFields.
            readCommonFields(c, cc)
            cc.customerId = c.getInt(c.getColumnIndexOrThrow("CUSTOMER_ID"))
            cc.bookingId = c.getInt(c.getColumnIndexOrThrow("BOOKING_ID"))
            cc.consentFormId = c.getInt(c.getColumnIndexOrThrow("CONSENT_FORM_ID"))
            cc.signatory = c.getString(c.getColumnIndexOrThrow("SIGNATORY"))
            cc.signatureFile = c.getString(c.getColumnIndexOrThrow("SIGNATURE_FILE"))
            cc.signedDate = DbUtil.parseDateTime(c.getString(c.getColumnIndexOrThrow("SIGNED_DATETIME")))
            cc.formName = c.getString(c.getColumnIndexOrThrow("FORM_NAME"))
            return cc
        }

        // CRUD
        // delete
        fun delete(consent: ConsentSignature) {
            // delete DB
            DbUtil.deleteById(consent.id, "CUSTOMER_CONSENT", db)

            // delete file
            consent.signatureFile?.let { fileName ->
                val file = File(AppConstants.etcDir, fileName)
                // File.delete returns false instead of throwing when the file is missing, and that
                // result is ignored, so the row deletion stands either way.
                file.delete()
            }
        }
        fun deleteByCustomer(id: Int) {
            // Each consent goes through delete, so its signature file is removed along with its
            // row.
            getByCustomer(id).forEach { delete(it) }
        }

        // insert
        private fun toContentValues(consent: ConsentSignature): ContentValues {
            val values = ContentValues()
            values.put("CUSTOMER_ID", consent.customerId)
            values.put("BOOKING_ID", consent.bookingId)
            values.put("CONSENT_FORM_ID", consent.consentFormId)
            values.put("SIGNATORY", consent.signatory)
            values.put("SIGNATURE_FILE", consent.signatureFile)
            values.put("SIGNED_DATETIME", DbUtil.formatDateTimeMinute(consent.signedDate))
            return values
        }
        fun insert(consent: ConsentSignature) {
            // The row id returned by the insert is narrowed to Int and written back, so the same
            // object can later be passed to delete.
            consent.id = DbUtil.insertWithTimestamps(toContentValues(consent), "CUSTOMER_CONSENT", db, consentEntity).toInt()
        }

        fun getAll(): List<ConsentSignature> {
            // Unlike listAll, this query has no ORDER BY, so rows come back in whatever order
            // SQLite returns them.
            val cursor = db.rawQuery(selectSql, null)
            val list = ArrayList<ConsentSignature>()
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                list.add(fromCursor(cursor))
                cursor.moveToNext()
            }
            cursor.close()
            return list
        }

        fun getByConsentForm(id: Int): List<ConsentSignature> {
            return queryByColumn(id, "CONSENT_FORM_ID")
        }

        fun getByCustomer(id: Int):List<ConsentSignature> {
            return queryByColumn(id, "CUSTOMER_ID")
        }
    }
}
