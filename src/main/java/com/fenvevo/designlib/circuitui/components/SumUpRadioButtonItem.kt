/*
 * A list row that inflates a title, description, radio button and divider into itself and acts as
 * one selectable item. Clicking the row, or a visible description, calls setChecked(true), which
 * paints the accent background token and checks the radio button. setChecked(false) restores the
 * transparent background and unchecks it. Checking one row does not touch any other row.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R
import utils.hide
import utils.show
import theme.resolveColor

class SumUpRadioButtonItem
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        // The lazy lookups are unsynchronised (NONE) and resolve on first use, after init has
        // inflated the layout into this view.
        private val titleView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_title) }
        private val descriptionView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_description) }
        val radioButtonView: RadioButton by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.radio_button) }

        private val divider: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.divider) }

        init {
            // Must come before any use of the lazy views, since they are found in the inflated
            // layout.
            inflate(context, R.layout.sumup_radio_button_list_item, this)
            isClickable = true
            isFocusable = true
            setOnClickListener {
                setChecked(true)
            }
            // init runs after the superclass constructor, so this overrides any padding applied
            // from XML or a style.
            setPadding(0, 0, 0, 0)
        }

        // The background is resolved from a theme attribute each call, so it follows the current
        // theme's tokens.
        fun setChecked(selected: Boolean) {
            val backgroundColorAttr =
                if (selected) {
                    R.attr.circuitUi_tokens_background_Accent
                } else {
                    R.attr.circuitUi_tokens_background_Transparent
                }

            val backgroundColorValue = context.resolveColor(backgroundColorAttr)
            setBackgroundColor(backgroundColorValue)
            radioButtonView.isChecked = selected
        }

        fun setDescription(description: CharSequence?) {
            // Null or empty text hides the description. Non-empty text shows it and gives it its
            // own click listener, so clicks on it also check the row.
            if (description.isNullOrEmpty()) {
                descriptionView.hide()
            } else {
                descriptionView.show()
                descriptionView.text = description
                descriptionView.setOnClickListener {
                    setChecked(true)
                }
            }
        }

        // Registers the same checking listener again, replacing any click listener set on the row
        // since init.
        fun setTitle(title: CharSequence) {
            titleView.text = title
            setOnClickListener {
                setChecked(true)
            }
        }
    }
