/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * the successful result of an RPC call.
 */
package oracle.eons.rpc;

public class RpcResponse
{
  private final byte[] bytes;

  RpcResponse(byte[] bytes)
  {
    this.bytes = bytes;
  }

  public byte[] getResponseBytes()
  {
    return bytes;
  }
}
