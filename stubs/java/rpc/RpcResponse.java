// Stand-in for the barcode-scanner SDK's RPC response: a JSON-RPC reply holding either a result or an error.
package rpc;

import org.json.JSONException;
import org.json.JSONObject;

public final class RpcResponse {
  private final JSONObject result;
  private final RpcError error;

  private RpcResponse(JSONObject result, RpcError error) {
    this.result = result;
    this.error = error;
  }

  public static RpcResponse fromJson(JSONObject message) throws JSONException {
    JSONObject error = message.optJSONObject("error");
    if (error != null) {
      return new RpcResponse(null, new RpcError(error.getInt("code"), error.optString("message")));
    }
    return new RpcResponse(message.optJSONObject("result"), null);
  }

  public JSONObject getResult() {
    return result;
  }

  public RpcError getError() {
    return error;
  }
}
