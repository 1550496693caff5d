// Stand-in for the barcode-scanner SDK's RPC error: a JSON-RPC error code and message.
package rpc;

public final class RpcError {
  private final int code;
  private final String message;

  public RpcError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "RpcError{" + code + ", " + message + "}";
  }
}
