/*
 * Shows a warning status screen, built on PinPlusGenericConnectFragment, that asks the user to
 * turn on USB from the reader. The base class pulls the icon, background, text and button label
 * from the getters overridden here. A close button is added on top of the base layout.
 */
package com.fenvevo.merchant.reader.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.fenvevo.designlib.circuitui.R.attr
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.util.DrawableUtils

/**
 * Fragment shown when the reader's USB connectivity is disabled.
 */
internal class EnableUsbFromReaderFragment : PinPlusGenericConnectFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast below requires this to be a ViewGroup. The close button layout is inflated with
        // it as root, so the button is attached to the base view.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // In order to be able to close the flow
        getLayoutInflater(savedInstanceState).inflate(R.layout.sumup_button_close, view as ViewGroup?)

        return view
    }

    override fun getStatusImageIcon(): Drawable? = AppCompatResources.getDrawable(
        requireContext(),
        R.drawable.sumup_vector_warning
    )

    override fun getStatusImageBackground(): Drawable =
        DrawableUtils.getColoredDrawable(
            context,
            R.drawable.generic_circle,
            attr.sumupColorNotify
        )

    override fun getStatusText() = getString(R.string.sumup_turn_on_usb_from_reader)

    /**
     * Only the left button gets a label here, and that label is retry.
     */
    override fun initButtonsText() {
        setLeftButtonText(R.string.sumup_btn_retry)
    }

}
