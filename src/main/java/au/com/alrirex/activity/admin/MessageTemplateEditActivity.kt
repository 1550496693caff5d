/*
 * Edits one message template of the type passed in the intent, or creates one when no id is given,
 * and lets the user test-send the filled-in message. onPreCreate reads the type and id, loads the
 * stored template and sizes the window. setupViews then binds the fields and wires text watchers
 * that copy each edit straight into the shared `template` object, so save and send read that
 * object rather than the views. Each send button validates the body and calls buildMessage, which
 * fills the template with a demo booking or a demo loyalty reward built in memory. Save inserts or
 * updates the template; delete removes it and passes its use-for flags to the first remaining
 * template of the same type.
 */
package au.com.alrirex.activity.admin

import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat

import au.com.alrirex.BaseApplication
import au.com.alrirex.R
import au.com.alrirex.activity.BaseActivity
import au.com.alrirex.db.entity.Booking
import au.com.alrirex.db.entity.BookingServiceMenu
import au.com.alrirex.db.entity.Customer
import au.com.alrirex.db.entity.LoyaltyReward
import au.com.alrirex.db.entity.MessageTemplate
import au.com.alrirex.db.entity.MessageTemplate.TemplateType
import au.com.alrirex.db.entity.ServiceMenuMaster
import au.com.alrirex.db.entity.WeeklySchedule
import au.com.alrirex.util.MessageBuilder
import au.com.alrirex.util.widget.ImageEditText

import app.dao.MessageTemplateDao
import app.util.AppPreferences
import app.util.ConnectivityCheck
import app.util.DebugLog
import app.util.FeatureFlags
import app.util.MailSendTask
import app.util.StringUtil
import app.util.SystemUtil

import java.util.ArrayList
import java.util.Date
import java.util.Locale

class MessageTemplateEditActivity : BaseActivity() {

  private lateinit var templateNameInput : EditText
  private lateinit var emailInput : EditText
  private lateinit var telInput : EditText
  private lateinit var subjectInput : EditText
  private lateinit var templateBody : ImageEditText
  private lateinit var charCountLabel: TextView
  private lateinit var deleteButton: Button
  /**
   * The template being edited. It starts as a fresh object with a null id, which marks it as new,
   * and is replaced in onPreCreate when an id is passed. Listeners change its fields in place, and
   * only this class can reassign it.
   */
  var template = MessageTemplate()
    private set
  lateinit var templateType : TemplateType


  override fun onPreCreate() {
    // The cast throws if the extra is missing or is not a TemplateType.
    templateType = intent.getSerializableExtra("templateType") as TemplateType
    // -1 means no id was passed, so a new template is being created.
    val templateId = intent.getIntExtra("templateId", -1)

    val title = when (templateType) {
      TemplateType.REMINDER -> getString(R.string.booking_reminder)
      TemplateType.CONFIRMATION -> getString(R.string.booking_confirmation)
      TemplateType.LOYALTY_REWARD -> getString(R.string.reward_acquisition_message)
      else -> getString(R.string.predefined_message)
    }
    this.title = title

    // Wraps the type label from above, giving "<template label> (<type label>)".
    this.title = String.format("%s (%s)", getString(R.string.template), this.title)

    if (templateId != -1) {
      // The !! throws if no row exists for a passed id.
      template = MessageTemplateDao.getById(templateId)!!
    }

    // In landscape the activity has no title bar and covers only part of the width. Screens whose
    // size class is XLARGE (the flag named isPortrait) get 0.55 of the width, others 0.65; with
    // screenWidth 2000 that is 1100 or 1300 pixels.
    if (BaseApplication.isLandscape) {
      supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
      val isPortrait = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
      val width= BaseApplication.screenWidth * (if (isPortrait) 0.55 else 0.65)
      window.setLayout(width.toInt(), WindowManager.LayoutParams.MATCH_PARENT)
    }
  }

  override fun setupViews() {
    setContentView(R.layout.message_template)
    templateNameInput = findViewById(R.id.template_name)
    templateBody = findViewById(R.id.message_template_body)
    subjectInput = findViewById(R.id.subject)
    emailInput = findViewById(R.id.email)
    telInput = findViewById(R.id.tel)
    charCountLabel = findViewById(R.id.char_count)
    deleteButton = findViewById(R.id.button_delete)

    // hide placeholder buttons for direct mail
    val layout = findViewById<LinearLayout>(R.id.place_holder_button_layout)
    // Direct-mail templates get neither the placeholder buttons nor the test-send fields.
    layout.visibility = if (templateType == TemplateType.DIRECT_MAIL) View.GONE else View.VISIBLE
    val testSendingLayout = findViewById<LinearLayout>(R.id.messaging_test_layout)
    testSendingLayout.visibility = if (templateType == TemplateType.DIRECT_MAIL) View.GONE else View.VISIBLE

    // A non-null id means an existing template, so its stored values fill the fields. A new
    // template instead hides delete, takes the type, and gets a default name.
    if (template.id != null) {
      templateNameInput.setText(template.templateName)
      subjectInput.setText(template.subject)
      templateBody.setTextFromHtml(template.body)
    } else {
      deleteButton.visibility = View.GONE
      template.templateType = templateType
      val templateList = MessageTemplateDao.getByType(templateType)
      // The search starts at count + 1. With two templates of this type it tries "<template> 3",
      // then "<template> 4" if that name is taken.
      template.templateName = uniqueTemplateName(templateList.size + 1, templateList)
      templateNameInput.setText(template.templateName)
    }
    // Text set above does not reach the text watcher, which is added later, so the count is
    // computed once here.
    updateCharCount()
    // Prefills the last test address and number, which the send buttons store.
    emailInput.setText(AppPreferences.getLastReminderTestEmail())
    telInput.setText(AppPreferences.getLastReminderTestTel())

    // for scroll
    templateBody.setOnTouchListener({ view, event ->
      if (view.id == R.id.message_template_body) {
        // Stops the scrolling parent from taking the gesture so the body can scroll itself.
        // ACTION_UP hands control back, and returning false lets the EditText still handle the
        // touch.
        view.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
          MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
        }
      }
      false
    })

    templateBody.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      DebugLog.logDebugFormat(this.logTag, "focus change : %b", hasFocus)
      // Shows an error when containsObjectReplacement flags the body. It also runs on clearFocus
      // from validateTemplateBody.
      if(StringUtil.containsObjectReplacement(templateBody.textForPreference)) {
        val locale = Locale.getDefault()
        showError(String.format(locale, getString(R.string.msg_not_valid_common), "[OBJ]"))
      }
    }

    // link text changed listeners to corresponding field
    templateBody.addTextChangedListener(object : TextWatcher {
      // HTML snapshot of the body taken before each change, used to undo a flagged edit.
      private var previousText: String? = null
      override fun afterTextChanged(editable: Editable) {
        DebugLog.logDebug(this@MessageTemplateEditActivity.logTag, "afterTextChanged")
        val textForPreference = templateBody.textForPreference
        // A flagged edit is logged, the body is restored to the snapshot, and the method returns
        // early, so template.body keeps its last accepted value.
        if (StringUtil.containsObjectReplacement(textForPreference)) {
          val message = String.format(
            "isConfirmation : %b isLoyalty :%b \n editing templateBody : %s \n stored template : %s",
            templateType == TemplateType.CONFIRMATION,
            templateType == TemplateType.LOYALTY_REWARD,
            textForPreference,
            template.body
          )
          DebugLog.logCrashlyticsMessage(logTag, message)
          templateBody.setTextFromHtml(previousText)
          return
        }
        // Keeps template.body in step with every accepted edit.
        template.body = textForPreference
        updateCharCount()
      }

      override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // Converts the current text to HTML, in the same form setTextFromHtml restores.
        previousText = HtmlCompat.toHtml(templateBody.text!!, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
      }

      override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    })
    subjectInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        // The subject is copied on every edit, including clearing to empty.
        template.subject = subjectInput.text.toString()
      }

      override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      }
    })
    templateNameInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        // Copying on every edit lets the save button check template.templateName instead of the
        // view.
        template.templateName = templateNameInput.text.toString()
      }

      override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      }
    })

    findViewById<View>(R.id.send_sms).setOnClickListener {
      // The body is checked first, then a phone number is required.
      if (!validateTemplateBody()) return@setOnClickListener
      if (StringUtil.isEmptyView(telInput)) {
        showError(getString(R.string.msg_mandate_common, getString(R.string.tel_no)))
        return@setOnClickListener
      }
      // Stored before sending so the next visit prefills it.
      AppPreferences.setLastReminderTestTel(telInput.text.toString())
      sendSms()
    }

    findViewById<View>(R.id.send_email).setOnClickListener {
      if (!validateTemplateBody()) return@setOnClickListener
      if (StringUtil.isEmptyView(emailInput)) {
        showError(getString(R.string.msg_mandate_common, getString(R.string.email)))
        return@setOnClickListener
      }
      AppPreferences.setLastReminderTestEmail(emailInput.text.toString())
      DebugLog.logDebug(logTag, "gmail account : " + AppPreferences.getGmailAccount())
      // Email test sending needs a configured Gmail account. Otherwise the error's listener opens
      // MailSettingActivity and nothing is sent.
      if (StringUtil.isNullOrEmpty(AppPreferences.getGmailAccount())) {
        showErrorResWithListener(R.string.msg_set_gmail_account) { _, _ ->
          startActivity(Intent(this, MailSettingActivity::class.java))
        }
        return@setOnClickListener
      }
      // The mail task starts only when isConnected reports a connection.
      if(ConnectivityCheck.isConnected(this, true)) {
        // Sends the filled demo message, along with the template itself, to the typed address.
        MailSendTask(this, emailInput.text.toString(), buildMessage(), template).execute()
      }
    }
    findViewById<Button>(R.id.whatsapp).setOnClickListener {
      sendMessage(SystemUtil.ShareTarget.WHATSAPP)
    }
    findViewById<Button>(R.id.line).setOnClickListener {
      sendMessage(SystemUtil.ShareTarget.LINE)
    }


    // Every placeholder button shares one listener, which inserts by the button's view id.
    findViewById<View>(R.id.place_holder_customer).setOnClickListener(placeHolderClickListener)
    val placeHolderDate = findViewById<Button>(R.id.place_holder_date)
    placeHolderDate.setOnClickListener(placeHolderClickListener)
    val placeHolderTime = findViewById<Button>(R.id.place_holder_time)
    placeHolderTime.setOnClickListener(placeHolderClickListener)
    val placeHolderServiceMenu = findViewById<Button>(R.id.place_holder_service_menu)
    placeHolderServiceMenu.setOnClickListener(placeHolderClickListener)
    val placeHolderStylist = findViewById<Button>(R.id.place_holder_stylist)
    placeHolderStylist.setOnClickListener(placeHolderClickListener)
    val placeHolderPet = findViewById<Button>(R.id.place_holder_pet)
    placeHolderPet.setOnClickListener(placeHolderClickListener)
    val placeHolderPoint = findViewById<Button>(R.id.place_holder_point)
    placeHolderPoint.setOnClickListener(placeHolderClickListener)
    val placeHolderReward = findViewById<Button>(R.id.place_holder_reward)
    placeHolderReward.setOnClickListener(placeHolderClickListener)

    // Loyalty templates hide the time, menu, stylist and pet buttons and relabel the date button
    // as point expiry. Other types hide the point and reward buttons; the pet button becomes
    // INVISIBLE, keeping its layout space, when the feature flag is off.
    if (templateType === TemplateType.LOYALTY_REWARD) {
      placeHolderTime.visibility = View.GONE
      placeHolderServiceMenu.visibility = View.GONE
      placeHolderStylist.visibility = View.GONE
      placeHolderPet.visibility = View.GONE
      placeHolderDate.setText(R.string.point_expiry)
    } else {
      placeHolderPoint.visibility = View.GONE
      placeHolderReward.visibility = View.GONE
      placeHolderPet.visibility = if(!FeatureFlags.isPetEnabled()) View.INVISIBLE else View.VISIBLE
    }

    findViewById<Button>(R.id.button_save).setOnClickListener {
      // Both checks read the template object, not the views. A failing field is tinted orange and
      // focused.
      if (StringUtil.isNullOrEmpty(template.templateName)) {
        showError(String.format(getString(R.string.msg_mandate_common), getString(R.string.name)))
        templateNameInput.setBackgroundColor(getColor(R.color.orange_a50))
        templateNameInput.requestFocus()
        return@setOnClickListener
      }
      if (StringUtil.isNullOrEmpty(template.body)) {
        showError(String.format(getString(R.string.msg_mandate_common), getString(R.string.template)))
        templateBody.setBackgroundColor(getColor(R.color.orange_a50))
        templateBody.requestFocus()
        return@setOnClickListener
      }

      // A non-null id means update, and a null id means insert.
      if (template.id != null) {
        MessageTemplateDao.save(template)
      } else {
        MessageTemplateDao.insert(template)
      }
      Toast.makeText(this, R.string.msg_saved, Toast.LENGTH_SHORT).show()
      finish()
    }
    findViewById<Button>(R.id.button_cancel).setOnClickListener {
      finish()
    }
    deleteButton.setOnClickListener {
      // Delete only acts on stored templates; for new ones the button is already hidden.
      if (template.id != null) {
        val list = MessageTemplateDao.getByType(templateType)

        // Types other than direct mail must keep at least one template. With a list size of 1 the
        // delete is refused.
        if (template.templateType != TemplateType.DIRECT_MAIL && list.size <= 1) {
          showError(String.format(
            getString(R.string.msg_need_at_least_x_of_y), 1, getString(R.string.template)))
          return@setOnClickListener
        }
        showDialogWithCancel(getString(R.string.confirmation), getString(R.string.msg_confirm_delete), true) { _, _ ->
          DebugLog.logDebugFormat(
            logTag,
            "messageTemplate 1 flg %b %b %b",
            template.isUseForSMSFlg,
            template.isUseForEmailFlg,
            template.isUseForMessagingFlg
          )
          // The in-memory object keeps its flags after the row is deleted, so they can still be
          // read below.
          MessageTemplateDao.delete(template)
          DebugLog.logDebugFormat(
            logTag,
            "messageTemplate 2 flg %b %b %b",
            template.isUseForSMSFlg,
            template.isUseForEmailFlg,
            template.isUseForMessagingFlg
          )
          // Queries again after the delete. The first remaining template takes on each flag that
          // was true on the deleted one; flags are only ever set here, never cleared.
          val templateList = MessageTemplateDao.getByType(templateType)
          if (templateList.isNotEmpty()) {
            val firstTemplate = templateList[0]
            DebugLog.logDebugFormat(
              logTag,
              "firstTemplate 1 flg %b %b %b",
              firstTemplate.isUseForSMSFlg,
              firstTemplate.isUseForEmailFlg,
              firstTemplate.isUseForMessagingFlg
            )
            if (template.isUseForSMSFlg) firstTemplate.isUseForSMSFlg = true
            if (template.isUseForEmailFlg) firstTemplate.isUseForEmailFlg = true
            if (template.isUseForMessagingFlg) firstTemplate.isUseForMessagingFlg = true
            DebugLog.logDebugFormat(
              logTag,
              "firstTemplate 2 flg %b %b %b",
              firstTemplate.isUseForSMSFlg,
              firstTemplate.isUseForEmailFlg,
              firstTemplate.isUseForMessagingFlg
            )
            MessageTemplateDao.save(firstTemplate)
          }
          Toast.makeText(this, R.string.msg_deleted, Toast.LENGTH_SHORT).show()
          finish()
        }
      }
    }
  }

  private fun sendMessage(shareTarget: SystemUtil.ShareTarget) {
    // The same body check as SMS and email, with no recipient field needed.
    if (!validateTemplateBody()) return
    SystemUtil.shareTo(this, buildMessage(), shareTarget)
  }

  /**
   * Built when the activity is constructed, so it exists before setupViews assigns it.
   */
  private val placeHolderClickListener = View.OnClickListener { v ->
    templateBody.insertPlaceholder(v.id)
  }

  fun sendSms() {
    // The number is reduced with digitsAndPlus. If nothing is left, no SMS is sent and no error is
    // shown.
    val normalizedTel = StringUtil.digitsAndPlus(telInput.text.toString())
    if (!StringUtil.isNullOrEmpty(normalizedTel)) {
      SystemUtil.sendSmsNoActivityResult(this, normalizedTel, buildMessage())
    }
  }

  /**
   * Loyalty templates are filled from demo rewards and the demo customer; all other types from the
   * whole demo booking. The result is logged before it is returned.
   */
  private fun buildMessage() =
    if (templateType === TemplateType.LOYALTY_REWARD) {
      val charges = createDemoCharges()
      // The demo booking is built here only for its customer.
      val customer = createDemoBooking().customer
      MessageBuilder.fillLoyaltyTemplate(charges, customer, template, this )
    } else {
      MessageBuilder.fillBookingTemplate(createDemoBooking(), template, this)
    }.also { DebugLog.logDebug(logTag, it) }

  fun validateTemplateBody(): Boolean {
    // Clearing focus fires the focus listener's check before the stored body is tested.
    templateBody.clearFocus()
    if (StringUtil.isNullOrEmpty(template.body)) {
      val  moc = getString(R.string.template)
      val msg = getString(R.string.msg_mandate_register_common, moc)
      showError(msg)
      return false
    }
    return true
  }

  fun updateCharCount() {
    // Image tags are removed first, then the HTML is turned into plain text, so only visible
    // characters are counted.
    val message = templateBody.textForPreference
      .replace("<img src=[^>]*>".toRegex(), "")
      .let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }
    val isGsm = StringUtil.isGsmCharset(message)
    DebugLog.logDebugFormat(logTag, "char count %d gsm:%b %s", message.length, StringUtil.isGsmCharset(message), message)
    charCountLabel.text = String.format(
      "%s : %d  (1SMS = %d)",
      getString(R.string.fixed_part),
      message.length,
      if (isGsm) 153 else 70)
  }

  /**
   * An in-memory booking with id -1 that is never saved. It starts now and has demo customer and
   * stylist names and two menus, with master ids and view orders 1 and 2.
   */
  private fun createDemoBooking(): Booking {
    val booking = Booking()
    booking.id = -1
    booking.startDateTime = Date()
    val customer =  Customer()
    customer.name = getString(R.string.demo_user_1)
    booking.customer = customer
    val stylist = WeeklySchedule()
    stylist.name = getString(R.string.demo_stylist_1)
    booking.stylist = stylist
    booking.customer = customer
    val menuList = ArrayList<BookingServiceMenu>()
    val menu1 = BookingServiceMenu()
    menu1.serviceMenuName = getString(R.string.demo_menu_1)
    val menuMaster1 = ServiceMenuMaster()
    menuMaster1.id = 1
    menuMaster1.menu = menu1.serviceMenuName
    menuMaster1.viewOrder = 1
    menu1.serviceMenuMaster = menuMaster1
    menuList.add(menu1)
    val menu2 = BookingServiceMenu()
    menu2.serviceMenuName = getString(R.string.demo_menu_3)
    val menuMaster2 = ServiceMenuMaster()
    menuMaster2.id = 2
    menuMaster2.menu = menu2.serviceMenuName
    menuMaster2.viewOrder = 2
    menu2.serviceMenuMaster = menuMaster2
    menuList.add(menu2)
    booking.serviceMenuList = menuList
    return booking
  }

  /**
   * One demo reward with a 10.0 discount rate and 20 points, acquired now.
   */
  private fun createDemoCharges(): List<LoyaltyReward> {
    val charge = LoyaltyReward()
    charge.discountRate = 10.0
    charge.acquireDate = Date()
    charge.point = 20
    val charges = ArrayList<LoyaltyReward>()
    charges.add(charge)
    return charges
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Returning false means no options menu is shown.
    return false
  }

  /**
   * Tries "<template> i" and calls itself with i + 1 on a match. This ends because the list is
   * finite; with n names it takes at most n + 1 tries.
   */
  private fun uniqueTemplateName(i: Int, messageTemplateList: List<MessageTemplate>): String {
    val name = getString(R.string.template) + " " + i
    for (template in messageTemplateList) {
      // Names must match exactly, including case and spacing.
      if (template.templateName == name) {
        return uniqueTemplateName(i + 1, messageTemplateList)
      }
    }
    return name
  }

}
