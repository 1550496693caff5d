/*
 * Pairs a device with the state it reported; CaptureSession builds one for each
 * Listener.onDeviceState call.
 */
package capture.client;

/** Pairs a device with its new state. */
public final class DeviceStateEvent {
  private final CaptureDevice session;
  private final DeviceState state;

  public DeviceStateEvent(CaptureDevice session, DeviceState state) {
    this.session = session;
    this.state = state;
  }

  public CaptureDevice getSession() {
    return session;
  }

  public CaptureDevice getDevice() {
    return session;
  }

  public DeviceState getState() {
    return state;
  }

  /** Test for device equality. */
  public boolean isSameSession(CaptureDevice device) {
    // Compares names, which are the DeviceInfo GUIDs, so two distinct device objects for the same
    // device count as the same session.
    return session.getName().equals(device.getName());
  }
}
