/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * serves RPC calls under a server name, running each call on its own thread
 * (PARALLEL) or one after another (SERIAL).
 */
package oracle.eons.rpc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import oracle.eons.LogicalAddress;
import oracle.eons.ONS;

public class RpcServer
{
  static final int OK = 0;
  static final int ERROR = 1;
  static final int NOFUNC = 2;
  public static final int DOWN = 3;

  private final ONS ons;
  private final LogicalAddress addr;
  private final ExecutorService executor;
  private final Map<String, RpcRequestListener> listeners = new ConcurrentHashMap<String, RpcRequestListener>();

  public RpcServer(ONS ons, LogicalAddress addr, ExecutorService executor)
  {
    this.ons = ons;
    this.addr = addr;
    this.executor = executor;
  }

  public void addRequestListener(String rpcName, RpcRequestListener listener)
  {
    listeners.put(rpcName, listener);
  }

  public void launch()
  {
    ons.register(this, addr);
    ons.send("rpcjoin", addr);
  }

  public void shutdown()
  {
    ons.send("rpcleave", addr.getId());
    ons.unregister(addr);
    executor.shutdown();
  }

  /** Runs one call received from the hub. */
  public void handle(final Long callId, final String rpcName, final byte[] arg)
  {
    try
    {
      executor.execute(new Runnable()
      {
        public void run()
        {
          RpcRequestListener listener = listeners.get(rpcName);
          if (listener == null)
          {
            ons.send("result", callId, Integer.valueOf(NOFUNC), null, null);
            return;
          }
          RpcRequest request = new RpcRequest(ons, callId, rpcName, arg);
          try
          {
            listener.onRequest(request);
            if (!request.answered)
              request.sendResult((byte[]) null);
          }
          catch (RpcServerException e)
          {
            ons.send("result", callId, Integer.valueOf(ERROR),
                new Object[] {Integer.valueOf(e.getMsgCode()), e.getMessage()}, null);
          }
          catch (RuntimeException e)
          {
            ons.send("result", callId, Integer.valueOf(ERROR),
                new Object[] {Integer.valueOf(1000), String.valueOf(e)}, null);
          }
        }
      });
    }
    catch (RejectedExecutionException e)
    {
      ons.send("result", callId, Integer.valueOf(DOWN), null, null);
    }
  }
}
