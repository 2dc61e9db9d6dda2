/*
 * Request for the NCS port range of one endpoint of a component. It adds an endpoint id, a config
 * path and a standalone flag to the component identity held by RdsComponentRpcReq.
 * fromBodySegment, toBodySegment and validate each run the superclass step first, so the base
 * elements and these three share one segment and their names must stay distinct.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

/**
 * The message is for get NCS port range request
 * 
 *
 */
public class GetPortRangeReq extends RdsComponentRpcReq 
{

    
    private String endpointId;
   
    private String configPath; 
    
    // if true is standalone port range is returned if false it configured port range returned
    private Boolean isStandAlone; 
    
    /**
     * The primitive flag is boxed here, so a request built on the sending side always holds a
     * non-null isStandAlone.
     */
    public GetPortRangeReq(String ownerId, String processIndex, String processUID, String componentUID, String componentType, String endpointId, String configPath, boolean isStandalone)
    {
        super(ownerId, processIndex, processUID, componentUID, componentType);
        
        this.endpointId = endpointId;
        this.configPath = configPath;
        this.endpointId = endpointId;
        this.isStandAlone = isStandalone;
    }

    public GetPortRangeReq(RpcRequest rpcRequest) throws RDSMessageException
    {
        super(rpcRequest);
    }

    public final String getEndpointId()
    {
        return endpointId;
    }

    public final String getConfigPath()
    {
        return configPath;
    }

    /**
     * A null flag reads as false, so callers get a plain boolean and never unbox null.
     */
    public final boolean getIsStandAlone()
    {
        if (isStandAlone == null)
            return false;
        else
            return isStandAlone.booleanValue();
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.fromBodySegment(bs);
        endpointId = bs.getElement("endpointId").getValue();
        configPath = bs.getElement("configPath").getValue();
        // The flag is read with the same RDSMessageUtil helper that toBodySegment uses to write
        // it, which keeps the two sides in step.
        isStandAlone = RDSMessageUtil.booleanFromBodySegment(bs,"isStandAlone");
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.toBodySegment(bs);
        bs.addNewElement("endpointId", endpointId);
        bs.addNewElement("configPath", configPath);
        RDSMessageUtil.booleanToBodySegment(bs, "isStandAlone", isStandAlone);
    }

    @Override
    public void validate() throws RDSMessageException
    {
        super.validate();
       
        // Only the two strings are required, and a blank one is refused like a null one; the
        // standalone flag is not checked because null already means false.
        if (Validator.isBlankOrNull(endpointId))
            throw new RDSMessageException("empty endpointId in GetPortRangeReq");
        
        if (Validator.isBlankOrNull(configPath))
            throw new RDSMessageException("empty configPath in GetPortRangeReq");
                
    }

}
