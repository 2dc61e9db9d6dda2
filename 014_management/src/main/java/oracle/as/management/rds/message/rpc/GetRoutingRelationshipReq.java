/*
 * Request for the routing relationships under a config path, sent on behalf of one component. It
 * adds configPath to the component identity in RdsComponentRpcReq. Each serialization and
 * validation step runs the superclass step first, so the base fields and configPath share one
 * segment.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

/**
 * The message is for get routing relationship request
 * 
 *
 */
public class GetRoutingRelationshipReq extends RdsComponentRpcReq 
{
    private String configPath;
    
    
    public GetRoutingRelationshipReq(String ownerId, String processIndex, String processUID, String componentUID, String componentType, String configPath)
    {
        super(ownerId, processIndex, processUID, componentUID, componentType);
        
        this.configPath = configPath;
    }

    public GetRoutingRelationshipReq(RpcRequest rpcRequest) throws RDSMessageException
    {
        super(rpcRequest);
    }

    public final String getConfigPath()
    {
        return configPath;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.fromBodySegment(bs);
        // The path is looked up by element name, so it does not depend on where toBodySegment
        // placed it among the base elements.
        configPath = bs.getElement("configPath").getValue();
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.toBodySegment(bs);
        bs.addNewElement("configPath", configPath);
    }

    @Override
    public void validate() throws RDSMessageException
    {
        super.validate();
        // A blank path is refused like a null one.
        if (Validator.isBlankOrNull(configPath))
            throw new RDSMessageException("empty configPath in GetRoutingRelationshipReq");
    }

   
}
