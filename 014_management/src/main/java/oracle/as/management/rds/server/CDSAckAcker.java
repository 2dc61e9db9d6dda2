/*
 * Handles an ack reply from another instance. The message is parsed into an AckAckerNotify, and
 * its ack id is passed to the manager's client ack collector. The sender's address is read only
 * for the log line.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AckAckerNotify;
import oracle.eons.LogicalAddress;
import oracle.eons.MessageNotification;

class CDSAckAcker 
    extends NotificationWorker
{

    @Override
    public void execute(
        MessageNotification message) throws RDSServerException, RDSMessageException
    {
        RDSManager manager = RDSManagerFactory.getInstance();
        AckAckerNotify notify = new AckAckerNotify(
            message );
        LogicalAddress src = message.getSourceAddr();
        // local clients sent ack msg and remote agent received it
        manager.getClientAckCollector().ack(notify.getAckId());
        RDSServerLogger.logger.log(Level.FINE, "instance {0} received ack from instance {1} for ackid = {2}",
            new Object[] {manager.getInstanceName(), src.getInstanceName(), notify.getAckId()});
    }

}
