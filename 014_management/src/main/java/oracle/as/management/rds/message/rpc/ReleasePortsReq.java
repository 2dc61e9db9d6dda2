package oracle.as.management.rds.message.rpc;

import java.util.Collection;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

/**
 * RPC request to release the ports reserved for a list of endpoint ids.
 */
public final class ReleasePortsReq extends RdsComponentRpcReq {
    /**
     * The collection of endpoint ids.
     */
    private Collection<String> ids;
    
    /**
     * Constructor for initializing all fields of {@code ReleasePortsReq}.
     *
     * @param ownerId The owner id.
     * @param processIndex The index  of the JVM process which is sending this command. 
     *            This is used in directing command status reporting.
     * @param processUID The unique id of the server process which is sending the request.
     * @param componentUID The unique id of the Component for which the request is sent.
     * @param componentType The type of Component. Ex: DB, ias etc.
     * @param ids The collection of endpoint ids.
     */
    public ReleasePortsReq(String ownerId, String processIndex, String processUID, String componentUID, 
                           String componentType, Collection<String> ids) {
        super(ownerId, processIndex, processUID, componentUID, componentType);
        // The caller's collection is stored as is, so later changes to it show up here; nothing is
        // checked until validate.
        this.ids = ids;
    }
    
    /**
     * Constructor which populates the {@code ReleasePortsReq} from
     * a {@code RpcRequest}
     *
     * @param rpcRequest The rpcRequest from which to populate.
     */
    public ReleasePortsReq(RpcRequest rpcRequest) throws RDSMessageException {
        // No field is set here; ids is assigned only through fromBodySegment.
        super(rpcRequest);
    }

    /**
     * Obtain the endpoint ids.
     *
     * @return the endpoint ids.
     */
    public final Collection<String> getIds() {
        return ids;
    }
    
    
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        // Superclass fields come first, matching the order in toBodySegment.
        super.fromBodySegment(bs);
        // The nested segment name "ids" must match the one written in toBodySegment.
        this.ids = RDSMessageUtil.collectionFromBodySegment(bs.getSegment("ids"));
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        RDSMessageUtil.collectionToBodySegment(bs.addNewSegment("ids"), this.ids);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        // Both null and an empty collection are rejected, so at least one endpoint id is always
        // required.
        if ((ids == null) || (ids.size() == 0)) {
            throw new RDSMessageException("empty ids in ReleasePortsReq");
        }
    }
}
