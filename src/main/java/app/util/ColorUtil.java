package app.util;

import android.graphics.Color;

/** Colours as the settings and the database keep them: "#RRGGBB" strings. */
public class ColorUtil {

	public static String toHexColor(int color) {
		return String.format("#%06X", 0xFFFFFF & color);
	}

	public static String toColorString(int color) {
		return toHexColor(color);
	}

	/** the colour with the given opacity (0 to 1) */
	public static int withAlpha(int color, float alpha) {
		return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
	}
}
