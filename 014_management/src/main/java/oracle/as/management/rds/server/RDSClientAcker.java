/*
 * Counts acks for one ack id and releases a semaphore on the final one, waking the thread in
 * NCSSetPortState that waits on it.
 */
package oracle.as.management.rds.server;

import java.util.concurrent.Semaphore;
import java.util.logging.Level;

/**
 * Collects acks from all instances and then returns back to the client.
 * 
 */
class RDSClientAcker extends RDSSetStateAcker {
    /**
     * Starts with no permits, so acquire blocks until the release.
     */
    private Semaphore ackSync = new Semaphore(0, false);

    public RDSClientAcker(String ackId, long waitTimeout, int numAcks) {
        super(ackId, waitTimeout, numAcks);
    }

    public void ack() throws RDSServerException {
        leftAcks--;
        if(hasFinished()) {
            getAckSync().release();
            RDSServerLogger.logger.log(Level.FINE, "finished ack: " + getAckId());
        }
    }

    public Semaphore getAckSync() {
        return ackSync;
    }

}
