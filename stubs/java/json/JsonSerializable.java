// Stand-in for the barcode-scanner SDK's JSON message type: an object that writes itself as JSON.
package json;

import org.json.JSONObject;

public interface JsonSerializable {
  JSONObject toJson();
}
