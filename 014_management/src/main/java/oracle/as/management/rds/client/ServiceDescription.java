/*
 * Holds the criteria for selecting service endpoints: arrays of node ids, protocols and services
 * plus a property map, any of which may be null. Constructors and getters pass every array and map
 * through the RdsUtil helpers instead of storing or returning the arguments as given. An optional
 * explicit node type, set only by setNodeTypeToGroup, is exposed through getOptions as a one-entry
 * map, and toString renders the options, criteria and properties as labelled text.
 */
package oracle.as.management.rds.client;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import oracle.as.management.rds.common.RdsUtil;

public class ServiceDescription 
{
    /**
     * Built with all four criteria null and no explicit node type; as one shared instance, calling
     * setNodeTypeToGroup on it changes the options every caller sees.
     */
    public static final ServiceDescription MATCH_ALL_ENDPOINTS 
      = new ServiceDescription(null, null, null, null);
  
    private String[] nodeIds;
    private String[] protocols;
    private String[] services;
    private Map<String, String> properties;
    /**
     * Null until setNodeTypeToGroup is called; nothing in the class clears it afterwards.
     */
    private String explicitNodeType;

    public final String[] getNodeIds() 
    {
        return RdsUtil.stringArrayClone(nodeIds);
    }
    public final Map<String, String> getProperties() 
    {
        return RdsUtil.stringMapClone(properties);
    }
    public final String[] getProtocols() 
    {
        return RdsUtil.stringArrayClone(protocols);
    }
    public final String[] getServices() 
    {
        return RdsUtil.stringArrayClone(services);
    }

    public ServiceDescription(String[] nodeIds, String[] protocols,
                            String[] services, Map<String, String> properties) {
        this.nodeIds = RdsUtil.stringArrayClone(nodeIds);
        this.protocols = RdsUtil.stringArrayClone(protocols);
        this.properties = RdsUtil.stringMapClone(properties);
        this.services = RdsUtil.stringArrayClone(services); 
        explicitNodeType = null;
    }
  
    /**
     * The three-argument form leaves services null.
     */
    public ServiceDescription(String[] nodeIds, String[] protocols,
                            Map<String, String> properties) 
    {
      this(nodeIds, protocols, null, properties);
    }
    /**
     * Only node ids are given; protocols, services and properties stay null.
     */
    public ServiceDescription(String[] nodeIds) 
    {
      this(nodeIds, null, null, null);
    }

    /*
     * Sets an explicit node type so that the given component groups are
     * treated as nodes for local affinity.
     */
    public void setNodeTypeToGroup() 
    {
      explicitNodeType = "oracle.as.management.topology.ComponentGroup";
    }
    
    /**
     * Returns null when no node type is set, otherwise an immutable one-entry map keyed
     * ExplicitNodeType.
     */
    public Map<String, String> getOptions() {
      if (explicitNodeType == null)
        return null;
      
      Map<String, String> options
        = Collections.singletonMap("ExplicitNodeType",
                                   explicitNodeType);
      return options;
    }
  
    public String toString() {
        StringBuffer sb = new StringBuffer(32);
        // With a node type set, the text begins with a newline and the options line runs straight
        // into the endpoints label, since no newline precedes it.
        if (explicitNodeType != null) {
          Map<String, String> options = getOptions();
          sb.append("\noptions: ");
          
          Iterator<Entry<String, String>> itr 
            = options.entrySet().iterator();
          Entry<String, String> entry;
          while (itr.hasNext()) {
            entry = itr.next();
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append(' ');
          }
        }
        // Node ids are printed under the endpoints label; a null array prints the label alone.
        sb.append("endpoints: ");   
        if (nodeIds != null)
          for (int i = 0; i < nodeIds.length; i ++) {
              sb.append(nodeIds[i]);
              sb.append(' ');
          }
        sb.append("\nprotocols: ");
        if (protocols != null)
          for (int i = 0; i < protocols.length; i ++) {
              sb.append(protocols[i]);
              sb.append(' ');
          }
        sb.append("\nservices: ");
        if (services != null)
          for (int i = 0; i < services.length; i ++) {
              sb.append(services[i]);
              sb.append(' ');
          }
        sb.append("\nproperties: ");
        if (properties != null) {
          Iterator<Entry<String, String>> itr 
            = properties.entrySet().iterator();
          Entry<String, String> entry;
          while (itr.hasNext()) {
            entry = itr.next();
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append(' ');
            // Each property pair ends with two spaces, unlike the single space after array items.
            sb.append(' ');
          }
        }
        return sb.toString();
    }
}
