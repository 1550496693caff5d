// Stand-in for the barcode-scanner SDK's NestedEvent property value: keeps the JSON object it was read from.
package value;

import org.json.JSONObject;

public final class NestedEvent {
  private final JSONObject json;

  private NestedEvent(JSONObject json) {
    this.json = json;
  }

  public static NestedEvent fromJson(JSONObject json) {
    return new NestedEvent(json);
  }

  public JSONObject toJson() {
    return json;
  }
}
