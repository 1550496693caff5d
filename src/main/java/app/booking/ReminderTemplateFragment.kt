/*
 * Shows the stored message templates of one type in a list, with an add button and per-row
 * actions. The edit screen is opened through a single result launcher. The launcher is registered
 * when the fragment is constructed and is also handed to the list adapter, so both the add button
 * and row edits report back to it. Whatever result comes back, the list is reloaded for the same
 * type and a hosting ReminderListener activity gets onComplete. The type arrives only through the
 * constructor, so instances come from ReminderFragmentArgs rather than the default factory.
 */
package app.booking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import au.com.alrirex.R
import au.com.alrirex.activity.admin.MessageTemplateEditActivity
import au.com.alrirex.db.entity.MessageTemplate.TemplateType
import app.base.BaseFragment
import app.util.DebugLog

internal class ReminderTemplateFragment(private var templateType: TemplateType) : BaseFragment() {
    private lateinit var listView : ListView
    lateinit var listAdapter : TemplateListAdapter
    private val logTag = "MessageTemplateListFragment"
    /**
     * Assigned in init, before any view exists, so it can be passed to the adapter in
     * onCreateView.
     */
    private var editLauncher : ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DebugLog.logDebug(logTag, "onCreateView")
        contentView = inflater.inflate(R.layout.message_template_list, container, false)
        listView = contentView.findViewById(R.id.template_list)
        listAdapter = TemplateListAdapter(requireActivity(), editLauncher)
        listView.adapter = listAdapter
        // The adapter keeps this type and reuses it for every later reload.
        listAdapter.loadTemplates(templateType)

        // set add button
        contentView.findViewById<Button>(R.id.add_template_button).setOnClickListener {
            onAddClick(this, it)
        }
        return contentView
    }

    init {
        DebugLog.logDebugFormat(logTag, "templateType : %d", templateType.value)
        // Registering during construction meets the rule that result launchers must be registered
        // before the fragment is created.
        editLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onResultUpdated(this, templateType, result)
            }
    }

    companion object {
        private fun onAddClick(fragment: ReminderTemplateFragment, view: View) {
            val intent = Intent(fragment.requireActivity(), MessageTemplateEditActivity::class.java)
            intent.putExtra("templateType", fragment.templateType)
            fragment.editLauncher.launch(intent)
        }

        /**
         * The result code is never inspected, so returning from the edit screen without saving
         * still reloads the list and calls onComplete.
         */
        private fun onResultUpdated(fragment: ReminderTemplateFragment, templateType : TemplateType, result : ActivityResult) {
            fragment.listAdapter.loadTemplates(templateType)
            if (fragment.requireActivity() is ReminderListener) {
                (fragment.requireActivity() as ReminderListener).onComplete()
            }
        }

    }
}
