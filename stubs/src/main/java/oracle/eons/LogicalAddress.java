/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * the address of one group member (subscriber or RPC server) with its group properties.
 */
package oracle.eons;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LogicalAddress implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String id;
  private final String instanceName;
  private final String component;
  private final Map<String, String> properties;

  LogicalAddress(String instanceName, String component, Map<String, String> properties)
  {
    this.id = UUID.randomUUID().toString();
    this.instanceName = instanceName;
    this.component = component;
    this.properties = (properties == null) ? new HashMap<String, String>()
        : new HashMap<String, String>(properties);
  }

  public String getId()
  {
    return id;
  }

  public String getInstanceName()
  {
    return instanceName;
  }

  public String getComponent()
  {
    return component;
  }

  public Map<String, String> getProperties()
  {
    return properties;
  }

  @Override
  public boolean equals(Object o)
  {
    return (o instanceof LogicalAddress) && id.equals(((LogicalAddress) o).id);
  }

  @Override
  public int hashCode()
  {
    return id.hashCode();
  }

  @Override
  public String toString()
  {
    return instanceName + ":" + component + "[" + id + "]";
  }
}
