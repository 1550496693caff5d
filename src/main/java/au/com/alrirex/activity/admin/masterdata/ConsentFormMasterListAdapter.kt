/*
 * List adapter for saved consent forms: getView shows each row's name, save date and used count,
 * plus a preview button, and reuses rows through a ViewHolder stored in the row's tag. moveItem
 * reorders two forms in ConsentFormRepository and then asks callbacks to refresh. The preview
 * button opens ConsentFormSignatureActivity with the form as an extra.
 */
package au.com.alrirex.activity.admin.masterdata

import android.view.View
import app.dao.ConsentFormRepository
import app.util.StringUtil
import au.com.alrirex.R
import au.com.alrirex.activity.service.ConsentFormSignatureActivity
import au.com.alrirex.db.entity.BaseEntity
import au.com.alrirex.db.entity.SavedForm

class ConsentFormMasterListAdapter(ctx: android.content.Context) :
    MasterDataListAdapter(ctx) {

    override fun setEntities(entities: List<BaseEntity>?) {
        this.entities = entities
        notifyDataSetChanged()
    }

    override fun moveItem(
        from: Int,
        to: Int
    ) {
        // Dropping an item onto its own slot does nothing, so no reorder or refresh happens.
        if (from != to) {
            ConsentFormRepository.reorder(getItem(from), getItem(to))
            callbacks.refresh()
        }
    }

    private fun openConsentForm(
        consentForm: SavedForm,
        view: View
    ) {
        val intent = android.content.Intent()
        intent.setClass(context, ConsentFormSignatureActivity::class.java)
        intent.putExtra("consentForm", consentForm)
        context.startActivity(intent)
    }

    class ViewHolder(
        row: View
    ) {
        val nameView: android.widget.TextView = row.findViewById(R.id.name)
        val countView: android.widget.TextView = row.findViewById(R.id.count)
        val dateView: android.widget.TextView = row.findViewById(R.id.date)
        val previewButton: au.com.alrirex.util.widget.MaterialIconButton = row.findViewById(R.id.preview)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        root: android.view.ViewGroup?
    ): View {
        // Every entity is expected to be a SavedForm; any other type throws ClassCastException
        // here.
        val form = entities[position] as SavedForm
        val holder: ViewHolder
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        val view = if (convertView == null) {
            val newView = inflater.inflate(R.layout.consent_form_master_list_record, root, false)
            holder = ViewHolder(newView)
            newView.tag = holder
            newView
        } else {
            holder = convertView.tag as ViewHolder
            convertView
        }

        holder.nameView.text = form.formName
        holder.dateView.text = StringUtil.formatDateNoTime(form.saveDate)
        holder.countView.text = form.usedCount.toString()
        // The listener is replaced on every bind, so a recycled row previews its current form and
        // not the form it showed before.
        holder.previewButton.setOnClickListener { v -> openConsentForm(form, v) }
        setRowBackground(view, form)
        return view
    }

    override fun getItem(position: Int): SavedForm {
        return entities[position] as SavedForm
    }

    override fun getCount(): Int {
        return entities.size
    }

    override fun getItemId(position: Int): Long {
        return entities[position].id.toLong()
    }

    companion object
}
