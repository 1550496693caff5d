// Stand-in for the barcode-scanner SDK's ObjectValue property value: keeps the JSON object it was read from.
package value;

import org.json.JSONObject;

public final class ObjectValue {
  private final JSONObject json;

  private ObjectValue(JSONObject json) {
    this.json = json;
  }

  public static ObjectValue fromJson(JSONObject json) {
    return new ObjectValue(json);
  }

  public JSONObject toJson() {
    return json;
  }
}
