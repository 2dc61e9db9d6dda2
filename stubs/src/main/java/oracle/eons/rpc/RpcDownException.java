/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * the called RPC server is not (or no longer) there.
 */
package oracle.eons.rpc;

public class RpcDownException extends Exception
{
  private static final long serialVersionUID = 1L;

  public RpcDownException(String message)
  {
    super(message);
  }
}
