/*
 * Holds one service's name, type, routing relationship names, virtual server names and string
 * properties, and converts them to and from a BodySegment. Instances are built from arguments, in
 * which case the type defaults to "N/A" when not given, or from a received segment through
 * fromBodySegment. The setters for sets and properties merge into the existing collections rather
 * than replacing them. clone gives each copy its own collections, and RdsUtil.cloneServices relies
 * on it.
 */
package oracle.as.management.rds.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.client.ServiceAttributes;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;

/**
 * This class defines the set of service "attributes": name, type, routing
 * relationships, virtual servers and properties.
 */
public class ServiceAttributesImpl implements ServiceAttributes, RDSSerializable, Cloneable{
    
    /** Name of service */
    private String name;
    
    /** Type of service */
    private String type;
    
    /** Set of routing relationship names */
    private Set<String> routingRelationships = new HashSet<String>();

    /** Set of virtual server names */
    private Set<String> virtualServers = new HashSet<String>();
    
    /** Map of properties */
    private Map<String,String> properties = new HashMap<String,String>();
    
    // constructors
    /**
     * Constructs an object of ServiceAttributeImpl.
     * @param name - not null and not empty
     * @param type - not null and not empty
     * @param properties - when null creates an empty properties
     */
    public ServiceAttributesImpl(String name, String type, Map<String,String> properties){
        this.name = name;
        this.type = type;
        if(properties!=null) {
            this.properties.putAll(properties);
        }
    }

    public ServiceAttributesImpl(String name){
        this.name = name;
        this.type = "N/A";
    }
    
    public ServiceAttributesImpl(String name, Map<String,String> properties){
        this.name = name;
        this.type = "N/A";
        if(properties!=null) {
            this.properties.putAll(properties);
        }
    }

    public ServiceAttributesImpl(BodySegment seg) throws RDSMessageException {
        fromBodySegment(seg);
    }
    
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller alter this service directly.
     */
    public Set<String> getRoutingRelationships() {
        return routingRelationships;
    }

    public Set<String> getVirtualServers() {
        return virtualServers;
    }
    
    /**
     * Adds to the current names instead of replacing them; for example, a set holding {a} given
     * {b} ends as {a, b}. Passing null throws a NullPointerException from addAll.
     */
    public void setRoutingRelationships(Set<String> routingRelationships){
        this.routingRelationships.addAll(routingRelationships);
    }
    
    public void setVirtualServers(Set<String> virtualServers){
        this.virtualServers.addAll(virtualServers);
    }
    
    /**
     * Return properties as a Map.
     */
    public Map<String,String> getProperties() {
        return properties;
    }

    /**
     * Get a specific property.
     * @param name
     */
    public String getProperty(String name) {
        return properties.get(name);
    }

    /**
     * Will add all the existing properties to the current service's
     * properties.
     * @param properties
     */
    public void setProperties(Map<String, String> properties) {
        // Merges rather than replaces: existing keys are overwritten, other keys stay, and a null
        // map is ignored.
        if(properties!=null) {
            this.properties.putAll(properties);
        }
    }

    /**
     * Will set a specific property.
     * @param name
     * @param value
     */
    public void setProperty(String name, String value) {
        properties.put(name, value);
    }
    
    /**
     * Set members have no value of their own, so each one is written as an element name with an
     * empty value. Properties are written as element name and value pairs.
     */
    public void toBodySegment(BodySegment bs) throws RDSMessageException{
        bs.addNewElement("name", name);
        bs.addNewElement("type", type);
        
        BodySegment rrSeg = bs.addNewSegment("routing-relationships");
        for(String rr : routingRelationships){
            rrSeg.addNewElement(rr, "");
        }
        
        BodySegment vsSeg = bs.addNewSegment("virtual-servers");
        for(String vs : virtualServers){
            vsSeg.addNewElement(vs, "");
        }
        
        BodySegment propertySeg = bs.addNewSegment("properties");
        for(String key : properties.keySet()){
            propertySeg.addNewElement(key, properties.get(key));
        }
    }
    
    /**
     * Each collection is replaced with a new one, not merged, so nothing set before survives. A
     * missing segment leaves that collection empty instead of null, so the getters never return
     * null after this call.
     */
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        name = bs.getElement("name").getValue();
        type = bs.getElement("type").getValue();
        
        routingRelationships = new HashSet<String>();
        BodySegment rrSeg = bs.getSegment("routing-relationships");
        if(rrSeg != null) {
            for(BodyElement be : rrSeg.getElements()){
                routingRelationships.add(be.getName());
            }
        }
        
        virtualServers = new HashSet<String>();
        BodySegment vsSeg = bs.getSegment("virtual-servers");
        if(vsSeg != null) {
            for(BodyElement be : vsSeg.getElements()){
                virtualServers.add(be.getName());
            }
        }
        
        properties = new HashMap<String,String>();
        BodySegment propertySeg = bs.getSegment("properties");
        if(propertySeg != null) {
            for(BodyElement be : propertySeg.getElements()){
                properties.put(be.getName(), be.getValue());
            }
        }
    }
    
    /**
     * super.clone copies only references, so the three collections are rebuilt here; otherwise the
     * copy and this object would share them and a change to one would show in the other. The
     * strings inside can be shared because they are immutable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        ServiceAttributesImpl ret = (ServiceAttributesImpl) super.clone();
        ret.properties = RdsUtil.cloneProperties(this.properties);
        ret.routingRelationships = new HashSet<String>(this.routingRelationships);
        ret.virtualServers = new HashSet<String>(this.virtualServers);
        return ret;
    }
    
    @Override
    public String toString(){
        // Entries appear in HashMap and HashSet iteration order, so two equal services may print
        // in a different order.
        StringBuilder sb = new StringBuilder();
        sb.append("name =").append(name);
        sb.append("; type =").append(type);
        sb.append("\n properties:(");
        for(String key : properties.keySet()){
            sb.append(key).append("=").append(properties.get(key)).append(";");
        }
        sb.append(")");

        sb.append("\n routing relationships:(");
        for(String rr : routingRelationships){
            sb.append(rr).append(";");
        }
        sb.append(")");

        sb.append("\n virtual servers:(");
        for(String vs : virtualServers){
            sb.append(vs).append(";");
        }
        sb.append(")");

        return sb.toString();
    }

    /**
     * Only the name is checked; type and the collections may be anything, including a null type
     * from the name-only constructors.
     */
    public void validate() throws RDSMessageException{
        if(name == null){
            throw new RDSMessageException("empty name in ServiceAttributesImpl");
        }
    }
}
