package oracle.as.management.rds.server;

import oracle.as.management.rds.message.notify.AgentDeletedActionNotify;

/**
 * An  agent set changed timer will 
 * inform local clients of agent crash.
 */
class AgentDeletedSyncTimer 
  extends RDSSyncTimer
{  
  private String instanceName = null;

  /**
   * Create a new agent set change timer given the manager.
   */
  public AgentDeletedSyncTimer(         
    RDSManager manager,
    String instanceName)
  {
    super(manager);
    this.instanceName = instanceName; 
  }
  
  /**
   * inform local clients this agent-set-change event
   */
  public void action() throws RDSServerException
  {
    // The instance name is passed on without checking whether the agent has come back;
    // CDSAgentDeletedAction does that check when it receives the notify.
    AgentDeletedActionNotify notify = new AgentDeletedActionNotify(
        instanceName);
    getManager().sendToLocalCDSAgent(notify, "AgentDeletedSyncTimer"); 
  }  
} // end class AgentDeletedSyncTimer
