/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * handles the requests of one or more RPC function names.
 */
package oracle.eons.rpc;

public interface RpcRequestListener
{
  public void onRequest(RpcRequest request) throws RpcServerException;
}
