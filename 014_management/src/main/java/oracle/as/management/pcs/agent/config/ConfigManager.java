package oracle.as.management.pcs.agent.config;

/**
 * The configuration held by the PCS agent.
 */
public interface ConfigManager
{
  public TopologyXmlConfig getTopologyXmlConfig();
}
