/*
 * Binds the message templates of one type to list rows. Each row shows the name, an HTML preview
 * and three channel icons, drawn orange when the channel is enabled and grey otherwise. Tapping a
 * grey icon enables that channel, saves the template and reloads the list from storage, then
 * reports through ReminderListener and a dialog. The edit button opens the edit screen through the
 * launcher supplied by the fragment. loadTemplates must run before any click handler, since both
 * the channel handler and the edit intent read the type it stores.
 */
package app.booking

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import au.com.alrirex.R
import au.com.alrirex.activity.BaseActivity
import au.com.alrirex.activity.admin.MessageTemplateEditActivity
import au.com.alrirex.db.entity.MessageTemplate
import au.com.alrirex.db.entity.MessageTemplate.TemplateType
import au.com.alrirex.util.widget.ImageEditText
import au.com.alrirex.util.widget.MaterialIconButton
import app.dao.MessageTemplateDao
import app.util.DebugLog
import app.util.FontAwesomeDrawable

class TemplateListAdapter(private val context: Context, private val resultLauncher : ActivityResultLauncher<Intent>) : BaseAdapter() {
    private var templates : List<MessageTemplate> = ArrayList()
    private var inflater : LayoutInflater
    private var templateType : TemplateType? = null
    /**
     * Caches a row's child views in the row tag, so recycled rows skip repeated findViewById
     * lookups.
     */
    class ViewHolder(row: View) {
        val nameView : TextView = row.findViewById(R.id.template_name)
        val previewView : ImageEditText = row.findViewById(R.id.preview)
        val smsIcon : ImageView = row.findViewById(R.id.sms_icon)
        val emailIcon : ImageView = row.findViewById(R.id.email_icon)
        val messagingIcon : ImageView = row.findViewById(R.id.messaging_icon)
        val editButton : MaterialIconButton = row.findViewById(R.id.edit_button)
    }

    /**
     * enables the clicked channel on the template if it is not enabled yet
     */
    private fun applyChannel(v : View, template: MessageTemplate) {
        // update if needed
        var changed = true
        val channel : String

        // A branch fires only when the clicked icon's channel is still off. Clicking an already
        // enabled icon falls through to else, so channels can be switched on here but never off,
        // and nothing is saved.
        when {
            // sms icon
            (v.id == R.id.sms_icon && !template.isUseForSMSFlg) -> {
                template.isUseForSMSFlg = true
                channel = context.getString(R.string.sms)
            }
            (v.id == R.id.email_icon && !template.isUseForEmailFlg) -> {
                template.isUseForEmailFlg = true
                channel = context.getString(R.string.email)
            }
            (v.id == R.id.messaging_icon && !template.isUseForMessagingFlg) -> {
                template.isUseForMessagingFlg = true
                channel = context.getString(R.string.messaging)
            }
            else -> {
                channel = ""
                changed = false
            }
        }
        // After saving, the list is reloaded from storage rather than patched, so rows show the
        // stored state. The reload needs loadTemplates to have set the type first; otherwise
        // checkNotNull throws.
        if (changed) {
            MessageTemplateDao.save(template)

            // update the view
            loadTemplates(checkNotNull(templateType))
            if (context is ReminderListener) {
                context.onComplete()
            }

            // notify the user
            if (context is BaseActivity) {
                // Example: clicking a grey email icon inserts the email string into msg_set_to_x,
                // and the dialog is titled with the template name.
                context.showDialog(template.templateName, String.format(context.getString(R.string.msg_set_to_x), channel), null)
            }
        }
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val template = templates[position]
        var row = convertView
        val holder: ViewHolder
        // With no row to reuse, a new one is inflated and its holder is stored in the tag.
        // Otherwise the holder is read back from the tag.
        if (row == null) {
            row = inflater.inflate(R.layout.message_template_list_record, parent, false)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            holder = row.tag as ViewHolder
        }

        // if editing card template, hide channel icons
        if (templateType != null && templateType!! == TemplateType.DIRECT_MAIL) {
            holder.smsIcon.visibility = View.GONE
            holder.messagingIcon.visibility = View.GONE
            holder.emailIcon.visibility = View.GONE
        }
        holder.nameView.text = template.templateName
        holder.previewView.setTextFromHtml(template.body)
        // Each icon below is drawn in orange when its flag is set and in grey otherwise, at size
        // 32.
        val orange = context.resources.getColor(R.color.orange_a700)

        // sms icon
        if (template.isUseForSMSFlg) {
            holder.smsIcon.setImageDrawable(FontAwesomeDrawable("fa-mobile", 32, orange, context))
        } else {
            holder.smsIcon.setImageDrawable(FontAwesomeDrawable("fa-mobile", 32, Color.GRAY, context))
        }

        // email icon
        if (template.isUseForEmailFlg) {
            holder.emailIcon.setImageDrawable(FontAwesomeDrawable("fa-envelope", 32, orange, context))
        } else {
            holder.emailIcon.setImageDrawable(FontAwesomeDrawable("fa-envelope", 32, Color.GRAY, context))
        }

        // messaging icon
        if (template.isUseForMessagingFlg) {
            holder.messagingIcon.setImageDrawable(FontAwesomeDrawable("fa-commenting", 32, orange, context))
        } else {
            holder.messagingIcon.setImageDrawable(FontAwesomeDrawable("fa-commenting", 32, Color.GRAY, context))
        }
        // Listeners are set again on every bind, so a recycled row's handlers capture this
        // position's template and not the one it showed before.
        holder.smsIcon.setOnClickListener { view: View? ->
            onSmsClick(template, this, view!!)
        }

        holder.emailIcon.setOnClickListener { view: View? ->
            onEmailClick(this, template, view!!)
        }

        holder.messagingIcon.setOnClickListener { view: View? ->
            onMessagingClick(this, template, view!!)
        }

        // set edit
        holder.editButton.setOnClickListener { view: View? ->
            onEditClick(this, template, view!!)
        }
        return row
    }

    /**
     * Replaces the whole list with a fresh query and stores the type for later reloads and edit
     * intents. notifyDataSetChanged then redraws the visible rows.
     */
    fun loadTemplates(templateType: TemplateType)  {
        templates = MessageTemplateDao.getByType(templateType)
        this.templateType = templateType
        notifyDataSetChanged()
    }


    override fun getItem(position: Int): MessageTemplate {
        return templates[position]
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id.toInt().toLong()
    }

    override fun getCount(): Int {
        return templates.size
    }

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    companion object {
        private const val TAG = "ReminderTemplateListAdapter"
        /**
         * All three icon handlers defer to applyChannel, which picks the channel from the view id
         * rather than from which handler ran. This handler also logs the current flag and both ids
         * first.
         */
        private fun onSmsClick(template: MessageTemplate, listAdapter: TemplateListAdapter, view: View) {
            DebugLog.logDebugFormat(
                TAG,
                "sms click : %b %d %d",
                template.isUseForSMSFlg,
                view.id,
                R.id.sms_icon
            )
            listAdapter.applyChannel(view, template)
        }

        private fun onEmailClick(listAdapter: TemplateListAdapter, template: MessageTemplate, view: View) {
            listAdapter.applyChannel(view, template)
        }

        private fun onMessagingClick(listAdapter: TemplateListAdapter, template: MessageTemplate, view: View) {
            listAdapter.applyChannel(view, template)
        }

        private fun onEditClick(listAdapter: TemplateListAdapter, template: MessageTemplate, view: View) {
            val intent = Intent(listAdapter.context, MessageTemplateEditActivity::class.java)
            // The edit screen receives the adapter's current type and the template id as an Int.
            // Its result goes to the fragment's callback, which reloads this list.
            intent.putExtra("templateType", listAdapter.templateType)
            intent.putExtra("templateId", template.id.toInt())
            listAdapter.resultLauncher.launch(intent)
        }
    }

}
