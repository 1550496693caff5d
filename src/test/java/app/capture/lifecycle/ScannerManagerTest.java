package app.capture.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import capture.client.DeviceStateEvent;
import capture.client.ScanEvent;
import companion.CaptureService;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScannerManagerTest {

  public static class ScanningActivity extends Activity {
    final List<ScanEvent> scans = new ArrayList<>();
    int deviceState = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan(ScanEvent event) {
      scans.add(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceState(DeviceStateEvent event) {
      deviceState = event.getState().getValue();
    }
  }

  @Test
  public void scannedCodeReachesTheResumedScreen() {
    ScannerManager.builder(RuntimeEnvironment.getApplication()).build();
    ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(8, activity.deviceState);

    assertTrue(CaptureService.scan(19, "4901234567894"));
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, activity.scans.size());
    ScanEvent scan = activity.scans.get(0);
    assertEquals("4901234567894", scan.getResult().getCode());
    assertEquals("EAN 13", scan.getResult().getSource().getName());
  }
}
