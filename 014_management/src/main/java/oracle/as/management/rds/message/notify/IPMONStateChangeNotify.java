/*
 * Reports an IPMON state change on a host, carrying a hostname and an IPMONState. The hostname is
 * written as element hostname and the state as its text form under element state. On reading,
 * IPMONState.valueOf turns that text back into a state. validate runs the parent checks, then
 * rejects a hostname Validator.isBlankOrNull flags, then a null state.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.common.IPMONState;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class IPMONStateChangeNotify extends RDSNotify {

    private String hostname;
    private IPMONState ipmonState;
    
    public  IPMONStateChangeNotify(String hostname, IPMONState ipmonState) {
        this.hostname = hostname;
        this.ipmonState = ipmonState;
    }
 
    public IPMONStateChangeNotify(MessageNotification msg) throws RDSMessageException  {
        super(msg);
    }

    public String getHostname() {
        return hostname;
    }

    public final IPMONState getIPMONState() {
        return ipmonState;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        hostname = bs.getElement("hostname").getValue();
        ipmonState = IPMONState.valueOf(bs.getElement("state").getValue());
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("hostname", hostname);
        // The wire name is state, not ipmonState, and fromBodySegment reads the same key;
        // ipmonState must be non-null here or toString throws NullPointerException.
        bs.addNewElement("state", ipmonState.toString());
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (Validator.isBlankOrNull(hostname)) {
            throw new RDSMessageException("empty hostname in IPMONStateChangeNotify");
        }
        if (ipmonState == null) {
            throw new RDSMessageException("empty ipmonState in IPMONStateChangeNotify");
        }
    }    
}
