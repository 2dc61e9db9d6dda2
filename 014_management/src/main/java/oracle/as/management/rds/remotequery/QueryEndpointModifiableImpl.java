/*
 * Builds a mutable query endpoint from a deserialized SerialEndpointType record and lets callers
 * change any field afterwards. The constructor copies each scalar field, defaults a missing state
 * to READY, turns the property list into an id-to-value map and wraps each serial service in
 * EndpointServiceModifiableImpl. Group membership goes to the inherited initGroups. Each getter
 * overrides QueryEndpointImpl and reads the field its setter last wrote, so the setters and the
 * constructor are the only sources of data.
 */
package oracle.as.management.rds.remotequery;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.utility.jaxb.remotequery.PropertyType;
import oracle.as.management.utility.jaxb.remotequery.SerialEndpointServiceType;
import oracle.as.management.utility.jaxb.remotequery.SerialEndpointType;

/**
 * Modifiable (or rather, constructible) counterpart of QueryEndPointImpl
 */
class QueryEndpointModifiableImpl extends QueryEndpointImpl
{
    private String                     hostname;
    private int                        port;
    private String                     processUid;
    /**
     * Keyed by property id. Stays null only when the private no-argument constructor is used and
     * setProperties is not called afterwards; getProperties returns null in that case.
     */
    private HashMap<String, String>    properties;
    /**
     * A set, so services that are equal under EndpointService equality appear once.
     */
    private Set<EndpointService>       endpointServices;
    private String                     protocol;
    private String                     id;
    private String                     endpointId;
    private String                     componentId;
    private String                     processIndex;
    private EndpointState              state;
    private String                     purpose;
    private String                     componentType;
    private String                     applicationName;
    private String                     instanceId;
    private String                     groupEndpointId;
    private boolean                    sslOn;
    
    /**
     * Leaves every field at its default (null, 0 or false), and leaves groups uninitialized
     * because initGroups is not called.
     */
    private QueryEndpointModifiableImpl()
    {
    }
    
    public QueryEndpointModifiableImpl(SerialEndpointType src)
    {
        this.hostname         = src.getHostname();
        this.port             = src.getPort();
        this.processUid       = src.getProcessUid();
        this.protocol         = src.getProtocol();
        this.id               = src.getId();
        this.endpointId       = src.getEndpointId();
        this.componentId      = src.getComponentId();
        this.processIndex     = src.getProcessIndex();
        this.purpose          = src.getPurpose();
        this.componentType    = src.getComponentType();
        this.applicationName  = src.getApplicationName();
        this.instanceId       = src.getInstanceId();
        String state          = src.getState();
        // a missing state is treated as READY
        if (state == null)
        {
            state = EndpointState.READY.toString();
        }
        this.state              = EndpointState.fromString(state);
        this.sslOn            = src.isSslOn();
        this.groupEndpointId  = src.getGroupEndpointId();
        // Only the serial group id is passed, with null as the first argument to the inherited
        // initGroups.
        this.initGroups(null, src.getGroupId());

        List<PropertyType> serialProperties = src.getProperty();
        // Later entries overwrite earlier ones with the same id: properties ("a","1") then
        // ("a","2") leave the map holding "a" mapped to "2".
        this.properties = new HashMap<String, String>(serialProperties.size());
        for (PropertyType property : serialProperties)
        {
            this.properties.put(property.getId(), property.getValue());
        }

        List<SerialEndpointServiceType> serialEndpointServices = src.getEndpointService();
        this.endpointServices = new HashSet<EndpointService>(serialEndpointServices.size());
        for (SerialEndpointServiceType serialEndpointService : serialEndpointServices)
        {
            // Each serial service is wrapped in a new modifiable instance; wrappers that compare
            // equal collapse into one entry in the set.
            EndpointService es = new EndpointServiceModifiableImpl(serialEndpointService);
            this.endpointServices.add(es);
        }
    }
    
    @Override
    public String getHostname()
    {
        return this.hostname;
    }

    
    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    @Override   
    public int getPort()
    {
        return this.port;
    }

    
    public void setPort(int port)
    {
        this.port = port;
    }

    @Override   
    public String getProcessUid()
    {
        return this.processUid;
    }

    
    public void setProcessUid(String processUid)
    {
        this.processUid = processUid;
    }

    @Override   
    public String getProperty(String name)
    {
        return this.properties.get(name);
    }

    
    public void setProperty(String name, String value)
    {
        // Writes into the same map that getProperties wraps, so views already handed out show the
        // new value.
        this.properties.put(name, value);
    }

    @Override   
    public Map<String, String> getProperties()
    {
        if (this.properties == null)
        {
            return null;
        }
        // The unmodifiable map is a view, not a copy: callers cannot change it, but later
        // setProperty calls show through it.
        return Collections.unmodifiableMap(this.properties);
    }

    
    public void setProperties(Map<String, String> properties)
    {
        // Copies the argument, so later changes to the caller's map do not reach this endpoint.
        // Views returned earlier by getProperties keep showing the old map. A null argument makes
        // the HashMap constructor throw NullPointerException.
        this.properties = new HashMap<String, String>(properties);
    }

    @Override   
    public String getProtocol()
    {
        return this.protocol;
    }

    
    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    @Override   
    public String getId()
    {
        return this.id;
    }

    
    public void setId(String id)
    {
        this.id = id;
    }

    @Override   
    public String getEndpointId()
    {
        return this.endpointId;
    }

    
    public void setEndpointId(String endpointId)
    {
        this.endpointId = endpointId;
    }

    @Override   
    public String getComponentId()
    {
        return this.componentId;
    }

    
    public void setComponentId(String componentId)
    {
        this.componentId = componentId;
    }

    @Override   
    public String getProcessIndex()
    {
        return this.processIndex;
    }

    
    public void setProcessIndex(String processIndex)
    {
        this.processIndex = processIndex;
    }

    @Override   
    public EndpointState getState()
    {
        return this.state;
    }

    
    public void setState(EndpointState state)
    {
        this.state = state;
    }

    @Override   
    public String getPurpose()
    {
        return this.purpose;
    }

    
    public void setPurpose(String purpose)
    {
        this.purpose = purpose;
    }

    @Override   
    public String getComponentType()
    {
        return this.componentType;
    }

    
    public void setComponentType(String componentType)
    {
        this.componentType = componentType;
    }

    @Deprecated
    @Override   
    public String getApplicationName()
    {
        return this.applicationName;
    }

    @Deprecated
    
    public void setApplicationName(String applicationName)
    {
        this.applicationName = applicationName;
    }

    @Override   
    public Set<EndpointService> getEndpointServices()
    {
        // Returns the backing set itself, unlike getProperties, so changes a caller makes to it
        // change this endpoint.
        return this.endpointServices;
    }

    
    public void setServices(Collection<? extends EndpointService> services)
    {
        // Copies into a fresh HashSet; the caller's collection is not kept, and duplicate services
        // collapse to one.
        this.endpointServices = new HashSet<EndpointService>(services);
    }

    @Override   
    public String getInstanceId()
    {
        return this.instanceId;
    }

    
    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
    }

    @Override   
    public boolean isSSLOn()
    {
        return this.sslOn;
    }

    
    public void setSSLOn(boolean sslOn)
    {
        this.sslOn = sslOn;
    }

    @Override   
    public String getGroupEndpointId()
    {
        return this.groupEndpointId;
    }

    
    public void setGroupEndpointId(String groupEndpointId)
    {
        this.groupEndpointId = groupEndpointId;
    }
}
