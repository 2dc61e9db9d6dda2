package oracle.as.management.pcs.agent.core;

/**
 * Gives the PCS agent of this process. This program runs no PCS agent, so there is none and
 * RDS runs in embedded mode.
 */
public class PcsAgentFactory
{
  private PcsAgentFactory()
  {
  }

  public static PcsAgent getPcsAgent()
  {
    return null;
  }
}
