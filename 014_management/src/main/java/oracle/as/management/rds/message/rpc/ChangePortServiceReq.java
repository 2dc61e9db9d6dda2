/*
 * Component-scoped RPC request that changes the services of an item, identified by id and version,
 * within a config path. After the inherited component fields, it writes "id", "version" and
 * "configPath" as elements and the services map, keyed by string with ServiceAttributes values, as
 * a nested "services" segment through the RDSMessageUtil service helpers. validate requires the
 * three strings to be non-blank and the map to be non-null, so an empty map passes.
 */
package oracle.as.management.rds.message.rpc;

import java.util.Map;

import oracle.as.management.rds.client.ServiceAttributes;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

public class ChangePortServiceReq extends RdsComponentRpcReq {
    
    private String id;
    private String version;
    private String configPath;  
    private Map<String, ServiceAttributes> services;

    public ChangePortServiceReq(String ownerId, String processIndex,
            String processUID, String componentUID, String componentType,
            String id, String version, String configPath,
            Map<String, ServiceAttributes> services) {
        super(ownerId, processIndex, processUID, componentUID, componentType);
        this.id = id;
        this.version = version;
        this.configPath = configPath;
        // The map reference is stored as given and returned by getServices.
        this.services = services;
    }
    
    public ChangePortServiceReq(RpcRequest rpcRequest) throws RDSMessageException {
        super(rpcRequest);
    }

    public final String getId() {
        return id;
    }

    public final String getVersion() {
        return version;
    }

    public final String getConfigPath() {
        return configPath;
    }

    public final Map<String, ServiceAttributes> getServices() {
        return services;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        id = bs.getElement("id").getValue();
        version = bs.getElement("version").getValue();
        configPath = bs.getElement("configPath").getValue();
        BodySegment subBS = bs.getSegment("services");
        services = RDSMessageUtil.servicesFromBodySegment(subBS);
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("id", id);
        bs.addNewElement("version", version);
        bs.addNewElement("configPath", configPath);
        BodySegment subBS = bs.addNewSegment("services");
        RDSMessageUtil.servicesToBodySegment(subBS, services);
    }
    
    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (Validator.isBlankOrNull(this.id)) {
            throw new RDSMessageException("empty id in ChangePortServiceReq");
        }
        if (Validator.isBlankOrNull(this.version)) {
            throw new RDSMessageException("empty version in ChangePortServiceReq");
        }
        if (Validator.isBlankOrNull(this.configPath)) {
            throw new RDSMessageException("empty configPath in ChangePortServiceReq");
        }
        // Only null is rejected, so an empty services map is valid.
        if (this.services == null) {
            throw new RDSMessageException("empty services in ChangePortServiceReq");
        }
    }
}
