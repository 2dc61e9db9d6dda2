/*
 * Completes agent startup when the AgentStartupActionNotify queued by AgentStartupSyncTimer
 * arrives. The confirmed component map is sent to peer agents as an InstanceSyncNotify, and its
 * key set goes to local CDS clients as a ComponentSyncNotify. Only after both sends is the agent
 * marked locally synced.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AgentStartupActionNotify;
import oracle.as.management.rds.message.notify.ComponentSyncNotify;
import oracle.as.management.rds.message.notify.InstanceSyncNotify;
import oracle.eons.MessageNotification;

class CDSAgentStartupAction
  extends NotificationWorker
{  
  public void execute(
      MessageNotification message) throws RDSServerException, RDSMessageException
  {

    AgentStartupActionNotify startUpNotify = new AgentStartupActionNotify(message);
    RdsUtil.logReceiverMessage(startUpNotify, "AgentStartupSyncTimer", "CDSAgent");
    RDSManager manager = RDSManagerFactory.getInstance();
    
    // AgentStartupSyncTimer stamps the generation number the manager had when the timer was
    // created. A different current number means the notice belongs to an earlier agent generation,
    // so it is ignored.
    if(startUpNotify.getAgentGenerationNumber() != manager.getGenerationNumber())
    {
      RDSServerLogger.logger.log(Level.FINE, "Ignore previous agent's AgentStartupActionNotify.");
      return;
    }
    // create an InstanceSyncNotify for the peer agents

    InstanceSyncNotify instanceSyncNotify = new InstanceSyncNotify(startUpNotify.getNotifyId(), manager.getInstanceName(),
      manager.getConfirmedComponentUIDMap());
    manager.sendToPeerCDSAgents(instanceSyncNotify);
    
    ComponentSyncNotify componentSyncNotify = new ComponentSyncNotify(startUpNotify.getNotifyId(), 
      manager.getConfirmedComponentUIDMap().keySet());
    manager.sendToLocalCdsClients(componentSyncNotify);

    // locally confirmed
    manager.setLocallySynced(true);
    RDSServerLogger.logger.log(Level.FINE, "Agent is locally synced.");


  }   

} // end class CDSAgentStartupAction
