/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * receives the response of an asynchronous RPC call.
 */
package oracle.eons.rpc;

public interface RpcResponseListener
{
  public void onResponse(RpcResponse response);
}
