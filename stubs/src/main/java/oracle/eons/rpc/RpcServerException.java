/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * an error a request listener reports back to the caller, with a numeric code.
 */
package oracle.eons.rpc;

public class RpcServerException extends Exception
{
  private static final long serialVersionUID = 1L;

  private final int msgCode;

  public RpcServerException(int msgCode, String message)
  {
    super(message);
    this.msgCode = msgCode;
  }

  public int getMsgCode()
  {
    return msgCode;
  }
}
