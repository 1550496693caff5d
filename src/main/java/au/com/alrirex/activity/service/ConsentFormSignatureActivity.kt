/*
 * Shows one consent form and either captures a new signature for a customer or displays one that
 * was already stored, depending on whether a ConsentSignature arrived in the intent. In create
 * mode, once the pad reports a stroke, Save writes the strokes as a PNG into etcDir. It then
 * inserts a ConsentSignature through CustomerConsentDao, offers to email the form and uploads the
 * image in the background. Sending renders the scrolled form content and the signature area into
 * one bitmap, places it on a single PDF page in cacheDir and hands it to a share chooser.
 * setupViews binds every view and listener before setUpViews reads them to choose which controls
 * are visible.
 */
package au.com.alrirex.activity.service

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import au.com.alrirex.BaseApplication
import au.com.alrirex.R
import au.com.alrirex.activity.BaseActivity
import au.com.alrirex.db.entity.SavedForm
import au.com.alrirex.db.entity.ConsentSignature
import au.com.alrirex.db.entity.Customer

import com.github.gcacace.signaturepad.views.SignaturePad

import app.dao.CustomerConsentDao
import app.util.AppConstants
import app.util.DateFormatter
import app.util.FileArchiveUtil
import app.util.ImageSyncUtil
import app.util.ImageUtil
import app.util.StringUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Date
import java.util.Locale

class ConsentFormSignatureActivity : BaseActivity() {

    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var nameInput: EditText
    private lateinit var dateView: TextView
    private lateinit var signaturePad: SignaturePad
    private lateinit var customerSignature: ImageView
    private lateinit var formMain: View
    private lateinit var consentFormScrollView: ScrollView
    private lateinit var signatureView: LinearLayout
    private lateinit var cancelButton: Button
    private lateinit var clearButton: Button
    private lateinit var saveButton: Button
    private lateinit var deleteButton: Button
    private lateinit var sendButton: Button

    /**
     * Cast to a non-null type, so a missing "consentForm" extra throws while the screen is being
     * set up.
     */
    private lateinit var consentForm: SavedForm
    /**
     * Optional; without it the Save button is hidden, because saving needs the customer id.
     */
    private var customer: Customer? = null
    /**
     * Null selects create mode. onSaveClick fills it with the new record, and onDeleteClick needs
     * it with a non-null id.
     */
    private var customerConsent: ConsentSignature? = null

    override fun onPreCreate() {
        // make this screen smaller
        if (BaseApplication.isLandscape) {
            // Masks out only the screen-size bits of screenLayout, so the comparison ignores the
            // other bits packed into that field.
            val layoutSize = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
            // On a tablet whose screenWidth is 1600 px, an xlarge screen gives a window 880 px
            // wide and a smaller screen gives 1040 px; the height always stays full.
            val scale: Double = if (layoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) 0.55 else 0.65
            val width: Int = (resources.displayMetrics.widthPixels * scale).toInt()
            val height = WindowManager.LayoutParams.MATCH_PARENT
            window.setLayout(width, height)
        }
        setTitle(R.string.consent_form)
    }

    override fun setupViews() {
        // get consent form
        customer = intent.getSerializableExtra("customerEntity") as Customer?
        consentForm = intent.getSerializableExtra("consentForm") as SavedForm
        customerConsent = intent.getSerializableExtra("customerConsent") as ConsentSignature?

        // set views
        setContentView(R.layout.consent_form_signature)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
        nameInput = findViewById(R.id.name)
        dateView = findViewById(R.id.date)
        signaturePad = findViewById(R.id.signature_pad)
        customerSignature = findViewById(R.id.customer_signature)
        formMain = findViewById(R.id.form_main)
        consentFormScrollView = findViewById(R.id.consent_form_scroll_view)
        signatureView = findViewById(R.id.signature_view)
        titleView.text = consentForm.title
        descriptionView.text = consentForm.description
        cancelButton = findViewById(R.id.cancel_button)
        clearButton = findViewById(R.id.clear_button)
        saveButton = findViewById(R.id.save_button)
        deleteButton = findViewById(R.id.delete_button)
        sendButton = findViewById(R.id.send_button)

        // disable buttons initially
        saveButton.isEnabled = false
        clearButton.isEnabled = false

        // listeners
        cancelButton.setOnClickListener { this.onCancelClick(this, it) }
        clearButton.setOnClickListener { this.onClearClick(this, it) }
        saveButton.setOnClickListener { this.onSaveClick(this, it) }
        deleteButton.setOnClickListener { this.onDeleteClick(this, it) }
        signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onClear() {
                saveButton.isEnabled = false
                clearButton.isEnabled = false
            }

            override fun onSigned() {
                saveButton.isEnabled = true
                clearButton.isEnabled = true
            }

            override fun onStartSigning() {}
        })
        sendButton.setOnClickListener { this.onSendClick(this, it) }

        // Must run after the view lookups above, because it sets visibility, text and images on
        // those lateinit fields.
        setUpViews()
    }

    private fun setUpViews() {
        // view mode or create mode?
        val isNew = customerConsent == null

        clearButton.visibility = if (isNew) View.VISIBLE else View.GONE
        saveButton.visibility = if (isNew) View.VISIBLE else View.GONE
        signaturePad.visibility = if (isNew) View.VISIBLE else View.GONE
        deleteButton.visibility = if (isNew) View.GONE else View.VISIBLE
        sendButton.visibility = if (isNew) View.GONE else View.VISIBLE
        customerSignature.visibility = if (isNew) View.GONE else View.VISIBLE
        // Create mode asks the keyboard for capital letters; view mode sets the input type to 0.
        nameInput.inputType = if (isNew) InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS else 0

        // signatory
        val name = if (isNew) customer?.name else customerConsent?.signatory
        nameInput.setText(name)

        // date
        val date = if (isNew) Date() else customerConsent?.signedDate
        dateView.text = StringUtil.formatDateWithTime(date)

        // signature
        if (!isNew) {
            // signatureFile holds only a file name relative to etcDir, which matches the file.name
            // that onSaveClick stores. The !! throws if a stored record has no name.
            val imageFile = File(AppConstants.etcDir, customerConsent?.signatureFile!!)
            if (imageFile.exists()) {
                val path = imageFile.path
                // The bitmap is decoded to fit the parent FrameLayout's layout width and height.
                // If the file is missing, the image view simply stays empty.
                val width = (customerSignature.parent as FrameLayout).layoutParams.width
                val height = (customerSignature.parent as FrameLayout).layoutParams.height
                val imageBitmap = ImageUtil.decodeFittedBitmap(path, width, height)
                customerSignature.setImageBitmap(imageBitmap)
            }
        }

        // saving needs a customer
        if (customer == null) {
            saveButton.visibility = View.GONE
        }
    }

    // listeners
    private fun onCancelClick(activity: ConsentFormSignatureActivity, view: View) {
        activity.finish()
    }

    private fun onClearClick(activity: ConsentFormSignatureActivity, view: View) {
        activity.signaturePad.clear()
    }

    private fun onSaveClick(activity: ConsentFormSignatureActivity, view: View) {
        // Only the strokes, on a transparent background.
        val bitmap = activity.signaturePad.transparentSignatureBitmap
        val dir = FileArchiveUtil.ensureDirectory(AppConstants.etcDir)
        val file = File(dir, activity.buildSignatureFileName())
        // createNewFile returns false when a file with this name already exists. In that case an
        // error is shown and neither the file nor the record is written; the millisecond timestamp
        // in the name makes such a clash unlikely.
        if (!file.createNewFile()) {
            activity.showErrorRes(R.string.default_error_msg)
            return
        }
        activity.saveBitmapAsPng(bitmap, file)

        // update datastore
        activity.customerConsent = ConsentSignature().apply {
            consentFormId = activity.consentForm.id!!
            customerId = activity.customer!!.id!!
            signatureFile = file.name
            signatory = activity.nameInput.text.toString()
            signedDate = Date()
        }
        CustomerConsentDao.insert(activity.customerConsent!!)
        Toast.makeText(activity, R.string.msg_saved, Toast.LENGTH_SHORT).show()

        // update UI
        activity.cancelButton.setText(R.string.ok)
        activity.saveButton.visibility = View.GONE
        activity.clearButton.visibility = View.GONE
        // Confirming this dialog goes through onSendConfirmed to shareConsentForm; declining
        // leaves the record saved and unsent.
        activity.showDialogWithCancel(
            activity.getString(R.string.email),
            activity.getString(R.string.msg_send_signed_consent_form_to_customer),
            true
        ) { dialog, which -> activity.onSendConfirmed(activity, dialog, which) }

        // sync the signature image
        ImageSyncUtil.uploadImageInBackground(file, ImageSyncUtil.SyncTarget.SYNC_TARGET_ETC)
    }

    private fun onSendConfirmed(activity: ConsentFormSignatureActivity, dialog: DialogInterface, which: Int) {
        activity.shareConsentForm()
    }

    private fun onDeleteClick(activity: ConsentFormSignatureActivity, view: View) {
        // Delete needs a record that has a database id, so a record without one makes the click do
        // nothing.
        if (activity.customerConsent == null || activity.customerConsent!!.id == null) return
        activity.showDialogWithCancel(
            activity.getString(R.string.confirmation),
            activity.getString(R.string.msg_confirm_delete),
            true
        ) { dialog: DialogInterface, which1: Int ->
            activity.onDeleteConfirmed(
                activity,
                dialog,
                which1
            )
        }
    }

    private fun onDeleteConfirmed(activity: ConsentFormSignatureActivity, dialog: DialogInterface, which: Int) {
        // Deletes the database record and its signature PNG in etcDir.
        CustomerConsentDao.delete(activity.customerConsent!!)
        Toast.makeText(activity, R.string.msg_deleted, Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    private fun onSendClick(activity: ConsentFormSignatureActivity, view: View) {
        activity.shareConsentForm()
    }

    // util
    private fun buildSignatureFileName(): String {
        // For form 3 and customer 17 this gives "signature_3_17_" followed by the formatted
        // timestamp and ".png". The !! on customer throws if no customer was passed.
        val sdf = DateFormatter("yyyyMMdd_HHmmss-SSS", Locale.US)
        val timestamp = sdf.format(Date())
        return String.format("signature_%d_%d_%s.png", consentForm.id, customer!!.id, timestamp)
    }

    @Throws(IOException::class)
    fun saveBitmapAsPng(bitmap: Bitmap, file: File) {
        // Draws the pad bitmap onto a fresh ARGB_8888 bitmap, so the PNG is written from a bitmap
        // with an alpha channel. PNG is lossless, so the quality value of 100 has no effect.
        val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val newCanvas = Canvas(newBitmap)
        newCanvas.drawColor(Color.TRANSPARENT)
        newCanvas.drawBitmap(bitmap, 0f, 0f, null)
        val out: OutputStream = FileOutputStream(file)
        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
    }

    private fun shareConsentForm() {
        // A null result means a view had not been laid out yet; the error has already been shown,
        // so nothing is shared.
        val bitmap = composeSignatureBitmap() ?: return
        sharePdf(bitmap)
    }

    private fun composeSignatureBitmap(): Bitmap? {
        // The ScrollView's first child is the whole form content, so the capture includes parts
        // that are scrolled out of view.
        val formView = consentFormScrollView.getChildAt(0)
        val formWidth = formView.width
        val formHeight = formView.height
        // A width or height of zero means the view has not been measured, and Bitmap.createBitmap
        // would throw on it.
        if (formWidth <= 0 || formHeight <= 0) {
            showErrorRes(R.string.error)
            return null
        }
        val formBitmap = Bitmap.createBitmap(formWidth, formHeight, Bitmap.Config.ARGB_8888)
        formView.draw(Canvas(formBitmap))

        val sigWidth = signatureView.width
        val sigHeight = signatureView.height
        if (sigWidth <= 0 || sigHeight <= 0) {
            showErrorRes(R.string.error)
            return null
        }
        val sigBitmap = Bitmap.createBitmap(sigWidth, sigHeight, Bitmap.Config.ARGB_8888)
        signatureView.draw(Canvas(sigBitmap))

        // With a 600x800 form and a 400x200 signature, the result is 640 wide and 800+200+100=1100
        // high. The form is placed at (20,40), and the signature at (20+100, 800+60) = (120,860),
        // leaving 40 px below it.
        val padding = 20
        val finalWidth = formBitmap.width + padding * 2
        val finalHeight = formBitmap.height + sigBitmap.height + padding * 5
        val finalBitmap = Bitmap.createBitmap(finalWidth, finalHeight, formBitmap.config!!)
        val canvas = Canvas(finalBitmap)
        canvas.drawColor(Color.WHITE)
        val formTop = padding * 2
        val formLeft = padding
        // Clamped at zero, so a signature wider than the form is drawn at the left padding instead
        // of at a negative offset.
        val sigWidthDiff = Math.max(0, formBitmap.width - sigBitmap.width)
        val sigHorizontalMargin = sigWidthDiff / 2
        val sigTop = formBitmap.height + padding * 3
        val sigLeft = padding + sigHorizontalMargin
        canvas.drawBitmap(formBitmap, formLeft.toFloat(), formTop.toFloat(), null)
        canvas.drawBitmap(sigBitmap, sigLeft.toFloat(), sigTop.toFloat(), null)
        return finalBitmap
    }

    private fun sharePdf(bitmap: Bitmap) {
        val pdfDocument = PdfDocument()
        // A single page numbered 1, sized to the bitmap so that one pixel maps to one PDF point.
        val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas = page.canvas
        // Paints the page white before the bitmap is drawn over it.
        val backgroundPaint = Paint().apply { color = Color.WHITE }
        canvas.drawPaint(backgroundPaint)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        pdfDocument.finishPage(page)

        val title = getString(R.string.consent_form)
        // The name comes from the localized title, so each share overwrites the previous PDF in
        // cacheDir.
        val pdfFile = File(cacheDir, "$title.pdf")
        try {
            val output = FileOutputStream(pdfFile)
            pdfDocument.writeTo(output)
            pdfDocument.close()
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
            showErrorRes(R.string.error)
            return
        }

        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is set up to cover cacheDir.
        val uri: Uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".file.provider", pdfFile)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // The message/rfc822 type steers the chooser toward email apps.
            type = "message/rfc822"
            // mail apps expect the recipients as an array
            putExtra(Intent.EXTRA_EMAIL, customer?.email?.let { arrayOf(it) })
            putExtra(Intent.EXTRA_SUBJECT, "$title.pdf")
            putExtra(Intent.EXTRA_TEXT, title)
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(shareIntent, getString(R.string.select))
        val pm: PackageManager = packageManager
        // Every package the query returns is granted read and write access to the URI directly, on
        // top of the read flag already on the intent.
        val resInfoList = pm.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        startActivity(chooser)
    }
}
