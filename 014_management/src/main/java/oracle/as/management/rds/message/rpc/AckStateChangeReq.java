/*
 * RPC request that acknowledges a state change by its ack id, sent as the single element "id".
 * None of its read, write or validate methods call the superclass versions, so the body holds only
 * this element. validate rejects a null or blank id.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

public final class AckStateChangeReq extends RdsRpcRequest {
    
    private String id;
    
    public AckStateChangeReq(String id) {
        this.id = id;
    }

    public AckStateChangeReq(RpcRequest rpcRequest) throws RDSMessageException {
        super(rpcRequest);
    }
    
    public final String getId() {
        return id;
    }
    
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        id = bs.getElement("id").getValue();
    }

    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        bs.addNewElement("id", id);
    }

    public void validate() throws RDSMessageException {
        if (Validator.isBlankOrNull(id)) {
            throw new RDSMessageException("empty ack id in AckStateChangeReq");
        }
    }
}
