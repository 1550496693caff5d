package com.fenvevo.merchant.reader.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.databinding.SumupInstructionGenericStatusBinding

/**
 * A reader connection status screen: an icon on its background, a status text and a button.
 * Subclasses give the icon, background and text, and label the button in initButtonsText.
 */
abstract class PinPlusGenericConnectFragment : Fragment() {

    private var leftButton: Button? = null

    abstract fun getStatusImageIcon(): Drawable?

    abstract fun getStatusImageBackground(): Drawable?

    abstract fun getStatusText(): String

    open fun initButtonsText() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SumupInstructionGenericStatusBinding.inflate(inflater, container, false)
        binding.ivStatus.setImageDrawable(getStatusImageIcon())
        binding.ivStatus.background = getStatusImageBackground()
        binding.containerStatus.orientation = LinearLayout.VERTICAL
        binding.containerStatus.addView(TextView(requireContext()).apply { text = getStatusText() })
        leftButton = Button(requireContext()).apply { visibility = View.GONE }
        binding.containerStatus.addView(leftButton)
        initButtonsText()
        return binding.root
    }

    fun setLeftButtonText(@StringRes text: Int) {
        leftButton?.setText(text)
        leftButton?.visibility = View.VISIBLE
    }
}
