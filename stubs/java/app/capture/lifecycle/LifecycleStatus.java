// Stand-in for the barcode-scanner SDK's launcher of the capture service app: the service is the in-process CaptureService.
package app.capture.lifecycle;

import android.content.Context;

import companion.CaptureService;

final class LifecycleStatus {
  private LifecycleStatus() {
  }

  /** Whether the capture service is on this device: the stand-in service always is. */
  static boolean isConnected(Context context) {
    return true;
  }

  /** Brings the capture service up so that a client can connect. */
  static void markForeground(Context context) {
    CaptureService.start();
  }

  static void install(Context context) {
    CaptureService.start();
  }

  static void reset(Context context) {
    CaptureService.stop();
  }
}
