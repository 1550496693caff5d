/*
 * Configures and fills an activity that shows a message template. setupView picks the title from
 * the "messageType" intent extra and sizes the window, and showFragment puts a new
 * MessageTemplateFragment into the activity's content area.
 */
package au.com.alrirex.activity.admin;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentTransaction;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

import e1.MessageTemplateFragment;

import x0.BaseMessageActivity;

public class ConfirmationMessageTemplateActivity extends BaseMessageActivity {

    @Override
    protected void setupView(){

        // A missing extra gives null here, which falls to the else branch below and yields the
        // reward acquisition title.
        MessageType messageType = (MessageType)getIntent().getSerializableExtra("messageType");

        // set title from message type
        if (messageType == MessageType.SmsConfirmation || messageType == MessageType.OthersConfirmation) {
            setTitle(R.string.booking_confirmation);
        } else {
            setTitle(R.string.reward_acquisition_message);
        }
        if (BaseApplication.isLandscape) {
            // In landscape the window takes 90% of the screen height. Its width is 55% of the
            // screen width on extra-large screens and 65% otherwise, so a 1920-pixel-wide screen
            // gives 1056 or 1248, truncated by the int cast.
            int height = (int) (BaseApplication.screenHeight * 0.90);
            int width;
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                width = (int) (BaseApplication.screenWidth * 0.55);
            else
                width = (int) (BaseApplication.screenWidth * 0.65);
            getWindow().setLayout(width, height);
        } else {
            setTheme(R.style.MainTheme);
        }
    }

    @Override
    protected void showFragment() {
        MessageTemplateFragment messageFragment  = new MessageTemplateFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(android.R.id.content, messageFragment);
        ft.commit();
    }
}
