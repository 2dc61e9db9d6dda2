package oracle.as.management.rds.message;

import oracle.eons.MessageNotification;

/**
 * Interface to generically handle the conversion of RDS Messages to and from message bodies.
 */

public interface RDSNotifyMessage extends RDSSerializable
{
    /**
     * Reverse of toMessageNotification: fills this message from a received notification.
     */
    public void fromMessageNotification(MessageNotification msg)
      throws RDSMessageException;

    public MessageNotification toMessageNotification()
      throws RDSMessageException;
}
