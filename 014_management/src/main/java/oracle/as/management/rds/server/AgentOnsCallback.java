/*
 * Reacts to group-messaging notifications delivered to the RDS agent by dispatching on the
 * notification's concrete type. A message notification goes to whichever NotificationWorker
 * RDSWorkerFactory returns for it, and a leave-group notification goes to
 * RDSManager.processLeaveGroupNotification. A membership delta is split into joined and departed
 * members. Each member is classified by the interest key in its properties, and the matching
 * helper updates the manager's agent, NCS client or CDS client lists. Peer agents and local CDS
 * clients that join are also sent a sync message. Every Exception is caught and logged at SEVERE,
 * so none reaches the caller of notification_callback.
 */
package oracle.as.management.rds.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.CompleteSyncNotify;
import oracle.as.management.rds.message.notify.PartialSyncNotify;
import oracle.as.management.rds.message.notify.SyncNotify;
import oracle.eons.BaseNotification;
import oracle.eons.CallBack;
import oracle.eons.LeaveGroupNotification;
import oracle.eons.LogicalAddress;
import oracle.eons.MembershipDeltaNotification;
import oracle.eons.MessageNotification;
import oracle.eons.ONSFactory;

/**
 *
 * This CallBack handles the following notifications:
 * - Message notification, executed by the matching notification worker.
 * - Membership delta notification, listing the members that joined or
 *   left the group.
 * - LeaveGroup notification, upon which the agent rejoins the group.
 */
public class AgentOnsCallback 
  implements CallBack
{  
  /**
   * Records a peer agent that joined and sends it this agent's view: the discovery endpoints
   * registered under this agent's own instance name, plus the confirmed component map for that
   * instance. The message is a CompleteSyncNotify that also carries the instance name once
   * isLocallySynced is true (CDSAgentStartupAction sets it), and a PartialSyncNotify before that.
   */
  private void processNewAgent(
    LogicalAddress newMember) 
    throws RDSMessageException
  {
    RDSManager man = RDSManagerFactory.getInstance();

    RDSServerLogger.logger.log(Level.FINE,
      "add peer RDS agent in the agentList, LogicalAddress = {0}", new Object[]{newMember});
      
    // The peer is added before the sync is built and sent, so it stays listed even if sending
    // throws.
    man.getAgentList().add(newMember);

    // send a sync msg to that newly joined agent
    String agentInstanceName = man.getInstanceName();
    Collection<RDSServiceEndpoint> localEndpoints = new ArrayList<RDSServiceEndpoint>();      
    for (RDSServiceEndpoint endpoint : man.getDiscoveryEndpointMap().values())
    {
      // Filters to endpoints whose instance name equals this agent's own; endpoints in the
      // discovery map that belong to other instances are not included.
      if(endpoint.getInstanceName().equals(agentInstanceName))
        localEndpoints.add(endpoint);
    }
    Map<String,String> confirmedComponentMap = 
      man.getConfirmedComponentUIDMap(agentInstanceName);
    SyncNotify sync = null;
    if(man.isLocallySynced())
      sync = new CompleteSyncNotify(agentInstanceName, localEndpoints, confirmedComponentMap);
    else
      sync = new PartialSyncNotify(localEndpoints, confirmedComponentMap);
      
    man.originateMessage(sync ,"Peer CDS Agent:", newMember);

  }
  
  /**
   * Removes a departed peer agent from the agent list and starts the manager's peer-agent-deleted
   * timer for its instance name, so cleanup is deferred rather than done here.
   */
  private void processOldAgent(
      LogicalAddress oldMem) throws RDSMessageException
  {
    RDSManager man = RDSManagerFactory.getInstance();

    RDSServerLogger.logger.log(Level.FINE,
      "remove remote RDS agent in the agentList, LogicalAddress = {0}", new Object[]{oldMem});
 
    man.getAgentList().remove(oldMem);
    
    man.startPeerAgentDeletedTimer(oldMem.getInstanceName());
    

  }  
    
   
  /**
   * Registers a local NCS client by address; the process and component UIDs read from its member
   * properties are only logged, not stored.
   */
  private void processNewNcsClientMember(
      LogicalAddress newMember) throws RDSServerException
  {
      RDSManager man = RDSManagerFactory.getInstance();
      man.getNcsClientList().add(newMember);
      String processUID = (String) newMember.getProperties().get
          ("/AS/RDS/NCSClientProcessUID");
      String componentUID = (String) newMember.getProperties().get
          ("/AS/RDS/NCSClientComponentUID");
      RDSServerLogger.logger.log(Level.FINE,
      "add local RDS NCS client in the ncsClientList, LogicalAddress = {0}, processUID = {1}, componentUID = {2}.", 
      new Object[]{newMember, processUID, componentUID});
      return;
  }

  /**
   * Mirrors the NCS join path: it logs the departing client's UIDs and removes its address from
   * the NCS client list.
   */
  private void processOldNcsClientMember(
      LogicalAddress oldMem)
  {
    RDSManager man = RDSManagerFactory.getInstance();
    String processUID = (String) oldMem.getProperties().get
        ("/AS/RDS/NCSClientProcessUID");
    String componentUID = (String) oldMem.getProperties().get
        ("/AS/RDS/NCSClientComponentUID");
    RDSServerLogger.logger.log(Level.FINE,
        "remove old NCS client LogicalAddress = {0}, processUID = {1}, componentUID = {2}", 
        new Object[]{oldMem, processUID, componentUID});
    man.getNcsClientList().remove(oldMem);
    return;
  }
  
/**
 * make sure to first process CDS clients before any other.
 */
  private void processNewLocalCdsClientMember(
      LogicalAddress newMember) throws RDSServerException, RDSMessageException
  {
      // Builds the client's subscription from its Subscription, OwnerId and ConfigPath properties
      // and wraps it, with the ClientKind value, in a CDSClientInfo, which counts as a
      // callback-ack client only when that kind is SnapshotCallbackAck.
      RDSManager man = RDSManagerFactory.getInstance();
      String subscription = (String) newMember.getProperties().get
          ("/AS/RDS/Subscription");
      String ownerId = (String) newMember.getProperties().get
          ("/AS/RDS/OwnerId");
      String configPath = (String) newMember.getProperties().get
          ("/AS/RDS/ConfigPath");
      String clientKind = (String) newMember.getProperties().get
          ("/AS/RDS/ClientKind");
      
      CDSClientSubscription clientSubscription = new CDSClientSubscription(subscription, 
        ownerId, configPath);
      
      CDSClientInfo cdsClientInfo = new CDSClientInfo(clientSubscription, newMember,clientKind);
      
      // Both the info list, which CDSAddAcker queries for callback subscriber counts, and the
      // plain address list are updated; the departure branch in notification_callback removes the
      // client from both.
      RDSManagerFactory.getInstance().getCdsClientInfoList().add(cdsClientInfo);  
      man.getCdsClientList().add(newMember);     
      
      RDSServerLogger.logger.log(Level.FINE,
          "add local RDS CDS client in the cdsClientList : \n {0}", 
          new Object[]{cdsClientInfo.toString()});
      // Unlike the peer-agent path, endpoints are selected by the client's subscription interest,
      // not by instance name, and the confirmed component map comes from the manager's no-argument
      // overload.
      Collection<RDSServiceEndpoint> interestingEndpoints = new ArrayList<RDSServiceEndpoint>();
      for( RDSServiceEndpoint endpoint: man.getDiscoveryEndpointMap().values())
      {
          if(cdsClientInfo.getSubscription().hasInterest(endpoint))
          interestingEndpoints.add(endpoint);
      }
      SyncNotify sync = null;
      // Same complete-versus-partial choice as processNewAgent, decided by whether startup sync
      // has finished.
      if(man.isLocallySynced())
        sync = new CompleteSyncNotify(man.getInstanceName(),
               interestingEndpoints, man.getConfirmedComponentUIDMap());
      else
        sync = new PartialSyncNotify(interestingEndpoints, man.getConfirmedComponentUIDMap());
      
      man.originateMessage(sync, "Local CDS Client:", newMember);

  }  
  
  public void notification_callback(BaseNotification bn) 
  {
    RDSServerLogger.logger.log(Level.FINER, "Received notification: " + bn.getType());
    // The full toString of the notification is built only when FINEST is enabled, so its cost is
    // avoided otherwise.
    if(RDSServerLogger.logger.isLoggable(Level.FINEST))
    {
      RDSServerLogger.logger.log(Level.FINEST, "RDS Agent receives a notification: \n"+ bn.toString());      
    }
    try
    {
      if(bn instanceof MessageNotification)
      {
        MessageNotification message = (MessageNotification) bn;
        NotificationWorker worker = RDSWorkerFactory.getNotificationWorker(message);
        worker.execute(message);
        RDSServerLogger.logger.log(Level.FINER, "successfully executed notify " + bn.getType());
      }
      else if(bn instanceof LeaveGroupNotification)
      {     
        RDSServerLogger.logger.log(Level.FINE, "Received LeaveGroupNotification.");
        RDSManager man = RDSManagerFactory.getInstance();
        man.processLeaveGroupNotification();
        RDSServerLogger.logger.log(Level.FINE,
          "RDS agent successfully rejoin the jgroup upon LeaveGroupNotification");
      }
      else if (bn instanceof MembershipDeltaNotification)
      { 
        MembershipDeltaNotification membershipNotification = (MembershipDeltaNotification) bn;
        RDSManager man = RDSManagerFactory.getInstance();
        ONSFactory.getDefaultONSRuntime();
        List<LogicalAddress> newMembers =  membershipNotification.getMembersAdded();
        List<LogicalAddress> oldMembers =  membershipNotification.getMembersRemoved();
        
        // Joiners are handled before leavers, and a null list is skipped.
        if(newMembers != null)
        {
          for (LogicalAddress newMember : newMembers)
          {
             RDSServerLogger.logger.log(Level.FINEST,
                 "new member {0} has just joined the group",
                 new Object[]{newMember});
            
            // Keys are tested in a fixed order (CDSClientInterest, then NCSClientInterest, then
            // CDSAgentRemoteInterest), so a member carrying more than one key is handled by the
            // first match.
            if(newMember.getProperties().containsKey
              ("/AS/RDS/CDSClientInterest"))
            {
              // new local CDS client, send it a sync message
              processNewLocalCdsClientMember(newMember);
            }
            else if(newMember.getProperties().containsKey
              ("/AS/RDS/NCSClientInterest"))
            {
              processNewNcsClientMember(newMember);
            }
            else if(newMember.getProperties().containsKey
                ("/AS/RDS/CDSAgentRemoteInterest"))
            {
              processNewAgent(newMember);
            }
            else
            {
               // A member with none of the keys throws MAS-6110. That abandons the remaining
               // joiners and the whole removed list for this notification, and the outer catch
               // logs it as MAS-6109.
               throw new RDSServerException("MAS-6110", newMember.toString());
            }
          }
        }
        
        if(oldMembers != null)
        {
          for (LogicalAddress oldMem : oldMembers)
            {
              RDSServerLogger.logger.log(Level.FINEST,
                  "old member {0} has just left the group",
                  new Object[]{oldMem});   
              if(oldMem.getProperties().containsKey
                  ("/AS/RDS/CDSClientInterest"))
              {
                // A departing CDS client is looked up by address to recover the id that
                // CDSClientInfo assigned. It is then removed from the info list by that id and
                // from the address list by address.
                String cdsClientId = man.getCdsClientInfoList().getId(oldMem);
                man.getCdsClientInfoList().remove(cdsClientId);
                man.getCdsClientList().remove(oldMem);
                RDSServerLogger.logger.log(Level.FINEST, 
                  "remove old CDS client id={0} for LogicalAddress {1}", 
                  new Object[]{cdsClientId, oldMem});                
              }
              else if(oldMem.getProperties().containsKey
                  ("/AS/RDS/NCSClientInterest"))
              {
                processOldNcsClientMember(oldMem);
              }
              else if(oldMem.getProperties().containsKey
                  ("/AS/RDS/CDSAgentRemoteInterest"))
              {
                processOldAgent(oldMem);
              }
              else
              {
                 // As with joiners, an unclassifiable leaver stops the loop here and is logged by
                 // the outer catch.
                 throw new RDSServerException("MAS-6110", oldMem.toString());
              }
            }
        }
      }
      else
      {
        // Any other notification type is rejected with MAS-6111 and reaches the same SEVERE log.
        throw new RDSServerException("MAS-6111", bn.toString());
      }
    }
    catch(Exception e)
    {
      // Failures from workers, list updates or sync sends all end here, logged together with the
      // notification's toString.
      RDSServerLogger.log(Level.SEVERE, "MAS-6109", bn.toString(), e);
    }
  }

} // end class AgentOnsCallback
