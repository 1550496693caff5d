/*
 * Converts the RPC response to a device request into exactly one CaptureCallback call, carrying
 * either an error or a CaptureEvent, never both.
 */
package capture.client;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.CaptureEvent;
import app.event.ItemKey;
import callback.CaptureCallback;
import rpc.RpcRequest;
import rpc.RpcResponse;
import util.Exceptions;

class ResponseCallback implements RpcRequest.Callback {
  private static final Logger LOG = Logger.getLogger(ResponseCallback.class.getName());
  private final CaptureCallback listener;

  ResponseCallback(CaptureCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onResponse(RpcResponse response) {
    if (response.getError() == null) {
      JSONObject result = response.getResult();
      try {
        // A successful result must contain a "property" object; if it is missing or malformed, the
        // JSONException is logged and reported as code 123 with its message.
        JSONObject child = result.getJSONObject("property");
        listener.onComplete(null, CaptureEvent.fromJson(child));
      } catch (JSONException e) {
        LOG.severe(Exceptions.describe(e));
        listener.onComplete(new ItemKey(123, e.getMessage()), null);
      }
    } else {
      listener.onComplete(new ItemKey(response.getError()), null);
    }
  }
}
