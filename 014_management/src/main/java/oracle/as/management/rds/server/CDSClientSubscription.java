package oracle.as.management.rds.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.ServiceAttributesView;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.TopologyUtil;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class represents a subscription of client of CDS. Client can apply
 * various filters on discovered endpoints. CDS use the data stored in this
 * class to determine whether an endpoint is interesting for the client.
 *
 */
class CDSClientSubscription {
    /**
     * Set to "UNKNOWN" by the collection-based constructor.
     */
    private String ownerId;
    private Set<String> endpointIds;
    private Set<String> componentIds;
    private Set<String> instanceIds;
    private Set<String> groupIds;
    private Set<String> groupEndpointIds;
    private Set<String> rrIds;
    private Set<String> protocols;
    private Set<String> serviceNames;
    // key is property name, value is its value
    private Map<String, String> properties;
    // key is option name, value is its value
    private Map<String, String> options;
    // the sum of the size of endpointIds, groupIds, componentIds and 
    // instanceIds and groupEndpointIds
    private int idsSizeSum = 0;
    private final XPath xpath = XPathFactory.newInstance().newXPath();

    /**
     * Id added for unmanaged component endpoints. It keeps idsSizeSum non-zero, so hasInterest
     * applies the id filters instead of skipping them. It matches only an endpoint whose id is
     * this exact string.
     */
    protected static final String RDS_DUMMY_ENDPOINT = "//(ignore)";

    /**
     * Constructor of CDSClientSubscription.
     * @param endpointIds set of endpoint ids
     * @param componentIds set of component ids
     * @param instanceIds set of instance ids
     * @param groupIds set of group ids
     * @param groupEndpointIds set of group endpoint ids
     * @param rrIds set of routing relationship ids
     * @param protocols set of protocols
     * @param serviceNames set of service names
     * @param properties map of properties
     * @param options map of options
     */
    public CDSClientSubscription(Set<String> endpointIds,
            Set<String> componentIds, Set<String> instanceIds,
            Set<String> groupIds, Set<String> groupEndpointIds, Set<String> rrIds,
            Set<String> protocols, Set<String> serviceNames,
            Map<String, String> properties,
            Map<String, String> options) {
        // All ten collections are required. Pass empty ones to mean "no filter".
        if (endpointIds == null || componentIds == null || instanceIds == null
                || groupIds == null || groupEndpointIds == null || rrIds == null
                || protocols == null || serviceNames == null
                || properties == null || options == null) {
            throw new IllegalArgumentException("create CDSClientSubscription "
                    + "using null collections");
        }
        // The id sets, service names, properties and options are kept by reference. idsSizeSum is
        // computed once below, so later changes to these sets are not reflected in it.
        this.endpointIds = endpointIds;
        this.componentIds = componentIds;
        this.instanceIds = instanceIds;
        this.groupIds = groupIds;
        this.groupEndpointIds = groupEndpointIds;
        this.rrIds = rrIds;
        // Protocols are copied into the set from createCaseInsensitiveSet rather than kept by
        // reference, so matching follows that set's comparison.
        this.protocols = RdsUtil.createCaseInsensitiveSet();
        this.protocols.addAll(protocols);
        this.serviceNames = serviceNames;
        this.properties = properties;
        this.options = options;
        // rrIds is left out of the sum. Zero means hasInterest skips all id filtering.
        this.idsSizeSum = endpointIds.size() + componentIds.size()
                + instanceIds.size() + groupIds.size() + groupEndpointIds.size();
        this.ownerId = "UNKNOWN";
    }

    /**
     * Parse the externalized representation of the subscription and returns a
     * CDSClientSubscription object.
     * @param subscription URI-like String that encapsulates the subscription
     * @param ownerId id of client owning the subscription
     * @param configPath config directory for topology
     * @throws RDSMessageException if an error occurs
     * @throws RDSServerException if an error occurs
     */
    public CDSClientSubscription(String subscription, String ownerId, String configPath)
            throws RDSMessageException, RDSServerException {

        this.ownerId = ownerId;
        List<String> subTopologyIds = new ArrayList<String>();
        protocols = RdsUtil.createCaseInsensitiveSet();
        serviceNames = new HashSet<String>();
        properties = new HashMap<String, String>();
        options = new HashMap<String, String>();

        // Example: "1=/d/c;2=http;3=k=v;4=svc;0=ExplicitNodeType=t". Values cannot contain ';'.
        // Tokens with any other prefix are ignored.
        String tokens[] = subscription.split(";");
        // token is in the following format: 0=xx=xx, 1=xx, 2=xx, 3=xx=xx or 4=xx
        for (String token : tokens) {
            if (token.startsWith("1=")) {
                String value = token.substring(2);
                if (Validator.isBlankOrNull(value)) {
                    throw new RDSMessageException("empty topology id in client subscription " + subscription);
                }
                subTopologyIds.add(value);
            } else if (token.startsWith("2=")) { 
                String value = token.substring(2);
                if (Validator.isBlankOrNull(value)) {
                    throw new RDSMessageException("empty protocol in client subscription " + subscription);
                }
                protocols.add(value);
            } else if (token.startsWith("3=")) { // property
                token = token.substring(2);
                // "k=v" gives name k and value v. With "k=a=b", the value is "a" and the rest is
                // dropped.
                String[] props = token.split("=");
                String name = props[0];
                String value = props.length > 1 ? props[1] : null;
                
                // A value starting with '!' is kept as is; matchProperties reads it as a negation.
                if (Validator.isBlankOrNull(name) || Validator.isBlankOrNull(value)) {
                    throw new RDSMessageException("empty property name/value in client subscription " + subscription);
                }
                properties.put(name, value);
            }  else if (token.startsWith("4=")) { // service
                String value = token.substring(2);
                if (Validator.isBlankOrNull(value)) {
                    throw new RDSMessageException("empty service name in client subscription " + subscription);
                }
                serviceNames.add(value);
            }   else if (token.startsWith("0=")) { // client options -- such as explicit node type
                token = token.substring(2);
                // This local array shadows the options field, hence this.options below.
                String[] options = token.split("=");
                String name = options[0];
                String value = options.length > 1 ? options[1] : "";
                
                // Only the option name is checked; its value may be blank.
                if (Validator.isBlankOrNull(name)) {
                    throw new RDSMessageException("empty option name/value in client subscription " + subscription);
                }
                this.options.put(name, value);
            }
        }
        // Topology ids are classified only after all tokens are read, so ExplicitNodeType applies
        // whatever its position in the string.
        endpointIds = new HashSet<String>();
        componentIds = new HashSet<String>();
        instanceIds = new HashSet<String>();
        groupIds = new HashSet<String>();
        groupEndpointIds = new HashSet<String>();
        rrIds = new HashSet<String>();
        if (subTopologyIds.size() != 0) {
            String nodeId = null;
            String nodeType = null;
            // When present, the explicit node type is used for every topology id in the
            // subscription.
            String explicitNodeType = options.get("ExplicitNodeType");
            Document document = null;
            for (String topologyId : subTopologyIds) {
                if (explicitNodeType == null) {
                    // find the node type for topology id
                    if (document == null) {
                        // topology.xml is parsed at most once, and only when some id needs it.
                        document = RdsUtil.openAndParseXmlFile(configPath, "topology.xml");
                    }
                    nodeType = TopologyUtil.getReferencedTopologyType(xpath, document, topologyId);
                } else {
                    nodeType = explicitNodeType;
                    RDSServerLogger.logger.log(Level.FINEST, "use explicit node type: ", nodeType);
                }

                // create simple array for these nodes and add into the collection
                if ("oracle.as.management.topology.SystemComponent".equals(nodeType)) {
                    componentIds.add(topologyId);
                    RDSServerLogger.logger.log(Level.FINEST, "adding component id "
                            + "{0} into subscription", new Object[]{topologyId});
                } else if ("oracle.as.management.topology.ASInstance".equals(nodeType)) {
                    instanceIds.add(topologyId);
                    RDSServerLogger.logger.log(Level.FINEST, "adding instance id "
                            + "{0} into subscription", new Object[]{topologyId});
                } else if ("oracle.as.management.topology.SystemComponentListeningEndpoint".equals(nodeType)) {
                    // add into either group endpoint or endpoint ids
                    // based on absence of group level configuration
                    if (topologyId.contains("/groupLevelConfiguration/")) {
                        groupEndpointIds.add(topologyId);
                        RDSServerLogger.logger.log(Level.FINEST, "adding group "
                            + "endpoint id {0} into subscription", new Object[]{topologyId});
                    } else {
                        endpointIds.add(topologyId);
                        RDSServerLogger.logger.log(Level.FINEST, "adding endpoint id "
                            + "{0} into subscription", new Object[]{topologyId});
                    }
                } else if ("oracle.as.management.topology.ComponentGroup".equals(nodeType)) {
                    groupIds.add(topologyId);
                    RDSServerLogger.logger.log(Level.FINEST, "adding group id "
                            + "{0} into subscription", new Object[]{topologyId});
                } else if ("oracle.as.management.topology.GroupListeningEndpoint".equals(nodeType)) {
                    groupEndpointIds.add(topologyId);    
                    RDSServerLogger.logger.log(Level.FINEST, "adding group endpoint "
                            + "id {0} into subscription", new Object[]{topologyId});
                } else if ("oracle.as.management.topology.RoutingRelationship".equals(nodeType)) {
                    rrIds.add(topologyId);
                    RDSServerLogger.logger.log(Level.FINEST, "adding routing "
                            + "relationship id {0} into "
                            + "subscription", new Object[]{topologyId});
                    // Find the endpoint that references this RR and stash it so
                    // that we can check the provider
                    if (document == null) {
                        document = RdsUtil.openAndParseXmlFile(configPath, "topology.xml");
                    }
                    Node epNode = TopologyUtil.getProviderNodeForRR(xpath, document, topologyId);  
                    
                    String epCanonicalPath = TopologyUtil.getCanonicalPath(epNode);
                    String epNodeType = TopologyUtil.getTopologyIdType(xpath,
                            document, epCanonicalPath);
                    // A provider endpoint with no known topology type fails the whole
                    // subscription.
                    if (epNodeType == null){
                        throw new RDSServerException("MAS-6157", topologyId);
                    }
                                        
                    nodeId = TopologyUtil.getCanonicalPath(epNode);
                    if ("oracle.as.management.topology.SystemComponentListeningEndpoint".equals(epNodeType)) {
                        endpointIds.add(nodeId);
                        RDSServerLogger.logger.log(Level.FINEST, "adding routing "
                                + "relationship derived endpoint id {0} into "
                                + "subscription", new Object[]{nodeId});
                    } else if ("oracle.as.management.topology.GroupListeningEndpoint".equals(epNodeType)) {
                        groupEndpointIds.add(nodeId);
                        RDSServerLogger.logger.log(Level.FINEST, "adding routing"
                                + " relationship derived GLC endpoint id {0} into "
                                + "subscription", new Object[]{nodeId});
                    } else if ("oracle.as.management.topology.UnmanagedComponentListeningEndpoint"
                            .equals(epNodeType)) {
                        // Unmanaged providers add the dummy id, so the subscription still counts
                        // as id-filtered.
                        endpointIds.add(RDS_DUMMY_ENDPOINT);
                    } else {
                        // Any other provider type fails the whole subscription.
                        throw new RDSServerException("MAS-6165", new String[]{epNodeType, topologyId});
                    }
                } else if ("oracle.as.management.topology.UnmanagedComponentListeningEndpoint".equals(nodeType)) {
                    // encountering it means that this is an unmanaged component's SCLE
                    endpointIds.add(RDS_DUMMY_ENDPOINT);
                } else {
                    // An unrecognised node type rejects the whole subscription; earlier ids are
                    // not kept.
                    throw new RDSServerException("MAS-6157", new String[]{nodeType, topologyId});
                }
            }
        }
        // Counted after classification, so duplicates collapse. For example, two routing
        // relationships with the same provider add one id.
        idsSizeSum = endpointIds.size() + componentIds.size() + instanceIds.size() 
          + groupIds.size() + groupEndpointIds.size();
    }

    /**
     * Returns set of Endpoint ids.
     *
     * @return endpointIds set
     */
    public final Set<String> getEndpointIds() {
        return endpointIds;
    }

    /**
     * Returns set of component Ids.
     * @return componentIds set
     */
    public final Set<String> getComponentIds() {
        return componentIds;
    }

    /**
     * Returns set of instance ids.
     * @return instanceIds set
     */
    public final Set<String> getInstanceIds() {
        return instanceIds;
    }

    /**
     * Returns set of group ids.
     * @return groupIds  set
     */
    public final Set<String> getGroupIds() {
        return groupIds;
    }
    
    /**
     * Returns set of group endpoint ids.
     * @return groupEndpointIds  set
     */
    public final Set<String> getGroupEndpointIds() {
        return groupEndpointIds;
    }

    /**
     * Returns the set of routing relationship ids
     * @return rrIds set
     */
    public final Set<String> getRrIds() {
        return rrIds;
    }
    
    /**
     * Returns set of protocols.
     * @return protocols set
     */
    public final Set<String> getProtocols() {
        return protocols;
    }

    /**
     * Returns set of service names.
     * @return servicesNames  set
     */
    public final Set<String> getServiceNames() {
        return serviceNames;
    }

    /**
     * Returns map of properties.
     * @return properties  map
     */
    public final Map<String, String> getProperties() {
        return properties;
    }

    /**
     * If a set of ids matches the given id, this filter matches.
     * @param set set of ids
     * @param id id
     * @return true if ids are matched
     */
    private boolean matchSimpleIds(Set<String> set, String id) {

        // An empty id set never matches, unlike protocols, where empty means "any".
        if (set.isEmpty()) {
            return false;
        }

        if (set.contains(id)) {  // matched
            return true;
        }

        return false;
    }

    /**
     * If any of a set of ids matches the subscription, this filter matches.
     * @param set set of ids
     * @param ids collection of ids
     * @return true if ids are matched
     */
    private boolean matchSimpleIds(Set<String> set, Collection<String> ids) {
        
        if (set.isEmpty()) {
            return false;
        }

        for (String id : ids) {
            if (set.contains(id)) {  // matched
                return true;
            }
        }
        return false;
    }

    /**
     * If any of a set of ids matches the subscription, this filter matches.
     * @param set set of ids
     * @param ids collection of ids
     * @param name name of the endpoint
     * @return true if ids are matched
     */
    private boolean matchSimpleIds(Set<String> set, Collection<String> ids, 
            String name) {
        
        if (set.isEmpty()) {
            return false;
        }
        
        for (String id : ids) {
            // Example: group "/d/g1" and endpoint name "http" give "/d/g1/http".
            String groupEndpointId = id + "/" + name;
            if (set.contains(groupEndpointId)) {  // matched
                return true;
            }
        }
        return false;
    }   
    
    /**
     * If a set of protocols matches the given protocol, this filter matches.
     * @param set set of protocols
     * @param id id
     * @return true if protocol matched the protocols in the set
     */
    private boolean matchProtocols(Set<String> set, String id) {

        // An empty protocol set matches every protocol.
        if (set.size() == 0) {  // no protocol filter, return true
            return true;
        }

        if (set.contains(id)) {  // matched
            return true;
        }

        return false;
    }

    /**
     * If a set of service names matches,one of the service name, 
     * this filter matches.
     * @param services set of services
     * @return true if services are matched
     */
    private boolean matchServiceNames(Set<ServiceAttributesView> services) {

        if (serviceNames.size() == 0) {
            // empty means match any service name
            return true;
        }

        for (Iterator<ServiceAttributesView> it = services.iterator(); it.hasNext();) {
            ServiceAttributesView sa = it.next();
            if (serviceNames.contains(sa.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Return true if any of the requested properties matches the specified
     * properties. A requested value starting with '!' matches a present
     * value that differs from the rest of the requested value.
     * @param properties map of properties
     * @return true if any requested property matches
     */
    private boolean matchProperties(Map<String, String> properties) {

        // Requested properties are OR-ed: one match is enough.
        if (this.properties.size() == 0) {
            // empty means match any properties
            return true;
        }

        for (String key : this.properties.keySet()) {
            String reqValue = this.properties.get(key);
            String epValue = properties.get(key);
            
            // Example: "!off" matches an endpoint value "on", but not "off" and not a missing
            // property.
            if (reqValue.charAt(0) == '!') {
                if (epValue != null && !reqValue.substring(1).equals(epValue)) {
                    return true;
                }
            } else {
                if (epValue != null && reqValue.equals(epValue)) {
                    return true;
                }                
            }
        }

        return false;
    }

    /**
     * Returns true if the given endpoint matches the client subscription.
     * @param ep endpoint
     * @return true if ep is interesting
     */
    public final boolean hasInterest(RDSServiceEndpoint ep) {
        
        // The id clauses are OR-ed and apply only when some id set is non-empty. Protocol,
        // property, service and ipmon checks below must all pass.
        if (idsSizeSum != 0) {
            boolean endpointIdsClause = matchSimpleIds(endpointIds,
                    ep.getEndpointId());
            if(! endpointIdsClause) {
                boolean componentIdsClause = matchSimpleIds(componentIds,
                    ep.getComponentId());
                if (! componentIdsClause) {
                    boolean instanceIdsClause = matchSimpleIds(instanceIds,
                            ep.getInstanceId());
                    if (! instanceIdsClause) {
                        // The endpoint must be an RDSServiceEndpointImpl, or this cast throws
                        // ClassCastException.
                        Collection<String> groups =
                                ((RDSServiceEndpointImpl)ep).getGroupIds();
                        
                        boolean groupIdsClause = matchSimpleIds(groupIds,
                                groups);                    
                        if (! groupIdsClause) {
                            boolean groupEndpointIdsClause =
                                    matchSimpleIds(groupEndpointIds, groups,
                                    ep.getEndpointName());
                            if (! groupEndpointIdsClause) {
                            return false;
                            }
                        }
                    }
                }
            }
        }
        boolean protocolsClause = matchProtocols(protocols, ep.getProtocol());
        if (! protocolsClause) {
            return false;
        }
        // If no requested property matches, the endpoint is not interesting
        boolean propertiesClause = matchProperties(ep.getProperties());
        if (! propertiesClause ) {
            return false;
        }
        boolean servicesClause = matchServiceNames(ep.getServices());
        if (! servicesClause) {
            return false;
        }
        // A reachable IPMon state is required even when every other clause matches.
        boolean ipmonStateClause = 
                ((RDSServiceEndpointImpl)ep).isIpmonReachable();
        if (! ipmonStateClause) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Returns true if the given endpoint id is in the subscribed endpoint ids.
     * @param endpointId endpoint id
     * @return true or false
     */
    public final boolean hasInterest(String endpointId) {
        // Only endpointIds is consulted, so component or group subscriptions do not match here.
        return matchSimpleIds(endpointIds, endpointId);
    }

    /**
     * @return a detailed String repesentation of CDSClientSubscription for
     * debugging use
     */
    @Override
    public final String toString() {
        // Debug output. ownerId and options are not included.
        StringBuilder sb = new StringBuilder();
        // endpoint ids
        sb.append("subscription = \n");
        for (String endpointId : endpointIds) {
            sb.append(" endpoint canonical path = ").append(endpointId)
                    .append("\n");
        }
         //component ids
        for (String componentId : componentIds) {
            sb.append(" component canonical path = ").append(componentId)
                    .append("\n");
        }
        
         //instance ids
        for (String instanceId : instanceIds) {
            sb.append(" instance canonical path = ").append(instanceId)
                    .append("\n");
        }
        
         //group ids
        for (String groupId : groupIds) {
            sb.append(" group canonical path = ").append(groupId).append("\n");
        }
        
        //group endpoint ids
        for (String groupEndpointId : groupEndpointIds) {
            sb.append(" group endpoint canonical path = ").append(groupEndpointId).append("\n");
        }
        
        //routing relationship ids
        for (String rrId : rrIds) {
            sb.append(" rr canonical path = ").append(rrId).append("\n");
        }
        
         //protocols
        for (String protocol : protocols) {
            sb.append(" protocol = ").append(protocol).append("\n");
        }
        
        //service names
        for (String serviceName : serviceNames) {
            sb.append(" serviceName = ").append(serviceName).append("\n");
        }
        //properties
        for (String key : properties.keySet()) {
            sb.append(" property ").append(key).append(" = ")
                    .append(properties.get(key)).append("\n");
        }
        return sb.toString();
    }
    
    public String getOwnerId() {
        return ownerId;
    }
}
