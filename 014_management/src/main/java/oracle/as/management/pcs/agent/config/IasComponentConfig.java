package oracle.as.management.pcs.agent.config;

/**
 * The PCS configuration of one component.
 */
public interface IasComponentConfig
{
  /**
   * @return the number of processes the PCS agent runs for the component
   */
  public Integer getNumProcs();
}
