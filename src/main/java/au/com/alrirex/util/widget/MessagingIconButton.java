/*
 * An image button that shows a messaging-app icon chosen by the messagingType attribute
 * ("whatsapp" or "line", any case). setCustomer highlights the button when the given customer is
 * flagged for that same app.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Customer;

public class MessagingIconButton extends AppCompatImageButton {

    boolean isLine = false;
    boolean isWhatsApp = false;

    public MessagingIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // One unit of padding scaled by the app's scale factor on every side.
        int p = (int)(1f * BaseApplication.scaleFactor);
        setPadding(p, p, p ,p);
        setBackground(null);
        setScaleType(ImageView.ScaleType.FIT_CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, au.com.alrirex.R.styleable.MessagingIconButton, 0, 0);
        try {
            String type = a.getString(au.com.alrirex.R.styleable.MessagingIconButton_messagingType);
            // equalsIgnoreCase is false for a missing attribute, so an unknown or absent type
            // leaves the button without an image and both flags false.
            if ("whatsapp".equalsIgnoreCase(type)) {
                useWhatsAppIcon();
            }
            if ("line".equalsIgnoreCase(type)) {
               useLineIcon();
            }
        } finally {
            a.recycle();
        }
    }

    public void useLineIcon() {
        isLine = true;
        setImageResource(R.drawable.line_icon);
    }

    public void useWhatsAppIcon() {
        isWhatsApp = true;
        setImageResource(R.drawable.whatsapp_icon);
    }

    public void setCustomer(Customer customer) {
        // The highlight needs the button's own type to match a flag on the customer. A null
        // customer or no match resets the background to transparent.
        if (customer != null && ((isLine && customer.isLineFlg()) || (isWhatsApp && customer.isWhatsappFlg()))) {
            setBackgroundColor(getResources().getColor(R.color.orange_a400));
        }
        else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
