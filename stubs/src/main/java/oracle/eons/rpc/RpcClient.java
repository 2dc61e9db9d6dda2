/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * finds the RPC servers registered under a name and calls them.
 * A client whose runtime was shut down uses the runtime started after it.
 */
package oracle.eons.rpc;

import java.util.ArrayList;
import java.util.List;

import oracle.eons.LogicalAddress;
import oracle.eons.ONS;
import oracle.eons.ONSFactory;

public class RpcClient
{
  private static final long LOOKUP_TIMEOUT = 10000L;

  private ONS ons;
  private final String clientName;

  public RpcClient(ONS ons, String clientName)
  {
    this.ons = ons;
    this.clientName = clientName;
  }

  private synchronized ONS runtime()
  {
    if (ons.isClosed() && ONSFactory.getDefaultONSRuntime() != null)
      ons = ONSFactory.getDefaultONSRuntime();
    return ons;
  }

  @SuppressWarnings("unchecked")
  public List<LogicalAddress> getServers(String serverName)
  {
    ONS rt = runtime();
    if (rt.isClosed())
      return new ArrayList<LogicalAddress>();
    try
    {
      Object[] reply = rt.request(LOOKUP_TIMEOUT, "servers", Long.valueOf(rt.nextId()), serverName);
      return (reply == null) ? new ArrayList<LogicalAddress>() : (List<LogicalAddress>) reply[2];
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return new ArrayList<LogicalAddress>();
    }
  }

  /** Calls the first of the given servers. */
  public RpcInvocation invoke(String rpcName, List<LogicalAddress> servers, byte[] body)
  {
    return new RpcInvocation(runtime(), servers.get(0), rpcName, body, null);
  }

  public void invoke(String rpcName, List<LogicalAddress> servers, byte[] body,
      RpcResponseListener listener)
  {
    new RpcInvocation(runtime(), servers.get(0), rpcName, body, listener);
  }

  public void shutdown()
  {
    // calls hold no resources of the client
  }

  @Override
  public String toString()
  {
    return "RpcClient " + clientName;
  }
}
