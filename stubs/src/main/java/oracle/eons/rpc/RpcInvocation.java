/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * one call in flight; its result is awaited with getResponse.
 */
package oracle.eons.rpc;

import oracle.eons.LogicalAddress;
import oracle.eons.ONS;

public class RpcInvocation
{
  private Object[] result;
  private boolean done;

  RpcInvocation(final ONS ons, final LogicalAddress server, final String rpcName,
      final byte[] body, final RpcResponseListener listener)
  {
    Thread t = new Thread(new Runnable()
    {
      public void run()
      {
        Object[] reply = null;
        try
        {
          reply = ons.request(-1, "call", Long.valueOf(ons.nextId()), server.getId(), rpcName, body);
        }
        catch (InterruptedException e)
        {
          // answered as down
        }
        finish(reply);
        if (listener != null && reply != null && ((Integer) reply[2]).intValue() == RpcServer.OK)
          listener.onResponse(new RpcResponse((byte[]) reply[4]));
      }
    }, "RPC-" + rpcName);
    t.setDaemon(true);
    t.start();
  }

  private synchronized void finish(Object[] reply)
  {
    result = reply;
    done = true;
    notifyAll();
  }

  /** @param wait true to wait until the answer comes, false to return null if it has not. */
  public RpcResponse getResponse(boolean wait)
      throws RpcServerException, RpcDownException, RpcNoFuncException
  {
    return getResponse(wait ? 0L : -1L);
  }

  /** Waits at most the given milliseconds (0: no limit); null if no answer came in time. */
  public synchronized RpcResponse getResponse(long millis)
      throws RpcServerException, RpcDownException, RpcNoFuncException
  {
    long end = System.currentTimeMillis() + millis;
    try
    {
      while (!done && millis >= 0)
      {
        long left = (millis == 0) ? 0 : end - System.currentTimeMillis();
        if (millis > 0 && left <= 0)
          break;
        wait(left);
      }
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
    if (!done)
      return null;
    if (result == null)
      throw new RpcDownException("the RPC server is down");
    switch (((Integer) result[2]).intValue())
    {
    case RpcServer.OK:
      return new RpcResponse((byte[]) result[4]);
    case RpcServer.ERROR:
      Object[] error = (Object[]) result[3];
      throw new RpcServerException(((Integer) error[0]).intValue(), (String) error[1]);
    case RpcServer.NOFUNC:
      throw new RpcNoFuncException("no such RPC function");
    default:
      throw new RpcDownException("the RPC server is down");
    }
  }
}
