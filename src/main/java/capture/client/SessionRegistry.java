/*
 * Keeps every created device in a list, and once a device is registered, indexes it by handle and
 * maps its name to that handle. CaptureSession adds devices when they are created, registers them
 * when a handle arrives, and looks them up by handle for events. unregister removes and closes one
 * device; clear removes and closes them all.
 */
package capture.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scanner.model.DeviceInfo;

/* Registry of devices by handle and GUID. */
final class SessionRegistry {
  private final List<CaptureDevice> sessionList = new ArrayList<>();
  private final Map<Integer, CaptureDevice> sessionsByHandle = new HashMap<>();
  private final Map<String, Integer> handlesByGuid = new HashMap<>();

  void register(CaptureDevice captureSession) {
    // A later register with the same handle or name overwrites the earlier entry.
    sessionsByHandle.put(captureSession.getHandle(), captureSession);
    handlesByGuid.put(captureSession.getName(), captureSession.getHandle());
  }

  CaptureDevice unregister(DeviceInfo deviceInfo) {
    // Matched by the DeviceInfo GUID, the same value getName() returns; a device that was added
    // but never registered isn't found and stays open in the list.
    Integer handle = handlesByGuid.remove(deviceInfo.guid);
    if (handle != null) {
      CaptureDevice device = sessionsByHandle.remove(handle);
      sessionList.remove(device);
      device.close();
      return device;
    }
    return CaptureDevice.NONE;
  }

  void clear() {
    // The collections are emptied before any close(), so listener callbacks fired by close see an
    // empty registry.
    List<CaptureDevice> captureSessions = new ArrayList<>(sessionList);
    handlesByGuid.clear();
    sessionsByHandle.clear();
    sessionList.clear();
    for (CaptureDevice captureSession : captureSessions) {
      captureSession.close();
    }
  }

  void add(CaptureDevice captureSession) {
    sessionList.add(captureSession);
  }

  CaptureDevice find(int handle) {
    // Returns NONE rather than null, so callers can dispatch or set a GUID without a null check.
    return sessionsByHandle.containsKey(handle)
        ? sessionsByHandle.get(handle) : CaptureDevice.NONE;
  }
}
