/*
 * Holds the code computed by CaptureDevice.buildState, one of 0, 2, 4 or 8.
 */
package capture.client;

/** State code of a device: closed, without handle, with handle, or with handle and GUID. */
public final class DeviceState {
  private final int code;

  DeviceState(int value) {
    code = value;
  }

  public int getCode() {
    return code;
  }

  public int getValue() {
    return code;
  }
}
