// Stand-in for the barcode-scanner SDK's RPC request: only its reply callback is used.
package rpc;

public final class RpcRequest {
  private RpcRequest() {
  }

  public interface Callback {
    void onResponse(RpcResponse response);
  }
}
