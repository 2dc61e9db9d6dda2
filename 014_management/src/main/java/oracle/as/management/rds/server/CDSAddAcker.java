/*
 * Handles a request to acknowledge an endpoint state change. A locally originated request is first
 * forwarded to peer agents. The agent then counts its local CDS clients that are callback
 * subscribers for the endpoint. With none, it answers the originator at once; otherwise it
 * registers an RDSAgentAcker expecting that many client acks. The wait time is read with
 * Long.parseLong, so a non-numeric value throws NumberFormatException before any acker is
 * registered.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AckAckerNotify;
import oracle.as.management.rds.message.notify.AddAckerNotify;
import oracle.eons.LogicalAddress;
import oracle.eons.MessageNotification;

class CDSAddAcker 
  extends NotificationWorker
{

  @Override
  public void execute(
      MessageNotification message) throws RDSServerException, RDSMessageException
  {
    RDSManager manager = RDSManagerFactory.getInstance();
    AddAckerNotify notify = new AddAckerNotify(message);
    // Only a request that isLocalMessage accepts is forwarded; copies that arrive from peers are
    // processed here without being sent on.
    if(manager.isLocalMessage(message))
      manager.sendToPeerCDSAgents(notify);
      
    LogicalAddress originator = message.getSourceAddr();
    RDSServiceEndpoint ep = notify.getEndpoint();
    int numAcker = manager.getCdsClientInfoList().getCallbackSubscriberCount(ep);
    // The cast requires the endpoint to be an RDSServiceEndpointImpl, and the id is used only in
    // log messages.
    String id = ((RDSServiceEndpointImpl) ep).getId();
    
    // no one cares
    if(numAcker == 0)
    {
      RDSServerLogger.logger.log(Level.FINE,
        "nobody cares about instance {0} endpoin {1} state change in instance {2}\n ackid = {3}",
        new Object[]{originator.getInstanceName(), id, manager.getInstanceName(), notify.getAckId()});   
      // With zero subscribers no local ack can come, so a reply carrying the same ack id goes
      // straight back to the originator.
      AckAckerNotify ackNotify = new AckAckerNotify(notify.getAckId());
      manager.send(ackNotify, "Peer CDS Agent:", originator);
      RDSServerLogger.logger.log(Level.FINE,
          "Instance {0} acknowleged instance {1} ack request {2}.", 
          new Object[]{manager.getInstanceName(), originator.getInstanceName(), notify.getAckId()});
    }
    else
    {
      // start a timer
      RDSAgentAcker acker = new RDSAgentAcker(notify.getAckId(),  Long.parseLong(notify.getWaitTime()),
        numAcker, originator);
      RDSServerLogger.logger.log(Level.FINE,
          "{0} local cds clients will ack instance {1} endpoint {2} state change in instance {3} within {4} seconds.",
          new Object[]{Integer.toString(numAcker), originator.getInstanceName(), id, manager.getInstanceName(), notify.getWaitTime()});
      
      // collect the acks of the local cds clients
      manager.getAgentAckCollector().add(acker);

    }
  }
  
}
