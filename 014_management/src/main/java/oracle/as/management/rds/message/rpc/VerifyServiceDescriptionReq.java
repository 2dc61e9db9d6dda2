package oracle.as.management.rds.message.rpc;

import java.util.Collection;
import java.util.Map;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

/**
 * Request to verify service description of topology.
 * <p>
 */
public class VerifyServiceDescriptionReq extends RdsRpcRequest {
    /**
     * The collection of topology element.
     */
    private Collection<String> topologyIds;

    /**
     * The collection of service protocol.
     */
    private Collection<String> protocols;

    /**
     * The collection of service name.
     */
    private Collection<String> services;
    
    /**
     * The collection of service properties
     */
    private Map<String, String> properties;
    
    /**
     * The external user specified options
     */
    private Map<String, String> options;
    
    /**
     * The owner used to create the topology
     */
    private String ownerId;
    
    /**
     * The topology path
     */
    private String configPath;
    
    /**
     * Constructor for initializing all fields of {@code VerifyServiceDescriptionReq}.
     * 
     * @param ownerId the owner of the topology
     * @param configPath the config path of the topology
     * @param topologyIds the topology elements to verify
     * @param protocols the collection of protocols
     * @param services the collection of services
     * @param properties the service properties
     * @param options the external user specified options
     */
    public VerifyServiceDescriptionReq(String ownerId, String configPath, Collection<String> topologyIds,
                       Collection<String> protocols, Collection<String> services, Map<String, String> properties, Map<String, String> options) {
        // References are stored as given and nothing is validated here; any argument may be null
        // until validate runs.
        this.ownerId = ownerId;
        this.topologyIds = topologyIds;
        this.protocols = protocols;
        this.properties = properties;
        this.configPath = configPath;
        this.services  =  services ;
        this.options = options;
    }

    /**
     * Constructor which populates the {@code VerifyServiceDescriptionReq} from a {@code RpcRequest}
     *
     * @param rpcRequest The rpcRequest from which to populate.
     * 
     * @throws RDSMessageException if deserialization fails.
     */
    public VerifyServiceDescriptionReq(RpcRequest rpcRequest) throws RDSMessageException {
        // No field is set here; all seven fields are assigned only through fromBodySegment.
        super(rpcRequest);
    }

    /**
     * Obtain the topology element.
     * 
     * @return The topology element.
     */
    public final Collection<String> getTopologyIds() {
        return topologyIds;
    }

    /**
     * Obtain the collection of service protocol.
     * 
     * @return The collection of protocols.
     */
    public final Collection<String> getProtocols() {
        return protocols;
    }
    
    /**
     * Obtain the collection of service name
     * 
     * @return the services
     */
    public final Collection<String> getServices() {
        return services;
    }
    
    /**
     * Obtain the service properties
     * 
     * @return the service properties
     */
    public final Map<String, String> getProperties() {
        return properties;
    }
    
    /**
     * Obtain the user options
     * 
     * @return the user options
     */
    public Map<String, String> getOptions() {
        return options;
    }

    /**
     * Returns the owner of the topology
     * @return the owner of the topology
     */
    public final String getOwnerId() {
        return ownerId;
    }

    /**
     * Returns the config path of the topology
     * @return the config path of the topology
     */
    public final String getConfigPath() {
        return configPath;
    }
    
    /**
     * {@inheritDoc}
     */
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        // Unlike the component requests, this does not call super.fromBodySegment, so only the
        // fields of this class are read. Every element and segment name must match toBodySegment
        // exactly, because each one is looked up by name.
        this.ownerId = bs.getElement("ownerId").getValue();
        this.configPath = bs.getElement("configPath").getValue();
        this.topologyIds = RDSMessageUtil.collectionFromBodySegment(bs.getSegment("topologyIds"));
        this.protocols = RDSMessageUtil.collectionFromBodySegment(bs.getSegment("protocols"));
        this.services  = RDSMessageUtil.collectionFromBodySegment(bs.getSegment("services"));
        this.properties = RDSMessageUtil.mapFromBodySegment(bs.getSegment("properties"));
        this.options = RDSMessageUtil.mapFromBodySegment(bs.getSegment("options"));
    }

    /**
     * {@inheritDoc}
     */
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        // ownerId and configPath must be non-blank, as validate requires. The five collection and
        // map segments are always added, so fromBodySegment can look each one up.
        bs.addNewElement("ownerId", this.ownerId);
        bs.addNewElement("configPath", this.configPath);
        RDSMessageUtil.collectionToBodySegment(bs.addNewSegment("topologyIds"), this.topologyIds);
        RDSMessageUtil.collectionToBodySegment(bs.addNewSegment("protocols"), this.protocols);
        RDSMessageUtil.collectionToBodySegment(bs.addNewSegment("services"), this.services);
        RDSMessageUtil.mapToBodySegment(bs.addNewSegment("properties"), this.properties);
        RDSMessageUtil.mapToBodySegment(bs.addNewSegment("options"), this.options);
    }

    /**
     * {@inheritDoc}
     */
    public void validate() throws RDSMessageException {
        // Only ownerId and configPath are required; the collections and maps are not checked, so
        // they may be null or empty.
        if (Validator.isBlankOrNull(this.ownerId)) {
            throw new RDSMessageException("empty ownerId in VerifyServiceDescriptionReq");
        }

        if (Validator.isBlankOrNull(this.configPath)) {
            throw new RDSMessageException("empty configPath in VerifyServiceDescriptionReq");
        }
    }

    @Override
    public String toString() {
        // This omits ownerId and configPath, and it skips null fields. The order differs from
        // serialization: properties come before services. For example, ids [a], null protocols and
        // properties {k=v} give "ids: [a]\nproperties: {k=v}". If topologyIds is null, the output
        // starts with a newline.
        StringBuilder sb = new StringBuilder();
        if (topologyIds != null) {
            sb.append("ids: ").append(topologyIds.toString());
        }
        if (protocols != null) {
            sb.append("\nprotocols: ").append(protocols.toString());
        }
        if (properties != null) {
            sb.append("\nproperties: ").append(properties.toString());
        }
        if (services != null) {
            sb.append("\nservices: ").append(services.toString());
        }
        if (options != null) {
            sb.append("\noptions: ").append(options.toString());
        }
        return sb.toString();
    }
}
