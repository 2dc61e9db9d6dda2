/*
 * Loads a topology XML document through JAXB and indexes it so that virtual servers can be
 * resolved to the routing relationships that reference them. init unmarshals the stream, then
 * fills two maps keyed by dpsId: one for virtual server nodes and one for routing relationships.
 * It then walks the node descriptor's provider relationships to fill m_vsMap, which links each
 * virtual server canonical path to routing relationship canonical paths. lookupVirtualServer finds
 * a virtual server by host and port, and addVirtualServerSupport appends its protocol and routing
 * paths to caller-supplied lists. The no-argument constructor skips init, so every map stays
 * empty.
 */
package oracle.as.management.rds.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import oracle.as.management.utility.jaxb.topologyxml.PropertiesType;
import oracle.as.management.utility.jaxb.topologyxml.PropertyType;
import oracle.as.management.utility.jaxb.topologyxml.RelationshipToGroupType;
import oracle.as.management.utility.jaxb.topologyxml.RelationshipToProviderType;
import oracle.as.management.utility.jaxb.topologyxml.RelationshipType;
import oracle.as.management.utility.jaxb.topologyxml.TopologyEntitiesReferencedType;
import oracle.as.management.utility.jaxb.topologyxml.TopologyNodeDescriptorType;
import oracle.as.management.utility.jaxb.topologyxml.TopologyNodeRefType;
import oracle.as.management.utility.jaxb.topologyxml.TopologyNodeType;
import oracle.as.management.utility.jaxb.topologyxml.TopologyXML;

/**
     * Parses topology xml and allows lookup of routing relationships
     * by virtual server canonical path.
     */
public class CLBTopologyLookup
{
    // interface exposed by virtual server topology nodes
    private static final String VIRTUAL_SERVER_EXPOSED_INTERFACE = "oracle.as.management.topology.VirtualServer";   
    // interface exposed by routing relationships
    private static final String ROUTING_RELATIONSHIP_EXPOSED_INTERFACE = "oracle.as.management.topology.RoutingRelationship";
    // interface exposed by relationships inside a routing relationship
    private static final String RELATIONSHIP_EXPOSED_INTERFACE = "oracle.as.management.topology.Relationship";
  
    /**
     * Virtual server nodes keyed by dpsId. lookupVirtualServer walks this in HashMap order, so the
     * winner among several matching entries is not defined.
     */
    HashMap<String,TopologyNodeType> m_virtualServerHM = new HashMap<String,TopologyNodeType>();
    /**
     * Routing relationships keyed by dpsId, read by processRel2Provider to turn a relationship
     * reference into its canonical path.
     */
    HashMap<String, RelationshipType> m_routingRelationshipHM = new HashMap<String,RelationshipType>();
    /**
     * Virtual server canonical path to routing relationship canonical paths, with one put for each
     * virtual server and routing relationship pair found under the descriptor.
     */
    MultivalueHashMap<String,String> m_vsMap = new MultivalueHashMap<String,String>();
   
    /**
     * Set only by the directory constructor.
     */
    private String m_topologyFile;
    private JAXBContext m_JAXBCtx;
    private TopologyXML m_topoXml;
    

    public static final String TOPOLOGY_FILE_NAME = "topology.xml";
    public static final String TOPOLOGY_PROPERTY_HOST_NAME = "hostName";
    /**
     * Port property read from the third nested property group by getVsPort.
     */
    public static final String TOPOLOGY_PROPERTY_PORT = "minPort";

    
    public CLBTopologyLookup() {
        
    }

    
    //creating an instance from the topology file in the given directory
    public CLBTopologyLookup(String topologyFileLoc) throws RDSServerException {
        FileInputStream in = null;
        // For a location "/cfg" on Unix this gives "/cfg/topology.xml".
        m_topologyFile = topologyFileLoc + File.separator + TOPOLOGY_FILE_NAME;
        try {
            in = new FileInputStream(m_topologyFile);
            init(in);            
        }
        catch ( IOException ioe){
            // Only the message of the IOException is carried into the RDSServerException. JAXB
            // failures arrive here already wrapped by init.
            throw new RDSServerException(ioe.getMessage());
        }
        finally {
            // Close failures are swallowed so they do not replace the result or an exception
            // already thrown.
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {               
            }        
        }

    }    
    
    //creating an instance from an input stream
    @Deprecated
    public CLBTopologyLookup(FileInputStream topologyFIS) throws RDSServerException {
        // The stream is not closed here, so the caller keeps ownership of it.
        init(topologyFIS);        
    }
    
    /**
     * The caller must close this stream itself.
     */
    public CLBTopologyLookup(InputStream topologyIS) throws RDSServerException {
        init(topologyIS);        
    }

    
    private void init(InputStream topologyFIS) throws RDSServerException {
        try{
            // The context is built from the package that holds the generated topology classes.
            m_JAXBCtx = JAXBContext.newInstance(TopologyXML.class.getPackage().getName());        
            m_topoXml  = (TopologyXML) m_JAXBCtx.createUnmarshaller().unmarshal(topologyFIS);
            // Order matters: processRel2Provider reads both dpsId maps, so they must be filled
            // before loadVSandRRHashMapByVS runs.
            loadTopoNodesHashMapByDpsId();
            loadVSandRRHashMapByVS();
        }catch (JAXBException je){
            je.printStackTrace();
            throw new RDSServerException(je.getMessage());
        }       
    }
    
    private void loadTopoNodesHashMapByDpsId(){
        TopologyEntitiesReferencedType refType = m_topoXml.getTopologyEntitiesReferenced();      
        List nodes =  refType.getTopologyNode();
        for (Object topoNodeObject : nodes)
        {
            TopologyNodeType topoNode = (TopologyNodeType)topoNodeObject;
            String exposedInterface =  topoNode.getType().getJavaInterfaceToExpose();
            // Virtual servers match on the interface suffix, which leaves room for a protocol
            // prefix. Routing relationships below must match exactly.
            if (exposedInterface.endsWith(VIRTUAL_SERVER_EXPOSED_INTERFACE)){
                 // this is a virtual server
                m_virtualServerHM.put(topoNode.getDpsId(), topoNode);
            }
        }      
        List rels = refType.getRelationship();
        for (Object relObject : rels)
        {
            RelationshipType rel = (RelationshipType)relObject;
            String exposedInterface =  rel.getType().getJavaInterfaceToExpose();
            if (exposedInterface.equals(ROUTING_RELATIONSHIP_EXPOSED_INTERFACE)){
                // this is a routing relationship
                m_routingRelationshipHM.put(rel.getDpsId(), rel);
            }
        }           
    }
    
    private void loadVSandRRHashMapByVS(){
        TopologyNodeDescriptorType topoDesc = m_topoXml.getTopologyNodeDescriptor();
        // Providers nested inside groups are processed first, then the descriptor's own top-level
        // providers.
        List rels2Group = topoDesc.getRelationshipToGroup();
        for (Object rel2GroupObject : rels2Group)
        {
            RelationshipToGroupType rel2Group = (RelationshipToGroupType)rel2GroupObject;
            TopologyNodeDescriptorType group = rel2Group.getGroup();
            List rel2ProviderList = group.getRelationshipToProvider();
            for (Object rel2ProviderObject : rel2ProviderList)
            {
                processRel2Provider((RelationshipToProviderType)rel2ProviderObject);            
            }
        }
        List rel2ProviderList = topoDesc.getRelationshipToProvider();
        for (Object rel2ProviderObject : rel2ProviderList)
        {
            processRel2Provider((RelationshipToProviderType)rel2ProviderObject);            
        }
    }

    private void processRel2Provider(RelationshipToProviderType rel2Provider){
        if (rel2Provider == null)
            return;
        
        TopologyNodeRefType rel2ProviderType = (TopologyNodeRefType)rel2Provider;
        String rel2PInterface =  rel2ProviderType.getJavaInterfaceToExpose();
                
        // The outer entry's dpsId identifies the routing relationship. Its nested providers
        // identify the virtual servers it routes to.
        if (rel2PInterface.equals(ROUTING_RELATIONSHIP_EXPOSED_INTERFACE))
        {
         //this is a RR   
            List relsInRel = rel2Provider.getRelationshipToProvider();
            for (Object relObject : relsInRel)
            {                
                RelationshipToProviderType relType =(RelationshipToProviderType) relObject;      
                TopologyNodeRefType providerType = relType.getProvider();
                String relInterface = relType.getJavaInterfaceToExpose();
                String providerInterface = providerType.getJavaInterfaceToExpose();
                // Only nested entries whose relationship interface matches exactly and whose
                // provider interface ends with the virtual server name are recorded; anything else is skipped.
                if (relInterface.equals(RELATIONSHIP_EXPOSED_INTERFACE) &&
                        providerInterface.endsWith(VIRTUAL_SERVER_EXPOSED_INTERFACE)){
                    // this is a VS
                    TopologyNodeType vs = m_virtualServerHM.get(providerType.getDpsId());
                    // Both dpsIds must have been indexed from the referenced entities, because the
                    // map results are used directly with no null check.
                    RelationshipType rr = m_routingRelationshipHM.get(rel2ProviderType.getDpsId());
                    m_vsMap.put(vs.getCanonicalPath(), rr.getCanonicalPath());
                    
                }
            }            
        }
    }
    
 
    /**
     * The result depends only on vsCanonicalPath, and a null path returns null without touching
     * the map.
     */
    public ArrayList<String> lookupRR (PresentationProtocolEnum protocol, String vsCanonicalPath, String uri){
        return (vsCanonicalPath == null? null : m_vsMap.get(vsCanonicalPath));
    }
    
    /**
     * Returns the dpsId of the first virtual server in iteration order whose port and host equal
     * the arguments and whose interface prefix passes PresentationProtocolEnum.isValid, or null if
     * none does. lookupPort and lookupHostName must be non-null because equals is called on them.
     */
    public String lookupVirtualServer(String lookupHostName, Integer lookupPort) throws RDSServerException{
        for (String vsDpsId : m_virtualServerHM.keySet()){
            TopologyNodeType vsToponode = m_virtualServerHM.get(vsDpsId);
            // Host comes from the properties, port from the nested property groups, and protocol
            // from the interface prefix.
            String vsHostName = getVsHostName(vsToponode);
            Integer vsPort= getVsPort(vsToponode);
            String vsProtocol = getVsProtocol(vsToponode);

            // for a port to match in the request to a virtual server or route the port should be defined in the VS or route
            if(
                    (lookupPort.equals(vsPort))
                    &&
                    (lookupHostName.equals(vsHostName)))
            {
                if (vsProtocol != null) {
                    if (PresentationProtocolEnum.isValid(vsProtocol)) { 
                        return vsDpsId;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Mutates both lists: the virtual server's protocol goes into protocols, and its routing
     * relationship paths go into endpointIds. vsDpsId must be a key of m_virtualServerHM, because
     * the node is dereferenced. The method returns true whenever it returns normally.
     */
    public boolean addVirtualServerSupport(String vsDpsId, List<String> protocols, List<String> endpointIds)throws IOException, RDSServerException {
        String vsProtocol = getVirtualServerProtocol(vsDpsId);
        protocols.add(vsProtocol);
        PresentationProtocolEnum vsPresentationProtocol = PresentationProtocolEnum.create(vsProtocol);
        TopologyNodeType vsToponode=m_virtualServerHM.get(vsDpsId);
        String vsCanonicalPath = vsToponode.getCanonicalPath();
        // lookupRR ignores protocol and uri, so passing null here is harmless.
        String uri = null;
        Collection<String> rrPaths = lookupRR(vsPresentationProtocol, vsCanonicalPath, uri);
        endpointIds.addAll(rrPaths);
        return true;
    }
    
    
    /**
     * Returns null for an unknown dpsId. getVsProtocol assumes the node exists.
     */
    private String getVirtualServerProtocol(String vsDpsId){
        String protocol = null;
        TopologyNodeType topoNode = m_virtualServerHM.get(vsDpsId);
        if (topoNode != null)
        {
            String exposedInterface =  topoNode.getType().getJavaInterfaceToExpose();
            // Strips the constant and one separator character. For
            // "HTTP.oracle.as.management.topology.VirtualServer" (48 characters), 48 - 43 - 1 = 4
            // gives "HTTP". The interface must be longer than the constant, otherwise the end
            // index is negative.
            protocol = exposedInterface.substring(0, exposedInterface.length()- VIRTUAL_SERVER_EXPOSED_INTERFACE.length()-1);
        }    
        return protocol;
    }

    private String getVsHostName(TopologyNodeType vsToponode){
        // Scans every property group and returns the toString() of the first property named
        // hostName, or null when there are no groups or no match.
        List<PropertiesType> vsProp = vsToponode.getProperties();
        if (vsProp != null){
            for (PropertiesType props : vsProp)
                for (PropertyType prop : props.getProperty())
                    if (TOPOLOGY_PROPERTY_HOST_NAME.equals(prop.getName()))
                        return prop.toString();
        }
        return null;      
    }

    
    
    private Integer getVsPort(TopologyNodeType vsToponode){
      // Only the first element at each of three nested property levels is read, so each list must
      // be non-empty or get(0) throws.
      PropertiesType props1 = vsToponode.getProperties().get(0);
      PropertiesType props2 = props1.getProperties().get(0);
      PropertiesType props3 = props2.getProperties().get(0);
      List<PropertyType> prop3 = props3.getProperty();
      for (PropertyType prop : prop3)
          if (TOPOLOGY_PROPERTY_PORT.equals(prop.getName()))
              return new Integer(prop.toString());
      return null;
    }

    
    
    private String getVsProtocol(TopologyNodeType vsToponode){
        String exposedInterface =vsToponode.getType().getJavaInterfaceToExpose();
        // Uses the same prefix extraction as getVirtualServerProtocol, applied to a node the
        // caller already has.
        String vsProtocol = exposedInterface.substring(0, exposedInterface.length()- VIRTUAL_SERVER_EXPOSED_INTERFACE.length()-1);
        return vsProtocol;
    }
    
    
    
}
