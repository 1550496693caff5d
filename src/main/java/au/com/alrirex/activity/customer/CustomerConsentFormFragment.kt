/*
 * Lists the consent forms a customer has signed, lets staff open an existing signature, and starts
 * a new signature. onCreateView takes the customer from the hosting CustomerInfoActivity and binds
 * an adapter that loads that customer's signatures from CustomerConsentDao. The add button loads
 * the consent form masters: with none it offers to open the master screen, with one it starts
 * signing that form at once, and with several it shows a ListChoiceDialog whose callback,
 * onItemSelected, indexes the same list. Every signing path goes through signatureLauncher, and
 * any result reloads the list.
 */
package au.com.alrirex.activity.customer

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseFragment
import app.dao.ConsentFormRepository
import app.dao.CustomerConsentDao
import app.ui.AppAlertDialogBuilder
import app.ui.ListChoiceDialog
import app.util.AppLog
import app.util.StringUtil
import au.com.alrirex.R
import au.com.alrirex.activity.admin.masterdata.ConsentFormMasterActivity
import au.com.alrirex.activity.service.ConsentFormSignatureActivity
import au.com.alrirex.db.entity.ConsentSignature
import au.com.alrirex.db.entity.Customer
import au.com.alrirex.db.entity.SavedForm
import au.com.alrirex.util.widget.MaterialIconButton

class CustomerConsentFormFragment : BaseFragment(), ListChoiceDialog.ChoiceListener {

    lateinit var addButton: MaterialIconButton
    lateinit var customerConsentListView: ListView
    lateinit var customer: Customer
    private lateinit var consentFormListAdapter: CustomerConsentFormListAdapter
    /**
     * Reloaded on each tap of the add button; onItemSelected indexes into it, so the dialog
     * positions must match this list's order.
     */
    private lateinit var consentFormMasterList: List<SavedForm>

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private val signatureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSignatureResult(result)
        }

    // region Event Handlers

    private fun onAddButtonClicked(view: View) {
        // orEmpty and filterNotNull turn a null result or null entries into an empty or shorter
        // list, so the size checks below count only real forms.
        consentFormMasterList = ConsentFormRepository.findAll(true).orEmpty().filterNotNull()

        if (consentFormMasterList.isEmpty()) {
            val dialogMessage = getString(R.string.msg_mandate_register_common, getString(R.string.consent_form))
            AppAlertDialogBuilder(requireContext())
                .setTitle(R.string.error)
                .setMessage(dialogMessage)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { di, i ->
                    onAddConsentFormConfirmed(di, i)
                }
                .setNegativeButton(R.string.cancel) { di, i ->
                    onDialogCancelled(di, i)
                }
                .create()
                .show()
        } else if (consentFormMasterList.size == 1) {
            // With exactly one form the chooser is skipped and position 0 goes straight to
            // signing.
            onItemSelected(0)
        } else {
            val itemTitles = mutableListOf<String>()
            for (form in consentFormMasterList) {
                // The titles are added in list order, so the position the dialog reports maps back
                // to consentFormMasterList.
                itemTitles.add(form.name)
            }
            // The dialog starts on item 0 and reports back to this fragment through onItemSelected
            // or onCancelled.
            val listChoiceDialog = ListChoiceDialog(
                itemTitles.toTypedArray(),
                0,
                getString(R.string.consent_form),
                null,
                getString(R.string.select),
                this
            )
            listChoiceDialog.show(requireActivity().supportFragmentManager, "consentFormMasterSelect")
        }
    }

    private fun onAddConsentFormConfirmed(di: DialogInterface, i: Int) {
        val intent = Intent().apply {
            setClass(requireContext(), ConsentFormMasterActivity::class.java)
        }
        startActivity(intent)
    }

    private fun onConsentFormItemClicked(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val signature = consentFormListAdapter.getItem(position)
        // The list row holds only the signature, so its form is looked up by consentFormId before
        // it is passed along.
        val form = ConsentFormRepository.findById(signature.consentFormId)
        val intent = Intent().apply {
            setClass(requireActivity(), ConsentFormSignatureActivity::class.java)
            putExtra("customerEntity", customer)
            putExtra("consentForm", form)
            // Unlike onItemSelected, this passes the existing signature, so the signature screen
            // opens that record rather than a new one.
            putExtra("customerConsent", signature)
        }
        signatureLauncher.launch(intent)
    }

    private fun onSignatureResult(result: ActivityResult) {
        // The result code is not checked; the list reloads whether the user signed or backed out.
        consentFormListAdapter.refresh()
    }

    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(R.layout.customer_consent_form_list, container, false)

        // Without a host activity or a customer, the plain layout is returned with no adapter or
        // listeners, so nothing later reads the unset customer.
        val activity = activity as CustomerInfoActivity?
        customer = activity?.customer ?: return contentView

        contentView = inflater.inflate(R.layout.customer_consent_form_list, container, false)
        // This local copy shadows the property as a non-null view for the lookups below.
        val contentView = contentView!!
        addButton = contentView.findViewById(R.id.button_add)
        addButton.setOnClickListener { view ->
            onAddButtonClicked(view)
        }
        customerConsentListView = contentView.findViewById(R.id.list_view)

        consentFormListAdapter = CustomerConsentFormListAdapter(
            requireContext(),
            customer
        )
        customerConsentListView.adapter = consentFormListAdapter
        // Loads the signatures for the first display.
        consentFormListAdapter.refresh()
        customerConsentListView.setOnItemClickListener { parent, view, position, id ->
            onConsentFormItemClicked(parent, view, position, id)
        }

        return contentView
    }

    override fun onItemSelected(position: Int) {
        AppLog.logDebugFormat("CustomerConsentFormFragment", "selected %d", position)

        val intent = Intent().apply {
            setClass(requireActivity(), ConsentFormSignatureActivity::class.java)
            putExtra("customerEntity", customer)
            // The position comes from the chooser, or is 0 when only one form exists.
            putExtra("consentForm", consentFormMasterList[position])
        }
        signatureLauncher.launch(intent)
    }

    /**
     * Dismissing the chooser starts nothing.
     */
    override fun onCancelled() {}

    private fun onDialogCancelled(di: DialogInterface, i: Int) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }

    class CustomerConsentFormListAdapter(
        private val context: Context,
        private val customer: Customer,
    ) : BaseAdapter() {
        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * Stays empty until refresh() loads it from the DAO.
         */
        private var consentForms: List<ConsentSignature> = mutableListOf()

        fun refresh() {
            // Replaces the whole list with the DAO's current rows for this customer and redraws
            // the view.
            consentForms = CustomerConsentDao.getByCustomer(customer.id)
            notifyDataSetChanged()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val row: View
            val holder: ViewHolder
            val signature = getItem(position)

            // A new row is inflated only when there is no recycled view; its ViewHolder is kept in
            // the tag so recycled rows skip findViewById.
            if (convertView == null) {
                row = inflater.inflate(R.layout.customer_consent_form_list_record, parent, false)
                holder = ViewHolder(row)
                row.tag = holder
            } else {
                row = convertView
                holder = convertView.tag as ViewHolder
            }

            holder.formNameView.text = signature.formName
            holder.signedDateView.text = StringUtil.formatDateWithTime(signature.signedDate)
            return row
        }

        override fun getItem(position: Int) = consentForms[position]

        override fun getCount() = consentForms.size

        /**
         * Each row's id is the signature's own id, widened to Long.
         */
        override fun getItemId(position: Int) = consentForms[position].id.toLong()

        class ViewHolder(row: View) {
            val formNameView: TextView = row.findViewById(R.id.form_name)
            val signedDateView: TextView = row.findViewById(R.id.signed_date)
        }
    }
}
