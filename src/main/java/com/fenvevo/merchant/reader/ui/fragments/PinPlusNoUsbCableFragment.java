/*
 * Supplies a warning-styled status for a connect screen by overriding three getters of
 * PinPlusGenericConnectFragment: a circle tinted with a theme colour attribute, a warning vector
 * icon and a no-USB-device message. It also extends the parent's view by inflating a close-button
 * layout into it.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.util.DrawableUtils;

public class PinPlusNoUsbCableFragment extends PinPlusGenericConnectFragment {
    @Override
    public Drawable getStatusImageBackground() {
        // Tints the generic circle drawable with the colour resolved from the theme attribute;
        // uses getContext, which is null when the fragment is not attached.
        return DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle, com.fenvevo.designlib.circuitui.R.attr.sumupColorNotify);
    }

    @Override
    public Drawable getStatusImageIcon() {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must only be called while it is.
        return AppCompatResources.getDrawable(requireContext(), R.drawable.sumup_vector_warning);
    }

    @Override
    public String getStatusText() {
        return getString(R.string.sumup_no_usb_device);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Builds the parent's view first, then adds to it; the cast below needs that view to be a
        // ViewGroup, otherwise it throws ClassCastException.
        View frameLayout = super.onCreateView(layoutInflater, viewGroup, bundle);
        // With a non-null root, inflate attaches the close-button layout as the last child of the
        // parent's view, and the return value is ignored because the root itself is returned next.
        getLayoutInflater(bundle).inflate(R.layout.sumup_button_close, (ViewGroup) frameLayout);
        return frameLayout;
    }
}
