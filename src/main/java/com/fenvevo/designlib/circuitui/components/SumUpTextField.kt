/*
 * Implements a form text field with a label, a description, prefix and suffix texts, optional
 * leading and trailing icons, and visual states, all read from XML attributes when the view is
 * created. Touches on the inner EditText go through onTouch, which turns an ACTION_UP over an icon
 * into a click on that icon. There are two input modes. Percentage mode limits the digits and
 * places the decimal separator. Amount mode starts when currencyFormatter is assigned:
 * AmountTextWatcher reads the digits as cents, keeps the value in amount, caps it at maxAmount,
 * and writes the formatted text back.
 */
package com.fenvevo.designlib.circuitui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenvevo.designlib.circuitui.R
import java.math.BigDecimal
import java.text.DecimalFormatSymbols
import kotlin.math.pow
import designsystem.InputTypeMapper
import designsystem.TextFieldAction
import designsystem.TextFieldActionMapper
import designsystem.TextFieldState
import designsystem.TextFieldStateMapper
import designsystem.TextInputType
import utils.compare as compareWith
import utils.divideScaled as divideBy
import utils.getDimensionPixels as toPixelSize
import utils.hide
import utils.isEqual as isSameAs
import utils.show
import utils.toBigDecimal as toDecimal
import xb.DrawableUtils

class SumUpTextField @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr), View.OnTouchListener {

    /**
     * These lookups only work after inflate() in init has added the layout's children. The NONE
     * lazy mode assumes all access happens on the UI thread.
     */
    val inputField: EditText by lazy(LazyThreadSafetyMode.NONE) { findViewById<EditText>(R.id.inputField) }
    private val label by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.label) }
    private val description by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.description) }
    private val prefixTv by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.prefix) }
    private val suffixTv by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.suffix) }
    private val container: LinearLayoutCompat by lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearLayoutCompat>(R.id.container) }
    private var trailingIconClickListener: IconClickListener? = null
    private var trailingVisibilityPredicate: ((View) -> Boolean)? = null
    private var leadingIconClickListener: IconClickListener? = null
    private var leadingVisibilityPredicate: ((View) -> Boolean)? = null
    private var focusChangeListener: OnFocusChangeListener? = null
    private var customTextWatcher: TextWatcher? = null
    /**
     * Holds the description's colour as it came from the layout, saved before any state is
     * applied. DEFAULT and FOCUSED restore it after ERROR or CONFIRM has tinted the text.
     */
    private var defaultDescriptionColor = 0

    /**
     * Used as the cents divisor, not as a count. setupAmountInput sets it to 100, so the digits
     * "1234" become 12.34.
     */
    private var decimalPlaces = 0
    /**
     * Starts false, so an amount over the limit drops its last digit instead. Any assignment to
     * maxAmount turns clamping on for good.
     */
    private var clampToMaxAmount = false
    private var amount: BigDecimal? = null
    private var afterTextChangedListener: (Editable?) -> Unit = {}
    private val amountTextWatcher: TextWatcher by lazy(LazyThreadSafetyMode.NONE) { AmountTextWatcher() }

    var maxAmount: BigDecimal = BigDecimal("999999.99")
        set(value) {
            field = value
            clampToMaxAmount = true
            // The elvis operator binds tighter than <, so the new limit is compared with amount,
            // or with zero when amount is null. Lowering the limit below the current amount
            // re-sets the text, and AmountTextWatcher then clamps it. That path throws if no
            // currencyFormatter is set.
            if (value < amount ?: BigDecimal.ZERO) {
                setAmount(amount)
            }
        }

    var prefix: String? = null
        set(value) {
            field = value
            setPrefixText(value)
        }

    var suffix: String? = null
        set(value) {
            field = value
            setSuffixText(value)
        }

    private var leadingIcon: Drawable? = null
        set(value) {
            field = value
            // setCompoundDrawables uses the drawable's existing bounds, so any icon assigned here
            // must already have setBounds called, as addTrailingIcon does.
            inputField.setCompoundDrawables(this.leadingIcon, null, trailingIcon, null)
        }

    private var trailingIcon: Drawable? = null
        set(value) {
            field = value
            inputField.setCompoundDrawables(leadingIcon, null, this.trailingIcon, null)
        }

    init {

        // Inflates into this view. Every lazy child lookup above depends on this step happening
        // first.
        inflate(context, R.layout.sumup_text_field, this)

        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val horizontalPadding = context.toPixelSize(R.dimen.sumup_text_field_margin)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // Read here, before applyTextFieldState below can recolour the description.
        defaultDescriptionColor = description.currentTextColor

        val typedArray = context.theme.obtainStyledAttributes(
            attributes, R.styleable.SumUpTextField, defStyleAttr, 0
        )
        // The finally block recycles the TypedArray even if parsing throws, for example when the
        // max-length attribute is not numeric.
        try {
            setLabel(typedArray.getString(R.styleable.SumUpTextField_sumupTextFieldLabel))
            setDescription(typedArray.getString(R.styleable.SumUpTextField_sumupTextFieldDescription))
            setHint(typedArray.getString(R.styleable.SumUpTextField_sumupTextFieldHint))
            applyTextFieldState(typedArray.getInt(R.styleable.SumUpTextField_sumupTextFieldState, 0))
            applyInputType(typedArray.getInt(R.styleable.SumUpTextField_sumupTextFieldInputType, 0))
            applyTextFieldAction(
                typedArray.getInt(R.styleable.SumUpTextField_sumupTextFieldAction, 0)
            )
            applyMaxLength(typedArray.getString(R.styleable.SumUpTextField_sumupTextFieldMaxLength))

            // An icon with a visibility predicate is shown only while the field has focus and the
            // predicate holds. container.isPressed mirrors focus, which lets the container's
            // background show focus.
            focusChangeListener = OnFocusChangeListener { _, hasFocus ->
                trailingVisibilityPredicate?.let { predicate ->
                    trailingIcon?.setVisible(predicate(inputField) && hasFocus, true)
                }
                leadingVisibilityPredicate?.let { predicate ->
                    leadingIcon?.setVisible(predicate(inputField) && hasFocus, true)
                }

                container.isPressed = hasFocus
            }
            inputField.onFocusChangeListener = focusChangeListener
            // setupAmountInput later replaces this listener with one that still calls onTouch.
            inputField.setOnTouchListener(this)

            inputField.setCompoundDrawables(leadingIcon, null, trailingIcon, null)

            // Both options install a trailing icon through addTrailingIcon. If both are set, the
            // percentage icon is applied last and replaces the clear icon and its click listener.
            if (typedArray.getBoolean(R.styleable.SumUpTextField_sumupTextFieldIsClearable, false)) {
                initClearIcon()
            }
            if (typedArray.getBoolean(R.styleable.SumUpTextField_sumupTextFieldIsPercentage, false)) {
                initPercentageInput()
            }
        } finally {
            typedArray.recycle()
        }
    }

    var text: String
        get() = inputField.text.toString()
        set(value) {
            inputField.setText(value)
        }

    var currencyFormatter: CurrencyFormatter? = null
        set(value) {
            field = value
            setupAmountInput()
        }

    private fun clearDescriptionIcons() {
        description.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
    }

    /**
     * Returns true only if there is a leading icon and a listener for it. The hit zone runs from
     * bounds.left + paddingStart to bounds.width() + paddingStart across the field's full height.
     * With a 24px icon at left 0 and a 16px paddingStart, x must fall in 16..40.
     */
    private fun isInLeadingIconBounds(view: View, x: Int, y: Int): Boolean {
        return leadingIcon?.run {
            leadingIconClickListener != null &&
                    x >= bounds.left + view.paddingStart &&
                    x <= bounds.width() + view.paddingStart &&
                    y >= 0 && y <= view.height
        } ?: false
    }

    /**
     * The hit zone is measured from the right edge, covering the full height. With a view 300px
     * wide, a 24px icon and a 16px paddingRight, x must fall in 260..284.
     */
    private fun isInTrailingIconBounds(view: View, x: Int, y: Int): Boolean {
        return trailingIcon?.run {
            trailingIconClickListener != null &&
                    x >= view.width - bounds.width() - view.paddingRight &&
                    x <= view.width - view.paddingRight &&
                    y >= 0 && y <= view.height
        } ?: false
    }

    /**
     * Replaces every existing input filter with a single length filter. A null, blank, zero or
     * negative value leaves the filters as they are. Non-numeric text throws
     * NumberFormatException.
     */
    private fun applyMaxLength(maxLength: String?) {
        if (!maxLength.isNullOrBlank() && maxLength.toInt() > 0) {
            inputField.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(maxLength.toInt())
            )
        }
    }

    private fun setPrefixText(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            prefixTv.hide()
        } else {
            prefixTv.show()
            prefixTv.text = text
        }
    }

    private fun setSuffixText(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            suffixTv.hide()
        } else {
            suffixTv.show()
            suffixTv.text = text
        }
    }

    /**
     * The close icon empties the text when clicked. Both the predicate and the text watcher tie
     * its visibility to the text being non-empty.
     */
    private fun initClearIcon() {
        addTrailingIcon(
            drawableRes = R.drawable.sumup_ic_close_24,
            iconClickedListener = object : IconClickListener {
                override fun onViewEvent(view: View) {
                    text = ""
                }
            },
            predicate = { text.isNotEmpty() }
        )
        addTextWatcher(
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { setTrailingDrawableVisibility(it.isNotEmpty()) }
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
    }

    /**
     * The predicate always holds, so the percentage icon shows at once. The key listener accepts
     * only digits, '.' and ','.
     */
    private fun initPercentageInput() {
        addTrailingIcon(
            drawableRes = R.drawable.sumup_ic_percentage,
            iconClickedListener = EmptyViewListener(),
            predicate = { true }
        )
        inputField.keyListener = DigitsKeyListener.getInstance("0123456789.,")
        inputField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each setText call in this watcher runs onTextChanged again on the new text, so
                // later steps see text the earlier steps have already fixed. Each fix also moves
                // the cursor to the end.
                if (s.isNullOrEmpty()) return
                // A leading separator gets a zero in front of it, so ".5" becomes "0.5".
                if (s.first().isSeparator()) {
                    inputField.setText("0$s")
                    inputField.setSelection(cursorPosition())
                    return
                }
                // When the second character is a separator, as in "5.", the limit is 5 characters,
                // enough for "5.999". Otherwise it is 6.
                if (s.length > 1 && s[1].isSeparator()) {
                    applyMaxLength("5")
                } else {
                    applyMaxLength("6") // "99.999"
                }
                var separatorCount = 0
                s.forEachIndexed { index, char ->
                    if (char.isSeparator() && (++separatorCount > 1 || index > 2)) {
                        inputField.setText(s.toString().removeRange(index, index + 1))
                        inputField.setSelection(cursorPosition())
                    }
                }
                insertSeparator(s, separatorCount)
                dropLeadingSeparator(s, start)
            }

            override fun afterTextChanged(s: Editable?) {}

            // Three digits with no separator get the locale's decimal separator inserted before
            // the last digit, so "123" becomes "12.3".
            private fun insertSeparator(s: CharSequence, separatorCount: Int) {
                if (s.length == 3 && separatorCount == 0 && !s.endsWithSeparator()) {
                    val str = StringBuffer(inputField.text)
                        .insert(inputField.length() - 1, separatorChar())
                        .toString()
                    inputField.setText(str)
                    inputField.setSelection(cursorPosition())
                }
            }

            // start equals the length only when the change is a deletion at the end. Example:
            // deleting "3" from "12.3" gives "12." with start 3, and the first character is
            // dropped to give "2.".
            private fun dropLeadingSeparator(s: CharSequence, start: Int) {
                if (!s.endsWithSeparator()) return
                if (s.length == 3 && start == 3 || s.length == 2 && start == 2) {
                    inputField.setText(s.drop(1))
                    inputField.setSelection(cursorPosition())
                }
            }

            private fun cursorPosition(): Int {
                return inputField.getText().toString().length
            }

            private fun Char.isSeparator(): Boolean {
                return this == '.' || this == ','
            }

            private fun CharSequence.endsWithSeparator(): Boolean {
                return last().isSeparator()
            }

            private fun separatorChar(): Char {
                // Uses the default locale's separator. The checks above accept both '.' and ',' no
                // matter which one the locale uses.
                return DecimalFormatSymbols.getInstance().decimalSeparator
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupAmountInput() {
        // Hides the prefix view. The prefix property keeps its value.
        resetPrefix()
        decimalPlaces = 10.0.pow(2).toInt()
        // Runs each time currencyFormatter is assigned. The watcher is removed before being added,
        // so repeated assignments never stack duplicate watchers.
        with(inputField) {
            inputType = InputType.TYPE_CLASS_NUMBER
            setRawInputType(Configuration.KEYBOARD_12KEY)
            // The hint is the formatter's rendering of zero. With no formatter, the hint is an
            // empty string.
            hint = currencyFormatter?.formatAmount(BigDecimal(0), currencyCode = null).orEmpty()
            removeTextChangedListener(amountTextWatcher)
            addTextChangedListener(amountTextWatcher)
            // Consumes long clicks, so text-selection actions never start on the amount.
            setOnLongClickListener { true }
            setOnTouchListener { view, event ->
                // keep the cursor at the end of the amount
                if (event.action == MotionEvent.ACTION_UP) {
                    // Posting runs after the EditText has placed the cursor from the tap, so the
                    // cursor ends up at the end of the text again.
                    post { setSelection(length()) }
                }
                // If neither onTouch nor the layout's own onTouchEvent consumes the event, the
                // EditText handles it normally.
                this@SumUpTextField.onTouch(view, event) || super@SumUpTextField.onTouchEvent(event)
            }
        }
    }

    /**
     * Turns each edit into an amount by keeping only the digits and reading them as cents. It then
     * rewrites the field with formatted text, which keeps amount and the displayed text in step.
     */
    private inner class AmountTextWatcher : TextWatcher {

        private var formattedText = ""

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // The outer listener gets the editable after each edit this watcher observes. The
            // watcher's own rewrites happen while it is detached.
            afterTextChangedListener(editable)
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            var amount = when {
                // Blank text does nothing here. This is also where the nested call from
                // text.clear() below ends.
                sequence.isNullOrBlank() -> return
                else -> sequence.toString()
            }

            amount = amount.replace("[^0-9]".toRegex(), "")
            var newAmount = amount.toDecimal().divideBy(BigDecimal(decimalPlaces), 2)

            // Digits that add up to zero, such as the formatted zero written by setAmount(null),
            // clear the field and set amount to null.
            if (newAmount.stripTrailingZeros() == BigDecimal.ZERO) {
                inputField.text.clear()
                this@SumUpTextField.amount = null
                return
            }

            // If the edit left the digits unchanged but removed characters (before > count), the
            // user deleted a formatting character. The last digit is dropped in its place: digits
            // "1234" become 1.23.
            if (newAmount.isSameAs(this@SumUpTextField.amount ?: BigDecimal.ZERO)) {
                if (!TextUtils.isEmpty(amount) && before > count) {
                    newAmount = amount.substring(0, amount.length - 1).toDecimal().divideBy(BigDecimal(100), 2)
                }
            }

            // Over the limit, the value is either clamped or has its last digit dropped. With the
            // default 999999.99 and no clamping, the digits "999999999" give 9999999.99, which
            // drops back to 999999.99.
            if (newAmount.compareWith(maxAmount) > 0) {
                newAmount = when {
                    clampToMaxAmount -> maxAmount
                    else -> amount.substring(0, amount.length - 1).toDecimal().divideBy(BigDecimal(100), 2)
                }
            }
            this@SumUpTextField.amount = newAmount

            formattedText = currencyFormatter?.formatAmount(newAmount, currencyCode = null).orEmpty()
            updateAmountField(this, formattedText)
        }

        /**
         * Detaches the watcher while the formatted text is written, so the rewrite does not
         * recurse into onTextChanged. It then puts the cursor at the end.
         */
        private fun updateAmountField(textWatcher: TextWatcher, text: String) {
            with(inputField) {
                removeTextChangedListener(textWatcher)
                setText(text)
                setSelection(length())
                addTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * Each call adds another watcher to the field. Only the most recent one is kept in
     * customTextWatcher.
     */
    fun addTextWatcher(textWatcher: TextWatcher) {
        customTextWatcher = textWatcher
        inputField.addTextChangedListener(customTextWatcher)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null || view == null) return false

        // Only ACTION_UP is handled, and the trailing icon is checked first. Returning true
        // consumes the event. Returning false lets the EditText handle it.
        return when {
            event.action == MotionEvent.ACTION_UP &&
                    isInTrailingIconBounds(view, event.x.toInt(), event.y.toInt()) -> {
                trailingIconClickListener?.onViewEvent(view)
                true
            }
            event.action == MotionEvent.ACTION_UP &&
                    isInLeadingIconBounds(view, event.x.toInt(), event.y.toInt()) -> {
                leadingIconClickListener?.onViewEvent(view)
                true
            }
            else -> false
        }
    }

    fun getAmount() = amount
    /**
     * The formatted text goes through AmountTextWatcher, which parses it back into amount. A null
     * amount is formatted as zero, which then clears the field. Throws RuntimeException if
     * currencyFormatter is null.
     */
    fun setAmount(amount: BigDecimal?) {
        inputField.setText(
            currencyFormatter?.formatAmount(amount ?: BigDecimal.ZERO, currencyCode = null)
                ?: throw RuntimeException("Currency Formatter not set")
        )
    }

    fun setDescription(text: CharSequence?) {
        // Null or empty text removes the description from the layout (GONE), not just hides it.
        if (text.isNullOrEmpty()) {
            description.visibility = View.GONE
        } else {
            description.visibility = View.VISIBLE
            description.text = text
        }
    }

    fun setHint(hint: CharSequence?) {
        inputField.hint = hint
    }

    fun setInputType(inputType: TextInputType) {
        when (inputType) {
            TextInputType.TEXT -> inputField.inputType = InputType.TYPE_CLASS_TEXT
            TextInputType.PASSWORD -> {
                // The typeface is saved and restored because switching to a password input type
                // can replace the field's font.
                val origFont = inputField.typeface
                inputField.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                inputField.typeface = origFont
            }
            TextInputType.EMAIL -> inputField.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            TextInputType.PHONE -> inputField.inputType = InputType.TYPE_CLASS_PHONE
            TextInputType.NUMBER -> inputField.inputType = InputType.TYPE_CLASS_NUMBER
            TextInputType.NUMBER_DECIMAL -> inputField.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    fun setLabel(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            label.visibility = View.GONE
        } else {
            label.visibility = View.VISIBLE
            label.text = text
        }
    }

    fun setLeadingDrawableVisibility(visible: Boolean) {
        leadingIcon?.setVisible(visible, true)
        // Updates the drawable's visible flag and also removes it from the compound drawables, so
        // the icon takes no space while hidden.
        inputField.setCompoundDrawables(if (visible) leadingIcon else null, null, trailingIcon, null)
    }

    fun setTextFieldAction(textFieldAction: TextFieldAction) {
        when (textFieldAction) {
            TextFieldAction.NEXT -> inputField.imeOptions = EditorInfo.IME_ACTION_NEXT
            TextFieldAction.DONE -> inputField.imeOptions = EditorInfo.IME_ACTION_DONE
            // DEFAULT leaves the current imeOptions unchanged.
            TextFieldAction.DEFAULT -> {}
        }
    }

    fun setTextFieldState(state: TextFieldState) {
        // Clears any alert or confirm icon left by an earlier state before the new one is applied.
        clearDescriptionIcons()
        when (state) {
            // Only DEFAULT turns enabled and focusable back on. For example, after DISABLED,
            // setting FOCUSED or READ_ONLY leaves the input disabled.
            TextFieldState.DEFAULT -> {
                container.background = DrawableUtils.getDrawable(container.context, R.drawable.sumup_text_field_background)
                container.isEnabled = true
                container.isFocusable = true
                container.isFocusableInTouchMode = true
                inputField.isEnabled = true
                inputField.isFocusable = true
                inputField.isFocusableInTouchMode = true
                description.setTextColor(defaultDescriptionColor)
            }
            TextFieldState.FOCUSED -> {
                container.background = DrawableUtils.getDrawable(context, R.drawable.sumup_text_field_background)
                description.setTextColor(defaultDescriptionColor)
                inputField.requestFocus()
            }
            TextFieldState.READ_ONLY -> {
                container.background = DrawableUtils.getDrawable(context, R.drawable.sumup_read_only_text_field_background)
                inputField.isFocusable = false
            }
            TextFieldState.DISABLED -> {
                container.background = DrawableUtils.getDrawable(context, R.drawable.sumup_disabled_text_field_background)
                inputField.isFocusable = false
                inputField.setEnabled(false)
            }
            TextFieldState.ERROR -> {
                container.background = DrawableUtils.getDrawable(context, R.drawable.sumup_error_text_field_background)
                val danger = TypedValue()
                // resolveRefs is true, so danger.data holds the final colour value used for both
                // the text and the icon tint.
                context.theme.resolveAttribute(R.attr.circuitUi_tokens_foreground_Danger, danger, true)
                description.setTextColor(danger.data)
                description.compoundDrawablePadding = context.resources.getDimension(
                    R.dimen.sumup_text_field_description_compound_drawable_padding
                ).toInt()
                val icon = DrawableUtils.getDrawable(context, R.drawable.sumup_ic_alert_16)
                icon.setTint(danger.data)
                description
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }
            TextFieldState.CONFIRM -> {
                container.background = DrawableUtils.getDrawable(context, R.drawable.sumup_text_field_background)
                val success = TypedValue()
                context.theme.resolveAttribute(R.attr.circuitUi_tokens_foreground_Success, success, true)
                description.setTextColor(success.data)
                description.compoundDrawablePadding = context.resources
                    .getDimension(R.dimen.sumup_text_field_description_compound_drawable_padding)
                    .toInt()
                val icon = DrawableUtils.getDrawable(context, R.drawable.sumup_ic_confirm_16)
                icon.setTint(success.data)
                description
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }
        }
    }

    fun setTrailingDrawableVisibility(visible: Boolean) {
        trailingIcon?.setVisible(visible, true)
        inputField.setCompoundDrawables(leadingIcon, null, if (visible) trailingIcon else null, null)
    }

    fun addTrailingIcon(
        @DrawableRes drawableRes: Int,
        iconClickedListener: IconClickListener,
        predicate: ((View) -> Boolean)?
    ) {
        val drawable = DrawableUtils.getDrawable(context, drawableRes)
        val iconHeight = drawable.intrinsicHeight
        // Bounds are a square based on the intrinsic height, because setCompoundDrawables draws
        // with the bounds already set. A 24px-high drawable gets bounds 0,0,24,24.
        drawable.setBounds(0, 0, iconHeight, iconHeight)

        // The setter puts the icon in place right away. The predicate check below may remove it
        // again.
        trailingIcon = drawable
        trailingIconClickListener = iconClickedListener
        trailingVisibilityPredicate = predicate
        predicate?.let {
            // Here the predicate receives this view. The focus listener passes inputField instead.
            setTrailingDrawableVisibility(it(this))
        }
    }

    /**
     * InputTypeMapper turns the integer XML attribute into a TextInputType. The action and state
     * helpers below use their own mappers in the same way.
     */
    private fun applyInputType(inputType: Int) {
        setInputType(InputTypeMapper.parse(inputType))
    }

    private fun applyTextFieldAction(textFieldAction: Int) {
        setTextFieldAction(TextFieldActionMapper.parse(textFieldAction))
    }

    private fun applyTextFieldState(textFieldState: Int) {
        setTextFieldState(TextFieldStateMapper.parse(textFieldState))
    }

    private fun resetPrefix() {
        setPrefixText("")
    }
}
