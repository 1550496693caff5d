/*
 * Stores message templates and, through insert and save, keeps each channel flag (SMS, email,
 * messaging) set on at most one template per template type. Before a template is written,
 * disableChannelFlag clears that flag on every row of the same type for each channel the template
 * turns on, and only then is the row written, so the written template ends up the sole holder.
 * getByTypeAndChannel relies on that rule to pick one template for a type and channel. Rows map to
 * objects through fromCursor and back through toContentValues.
 */
package app.dao

import app.dao.DbMgr.database as db
import android.content.ContentValues
import android.database.Cursor
import app.util.DebugLog
import app.util.StringUtil
import au.com.alrirex.db.entity.MessageTemplate
import au.com.alrirex.db.entity.MessageTemplate.MessageChannel
import au.com.alrirex.db.entity.MessageTemplate.TemplateType

class MessageTemplateDao : BaseDao() {

    companion object {

        private val selectSql = "SELECT " + StringUtil.joinWith(arrayOf("_ID", "TEMPLATE_TYPE", "TEMPLATE_NAME", "SUBJECT",
            "BODY", "USE_FOR_SMS_FLG", "USE_FOR_EMAIL_FLG",
            "USE_FOR_MESSAGING_FLG", "UPDATE_TSTAMP", "REGISTER_TSTAMP"), ", ") + " FROM MESSAGE_TEMPLATE"

        // disable flag
        private fun disableChannelFlag(templateType: TemplateType, channel: MessageChannel) {
            val column = when (channel) {
                MessageChannel.MESSAGING -> "USE_FOR_MESSAGING_FLG"
                MessageChannel.SMS -> "USE_FOR_SMS_FLG"
                MessageChannel.EMAIL -> "USE_FOR_EMAIL_FLG"
            }
            // The column comes from the when above and the type value is numeric, so both are
            // placed directly in the SQL. For example, saving an SMS template when another
            // template of the same type holds the SMS flag sets that other row's USE_FOR_SMS_FLG
            // to 0.
            val sql = "UPDATE MESSAGE_TEMPLATE SET $column = 0 WHERE $column = 1 AND TEMPLATE_TYPE = ${templateType.value}"
            db.execSQL(sql)
        }

        // entity tool
        private fun toContentValues(template: MessageTemplate): ContentValues {
            val values = ContentValues()
            // The flags are put as Booleans, which SQLite stores as 1 or 0; this matches the = 1
            // tests in disableChannelFlag and getByTypeAndChannel.
            values.put("TEMPLATE_TYPE", template.templateType.value)
            values.put("TEMPLATE_NAME", template.templateName)
            values.put("SUBJECT", template.subject)
            values.put("BODY", template.body)
            values.put("USE_FOR_SMS_FLG", template.isUseForSMSFlg)
            values.put("USE_FOR_EMAIL_FLG", template.isUseForEmailFlg)
            values.put("USE_FOR_MESSAGING_FLG", template.isUseForMessagingFlg)
            return values
        }

        fun fromCursor(c: Cursor): MessageTemplate {
            val template = MessageTemplate()
            readCommonFields(c, template)
            template.templateType = TemplateType.lookup(c.getInt(c.getColumnIndexOrThrow("TEMPLATE_TYPE")))
            template.templateName = c.getString(c.getColumnIndexOrThrow("TEMPLATE_NAME"))
            template.subject = c.getString(c.getColumnIndexOrThrow("SUBJECT"))
            template.body = c.getString(c.getColumnIndexOrThrow("BODY"))
            template.isUseForSMSFlg = DbUtil.toBoolean(c.getString(c.getColumnIndexOrThrow("USE_FOR_SMS_FLG")))
            template.isUseForEmailFlg = DbUtil.toBoolean(c.getString(c.getColumnIndexOrThrow("USE_FOR_EMAIL_FLG")))
            template.isUseForMessagingFlg = DbUtil.toBoolean(c.getString(c.getColumnIndexOrThrow("USE_FOR_MESSAGING_FLG")))
            return template
        }

        // CRUD
        fun delete(template: MessageTemplate) {
            DbUtil.deleteById(template.id, "MESSAGE_TEMPLATE", db)
        }

        fun insert(template: MessageTemplate) {
            // The clears run before the insert, so they cannot touch the new row, which keeps
            // every flag it sets.
            if (template.isUseForSMSFlg) disableChannelFlag(template.templateType, MessageChannel.SMS)
            if (template.isUseForEmailFlg) disableChannelFlag(template.templateType, MessageChannel.EMAIL)
            if (template.isUseForMessagingFlg) disableChannelFlag(template.templateType, MessageChannel.MESSAGING)
            DbUtil.insertWithTimestamps(toContentValues(template), "MESSAGE_TEMPLATE", db, "MessageTemplateMgr")
        }

        fun getById(id: Int): MessageTemplate? {
            val sql = "$selectSql where _ID = ? "
            val c = DbUtil.rawQueryById(sql, id, db, "MessageTemplateMgr")
            // Returns null when no row has this id.
            val result = if (c.moveToFirst()) {
                fromCursor(c)
            } else null
            c.close()
            return result
        }

        fun getAll(): List<MessageTemplate> {
            val cursor = db.rawQuery(selectSql, null)
            val list = ArrayList<MessageTemplate>()
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                list.add(fromCursor(cursor))
                cursor.moveToNext()
            }
            cursor.close()
            return list
        }

        fun getByType(templateType: TemplateType): List<MessageTemplate> {
            val sql = "$selectSql where TEMPLATE_TYPE = ?"
            DebugLog.logDebugFormat("MessageTemplateMgr", "%s %d", sql, templateType.value)
            // The type value is bound as its decimal string.
            val cursor = db.rawQuery(sql, arrayOf(templateType.value.toString()))
            val list = ArrayList<MessageTemplate>()
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                list.add(fromCursor(cursor))
                cursor.moveToNext()
            }
            cursor.close()
            return list
        }

        /**
         * Returns the first matching row. Because insert and save keep each flag on at most one
         * template of a type, that row is the single template chosen for this type and channel.
         */
        fun getByTypeAndChannel(type: TemplateType, target: MessageChannel): MessageTemplate {
            val sql = "$selectSql where TEMPLATE_TYPE = ? " +
                    when (target) { // must match the flags property in DB
                        MessageChannel.MESSAGING -> " AND USE_FOR_MESSAGING_FLG = 1 "
                        MessageChannel.SMS -> " AND USE_FOR_SMS_FLG = 1 "
                        MessageChannel.EMAIL -> " AND USE_FOR_EMAIL_FLG = 1 "
                    }
            DebugLog.logDebugFormat("MessageTemplateMgr", "%s %d", sql, type.value)
            val c = db.rawQuery(sql, arrayOf(type.value.toString()))
            c.moveToFirst()
            val template = fromCursor(c)
            c.close()
            return template
        }

        /**
         * The clears run first and also reach this template's own row; the update then writes the
         * flags back. For example, saving template 5 with the email flag set clears the email flag
         * on every row of its type and sets it again only on row 5.
         */
        fun save(template: MessageTemplate) {
            if (template.isUseForSMSFlg) {
                DebugLog.logDebug("MessageTemplateMgr", "disable sms flg")
                disableChannelFlag(template.templateType, MessageChannel.SMS)
            }
            if (template.isUseForEmailFlg) {
                DebugLog.logDebug("MessageTemplateMgr", "disable email flg")
                disableChannelFlag(template.templateType, MessageChannel.EMAIL)
            }
            if (template.isUseForMessagingFlg) {
                DebugLog.logDebug("MessageTemplateMgr", "disable messaging flg")
                disableChannelFlag(template.templateType, MessageChannel.MESSAGING)
            }
            // Every column from toContentValues is rewritten, including TEMPLATE_TYPE, and the row
            // to update is chosen by template.id.
            DbUtil.updateById(toContentValues(template), "MESSAGE_TEMPLATE", "_ID = ?",
                template.id, db, "MessageTemplateMgr")
        }
    }
}
