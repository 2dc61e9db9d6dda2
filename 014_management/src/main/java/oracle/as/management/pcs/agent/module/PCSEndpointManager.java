package oracle.as.management.pcs.agent.module;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.as.management.rds.client.RDSServiceEndpoint;

/**
 * The endpoints the PCS agent pings to watch its processes: RDS adds an endpoint marked
 * pingable when it becomes ready and removes it when it goes away.
 */
public class PCSEndpointManager
{
  private static final Map<String, RDSServiceEndpoint> endpoints =
      new LinkedHashMap<String, RDSServiceEndpoint>();

  private PCSEndpointManager()
  {
  }

  public static synchronized void setEndpointChanged(RDSServiceEndpoint ep)
  {
    endpoints.put(ep.getId(), ep);
  }

  public static synchronized void setEndpointRemoved(RDSServiceEndpoint ep)
  {
    endpoints.remove(ep.getId());
  }
}
