/*
 * An edit text where message placeholders are shown as inline icon images. insertPlaceholder maps
 * a button id to a PlaceholderType, wraps its name in an img tag, and replaces the current
 * selection with the rendered span. PlaceholderImageGetter turns each img src back into a
 * FontAwesome badge sized from the text size. getTextForPreference serialises the content to HTML,
 * strips tags, and passes the result through HtmlCleaner.convert. setTextFromHtml reloads stored
 * text, keeping line breaks.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.text.HtmlCompat;

import au.com.alrirex.R;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import converter.HtmlCleaner;

import app.util.AppLog;

public class ImageEditText extends AppCompatEditText{

    private static final String TAG = "ImageEditText";

    /**
     * Constant names double as img src values, and PlaceholderImageGetter compares src against
     * these same names, so both places must agree.
     */
    enum PlaceholderType {Customer, Time, Date, Stylist, ServiceMenu, Pet, Point, Reward};
	
	public ImageEditText(Context context, AttributeSet attrs) {
		super(context, attrs );
	}

    public void insertPlaceholder(int id) {
        PlaceholderType type;
        if (id == R.id.place_holder_customer) {
            type = PlaceholderType.Customer;
        } else  if (id == R.id.place_holder_time) {
            type = PlaceholderType.Time;
        } else if (id == R.id.place_holder_date) {
            type = PlaceholderType.Date;
        } else if (id == R.id.place_holder_stylist) {
            type = PlaceholderType.Stylist;
        } else if (id == R.id.place_holder_service_menu) {
            type = PlaceholderType.ServiceMenu;
        } else if (id == R.id.place_holder_point) {
            type = PlaceholderType.Point;
        } else if (id == R.id.place_holder_reward) {
            type = PlaceholderType.Reward;
        }else {
            // Any id not listed above falls through to Pet.
            type = PlaceholderType.Pet;
        }
        AppLog.logDebugFormat(TAG, "imageName %s", type);

        // The enum prints its name, e.g. Time gives <img src="Time" />.
        String html = "<img src=\"" + type + "\" />";
        CharSequence cs = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY,
                new PlaceholderImageGetter(), null);

        int start = getSelectionStart();
        int end = getSelectionEnd();
        // Start can exceed end when the selection was made backwards, hence min and max. With no
        // selection both equal the cursor, so the span is simply inserted.
        getText().replace(Math.min(start, end), Math.max(start, end), cs, 0, cs.length());
    }
	
	public String getTextForPreference() {
		String html = HtmlCompat.toHtml(this.getText(), HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
		AppLog.logDebugFormat(TAG, "get : original : %s", html);

        // Converter does not handle some tags. Need to remove.
		html = html.replaceAll("<p .+?>", "");
		html = html.replace("<p>", "");
		html = html.replace("</p>", "");
		html = html.replace("<u>", "");
		html = html.replace("</u>", "");
		html = html.replace("<br>", "");
		html = HtmlCleaner.convert(html);

        AppLog.logDebugFormat(TAG, "get : converted : %s", html);
		return html;
	}
	
	public void setTextFromHtml(String text) {
        if (text == null) {
            text = "";
        }
		AppLog.logDebugFormat(TAG, "set : original : %s", text);
		// fromHtml treats raw newlines as whitespace, so they become br tags to survive as line
		// breaks.
		text = text.replace("\n", "<br>");
		AppLog.logDebugFormat(TAG, "set : converted : %s", text);
		this.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, new PlaceholderImageGetter(), null));
	}
	
	private class PlaceholderImageGetter implements Html.ImageGetter  {
		@Override
		public Drawable getDrawable(String src) {
            // Converts the text size from px to sp, e.g. 48 px at scaledDensity 3.0 gives 16, and
            // the icon is drawn at 16 + 10 = 26 dp.
            int fontShapeSize = (int)(ImageEditText.this.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
			AppLog.logDebugFormat(TAG, "souce %s sizeSp %d", src, fontShapeSize);

            FontAwesome.Icon icon;
            if (PlaceholderType.Customer.name().equals(src)) {
                icon = FontAwesome.Icon.faw_user;
            } else if (PlaceholderType.Time.name().equals(src)) {
                icon = FontAwesome.Icon.faw_clock;
            } else if (PlaceholderType.Date.name().equals(src)) {
                icon = FontAwesome.Icon.faw_calendar;
            } else if (PlaceholderType.Stylist.name().equals(src)) {
                icon = FontAwesome.Icon.faw_smile;
            } else if (PlaceholderType.ServiceMenu.name().equals(src)) {
                icon = FontAwesome.Icon.faw_list;
            } else if (PlaceholderType.Point.name().equals(src)) {
                icon = FontAwesome.Icon.faw_star;
            } else if (PlaceholderType.Reward.name().equals(src)) {
                icon = FontAwesome.Icon.faw_gift;
            } else  {
                // Any unmatched src gets the paw icon, matching the Pet fallback in
                // insertPlaceholder.
                icon = FontAwesome.Icon.faw_paw;
            }
			AppLog.logDebugFormat(TAG, "FA test %s %s %s", icon.getFormattedName(), icon.name(), icon.toString());

			IconicsDrawable builder = new IconicsDrawable(ImageEditText.this.getContext())
                    .icon(icon).color(Color.WHITE).sizeDp(fontShapeSize + 10);

            // A white icon on a coloured badge with 3 dp rounded corners and 3 dp padding.
            return builder.backgroundColor(getResources().getColor(R.color.bbutton_success)).roundedCornersDp(3).paddingDp(3);
		}
	}
	
}
