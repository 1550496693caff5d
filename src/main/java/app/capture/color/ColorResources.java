/*
 * Static wrappers: color state lists are resolved through ContextCompat and drawables through
 * AppCompat's ResourceManagerInternal. That is restricted library API, hence the lint suppression
 * on the class.
 */
package app.capture.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

@SuppressLint("RestrictedAPI")
public final class ColorResources {

	public static ColorStateList getColorStateList(Context context, int resId) {
		return ContextCompat.getColorStateList(context, resId);
	}

	/**
	 * Goes through the process-wide ResourceManagerInternal singleton rather than through
	 * ContextCompat.
	 */
	public static Drawable getDrawable(Context context, int resId) {
		return ResourceManagerInternal.get().getDrawable(context, resId);
	}

}
