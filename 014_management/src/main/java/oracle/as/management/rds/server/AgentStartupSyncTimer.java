package oracle.as.management.rds.server;

import oracle.as.management.rds.message.notify.AgentStartupActionNotify;

/**
 * An  agent startup synchronization timer.  
 */
class AgentStartupSyncTimer 
  extends RDSSyncTimer
{  
  private int managerGeneration = 0;
  
  /**
   * Create a new agent startup sync timer given the manager.
   */
  public AgentStartupSyncTimer(         
    RDSManager manager)
  {
    super(manager);
    // The generation is captured when the timer is created. CDSAgentStartupAction drops the notify
    // if the manager's generation has changed since then.
    this.managerGeneration = manager.getGenerationNumber(); 
  }
  
  /**
   * Sends the startup action notify to the local CDS agent.
   */
  public void action() throws RDSServerException
  {
    AgentStartupActionNotify notify = new  AgentStartupActionNotify(managerGeneration);
    getManager().sendToLocalCDSAgent(notify, "AgentStartupSyncTimer");   
  }
} // end class AgentStartupSyncTimer
