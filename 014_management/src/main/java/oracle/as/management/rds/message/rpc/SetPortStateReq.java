package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

/**
 * RPC request to update the state of an endpoint.
 * The state corresponds to the {@code EndpointState} enum.
 *
 * @see oracle.as.management.rds.common.EndpointState
 */
public final class SetPortStateReq extends RdsComponentRpcReq {
    /**
     * The endpoint id.
     */
    private String id;
    
    /**
     * The endpoint state.
     */
    private EndpointState state;
    
    /**
     * The wait time
     */
    private String waitTime;
    
    /**
     * The ACK id
     */
    private String ackId;
    
    /**
     * Constructor for initializing all fields of {@code SetPortStateReq}.
     *
     * @param ownerId             The owner id.
     * @param processIndex         The index  of the JVM process which is sending this command. 
     *                          This is used in directing command status reporting.
     * @param processUID               The uniqueId of the server process which is sending the request.
     * @param componentUID               The uniqueId of the Component for which the request is sent.
     * @param componentType      The type of Component. Ex: DB, ias etc.
     * @param id               The endpoint id.
     * @param waitTime The wait time
     * @param ackId The ack id
     * @param state The endpoint state.
     */
    public SetPortStateReq(String ownerId, 
                           String processIndex, 
                           String processUID,
                           String componentUID, 
                           String componentType,
                           String id,
                           String waitTime,
                           String ackId,
                           EndpointState state) {
        // Nothing is checked here; waitTime and ackId may stay null, and id and state are only
        // enforced by validate.
        super(ownerId, processIndex, processUID, componentUID, componentType);
        this.id = id;
        this.state = state;
        this.waitTime = waitTime;
        this.ackId = ackId;
    }
    
    /**
     * Constructor which populates the {@code SetPortStateReq} from
     * a {@code RpcRequest}
     *
     * @param rpcRequest The rpcRequest from which to populate.
     */
    public SetPortStateReq(RpcRequest rpcRequest) throws RDSMessageException {
        super(rpcRequest);
    }
    

    /**
     * Obtain the endpoint id.
     *
     * @return the endpoint id.
     */
    public final String getId() {
        return id;
    }

    /**
     * Obtain the endpoint state.
     *
     * @return the endpoint state.
     */
    public final EndpointState getState() {
        return state;
    }
    
    /**
     * Obtain the wait time (possible {@code null}).
     *
     * @return the wait time (possible {@code null}).
     */
    public final String getWaitTime() {
        return waitTime;
    }

    /**
     * Obtain the ack id (possible {@code null}).
     *
     * @return the ack id (possible {@code null}).
     */
    public final String getAckId() {
        return ackId;
    }
    
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        // id and state are read as required elements; waitTime and ackId go through the same
        // RDSMessageUtil helper used on line 282, so reader and writer agree on how an absent
        // value is encoded.
        this.id = bs.getElement("id").getValue();
        // The text written by state.toString on line 281 must be accepted by
        // EndpointState.fromString, or a round trip fails.
        this.state = EndpointState.fromString(bs.getElement("state").getValue());
        this.waitTime = RDSMessageUtil.stringFromBodySegment(bs, "waitTime");
        this.ackId = RDSMessageUtil.stringFromBodySegment(bs, "ackId");
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("id", this.id);
        // This throws a NullPointerException if state is null; validate rejects that case, so it
        // should run before serializing.
        bs.addNewElement("state", this.state.toString());
        RDSMessageUtil.stringToBodySegment(bs, "waitTime", this.waitTime);
        RDSMessageUtil.stringToBodySegment(bs, "ackId", this.ackId);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        // A blank id is rejected as well as a null one. waitTime and ackId are optional and are
        // not checked.
        if (Validator.isBlankOrNull(id)) {
            throw new RDSMessageException("empty id in SetPortStateReq");
        }
        if (state == null) {
            throw new RDSMessageException("empty state in SetPortStateReq");
        }
    }
}
