/*
 * Receives CDS sync notifications and routes each one to the matching handler on the
 * RDSServiceProviderImpl given at construction. The message's type string selects a CdsEventType.
 * Sync and cleanup events pass the raw message on, while endpoint events are first parsed into
 * their notify objects and only the extracted endpoint, id, reason, state, wait time or ack id is
 * forwarded. Every failure is logged under a message id and none is rethrown to the caller.
 */
package oracle.as.management.rds.client;

import java.util.logging.Level;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.notify.AddEndpointNotify;
import oracle.as.management.rds.message.notify.ChangeEndpointNotify;
import oracle.as.management.rds.message.notify.DeleteEndpointNotify;
import oracle.as.management.rds.message.notify.StateChangeEndpointNotify;
import oracle.eons.BaseNotification;
import oracle.eons.CallBack;
import oracle.eons.MessageNotification;

/**
 * Implements the CallBack interface to be notified of the CDS sync messages.
 */
class RDSCdsCallback implements CallBack
{
  /**
   * Target of all dispatched events; set once in the constructor.
   */
  private RDSServiceProviderImpl serviceProvider;

  // enum to define the notification types
  public enum CdsEventType
  {
    /**
     * Constant names must equal the message type strings exactly, because valueOf matches them
     * case-sensitively; a new event type needs a constant here and a case below.
     */
    CompleteSyncNotify, PartialSyncNotify, InstanceSyncNotify, ComponentSyncNotify, InstanceCleanupNotify, ComponentCleanupNotify,
    AddEndpointNotify, DeleteEndpointNotify, ChangeEndpointNotify, StateChangeEndpointNotify
  }

  public RDSCdsCallback(RDSServiceProviderImpl serviceProvider)
  {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Demultiplexes and forwards RDS message notifications to the handlers in RDSServiceProviderImpl.
   */
  public void notification_callback(BaseNotification bn)
  {
    RDSClientLogger.logger.log(Level.FINEST, "RDS client received the following notification:\n {0}", bn.toString());
    try
    {
      if (bn instanceof MessageNotification)
      {
        MessageNotification message = (MessageNotification)bn;

        String purpose = message.getType();
        // A blank or null type is logged as MAS-6219 with an empty token and the message is
        // dropped.
        if (Validator.isBlankOrNull(purpose))
        {
          RDSClientLogger.log(Level.SEVERE, "MAS-6219", "");
          return;
        }
         
        // valueOf throws IllegalArgumentException for a type that names no constant, such as
        // "FooNotify"; the catch below logs it as MAS-6217.
        CdsEventType event = CdsEventType.valueOf(purpose);
        if (event == null)
        {
          RDSClientLogger.log(Level.SEVERE, "MAS-6219", purpose);
          return;
        }
        
        switch (event)
        {
          case CompleteSyncNotify :
            serviceProvider.onCompleteSyncEvent(message);
            break;
          case PartialSyncNotify :
            serviceProvider.onPartialSyncEvent(message);
            break;
          case InstanceSyncNotify :
            serviceProvider.onInstanceSyncEvent(message);
            break;
          case ComponentSyncNotify :
            serviceProvider.onComponentSyncEvent(message);
            break;
          case InstanceCleanupNotify :
            serviceProvider.onInstanceCleanupEvent(message);
            break;
          case ComponentCleanupNotify :
            serviceProvider.onComponentCleanupEvent(message);
            break;
          case AddEndpointNotify :
            // If building the notify object throws an exception, the catch logs it and no handler
            // runs.
            serviceProvider.onAddEvent(new AddEndpointNotify(message).getEndpoint());
            break;
          case DeleteEndpointNotify : {
            DeleteEndpointNotify en = new DeleteEndpointNotify(message);
            serviceProvider.onDeleteEvent(en.getId(), en.getDeleteReason(), en.getWaitTime(), en.getAckId());
            break;
          }
          case ChangeEndpointNotify :
            serviceProvider.onChangeEvent(new ChangeEndpointNotify(message).getEndpoint());
            break;
          case StateChangeEndpointNotify : {
            StateChangeEndpointNotify en = new StateChangeEndpointNotify(message);
            serviceProvider.onStateChangeEvent(en.getId(), en.getState(), en.getWaitTime(), en.getAckId());
            break;
          }
        }
        return;
      }

      // other types of notification are not supported
      RDSClientLogger.log(Level.SEVERE, "MAS-6218", bn.toString());
    }
    catch (Exception e)
    {
      // Catching here keeps parse and handler exceptions from propagating out of
      // notification_callback; the notification text and the cause are logged together.
      RDSClientLogger.log(Level.SEVERE, "MAS-6217", bn.toString(), e);
    }
  }
}
