package consentform

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dao.ConsentFormRepository
import au.com.alrirex.R
import au.com.alrirex.activity.admin.masterdata.ConsentFormMasterListAdapter
import au.com.alrirex.activity.admin.masterdata.MasterDataActivity
import au.com.alrirex.activity.admin.masterdata.MasterDataListFragment
import au.com.alrirex.db.entity.BaseEntity

/** Lists the consent forms (the list half of ConsentFormMasterActivity). */
class ConsentFormMasterListFragment : MasterDataListFragment() {

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) {
        contentView = inflater.inflate(R.layout.consent_form_master_list_fragment, container, false)
        listView = contentView.findViewById(R.id.consent_form_list)
    }

    override fun loadEntities(activeOnly: Boolean) {
        (activity as MasterDataActivity).items = ConsentFormRepository.findAll(activeOnly)!!.filterNotNull().map { it as BaseEntity }
    }

    override fun findViews() {
        adapter = ConsentFormMasterListAdapter(requireActivity())
    }
}
