package oracle.as.management.pcs.agent.core;

import oracle.as.management.pcs.agent.config.ConfigManager;

/**
 * The process control (PCS) agent of an instance, the host program that starts the
 * instance's processes and loads the RDS agent. It is not part of this program: the RDS
 * agent runs embedded when no PCS agent has been registered with PcsAgentFactory.
 */
public interface PcsAgent
{
  public String getLogDirectory();

  public String getFarmName();

  public String getInstanceName();

  public String getOracleInstance();

  public ConfigManager getConfigManager();
}
