/*
 * Component-scoped RPC request asking for the port ids of a config path, adding one "configPath"
 * element after the inherited component fields. validate runs the inherited checks and then
 * rejects a null or blank configPath.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

public class GetPortIdsReq extends RdsComponentRpcReq {

    private String configPath;

    public GetPortIdsReq(String ownerId, String processIndex,
            String processUID, String componentUID, String componentType,
            String configPath) {
        super(ownerId, processIndex, processUID, componentUID, componentType);
        this.configPath = configPath;
    }

    public GetPortIdsReq(RpcRequest rpcRequest) throws RDSMessageException {
        super(rpcRequest);
    }

    public final String getConfigPath() {
        return configPath;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        // The config path is the only field this class adds, so it is the only one read here.
        configPath = bs.getElement("configPath").getValue();
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("configPath", configPath);
    }
 
    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        // The inherited checks run first, so their errors are reported before this one.
        if (Validator.isBlankOrNull(this.configPath)) {
            throw new RDSMessageException("empty configPath in GetRoutingRelationshipReq");
        }
    }
}
