package oracle.as.management.rds.client;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import oracle.eons.BaseNotification;
import oracle.eons.CallBack;
import oracle.eons.LeaveGroupNotification;
import oracle.eons.LogicalAddress;
import oracle.eons.MembershipDeltaNotification;

/**
 * Implements the CallBack interface to receive the NCS group membership messages
 *
 */
public class RDSNcsCallback implements CallBack
{
  private RDSImpl rds = null;
  /**
   * Set by the first matching join. Every later matching join calls syncWithAgent, since the flag
   * is never cleared.
   */
  private boolean needToSendSync = false;
  
  public RDSNcsCallback(RDSImpl rds)
  {
    this.rds = rds;
  }
  
  /**
   * Handles NCS group membership notifications and forwards them to RDSImpl.
   */
  public void notification_callback(BaseNotification bn)
  {
    // Leave notifications are passed on without looking at members.
    if (bn instanceof LeaveGroupNotification)
    {
      RDSClientLogger.logger.log(Level.FINEST, "RDS client received LeaveGroupNotification");
      rds.processLeaveGroup();
    }
    else if (bn instanceof MembershipDeltaNotification)
    {
      MembershipDeltaNotification membershipNotification =
          (MembershipDeltaNotification)bn;
      
      List<LogicalAddress> newMembers = membershipNotification.getMembersAdded();
      List<LogicalAddress> oldMembers = membershipNotification.getMembersRemoved();
      LogicalAddress newMem = null;
      LogicalAddress oldMem = null;
      
      try
      {
        // handle departed members first
        if(oldMembers != null)
        {
          // A departed member whose interest property is not this instance name is logged as
          // MAS-6226 and skipped. Joins in the same notification are still handled.
          for(Iterator oldMemIter = oldMembers.iterator(); oldMemIter.hasNext(); ) {
            oldMem = (LogicalAddress)oldMemIter.next();
            RDSClientLogger.logger.log(Level.FINEST, "old member {0} has just left the group", oldMem);
            // The property value is cast to String. A non-String value throws ClassCastException,
            // which is logged as MAS-6225.
            String value = (String)oldMem.getProperties().get("/AS/RDS/CDSAgentLocalInterest");
            if (value != null && value.equals(rds.getInstanceName()))
            {
              RDSClientLogger.logger.log(Level.FINE, "RDS agent {0} stopped", oldMem);
            }
            else
            {
              RDSClientLogger.log(Level.SEVERE, "MAS-6226", oldMem.toString());
              continue;
            }
          }
        }
        
        // A missing or empty join list means there is nothing more to do.
        if(newMembers == null || newMembers.size() == 0)
          return;

        for(Iterator newMemIter = newMembers.iterator(); newMemIter.hasNext(); ) {
          newMem = (LogicalAddress)newMemIter.next();
          RDSClientLogger.logger.log(Level.FINEST, "new member {0} has just joined the group", newMem);
          String value = (String)newMem.getProperties().get("/AS/RDS/CDSAgentLocalInterest");
          if (value != null && value.equals(rds.getInstanceName()))
          {
            // sync now if the flag is already set, otherwise set it so the
            // next matching notification triggers the sync.
            if(needToSendSync)
              rds.syncWithAgent();
            else
              needToSendSync = true;
          }
          else
          {
            RDSClientLogger.log(Level.SEVERE, "MAS-6226", newMem.toString());
          }
        }
        return;
      }
      catch (Exception e)
      {
        // Any failure while walking members is logged with the notification and not rethrown.
        RDSClientLogger.log(Level.SEVERE, "MAS-6225", bn.toString(), e);
        return;
      }
    }
    else
    {
      // other types of notification are not supported
      RDSClientLogger.log(Level.SEVERE, "MAS-6224", bn.toString());
    }
  }
}
