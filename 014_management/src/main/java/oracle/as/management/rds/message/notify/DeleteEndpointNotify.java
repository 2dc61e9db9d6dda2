/*
 * Announces an endpoint deletion with a reason, an id, a waitTime and an ackId, on top of the
 * endpoint data from EndpointNotify. id and deleteReason are plain elements, and the enum is
 * written by toString and restored by valueOf. waitTime and ackId go through the RDSMessageUtil
 * string helpers in both directions, so those helper pairs must stay matched. Setters let callers
 * change the fields after construction and before the segment is written.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.client.RDSServiceProviderEventCallback;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class DeleteEndpointNotify extends EndpointNotify {

    private String id;
    private RDSServiceProviderEventCallback.DeleteEventReason deleteReason;
    private String waitTime;
    private String ackId;
    
    public  DeleteEndpointNotify(RDSServiceEndpointImpl endpoint, RDSServiceProviderEventCallback.DeleteEventReason deleteReason, 
                                 String waitTime, String ackId) {
        super(endpoint);
        this.deleteReason = deleteReason;
        this.waitTime = waitTime;
        this.ackId = ackId;
        // Copies the endpoint's id, so endpoint must be non-null here; later changes go through
        // setId.
        id = endpoint.getId();
    }
 
    public DeleteEndpointNotify(MessageNotification msg) throws RDSMessageException  {
        super(msg);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    public final RDSServiceProviderEventCallback.DeleteEventReason getDeleteReason() {
        return deleteReason;
    }    
    
    public final void setDeleteReason(RDSServiceProviderEventCallback.DeleteEventReason deleteReason) {
        this.deleteReason = deleteReason;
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
        // valueOf needs the exact constant name, and unknown or differently cased text throws
        // IllegalArgumentException. It matches what toString wrote as long as the enum keeps the
        // default toString.
        deleteReason = RDSServiceProviderEventCallback.DeleteEventReason.valueOf(bs.getElement("deleteReason").getValue());
        waitTime = RDSMessageUtil.stringFromBodySegment(bs, "waitTime");
        ackId = RDSMessageUtil.stringFromBodySegment(bs, "ackId");
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("id", id);      
        // deleteReason must be set before this call; a null value throws NullPointerException on
        // toString.
        bs.addNewElement("deleteReason", deleteReason.toString());
        RDSMessageUtil.stringToBodySegment(bs, "waitTime", waitTime); 
        RDSMessageUtil.stringToBodySegment(bs, "ackId", ackId);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        // Only deleteReason is checked here; id, waitTime and ackId are not.
        if (deleteReason == null) {
            throw new RDSMessageException("empty deleteReason in DeleteEndpointNotify");
        }
    }      
}
