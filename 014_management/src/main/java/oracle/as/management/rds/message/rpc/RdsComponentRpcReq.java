/*
 * Base request that identifies one component of one process of an owner by five strings, plus an
 * optional force-registration flag. Subclasses extend fromBodySegment, toBodySegment and validate
 * and call these versions first, so the base elements sit in the same segment as theirs. The
 * identity-taking constructor serves the sending side. The RpcRequest constructor hands parsing
 * and validation to RdsRpcRequest.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

public class RdsComponentRpcReq extends RdsRpcRequest
{
    private String ownerId;
    
    private String processIndex;

    private String processUID;

    private String componentUID;
    
    private String componentType;
    
    /**
     * May be null; getForceRegister reports null as false.
     */
    private Boolean forceRegister;

    
    public RdsComponentRpcReq(String ownerId, String processIndex, String processUID, String componentUID, String componentType)
    {
        this.ownerId = ownerId;
        this.processIndex = processIndex;
        this.processUID = processUID;
        this.componentUID = componentUID;
        this.componentType = componentType;
        // The sending-side constructor starts the flag as false rather than null.
        this.forceRegister = false;
    }
   

    public RdsComponentRpcReq(RpcRequest rpcRequest) throws RDSMessageException
    {
        super(rpcRequest);
    }

    public final String getOwnerId()
    {
        return ownerId;
    }

    public final String getProcessIndex()
    {
        return processIndex;
    }

    public final String getProcessUID()
    {
        return processUID;
    }
    
    public final String getComponentType()
    {
        return componentType;
    }
    
    public final String getComponentUID()
    {
        return componentUID;
    }
  
    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        ownerId = bs.getElement("ownerId").getValue();

        processIndex = bs.getElement("processIndex").getValue();

        processUID = bs.getElement("processUID").getValue();
        
        componentUID = bs.getElement("componentUID").getValue();
        
        componentType = bs.getElement("componentType").getValue();

        // The flag travels under the element name force-sync, not forceRegister, and the read and
        // the write must keep using that same name.
        forceRegister = RDSMessageUtil.booleanFromBodySegment(bs, "force-sync");
    }

    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        // Reads look elements up by name, so the write order here need not match the order in
        // fromBodySegment.
        bs.addNewElement("ownerId", ownerId);
        bs.addNewElement("processIndex", processIndex);
        bs.addNewElement("processUID", processUID);
        bs.addNewElement("componentType", componentType);
        bs.addNewElement("componentUID", componentUID);
        RDSMessageUtil.booleanToBodySegment(bs, "force-sync", forceRegister);
    }
 
    /**
     * All five identity strings must be non-blank; the force flag is not checked, since a null
     * value means false.
     */
    public void validate() throws RDSMessageException
    {
        if(Validator.isBlankOrNull(ownerId)) 
            throw new RDSMessageException("empty owner id in RdsComponentRpcReq");
        
        if(Validator.isBlankOrNull(processIndex)) 
            throw new RDSMessageException("empty process index in RdsComponentRpcReq");
            
        if(Validator.isBlankOrNull(processUID)) 
            throw new RDSMessageException("empty process uid in RdsComponentRpcReq");
                
        if(Validator.isBlankOrNull(componentUID)) 
            throw new RDSMessageException("empty component uid in RdsComponentRpcReq");
                        
        if(Validator.isBlankOrNull(componentType)) 
            throw new RDSMessageException("empty component type in RdsComponentRpcReq");
    }

    /**
     * Returns false for null so that callers can unbox the result.
     */
    public Boolean getForceRegister()
    {
        if (forceRegister == null)
            return false;
        else
            return forceRegister;
    }
    
    /**
     * Accepts null, which getForceRegister then reports as false.
     */
    public void setForceRegister(Boolean forceRegister)
    {
        this.forceRegister = forceRegister;
    }
    
    /**
     * Only the owner and process fields appear; the component fields are left out of the text.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Owner=");
        sb.append(ownerId);
        sb.append("; Process=");
        sb.append(processUID);
        sb.append("; ProcessIndex=");
        sb.append(processIndex);
        return sb.toString();
    }
    
    
}
