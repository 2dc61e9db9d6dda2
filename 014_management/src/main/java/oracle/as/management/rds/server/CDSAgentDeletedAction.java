/*
 * Last step of peer-agent removal: it receives the AgentDeletedActionNotify that
 * AgentDeletedSyncTimer sends to the local CDS agent, carrying a departed instance name. If the
 * agent list again holds an address with that instance name, the notice is dropped. Otherwise an
 * InstanceCleanupNotify that reuses the notify id is sent to the local CDS clients.
 */
package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.logging.Level;

import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AgentDeletedActionNotify;
import oracle.as.management.rds.message.notify.InstanceCleanupNotify;
import oracle.eons.LogicalAddress;
import oracle.eons.MessageNotification;

/**
 * Tells the local CDS clients to clean up the endpoints of a deleted
 * agent, unless that agent has rejoined in the meantime.
 */
class CDSAgentDeletedAction
  extends NotificationWorker
{

  @Override
  public void execute(
      MessageNotification message) throws RDSServerException, RDSMessageException
  {

    AgentDeletedActionNotify agentDeletedNotify = new AgentDeletedActionNotify(message);
    RdsUtil.logReceiverMessage(agentDeletedNotify, "AgentDeletedSyncTimer", "CDSAgent");
    
    RDSManager manager = RDSManagerFactory.getInstance();
    
    String instanceName = agentDeletedNotify.getInstanceName();
    
    // double check
    Collection<LogicalAddress> las = manager.getAgentList();
    
    // Matching is by instance name, not by address, so any rejoined address with that name cancels
    // the cleanup.
    for(LogicalAddress la : las)
    {
      if(la.getInstanceName().equals(instanceName))
      {
        RDSServerLogger.logger.log(Level.FINE, "Ignore CDSAgentDeletedAction cause the same agent came back: " + instanceName);
        return;
      }
    }
    
    
    InstanceCleanupNotify instanceCleanupNotify = new InstanceCleanupNotify(agentDeletedNotify.getNotifyId(),
        instanceName);
    manager.sendToLocalCdsClients(instanceCleanupNotify);
    
    RDSServerLogger.logger.log(Level.FINE, "deleted all endpoints associated with crashed Agent " + instanceName);
    
  }

} // end class CDSAgentDeletedAction
