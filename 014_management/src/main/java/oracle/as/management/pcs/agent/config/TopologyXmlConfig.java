package oracle.as.management.pcs.agent.config;

import java.util.Collection;

/**
 * The components of the instance, as configured in the PCS agent's topology.
 */
public interface TopologyXmlConfig
{
  public Collection<String> getComponentNames();

  public IasComponentConfig getIasComponentConfig(String componentName);
}
