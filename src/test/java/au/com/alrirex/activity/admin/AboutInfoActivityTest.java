package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import au.com.alrirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutInfoActivityTest {

    @Test
    public void aboutShowsTheVersion() {
        AboutInfoActivity a = Robolectric.buildActivity(AboutInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutInfoActivity.class)).setup().get();

        assertEquals("V 6.2.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
    }
}
