// Stand-in for the barcode-scanner capture service and its one paired scanner (a device); scan() is the scanner's trigger.
package companion;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CaptureService {
  // Event ids and value types of the notifications, as CaptureSession and EventRecord read them.
  private static final int EVENT_DEVICE_ARRIVAL = 1;
  private static final int EVENT_DECODED_DATA = 5;
  private static final int EVENT_DEVICE_GUID = 10;
  private static final int TYPE_STRING = 4;
  private static final int TYPE_DECODED_DATA = 5;
  private static final int TYPE_DEVICE_INFO = 6;
  // Property ids and value types of the replies, as CaptureEvent reads them.
  private static final int PROPERTY_BATTERY_LEVEL = 65803;
  private static final int PROPERTY_FRIENDLY_NAME = 327936;
  private static final int VALUE_INT = 3;
  private static final int VALUE_STRING = 5;

  private static final String SCANNER_NAME = "Barcode Scanner";
  private static final int SCANNER_TYPE = 1;
  private static final int BATTERY_PERCENT = 100;

  private static boolean running;
  private static CompanionClient client;
  private static final String scannerGuid = UUID.randomUUID().toString();
  private static int handle;
  private static int lastHandle;

  private CaptureService() {
  }

  public static synchronized void start() {
    running = true;
  }

  public static synchronized void stop() {
    running = false;
    if (client != null) {
      client.disconnect();
    }
  }

  static synchronized boolean attach(CompanionClient newClient) {
    if (!running) {
      return false;
    }
    client = newClient;
    handle = 0;
    return true;
  }

  static synchronized void detach(CompanionClient oldClient) {
    if (client == oldClient) {
      client = null;
      handle = 0;
    }
  }

  /** Tells a newly connected client about the paired scanner. */
  static synchronized void announceDevices(CompanionClient to) {
    try {
      JSONObject device = new JSONObject().put("type", SCANNER_TYPE).put("guid", scannerGuid)
          .put("name", SCANNER_NAME);
      notify(to, 0, event(EVENT_DEVICE_ARRIVAL, TYPE_DEVICE_INFO).put("value", device));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  static synchronized void request(CompanionClient from, JSONObject request) throws JSONException {
    JSONObject params = request.getJSONObject("params");
    JSONObject reply = new JSONObject().put("id", request.getInt("id"));
    if (from != client) {
      from.receive(reply.put("error", error(-32000, "Not connected")));
      return;
    }
    String method = request.getString("method");
    if ("openDevice".equals(method)) {
      if (!scannerGuid.equals(params.getString("guid"))) {
        from.receive(reply.put("error", error(-32602, "Unknown device")));
        return;
      }
      if (handle == 0) {
        handle = ++lastHandle;
      }
      from.receive(reply.put("result", new JSONObject().put("handle", handle)));
      notify(from, handle, event(EVENT_DEVICE_GUID, TYPE_STRING).put("value", scannerGuid));
    } else if ("getProperty".equals(method)) {
      if (handle == 0 || params.getInt("handle") != handle) {
        from.receive(reply.put("error", error(-32602, "Device not open")));
        return;
      }
      int id = params.getJSONObject("property").getInt("id");
      JSONObject property = new JSONObject().put("id", id);
      if (id == PROPERTY_FRIENDLY_NAME) {
        property.put("type", VALUE_STRING).put("value", SCANNER_NAME);
      } else if (id == PROPERTY_BATTERY_LEVEL) {
        // Maximum, minimum and current level in the top three bytes.
        property.put("type", VALUE_INT).put("value", (100 << 24) | (BATTERY_PERCENT << 8));
      } else {
        from.receive(reply.put("error", error(-32602, "Unsupported property " + id)));
        return;
      }
      from.receive(reply.put("result", new JSONObject().put("property", property)));
    } else {
      from.receive(reply.put("error", error(-32601, "Unknown method " + method)));
    }
  }

  /**
   * The scanner reads a code: an open scanner sends it, with the symbology id that the scanner
   * model's Symbology names, to the connected client. Returns false when no client has it open.
   */
  public static synchronized boolean scan(int symbology, String code) {
    if (client == null || handle == 0) {
      return false;
    }
    try {
      JSONArray data = new JSONArray();
      for (byte b : code.getBytes(StandardCharsets.UTF_8)) {
        data.put(b & 0xFF);
      }
      JSONObject decoded = new JSONObject().put("id", symbology).put("data", data);
      notify(client, handle, event(EVENT_DECODED_DATA, TYPE_DECODED_DATA).put("value", decoded));
      return true;
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private static JSONObject event(int id, int type) throws JSONException {
    return new JSONObject().put("id", id).put("type", type);
  }

  private static JSONObject error(int code, String message) throws JSONException {
    return new JSONObject().put("code", code).put("message", message);
  }

  private static void notify(CompanionClient to, int deviceHandle, JSONObject event)
      throws JSONException {
    to.receive(new JSONObject().put("method", "notification")
        .put("params", new JSONObject().put("handle", deviceHandle).put("event", event)));
  }
}
