/*
 * Keeps pending ackers by ack id and routes each incoming ack to its acker, dropping the acker
 * once it reports finished or expired; add, ack and remove lock the map.
 */
package oracle.as.management.rds.server;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

class RDSAckCollector<T extends RDSSetStateAcker> {
	private Map<String, T> ackers = new HashMap<String, T>();

	public void add(T t) {
		synchronized (ackers) {
			// A second acker with the same id replaces the first.
			ackers.put(t.getAckId(), t);
		}
		RDSServerLogger.logger.log(Level.FINE, "add " + t.toString() +
                " into the acker list");
	}
        
	public void ack(String ackId) throws RDSServerException {
            synchronized (ackers) {
                RDSSetStateAcker acker = ackers.get(ackId);
                // Acks for unknown or already removed ids are ignored without error, which is what
                // happens to late acks after a timeout removal.
                if(acker != null) {
                    acker.ack();
                    if (acker.hasFinished() || acker.hasExpirated()) {
                        ackers.remove(acker.getAckId());                        
                    }
                }                
            }	
	}

	public int size() {
		return ackers.size();
	}

	public void remove(String ackId) {
            synchronized(ackers) {
                ackers.remove(ackId);
                RDSServerLogger.logger.log(Level.FINE, "acker {0} has been removed from acker list.", new Object[] {ackId});
            }            
	}

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for(String name : ackers.keySet()){
                sb.append("name = " + name + "; " + ackers.get(name) + "\n" );
            }
            return sb.toString();
        }    
}
