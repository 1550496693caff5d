/*
 * Spinner listing message templates of one type and showing or setting which template a message
 * channel uses. The constructor reads type and channel from XML attributes, loads templates from
 * the DAO, binds an ArrayAdapter and selects the first template flagged for the channel. Picking
 * an item flags it for the current channel, saves it and notifies a hosting ReminderListener.
 * updateTemplateTarget and updateTemplateList re-run that selection after switching channel or
 * reloading.
 */
package au.com.alrirex.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import au.com.alrirex.R
import au.com.alrirex.db.entity.MessageTemplate
import au.com.alrirex.db.entity.MessageTemplate.MessageChannel
import au.com.alrirex.db.entity.MessageTemplate.TemplateType
import app.dao.MessageTemplateDao
import app.util.DebugLog
import app.booking.ReminderListener
import au.com.alrirex.R.styleable

class MessageTemplateSpinner : AppCompatSpinner {
    val logTag = "MessageTemplateSpinner"
    /**
     * Has no initializer, so the constructor must assign it before templateList is set, because
     * the setter reads it.
     */
    var templateType: TemplateType
    var templateTarget = MessageChannel.SMS
    var templateList: List<MessageTemplate> = ArrayList()
        set(value) {
            // For direct mail, a not-available template is inserted at index 0 of the incoming
            // list itself, which must be an ArrayList or the cast throws.
            if (templateType == TemplateType.DIRECT_MAIL) {
                MessageTemplate().apply {
                    templateName = context.getString(R.string.not_available)
                }.let {
                    val list = value as ArrayList<MessageTemplate>
                    list.add(0, it)
                }
            }

            field = value
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, styleable.MessageTemplateSpinner)
        // get type and target
        val targetValue = attributes.getInt(styleable.MessageTemplateSpinner_templateTarget, 0)
        templateTarget = MessageChannel.lookup(targetValue)
        val typeValue = attributes.getInt(styleable.MessageTemplateSpinner_templateType, 0)
        // Assigned before the templateList assignment below, which depends on it through the
        // setter.
        templateType = TemplateType.lookup(typeValue)

        // set initial values
        templateList = MessageTemplateDao.getByType(templateType)

        // Rows show each template through the adapter's default text conversion.
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, templateList)
        selectCurrentTemplate()
        attributes.recycle()
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Direct mail selections never change channel flags.
                if (templateType == TemplateType.DIRECT_MAIL) return

                DebugLog.logDebugFormat(logTag, "selected pos:%d", position)
                val selected = templateList[position]
                var changed = false
                // Only the current channel's flag is set, and only if it was off; flags on other
                // templates are not cleared here.
                if (templateTarget == MessageChannel.SMS && !selected.isUseForSMSFlg) {
                    selected.isUseForSMSFlg = true
                    changed = true
                } else if (templateTarget == MessageChannel.EMAIL && !selected.isUseForEmailFlg) {
                    selected.isUseForEmailFlg = true
                    changed = true
                } else if (templateTarget == MessageChannel.MESSAGING && !selected.isUseForMessagingFlg) {
                    selected.isUseForMessagingFlg = true
                    changed = true
                }
                // Saving and notifying only on change avoids redundant writes and callbacks when
                // an already-flagged template is picked.
                if (changed) {
                    MessageTemplateDao.save(selected)
                    // The host context is notified only if it implements ReminderListener.
                    if (context is ReminderListener) {
                        context.onComplete()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Picks the first template in list order flagged for the current channel; if none matches, the
     * selection stays as it was.
     */
    private fun selectCurrentTemplate() {
        for (template in templateList) {
            if (
                templateTarget == MessageChannel.SMS && template.isUseForSMSFlg
                    || templateTarget == MessageChannel.EMAIL && template.isUseForEmailFlg
                    || templateTarget == MessageChannel.MESSAGING && template.isUseForMessagingFlg) {
                setSelection(templateList.indexOf(template), true)
                break
            }
        }
    }

    fun updateTemplateTarget(templateTarget: MessageChannel) {
        this.templateTarget = templateTarget
        selectCurrentTemplate()
    }

    /**
     * Reassigning through the setter re-adds the direct mail placeholder before the adapter
     * contents are replaced.
     */
    fun updateTemplateList() {
        DebugLog.logDebug(logTag, "update updateTemplateList")
        templateList = MessageTemplateDao.getByType(templateType)
        // The cast relies on the adapter being the ArrayAdapter set in the constructor.
        val adapter = adapter as ArrayAdapter<MessageTemplate>
        adapter.clear()
        adapter.addAll(templateList)
        adapter.notifyDataSetChanged()
        selectCurrentTemplate()
    }
}
