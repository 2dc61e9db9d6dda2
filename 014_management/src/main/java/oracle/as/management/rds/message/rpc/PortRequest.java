/*
 * Wire form of one port of a component, used inside NCSClientSyncReq. On the sending side it is
 * filled from an RDSPortImpl, taking the host and port that clients see from the discovery
 * settings. On the receiving side the BodySegment constructor reads it back element by element.
 * toBodySegment and fromBodySegment use the same element and segment names. toBodySegment assumes
 * the fields that validate checks are non-null, so NCSClientSyncReq runs validate before writing
 * each port.
 */
package oracle.as.management.rds.message.rpc;

import java.util.Map;

import oracle.as.management.rds.client.GroupInfo;
import oracle.as.management.rds.client.RDSPortImpl;
import oracle.as.management.rds.client.ServiceAttributes;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodySegment;

public class PortRequest implements RDSSerializable 
{
    private String id;
    
    private String endpointId;
    
    private String version;
    
    /**
     * Port advertised to clients: the discovery port when one is configured, otherwise the runtime
     * port.
     */
    private Integer port;
  
    private EndpointState state;
   
    /**
     * Discovery host, as opposed to internalHost, which holds the port's own hostname.
     */
    private String hostname;
    
    private String protocol;
   
    private String purpose;
    
    /**
     * Discovery and runtime properties merged into one map.
     */
    private Map<String, String> properties;
    
    private Map<String, ServiceAttributes> services;
    
    private Boolean isSSLOn;
    
    private String internalHost;
    
    /**
     * Runtime port, kept even when port holds a discovery override.
     */
    private Integer internalPort;
    
    /**
     * Always 0 when built from an RDSPortImpl; otherwise whatever the body carried.
     */
    private Integer family;
    
    /**
     * Starts as an empty GroupInfo, but both constructors replace it, either with the port's group
     * info or with one read from the groups segment.
     */
    private GroupInfo groupInfo = new GroupInfo();
    
   
    /**
     * Builds the outgoing form; discovery settings, when present, decide the host and port clients
     * see.
     */
    public PortRequest(RDSPortImpl port)
    {
        this.id = port.getId();
        this.endpointId = port.getEndpointId();
        this.version = port.getVersion();
        this.hostname = port.getDiscoveryHost();
        // Example: discovery port 8443 with runtime port 7001 gives port 8443 and internalPort
        // 7001; a blank discovery port gives 7001 for both. A non-numeric discovery port throws
        // NumberFormatException.
        if (Validator.isBlankOrNull(port.getDiscoveryPort()))
            this.port = port.getPort();
        else
            this.port = Integer.parseInt(port.getDiscoveryPort());
       
        this.state = port.getState();
        this.protocol = port.getProtocol();
        this.purpose = port.getPurpose();
        this.groupInfo = port.getGroupInfo();
        
        // Both discovery and runtime properties are sent together
        this.properties = port.getDiscoveryProperties();
        // Runtime entries are put after discovery entries, so for a key present in both the
        // runtime value wins.
        this.properties.putAll(port.getRuntimeProperties());
        this.services = port.getServicesMap();
        this.isSSLOn = port.isSSLOn();
        this.internalHost = port.getHostname();
        this.internalPort = ((Integer)port.getPort()); 
        this.family = 0;
    }
    
    /**
     * Every field is read at construction, so a malformed element fails here rather than on a
     * later getter call.
     */
    public PortRequest(BodySegment bs) throws RDSMessageException
    {
        fromBodySegment(bs);
    }

    public String getId()
    {
        return id;
    }

    public final String getEndpointId()
    {
        return endpointId;
    }

    public final String getVersion()
    {
        return version;
    }

    public final Integer getPort()
    {
        return port;
    }

    public EndpointState getState()
    {
        return state;
    }

    public String getHostname()
    {
        return hostname;
    }

    public String getProtocol()
    {
        return protocol;
    }

    public String getPurpose()
    {
        return purpose;
    }
    
    public GroupInfo  getGroupInfo()
    {
        return groupInfo;
    }

    public Map<String, String> getProperties()
    {
        return properties;
    }

    public Map<String, ServiceAttributes> getServices()
    {
        return services;
    }

    /**
     * Unboxes the flag, so it throws NullPointerException when isSSLOn is null; validate rejects
     * that case.
     */
    public boolean getIsSSLOn()
    {
        return isSSLOn.booleanValue();
    }

    public String getInternalHost()
    {
        return internalHost;
    }

    public Integer getInternalPort()
    {
        return internalPort;
    }

    public Integer getFamily()
    {
        return family;
    }

    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        id =bs.getElement("id").getValue();
        endpointId = bs.getElement("endpointId").getValue();
        version = bs.getElement("version").getValue();
        // Numeric elements are parsed with Integer.valueOf, so non-numeric text throws
        // NumberFormatException rather than RDSMessageException.
        port = Integer.valueOf(bs.getElement("port").getValue());
        state = EndpointState.fromString(bs.getElement("state").getValue());
        hostname = bs.getElement("hostname").getValue();
        protocol = bs.getElement("protocol").getValue();
        properties = RDSMessageUtil.mapFromBodySegment(bs.getSegment("properties"));
        services = RDSMessageUtil.servicesFromBodySegment(bs.getSegment("services"));
        isSSLOn = Boolean.valueOf(bs.getElement("isSSLOn").getValue());
        internalHost = bs.getElement("internalHost").getValue();
        internalPort = Integer.valueOf(bs.getElement("internalPort").getValue());
        family = Integer.valueOf(bs.getElement("family").getValue());
        BodySegment groupsSeg = bs.getSegment("groups");
        groupInfo = new GroupInfo(groupsSeg);
        // Purpose goes through the RDSMessageUtil string helper, the same one toBodySegment writes
        // it with, rather than through a direct getElement call.
        purpose =RDSMessageUtil .stringFromBodySegment(bs, "purpose");
    }

    /**
     * port, state, isSSLOn, internalPort, family and groupInfo are dereferenced or unboxed here,
     * so validate should pass before this is called.
     */
    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        bs.addNewElement("id", id);
        bs.addNewElement("endpointId", endpointId);
        bs.addNewElement("version", version);
        bs.addNewElement("port", port.toString());
        bs.addNewElement("state", state.toString());
        bs.addNewElement("hostname", hostname);
        bs.addNewElement("protocol", protocol);
        
        RDSMessageUtil.mapToBodySegment(bs.addNewSegment("properties"), properties);
        
        RDSMessageUtil.servicesToBodySegment(bs.addNewSegment("services"), services);
        
        bs.addNewElement("isSSLOn", isSSLOn.toString());
        
        bs.addNewElement("internalHost", internalHost);
        
        bs.addNewElement("internalPort", Integer.toString(internalPort));
        
        bs.addNewElement("family", Integer.toString(family));
        BodySegment groupsSeg = bs.addNewSegment("groups");
        groupInfo.toBodySegment(groupsSeg);
        RDSMessageUtil.stringToBodySegment(bs, "purpose", purpose);
    }

    /**
     * Checks run in order and the first failure is thrown. Purpose and services are not checked,
     * and groupInfo validates its own content last.
     */
    public void validate() throws RDSMessageException
    {
        if (Validator.isBlankOrNull(id))
            throw new RDSMessageException("empty id in PortRequest");
        if (Validator.isBlankOrNull(endpointId))
            throw new RDSMessageException("empty endpoint id in PortRequest");
        if (Validator.isBlankOrNull(version))
            throw new RDSMessageException("empty verion in PortRequest");
        if(port == null)
            throw new RDSMessageException("empty port in PortRequest");
        if(state == null)
            throw new RDSMessageException("empty state in PortRequest");
        if(Validator.isBlankOrNull(hostname))
            throw new RDSMessageException("empty hostname in PortRequest");
        if(Validator.isBlankOrNull(protocol))
            throw new RDSMessageException("empty protocol in PortRequest");
        if(properties == null)
            throw new RDSMessageException("empty properties in PortRequest");
        if(isSSLOn == null)
            throw new RDSMessageException("empty isSSLOn in PortRequest");
        if(Validator.isBlankOrNull(internalHost))
            throw new RDSMessageException("empty internalHost in PortRequest");   
        if (internalPort == null)
            throw new RDSMessageException("empty internalPort in PortRequest");  
        if (family == null)
            throw new RDSMessageException("empty family in PortRequest");   
        if (groupInfo == null)
            throw new RDSMessageException("empty groupInfo in PortRequest");
        groupInfo.validate();
       
    }
}
