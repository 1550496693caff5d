/*
 * Immutable pairing of a scanned payload with the CaptureDevice the scan event was dispatched to,
 * built by CaptureSession for Listener.onScan.
 */
package capture.client;

import scanner.model.ScanData;

/** Holds a scanned payload and the device it came from. */
public final class ScanEvent {
  private final CaptureDevice session;
  private final ScanData payload;

  public ScanEvent(CaptureDevice session, ScanData payload) {
    this.session = session;
    this.payload = payload;
  }

  public ScanData getPayload() {
    return payload;
  }

  public CaptureDevice getSession() {
    return session;
  }

  public CaptureDevice getDevice() {
    return session;
  }

  public ScanData getDecodedData() {
    return payload;
  }

  public ScanData getResult() {
    return payload;
  }

  public ScanData getScanResult() {
    return payload;
  }
}
