/*
 * Master data screen for consent forms: initViews sets the title and, in landscape, resizes the
 * edit and list panes, while createFragments supplies the consent-form edit and list fragments
 * through the inherited editFragment and listFragment fields.
 */
package au.com.alrirex.activity.admin.masterdata

import au.com.alrirex.BaseApplication
import au.com.alrirex.R
import consentform.ConsentFormMasterEditFragment
import consentform.ConsentFormMasterListFragment

class ConsentFormMasterActivity : MasterDataActivity() {

    override fun initViews() {
        setTitle(R.string.consent_form)
        // A width of 0 with weight 0.5 on each pane lets the LinearLayout divide the space by
        // weight; in portrait the inflated params stay untouched.
        if (BaseApplication.isLandscape) {
            // Edit and list panes share the width equally
            findViewById<android.widget.LinearLayout>(R.id.master_data_edit).layoutParams = 
                android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0.5f)
            findViewById<android.widget.LinearLayout>(R.id.master_data_list).layoutParams = 
                android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0.5f)
        }
    }

    override fun createFragments() {
        editFragment = ConsentFormMasterEditFragment()
        listFragment = ConsentFormMasterListFragment()
    }
}
