/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * the called RPC server has no listener for the requested function.
 */
package oracle.eons.rpc;

public class RpcNoFuncException extends Exception
{
  private static final long serialVersionUID = 1L;

  public RpcNoFuncException(String message)
  {
    super(message);
  }
}
