/*
 * Component-scoped RPC request that changes string properties of an item, identified by id and
 * version. After the inherited component fields, it writes "id" and "version" as elements and the
 * properties map as a nested "properties" segment, through the RDSMessageUtil map helpers used for
 * both reading and writing. validate requires a non-blank id and version and a non-null map, so an
 * empty map passes.
 */
package oracle.as.management.rds.message.rpc;

import java.util.Map;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

public class ChangePortPropertyReq extends RdsComponentRpcReq {
    private String id;
    private String version;
    private Map<String, String> properties;
    
    public ChangePortPropertyReq(String ownerId, String processIndex,
            String processUID, String componentUID, String componentType,
            String id, String version, Map<String, String> properties) {
        super(ownerId, processIndex, processUID, componentUID, componentType);
        this.id = id;
        this.version = version;
        // The map reference is stored as given and returned by getProperties.
        this.properties = properties;
    }

    public ChangePortPropertyReq(RpcRequest rpcRequest) throws RDSMessageException {
        super(rpcRequest);
    }

    public final String getId() {
        return id;
    }

    public final String getVersion() {
        return version;
    }

    public final Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        id = bs.getElement("id").getValue();
        version = bs.getElement("version").getValue();
        properties = RDSMessageUtil.mapFromBodySegment(bs.getSegment("properties"));
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        BodySegment subBS = null;
        bs.addNewElement("id", id);
        bs.addNewElement("version", version);
        subBS = bs.addNewSegment("properties");
        RDSMessageUtil.mapToBodySegment(subBS, properties);
    }


    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (Validator.isBlankOrNull(this.id)) {
            throw new RDSMessageException("empty id in ChangePortPropertyReq");
        }
        if (Validator.isBlankOrNull(this.version)) {
            throw new RDSMessageException("empty version in ChangePortPropertyReq");
        }
        // Only null is rejected, so an empty properties map is valid.
        if (this.properties == null) {
            throw new RDSMessageException("empty properties in ChangePortPropertyReq");
        }
    }
}
