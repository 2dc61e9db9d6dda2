/*
 * Counts acks for one ack id. When the count is done, it publishes an AckAckerNotify with the same
 * id through the manager's agent publisher, addressed to the originator's logical address.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AckAckerNotify;
import oracle.eons.LogicalAddress;
import oracle.eons.MessageNotification;

/**
 * Collects acks from all instances and then returns another ack back to the
 * originator instance.
 *
 */
class RDSAgentAcker extends RDSSetStateAcker {
    private LogicalAddress originator;

    public RDSAgentAcker(String ackId, long waitTimeout, int numAcks, LogicalAddress originator) {
        super(ackId, waitTimeout, numAcks);
        this.originator = originator;
    }

    public LogicalAddress getOriginator() {
        return originator;
    }

    public void ack() throws RDSServerException {
        // Decrements the counter inherited from RDSSetStateAcker; when called through
        // RDSAckCollector.ack, this runs under the collector's lock.
        leftAcks--;
        if(hasFinished()) {
            // Send Ack back to the originator agent
            AckAckerNotify ackNotify = new AckAckerNotify(this.getAckId());
            MessageNotification message = null;
            try {
                message = ackNotify.toMessageNotification();
            } catch (RDSMessageException e) {
                // A notify that cannot be encoded fails the ack with an RDSServerException, and
                // nothing is sent.
                throw new RDSServerException("Can not create ack notify", e);
            }
            message.setDestinationAddr(this.getOriginator());
            RDSManager rdsManager = RDSManagerFactory.getInstance();
            rdsManager.getAgentPub().publish(message);
            RDSServerLogger.logger.log(Level.FINE, "Instance {0} acknowleged instance {1}'s ack request {2}.",
                        new Object[]{  rdsManager.getInstanceName(),
                                       this.getOriginator().getInstanceName(),
                                       this.getAckId()});
        }
    }
}
