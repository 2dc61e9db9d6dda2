/*
 * Component-scoped RPC request asking for a port for one endpoint in a config path. It carries the
 * port that failed, if any, a string of ports already tried, and a standalone flag. After the
 * inherited component fields, failedPort and isStandAlone go through RDSMessageUtil helpers, and
 * endpointId, configPath and alreadyTriedPorts are written as plain elements. validate requires a
 * non-blank endpointId and configPath and a non-null alreadyTriedPorts, and does not check
 * failedPort.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

public class AllocatePortReq extends RdsComponentRpcReq {
    private Integer failedPort;
    private String endpointId;
    private String configPath;
    /**
     * The flag is boxed, so an unset value can be told apart from false; the getter reads null as
     * false.
     */
    private Boolean isStandAlone;
    private String alreadyTriedPorts;
    
    public AllocatePortReq(String ownerId, String processIndex,
            String processUID, String componentUID, String componentType,
            String endpointId, String configPath, boolean isStandalone, Integer failedPort, String alreadyTriedPorts) {
        super(ownerId, processIndex, processUID, componentUID, componentType);
        this.failedPort = failedPort;
        this.endpointId = endpointId;
        this.configPath = configPath;
        this.endpointId = endpointId;
        this.isStandAlone = isStandalone;
        this.alreadyTriedPorts = alreadyTriedPorts;
    }
    
    public AllocatePortReq(RpcRequest rpcRequest) throws RDSMessageException {
        super(rpcRequest);
    }    
    
    public final String getEndpointId() {
        return endpointId;
    }

    public final String getConfigPath() {
        return configPath;
    }

    public final boolean getIsStandAlone() {
        // An unset flag reads as false.
        if (isStandAlone == null) return false;
        return isStandAlone;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        // failedPort and isStandAlone go through the RDSMessageUtil helpers, while the three
        // string fields use getElement directly.
        failedPort = RDSMessageUtil.integerFromBodySegment(bs, "failedPort");
        endpointId = bs.getElement("endpointId").getValue();
        configPath = bs.getElement("configPath").getValue();
        alreadyTriedPorts = bs.getElement("alreadyTriedPorts").getValue();
        isStandAlone = RDSMessageUtil.booleanFromBodySegment(bs, "isStandAlone");
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        RDSMessageUtil.integerToBodySegment(bs, "failedPort", failedPort);
        bs.addNewElement("endpointId", endpointId);
        bs.addNewElement("configPath", configPath);
        // The tried-ports string is passed through as it is; its format is not parsed here.
        bs.addNewElement("alreadyTriedPorts", alreadyTriedPorts);
        RDSMessageUtil.booleanToBodySegment(bs, "isStandAlone", isStandAlone);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (Validator.isBlankOrNull(this.endpointId)) {
            throw new RDSMessageException("empty endpointId in AllocatePortReq");
        }
        if (Validator.isBlankOrNull(this.configPath)) {
            throw new RDSMessageException("empty configPath in AllocatePortReq");
        }
        // Only null is rejected, so an empty tried-ports string passes, unlike the blank checks
        // above.
        if (this.alreadyTriedPorts == null) {
            throw new RDSMessageException("empty alreadyTriedPorts in AllocatePortReq");
        }
    }

    public String getAlreadyTriedPorts() {
        return alreadyTriedPorts;
    }

    public Integer getFailedPort() {
        return failedPort;
    }

}
