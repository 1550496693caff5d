package au.com.alrirex.activity.service.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The drawing screen a service record starts: a stroke drawn and saved comes back as the record's drawing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PainterActivityTest {

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void savedDrawingIsHandedBackToTheServiceRecord() {
        BaseApplication.drawing2Bitmap = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PainterActivity.class).putExtra("drawingNo", 2);
        PainterActivity a = Robolectric.buildActivity(PainterActivity.class, intent).setup().get();
        touch(a.paintView, MotionEvent.ACTION_DOWN, 20, 20);
        touch(a.paintView, MotionEvent.ACTION_MOVE, 40, 40);
        touch(a.paintView, MotionEvent.ACTION_UP, 60, 60);
        button(a.getWindow().getDecorView(), a.getString(R.string.save)).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap drawing = BaseApplication.drawing2Bitmap;
        assertTrue(drawing.getPixel(40, 40) != Color.WHITE);
        assertEquals(Color.WHITE, drawing.getPixel(drawing.getWidth() - 1, drawing.getHeight() - 1));
    }
}
