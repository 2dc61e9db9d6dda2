/*
 * Notification that an endpoint has changed state, carrying the new EndpointState together with a
 * wait time and an ack id. The outgoing constructor passes the endpoint to EndpointNotify and
 * copies the endpoint's id into the local id field. On the wire it adds "id", "state", "waitTime"
 * and "ackId" after the inherited elements. Its validate adds a non-null state check on top of the
 * inherited checks.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class StateChangeEndpointNotify extends EndpointNotify {
    
    private String id;
    private EndpointState state;
    private String waitTime;
    private String ackId;
    
    public StateChangeEndpointNotify(MessageNotification msg) throws RDSMessageException {
        // The inherited constructor calls the overridden fromBodySegment, so the fields are set
        // during super(); they have no initializers, so they keep the values that were read.
        super(msg);
    }

    public StateChangeEndpointNotify(RDSServiceEndpointImpl endpoint, EndpointState state, String waitTime, String ackId) {
        super(endpoint);
        this.state = state;
        this.waitTime = waitTime;
        this.ackId = ackId;
        // The endpoint id is copied once here, so a later id change on the endpoint does not reach
        // this notification.
        this.id = endpoint.getId();
    }
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }    
    
    public final EndpointState getState() {
        return state;
    }

    public final void setState(EndpointState state) {
        this.state = state;
    }

    public final String getWaitTime() {
        return waitTime;
    }

    public final void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public final String getAckId() {
        return ackId;
    }

    public final void setAckId(String ackId) {
        this.ackId = ackId;
    }
    
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        
        id = bs.getElement("id").getValue();
        state = EndpointState.valueOf(bs.getElement("state").getValue());
        waitTime = RDSMessageUtil.stringFromBodySegment(bs, "waitTime");
        ackId = RDSMessageUtil.stringFromBodySegment(bs, "ackId");
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        
        bs.addNewElement("id", id);
        // toMessageNotification serializes before it validates, so a null state fails on this call
        // before the validate check is reached.
        bs.addNewElement("state", state.toString());
        RDSMessageUtil.stringToBodySegment(bs, "waitTime", waitTime);
        RDSMessageUtil.stringToBodySegment(bs, "ackId", ackId);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        
        // Of the local fields, only state is checked; id, waitTime and ackId may be null.
        if (state == null ) {
            throw new RDSMessageException("empty state in StateChangeEndpointNotify");
        }
    }
    
}
