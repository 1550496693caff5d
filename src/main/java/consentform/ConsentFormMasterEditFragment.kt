package consentform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import app.dao.ConsentFormRepository
import app.util.StringUtil
import au.com.alrirex.R
import au.com.alrirex.activity.admin.masterdata.MasterDataEditFragment
import au.com.alrirex.db.entity.BaseEntity
import au.com.alrirex.db.entity.SavedForm
import java.util.Date

/** Edits a consent form's name, title and text (the edit half of ConsentFormMasterActivity). */
class ConsentFormMasterEditFragment : MasterDataEditFragment() {

    private lateinit var nameEdit: EditText
    private lateinit var titleEdit: EditText
    private lateinit var descriptionEdit: EditText

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) {
        contentView = inflater.inflate(R.layout.consent_form_master_edit_fragment, container, false)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        nameEdit = contentView.findViewById(R.id.name)
        titleEdit = contentView.findViewById(R.id.title)
        descriptionEdit = contentView.findViewById(R.id.description)
    }

    override fun populateFields(entity: BaseEntity) {
        val form = entity as SavedForm
        nameEdit.setText(form.formName)
        titleEdit.setText(form.title)
        descriptionEdit.setText(form.description)
    }

    override fun clearInputs() {
        nameEdit.text = null
        titleEdit.text = null
        descriptionEdit.text = null
    }

    override fun saveEntity(isNew: Boolean) {
        if (StringUtil.isEmptyView(nameEdit)) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.name)))
            return
        }
        val form = if (isNew) SavedForm() else targetEntity as SavedForm
        form.formName = nameEdit.text.toString()
        form.title = titleEdit.text.toString()
        form.description = descriptionEdit.text.toString()
        form.saveDate = Date()
        if (isNew) ConsentFormRepository.insert(form) else ConsentFormRepository.update(form)
        Toast.makeText(activity, R.string.msg_saved, Toast.LENGTH_SHORT).show()
        resetEditor()
    }

    override fun updateEntity() {
        ConsentFormRepository.update(targetEntity as SavedForm)
    }

    override fun deleteEntity() {
        ConsentFormRepository.delete(targetEntity as SavedForm)
    }

    override fun isInputValid(): Boolean {
        val form = targetEntity as SavedForm
        if (form.usedCount > 0) {
            showMessage(String.format(childExistsMessage, form.formName, getString(R.string.customer)))
            return false
        }
        return true
    }
}
