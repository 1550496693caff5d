/*
 * Shows the automatic receipts settings screen, with a switch for the on/off state and two texts
 * whose clickable links open the privacy rules and the privacy policy through the view model. The
 * starting state comes from the launching intent extra and goes through the view model's LiveData
 * back into the switch, and each change the user makes flows into the view model again. Leaving
 * through the toolbar home button or through back both end in finishActivity, which tracks the
 * final state and returns the switch value under the same extra key with RESULT_OK.
 */
package com.fenvevo.merchant.reader.autoreceipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler

import javax.inject.Inject

class AutoReceiptSettingsActivity : SumUpBaseActivity() {
    companion object {
        const val REQUEST_CODE = 99
        const val AUTO_RECEIPTS_TOGGLE_EXTRA = "AUTO_RECEIPTS_TOGGLE_EXTRA"
        @JvmStatic
        fun getIntent(context: Context, toggleState: Boolean): Intent {
            return Intent(context, AutoReceiptSettingsActivity::class.java).apply {
                putExtra(AUTO_RECEIPTS_TOGGLE_EXTRA, toggleState)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory

    /**
     * The view model is built lazily on first use, after onCreate has injected viewModelFactory.
     */
    private val viewModel: AutoReceiptSettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AutoReceiptSettingsViewModel::class.java)
    }

    private lateinit var rootView: RelativeLayout
    private lateinit var autoReceiptsToggle: SwitchCompat
    private lateinit var autoReceiptsPrivacyPolicyLink: TextView
    private lateinit var autoReceiptsPrivacyRulesLink: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the factory is assigned before anything can
        // touch viewModel.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sumup_activity_auto_receipt_settings)
        initToolbar()
        // The views are looked up before the helpers below run, because those helpers read the
        // lateinit fields.
        findViews()
        initAutomagicalReceiptsPrivacyPolicyRulesText()
        initAutomagicalReceiptsPrivacyPolicyText()
        initViewsFromIntent(intent)
        // The observer runs once the activity is started. Setting isChecked to true on an
        // unchecked switch fires the listener, which sends the same value again, and the second
        // pass changes nothing, so the loop stops.
        viewModel.toggleState.observe(this, Observer { isActive ->
            autoReceiptsToggle.isChecked = isActive
        })
    }

    private fun initToolbar() {
        requireNotNull(supportActionBar).run {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun findViews() {
        rootView = findViewById(R.id.root_container)
        autoReceiptsToggle = findViewById(R.id.auto_receipts_toggle)
        autoReceiptsPrivacyPolicyLink = findViewById(R.id.tv_privacy_policy_link)
        autoReceiptsPrivacyRulesLink = findViewById(R.id.tv_privacy_policy_rules)
    }

    private fun initAutomagicalReceiptsPrivacyPolicyRulesText() {
        val textToSpan = getString(R.string.sumup_autoreceipt_rules_link)
        // The link text is formatted into the full string so that getClickableUnderlinedSpan can
        // find it there.
        val fullText = getString(R.string.sumup_autoreceipt_rules_text, textToSpan)
        val spannableString = fullText.getClickableUnderlinedSpan(
            textToSpan,
            ContextCompat.getColor(this, com.fenvevo.designlib.circuitui.R.color.sumup_n_100)
        ) {
            viewModel.openPrivacyPolicyRules(this)
        }
        // LinkMovementMethod routes taps to the ClickableSpan, and without it the link would not
        // react.
        autoReceiptsPrivacyRulesLink.movementMethod = LinkMovementMethod.getInstance()
        autoReceiptsPrivacyRulesLink.text = spannableString
    }

    private fun initAutomagicalReceiptsPrivacyPolicyText() {
        val textToSpan = getString(R.string.sumup_autoreceipt_privacy_policy_link)
        val fullText = getString(R.string.sumup_autoreceipt_privacy_policy_text, textToSpan)
        val spannableString = fullText.getClickableUnderlinedSpan(
            textToSpan,
            ContextCompat.getColor(this, com.fenvevo.designlib.circuitui.R.color.sumup_n_100)
        ) {
            viewModel.openPrivacyPolicy(this)
        }
        autoReceiptsPrivacyPolicyLink.movementMethod = LinkMovementMethod.getInstance()
        autoReceiptsPrivacyPolicyLink.text = spannableString
    }

    private fun initViewsFromIntent(intent: Intent?) {
        autoReceiptsToggle.setOnCheckedChangeListener { _, isChecked ->
            // dim the screen content while auto receipts are off
            rootView.alpha = if (isChecked) 1f else 0.6f
            viewModel.updateToggleState(isChecked)
        }
        // A missing intent, missing extras or missing key all fall back to false.
        val toggleState: Boolean = intent
            ?.extras
            ?.getBoolean(AUTO_RECEIPTS_TOGGLE_EXTRA, false)
            ?: false
        viewModel.updateToggleState(toggleState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishActivity()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Replaces the default back handling so that a result is always set.
        finishActivity()
    }

    private fun finishActivity() {
        // Analytics uses the view model's value, while the returned extra is read from the switch
        // itself.
        viewModel.trackActivityFinished()
        val returnIntent = Intent().apply {
            putExtra(
                AUTO_RECEIPTS_TOGGLE_EXTRA,
                autoReceiptsToggle.isChecked)
        }
        // RESULT_OK is returned whether or not the state changed.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
