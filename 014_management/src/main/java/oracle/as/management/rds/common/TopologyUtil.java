/*
 * Static helpers that read a topology document with XPath and turn its TopologyNode and
 * Relationship entries into runtime objects: routing relationships with their CLB and SSL
 * settings, unmanaged endpoints, and the routing relationships and virtual servers of a service.
 * Most lookups build an absolute path under /TopologyXML/TopologyEntitiesReferenced from a
 * canonical path, run it through evaluateNode or evaluateNodeSet, and read values with
 * getAttribute or getRequiredAttribute. A missing node, attribute or Type child is reported as an
 * RDSServerException with a MAS code. Several public entry points wrap such errors in a further
 * code that names the item being read. The class holds only constants, so no state carries over
 * between calls.
 */
package oracle.as.management.rds.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.as.management.rds.client.RDSRoutingRelationship;
import oracle.as.management.rds.client.ServiceAttributes;
import oracle.as.management.rds.server.RDSServerException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains methods providing a common or useful operation against the topology document
 *
 */
public class TopologyUtil {

  // SC or UMClistening endpoint node
  public static final String NODENAME_SYSTEM_COMPONENT = "oracle.as.management.topology.SystemComponent";
  public static final String NODENAME_SC_LISTENING_ENDPOINT = "oracle.as.management.topology.SystemComponentListeningEndpoint";
  public static final String NODENAME_UMC_LISTENING_ENDPOINT = "oracle.as.management.topology.UnmanagedComponentListeningEndpoint";
  /**
   * Same string as NODENAME_SYSTEM_COMPONENT, not either of the listening-endpoint type names
   * above.
   */
  public static final String NODENAME_LISTENING_ENDPOINT = NODENAME_SYSTEM_COMPONENT;
  public static final String NODENAME_IPADDRESS = "oracle.as.management.topology.IPAddress";
  public static final String NODENAME_INSTANCE = "oracle.as.management.topology.ASInstance";
  /**
   * Type value that getRrsConfig matches to pick routing relationships out of all Relationship
   * entries.
   */
  public static final String NODENAME_ROUTING_RELATIONSHIP = "oracle.as.management.topology.RoutingRelationship";
  
  // CLB group endpoint node
  public static final String NODENAME_COMPONENT_GROUP = "oracle.as.management.topology.ComponentGroup";
  /**
   * Provider type for which getClbForRR returns a CLB configuration instead of null.
   */
  public static final String NODENAME_GROUP_ENDPOINT = "oracle.as.management.topology.GroupListeningEndpoint";
  
  /**
   * Provider types that getAssociates filters on when getRrsConfig collects access points and
   * applications.
   */
  public static final String NODENAME_ACCESS_POINT = "oracle.as.management.topology.HTTPVirtualServer";
  public static final String NODENAME_APPLICATION = "oracle.as.management.topology.J2eeApplication";
  
  // Topology macros
  public static final String GROUP_LEVEL_CONFIG = "groupLevelConfiguration";
  /**
   * Evaluates to "/groupLevelConfiguration/", the macro name wrapped in slashes as a path segment.
   */
  public static final String GROUP_LEVEL_CONFIG_PATTERN = "/" + GROUP_LEVEL_CONFIG+ "/";

  /**
   * A regular expression for String.split, so the period has to be escaped; "ClientParameter.foo"
   * splits into two parts.
   */
  public static final String SSL_CLIENT_PARAM_DELIM = "\\.";      // matches period
  public static final String SSL_LIST_DELIM = ",";      // matches comma


  /**
   * The only property names getClbConfig reads; other properties under the same scope are ignored.
   */
  public static final String ATTR_NAME_LOCAL_AFFINITY = "LocalAffinity";
  public static final String ATTR_NAME_LB_METHOD = "LoadBalancingMethod";
    
  /**
   * Scans only direct children and returns the first whose node name matches exactly, or null when
   * the node is null or no child matches.
   */
  private static Node getChildNode(Node node, String childName) {
    if (node == null)
      return null;
    NodeList nl = node.getChildNodes();
    for (int nodeI = 0; nodeI < nl.getLength(); nodeI++) {
      Node n = nl.item(nodeI);
      if (n.getNodeName().equals(childName)) {
        return n;
      }
    }
    return null;
  }

  /**
   * Like getChildNode, but a missing child raises MAS-6154 with the child name instead of
   * returning null.
   */
  private static Node getRequiredChildNode(Node node, String childName) throws RDSServerException {
    Node childNode = getChildNode(node, childName);
    if (childNode == null) {
      throw new RDSServerException("MAS-6154", childName);
    }
    return childNode;
  }

  /**
   * Get a attribute from a node
   * If the attribute is not found, null is returned.
   * 
   * @param node Node
   * @param name attribute 's name
   * @return attribute's value or null
   */
  public static String getAttribute(Node node, String name) {
    String value = null;
    // getAttributes is null for DOM nodes that are not elements, so such nodes yield null rather
    // than failing.
    NamedNodeMap attrs = node.getAttributes();
    if (attrs != null) {
      Node attr = attrs.getNamedItem(name);
      if (attr != null) {
        value = attr.getNodeValue(); 
      }
    } 
    return value;
  }

  /**
   * Get a required attribute from a node.
   * Throw exception if the attribute can not be found or value is null.
   * 
   * @param node Node
   * @param name attribute 's name
   * @param nodeName name of the node
   * @return value of the attribute
   * @throws RDSServerException
   */
  public static String getRequiredAttribute(Node node, String name, String nodeName) throws RDSServerException {
    String value = getAttribute(node, name);
    if (value == null)  {
      // Only a null value is rejected, so an attribute that is present but empty passes.
      throw new RDSServerException("MAS-6155", new String[] {name, nodeName});
    }
    return value;
  }

  public static NodeList evaluateNodeSet(XPath xpath, Document document, String expression) throws RDSServerException {    
    try {
      // A NODESET result lists every match; an expression that matches nothing gives an empty
      // list, so callers loop without a null check.
      return (NodeList) xpath.evaluate(expression, document, XPathConstants.NODESET);
    }
    catch (XPathExpressionException e) {
      // Evaluation errors are reported together with the expression text, so the failing query can
      // be seen.
      throw new RDSServerException("MAS-6134", expression, e);
    }
  }
  
  private static Node evaluateNode(XPath xpath, Document document, String expression) throws RDSServerException {
    try {
      // XPathConstants.NODE gives the first match in document order, or null when nothing matches.
      return (Node) xpath.evaluate(expression, document, XPathConstants.NODE);
    }
    catch (XPathExpressionException e) {
      throw new RDSServerException("MAS-6134", expression, e);
    }
  }
  
  public static String getReferencedTopologyType(XPath xpath, Document document, String topologyId) throws RDSServerException {
    StringBuilder expression = new StringBuilder();
    String rootStr = "/TopologyXML/TopologyEntitiesReferenced";
    expression.append(rootStr);    
    expression.append("/TopologyNode");
    // The union finds the id among both TopologyNode and Relationship entries. For id /a/b it
    // reads .../TopologyNode[(@canonicalPath='/a/b')] | .../Relationship[(@canonicalPath='/a/b')],
    // and evaluateNode takes whichever match comes first in the document.
    expression.append("[(@canonicalPath='");
    expression.append(topologyId);
    expression.append("')]");   
    expression.append(" | ");
    expression.append(rootStr);    
    expression.append("/Relationship");
    expression.append("[(@canonicalPath='");
    expression.append(topologyId);
    expression.append("')]");

    Node node = evaluateNode(xpath, document, expression.toString());
    if (node == null) {
      // MAS-6156 means that no entry carries this canonical path.
      throw new RDSServerException("MAS-6156", topologyId);
    }
    String type = getReferencedNodeType(node);
    if (type == null) {
      throw new RDSServerException("MAS-6157", topologyId);
    }
    return type;
  }

  /**
   * Same lookup as getReferencedTopologyType but only over TopologyNode entries, so the canonical
   * path of a Relationship fails here with MAS-6156.
   */
  public static String getTopologyIdType(XPath xpath, Document document, String topologyId) throws RDSServerException {
    StringBuilder expression = new StringBuilder();
    String rootStr = "/TopologyXML/TopologyEntitiesReferenced";
    expression.append(rootStr);    
    expression.append("/TopologyNode");
    expression.append("[(@canonicalPath='");
    expression.append(topologyId);
    expression.append("')]");

    Node node = evaluateNode(xpath, document, expression.toString());
    if (node == null) {
      throw new RDSServerException("MAS-6156", topologyId);
    }
    String type = getReferencedNodeType(node);
    if (type == null) {
      throw new RDSServerException("MAS-6157", topologyId);
    }
    return type;
  }

  /**
   * Return type of a node from topology
   * @param node
   * @return type
   * @throws RDSServerException
   */
  private static String getReferencedNodeType(Node node) throws RDSServerException {
    // The type is the javaInterfaceToExtend attribute of the node's Type child; a missing child
    // gives MAS-6154 and a missing attribute gives MAS-6155.
    Node childNode = getRequiredChildNode(node, "Type");
    return getRequiredAttribute(childNode, "javaInterfaceToExtend", "Type");
  }
  
  public static Node getProviderNodeForRR(XPath xpath, Document document, String topologyId) throws RDSServerException {
    StringBuilder expression = new StringBuilder();
    // Finds the relationship named ListeningEndpointForThisRelationship whose User is the given
    // routing relationship, then steps up to its Provider. If several such relationships exist,
    // the first in document order wins.
    expression.append("/TopologyXML/TopologyEntitiesReferenced/Relationship");
    expression.append("[@name='ListeningEndpointForThisRelationship']/User");
    expression.append("[@canonicalPath='");
    expression.append(topologyId);
    expression.append("']/../Provider");
    Node node = evaluateNode(xpath, document, expression.toString());
    if (node == null) {
      throw new RDSServerException("MAS-6160", topologyId);
    }
    return node;
  }
  
  /**
   * Get the unmanaged endpoint object from document.
   * @param xpath
   * @param document
   * @param topologyId
   * @param ownerId
   * @return UnmanagedEndpoint
   * @throws RDSServerException
   */
  private static UnmanagedEndpoint getPortFromUmep(XPath xpath, Document document, String topologyId, 
                                    String ownerId) throws RDSServerException {
    // Two passes: host and Protocol come from properties directly under the node's Topology
    // Service scope, and the port comes from minPort, which sits three nested Topology Service
    // scopes deeper.
    StringBuilder expression = new StringBuilder();
    expression.append("/TopologyXML/TopologyEntitiesReferenced/TopologyNode");
    expression.append("[@canonicalPath='");
    expression.append(topologyId);
    expression.append("']/Properties[@scope='Topology Service']/Property");
    
    UnmanagedEndpoint ep = new UnmanagedEndpoint();
    ep.setEndpointId(topologyId);
    ep.setOwnerId(ownerId);

    NodeList nodes = evaluateNodeSet(xpath, document, expression.toString());
    for (int nodeI = 0; nodeI < nodes.getLength(); nodeI++) {
      Node node = nodes.item(nodeI);
      String nodeName = getRequiredAttribute(node, "name", "Property");
      String nodeValue = getAttribute(node, "value");

      // A repeated host or Protocol property overwrites the earlier one, and one of these names
      // without a value attribute raises MAS-6168. Protocol is optional and keeps
      // UnmanagedEndpoint's empty initial value when absent.
      if ("host".equals(nodeName))  {
        if (nodeValue == null)  {
          throw new RDSServerException("MAS-6168", "host");
        }
        ep.setHostname(nodeValue);
      }
      else if ("Protocol".equals(nodeName))  {
        if (nodeValue == null)  {
          throw new RDSServerException("MAS-6168", "Protocol");
        }
        ep.setProtocol(nodeValue);
      }
    }
    
    // Checked after the loop, so a missing host and a blank host both give MAS-6158 naming host
    // and this endpoint.
    if (Validator.isBlankOrNull(ep.getHostname()))  {
      throw new RDSServerException("MAS-6158", new String[] {"host", topologyId});
    }
    
    expression = new StringBuilder();
    expression.append("/TopologyXML/TopologyEntitiesReferenced/TopologyNode");
    expression.append("[@canonicalPath='");
    expression.append(topologyId);
    expression.append("']/Properties[@scope='Topology Service']/Properties[@scope='Topology Service']/Properties[@scope='Topology Service']/Property");
  
    nodes = evaluateNodeSet(xpath, document, expression.toString());
    
    for (int nodeI = 0; nodeI < nodes.getLength(); nodeI++)  {
      Node node = nodes.item(nodeI);
      String nodeName = getRequiredAttribute(node, "name", "Property");
      // Unlike the first pass, every property here must carry a value attribute, including those
      // not named minPort.
      String nodeValue = getRequiredAttribute(node, "value", "Property");
      
      if ("minPort".equals(nodeName)) {
        if (Validator.isBlankOrNull(nodeValue)) {
          // This exception is unchecked, so the RDSServerException handlers in addUMEPForRR and
          // addUMEPForEP do not catch or rewrap it.
          throw new IllegalArgumentException("minPort node value can not be empty");
        }
        ep.setPort(nodeValue);
      }
    }

    // If no minPort property exists, port keeps its empty initial value and this raises MAS-6158
    // naming port.
    if (Validator.isBlankOrNull(ep.getPort()))  {
      throw new RDSServerException("MAS-6158", new String[] {"port", topologyId});
    } 

    return ep;
  }
  

  /**
   * Get several ssl parameters for given topology id
   * @param xpath
   * @param document
   * @param topologyId
   * @return SSL configuration object for given connection
   * @throws RDSServerException
   */
  public static SSLConfigPropertiesImpl getRrSslConfig(XPath xpath, Document document, 
                            String topologyId) throws RDSServerException  {
    // SSL settings live on a separate TopologyNode whose canonical path is the relationship id
    // plus /sslParameters; for example, /x/rr1 becomes /x/rr1/sslParameters.
    final String sslCanonicalPath = topologyId + "/sslParameters";
    String ClientParameterKey = "ClientParameter";

    SSLConfigPropertiesImpl ssl = new SSLConfigPropertiesImpl();

    // Collects ClientParameter.<name> properties keyed by <name>. After the loop it is attached to
    // ssl as its SSL directives, and it stays empty if there are none.
    HashMap<String, String> params = new HashMap<String, String>(0);

    StringBuilder expression = new StringBuilder();
    expression.append("/TopologyXML/TopologyEntitiesReferenced/TopologyNode");
    expression.append("[@canonicalPath='");
    expression.append(sslCanonicalPath);
    expression.append("']/Properties[(@scope='Topology Service')]/Property");
    
    NodeList nodes = evaluateNodeSet(xpath, document, expression.toString());
    // Settings that are absent from the document keep whatever value SSLConfigPropertiesImpl
    // starts with.
    for (int nodeI = 0; nodeI < nodes.getLength(); nodeI++) {
      Node node = nodes.item(nodeI);
      String nodeName = getRequiredAttribute(node, "name", "Property");
      String nodeValue = getAttribute(node, "value"); //NO I18N
      
      if ("IsSSLOn".equals(nodeName))  {
        if (nodeValue == null)  {
          throw new RDSServerException("MAS-6168", "IsSSLOn"); 
        }
        // parseBoolean ignores case: "true" in any case turns SSL on, and any other text turns it
        // off.
        ssl.setSSLOn(Boolean.parseBoolean(nodeValue));
      }
      else if ("ClientWallet".equals(nodeName))  {
        ssl.setWallet(nodeValue);
      }
      else if ("ClientTrustStore".equals(nodeName))  {
        ssl.setTrustStore(nodeValue);
      }
      else if (nodeName.startsWith(ClientParameterKey))  {
        String[] pair = nodeName.split(SSL_CLIENT_PARAM_DELIM);
        if (pair.length != 2) {
          throw new RDSServerException("MAS-6159", nodeName);
        }

        // A repeated key keeps the later value, and the value is null when the attribute is
        // absent.
        params.put(pair[1], nodeValue);
      }
      else if ("AuthType".equals(nodeName))  {
        ssl.setAuthType(nodeValue);
      }
      else if ("SSLVersion".equals(nodeName))  {
        if (nodeValue != null)  {
          // The list is split on commas without trimming, so "A,B" gives two entries and "A, B"
          // keeps the leading space on the second.
          ssl.setSSLVersion(nodeValue.split(SSL_LIST_DELIM));
        }
      }
      else if ("Ciphers".equals(nodeName)) {
        if (nodeValue != null)  {
          ssl.setCipherSuites(nodeValue.split(SSL_LIST_DELIM));
        }
      }
    }

    ssl.setSSLDirectives(params);
    return ssl;

  }

  /**
   * Get VS and RR information from service.
   * @param document
   * @param service
   * @throws RDSServerException
   */
  public static void setRRAndVSForService(Document document, 
                                          ServiceAttributes service, String serviceCanonicalPath) throws RDSServerException {
    // service must be a ServiceAttributesImpl, because the results are stored through casts to
    // that class.
    try {
      // Builds its own XPath, unlike the other helpers, which take one from the caller.
      XPath xpath = XPathFactory.newInstance().newXPath();
      // Two-level walk: the providers of service/routingRelationshipForApplication are the
      // service's routing relationships, and the providers of each one's
      // /virtualServerForRoutingRelationship are its virtual servers.
      final String rrAppCanonicalPath = serviceCanonicalPath + "/routingRelationshipForApplication";
      
      StringBuilder expression = new StringBuilder();
      expression.append("/TopologyXML/TopologyEntitiesReferenced/Relationship");
      expression.append("[@canonicalPath='");
      expression.append(rrAppCanonicalPath);
      expression.append("']/Provider");
      
      NodeList nodes = evaluateNodeSet(xpath, document, expression.toString());
      
      // Sets drop duplicates, so a virtual server shared by two routing relationships is stored
      // once; with no matches both sets stay empty.
      Set<String> routingRelationships = new HashSet<String>();
      Set<String> virtualServers = new HashSet<String>();
      
      for (int i = 0; i < nodes.getLength()  ; i ++)  {
        Node node = nodes.item(i);
        // Every provider must carry canonicalPath, or MAS-6155 aborts the whole call.
        String nodeName = getCanonicalPath(node);
        routingRelationships.add(nodeName);
        
        // find virtual servers for current routing relationship
        final String vsCanonicalPath = nodeName + "/virtualServerForRoutingRelationship";
        expression = new StringBuilder();
        expression.append("/TopologyXML/TopologyEntitiesReferenced/Relationship");
        expression.append("[@canonicalPath='");
        expression.append(vsCanonicalPath);
        expression.append("']/Provider");
        NodeList vsNodes = evaluateNodeSet(xpath, document, expression.toString());
        
                  
        // add vs entries
        for (int vsCount = 0; vsCount < vsNodes.getLength() ; vsCount++)  {
          Node vsNode = vsNodes.item(vsCount);
          virtualServers.add(getCanonicalPath(vsNode));
        }
      }
      
      ((ServiceAttributesImpl) service).setRoutingRelationships(routingRelationships);
      ((ServiceAttributesImpl)service).setVirtualServers(virtualServers);
    }  
    catch (RDSServerException e) {
      // Any lookup failure is rewrapped as MAS-6162 naming the service. The service is left
      // unchanged in that case, because the setters run only after both walks finish.
      RDSServerException re = new RDSServerException("MAS-6162", serviceCanonicalPath, e);
      throw re;
    }    
  }
  
  /**
   * Get the clb information from given xpath expression
   * @param xpath
   * @param document
   * @param expression
   * @return clb configurations
   * @throws RDSServerException  
   */  
  private static ClbConfig getClbConfig(XPath xpath, Document document, String expression) throws RDSServerException {    
    // Both settings start as null. A property that is not found leaves its value null, and a
    // repeated property keeps the last value.
    ClbConfig clbConfig = new ClbConfig(null, null);
    NodeList nodes = evaluateNodeSet(xpath, document, expression.toString());
    
    for (int nodeI = 0; nodeI < nodes.getLength(); nodeI++) {
      Node node = nodes.item(nodeI);
      // Every Property must have a name, and a matched one must also have a value, or the call
      // fails with MAS-6155.
      String nodeName = getRequiredAttribute(node, "name", "Property");

      if (ATTR_NAME_LOCAL_AFFINITY.equals(nodeName))  { 
        String nodeValue = getRequiredAttribute(node, "value", "Property");
        // Boolean.valueOf yields true only for "true" in any case, so any other text becomes
        // false.
        clbConfig.setLocalAffinity(Boolean.valueOf(nodeValue));
      }
      else if (ATTR_NAME_LB_METHOD.equals(nodeName))  {
        String nodeValue = getRequiredAttribute(node, "value", "Property");
        clbConfig.setAlgorithm(nodeValue);
      }
    }
    
    return clbConfig;
  }
  
  /**
   * Get the clb information for given routing relationship
   * @param xpath
   * @param document
   * @param topologyId
   * @return
   * @throws RDSServerException
   */
  private static ClbConfig getClbConfigForRR(XPath xpath, Document document, String topologyId) throws RDSServerException {
    // The CLB settings of a routing relationship are the Topology Service properties on the
    // Relationship entry itself; any failure becomes MAS-6161.
    try {
      StringBuilder expression = new StringBuilder();
      expression.append("/TopologyXML/TopologyEntitiesReferenced/Relationship");
      expression.append("[@canonicalPath='");
      expression.append(topologyId);
      expression.append("']/Properties[@scope='Topology Service']/Property");
      
      return getClbConfig(xpath, document, expression.toString());
    }
    catch (RDSServerException e) {
      throw new RDSServerException("MAS-6161", topologyId, e);
    }
  }
  
  /**
   * Get the clb information for given group
   * @param xpath
   * @param document
   * @param topologyId
   * @return
   * @throws RDSServerException
   */
  public static ClbConfig getClbConfigForGroup(XPath xpath, Document document, String topologyId) throws RDSServerException {
    // Reads the same property set as getClbConfigForRR, but from a TopologyNode entry instead of a
    // Relationship.
    try {
      StringBuilder expression = new StringBuilder();
      expression.append("/TopologyXML/TopologyEntitiesReferenced/TopologyNode");
      expression.append("[@canonicalPath='");
      expression.append(topologyId);
      expression.append("']/Properties[@scope='Topology Service']/Property");
      
      return getClbConfig(xpath, document, expression.toString());
    }
    catch (RDSServerException e) {
      throw new RDSServerException("MAS-6161", topologyId, e);
    }
  }
  
  /**
   * Every node passed here must have canonicalPath, and the error always names TopologyNode, even
   * for User or Provider nodes.
   */
  public static String getCanonicalPath(Node node) throws RDSServerException {
    return TopologyUtil.getRequiredAttribute(node, "canonicalPath", "TopologyNode");
  }
  
  /**
   * Takes the first User of the relationship in document order and raises MAS-6164 if there is
   * none.
   */
  private static String getRRUserId(XPath xpath, Document document, String topologyId) throws RDSServerException {
    StringBuilder expression = new StringBuilder();
    expression.append("/TopologyXML/TopologyEntitiesReferenced/Relationship");
    expression.append("[@canonicalPath='");
    expression.append(topologyId);
    expression.append("']/User");
    
    Node node = evaluateNode(xpath, document, expression.toString());
    if (node == null) {
      throw new RDSServerException("MAS-6164", topologyId);
    }
    
    return TopologyUtil.getCanonicalPath(node);
  }
  
  /**
   * Takes the first Provider of the relationship and raises MAS-6165 if there is none.
   */
  private static String getRRProviderId(XPath xpath, Document document, String topologyId) throws RDSServerException {
    StringBuilder expression = new StringBuilder();
    expression.append("/TopologyXML/TopologyEntitiesReferenced/Relationship");
    expression.append("[@canonicalPath='");
    expression.append(topologyId);
    expression.append("']/Provider");
    
    Node node = evaluateNode(xpath, document, expression.toString());
    if (node == null) {
      throw new RDSServerException("MAS-6165", topologyId);
    }
    
    return TopologyUtil.getCanonicalPath(node);
  }

  /**
   * Gathers the providers of all relationships in which topologyId is the User and keeps those
   * whose type equals type. The list can hold one id twice if two relationships share a provider.
   */
  private static Collection<String> getAssociates(XPath xpath, Document document, String topologyId, String type) throws RDSServerException {   
    Collection<String> associates = new ArrayList<String>();
    StringBuilder expression = new StringBuilder();
    expression.append("/TopologyXML/TopologyEntitiesReferenced/Relationship");
    expression.append("/User[@canonicalPath='");
    expression.append(topologyId);
    expression.append("']/../Provider");
 
    NodeList nodes = evaluateNodeSet(xpath, document, expression.toString());
    for (int nodeI = 0; nodeI < nodes.getLength(); nodeI++) {
      Node node = nodes.item(nodeI);
      String nodeId = TopologyUtil.getCanonicalPath(node);
      // Looks only at TopologyNode entries, so a provider that is a Relationship raises MAS-6156
      // and ends the call.
      String providerType = TopologyUtil.getTopologyIdType(xpath, document, nodeId);
      if (type.equals(providerType)) {
        associates.add(nodeId);
      }       
    }
 
    return associates;
  }
  
  /**
   * Get routing relationship list for given topology doc.
   * @param xpath
   * @param document
   * @return
   * @throws RDSServerException
   */
  public static Collection<RDSRoutingRelationship> getRrsConfig(XPath xpath, Document document) throws RDSServerException {
    // Scans every Relationship, reads its type and keeps the routing ones. Each Relationship must
    // have a Type child with javaInterfaceToExtend, or the call fails with MAS-6154 or MAS-6155.
    Set<RDSRoutingRelationship> rrs = new HashSet<RDSRoutingRelationship>();    
    String expression = "/TopologyXML/TopologyEntitiesReferenced/Relationship";
    
    NodeList nodes = evaluateNodeSet(xpath, document, expression);   
    for (int nodeI = 0; nodeI < nodes.getLength(); nodeI++)  {
      Node node = nodes.item(nodeI);
      String nodeType = getReferencedNodeType(node);
      if (nodeType == null) {
        String topologyId = TopologyUtil.getCanonicalPath(node);
        throw new RDSServerException("MAS-6157", topologyId);
      }
   
      if (NODENAME_ROUTING_RELATIONSHIP.equals(nodeType))  {
        String id = TopologyUtil.getCanonicalPath(node);
        // Passed to the relationship object empty; nothing in this method fills it.
        Map<String, String> properties = new HashMap<String, String>();

        // A missing user, provider or type, or a malformed CLB or SSL setting, throws and abandons
        // the whole collection, not just this relationship.
        String userId = getRRUserId(xpath, document, id);
        String providerId = getRRProviderId(xpath, document, id);
        String userType = getTopologyIdType(xpath, document, userId);
        String providerType = getTopologyIdType(xpath, document, providerId); 
        ClbConfig clbConfig = getClbConfigForRR(xpath, document, id);
        SSLConfigPropertiesImpl ssl = getRrSslConfig(xpath, document, id);  

        Collection<String> accessPoints = getAssociates(xpath, document, id, NODENAME_ACCESS_POINT);
        Collection<String> applications = getAssociates(xpath, document, id, NODENAME_APPLICATION);

        RDSRoutingRelationship rr = new RDSRoutingRelationshipImpl(id, clbConfig, ssl, properties, userId, providerId, userType, providerType, accessPoints, applications);
        
        rrs.add(rr);
      }
    }
    
    return rrs;
  }
  
  /**
   * Get ssl configuration object for given ssl-config topologyID
   * @param xpath
   * @param document
   * @param topologyId
   * @return ssl configuration object
   * @throws RDSServerException
   */
  public static SSLConfigPropertiesImpl getSSLForRR(XPath xpath, Document document, String topologyId) throws RDSServerException {    
    try {
      // Same result as getRrSslConfig, with errors rewrapped as MAS-6135 naming the SSL
      // configuration and the id.
      return getRrSslConfig(xpath, document, topologyId);
    }
    catch (RDSServerException e) {
      throw new RDSServerException("MAS-6135", new String[] {"SSL configuration", topologyId}, e);
    }
  }

  /**
   * Get the unmanaged endpoint object 
   * @param xpath
   * @param document
   * @param topologyId
   * @param umepList
   */
  public static void addUMEPForRR(XPath xpath, Document document, String topologyId, List<UnmanagedEndpoint> umepList) throws RDSServerException {
    try {
      // Follows the routing relationship to the listening endpoint it points at. An entry is added
      // only when that endpoint's type is the unmanaged-component one; any other type leaves
      // umepList unchanged.
      Node epNode = getProviderNodeForRR(xpath, document, topologyId);
      String epCanonicalPath = TopologyUtil.getCanonicalPath(epNode);
      String umepNodeType = TopologyUtil.getTopologyIdType(xpath, document, epCanonicalPath);
      final String canonicalPath = TopologyUtil.getCanonicalPath(epNode);
      
      if (NODENAME_UMC_LISTENING_ENDPOINT.equals(umepNodeType))  {

        // The owner id is derived from the endpoint's canonical path by
        // RdsUtil.getInstanceNameFromCP.
        final String ownerId = RdsUtil.getInstanceNameFromCP(canonicalPath);
        UnmanagedEndpoint ep = getPortFromUmep(xpath, document, canonicalPath, ownerId);
        umepList.add(ep);
      }
    }
    catch (RDSServerException e) {
      throw new RDSServerException("MAS-6135", new String[] {"unmanaged endpoints configuration", topologyId}, e);
    }
   
  }
  
  /**
   * Reads the endpoint at topologyId directly, without checking its type, and uses componentId as
   * its owner; umepList is appended to and never cleared.
   */
  public static void addUMEPForEP(XPath xpath, Document document, String topologyId, String componentId, List<UnmanagedEndpoint> umepList) 
                                  throws RDSServerException {
    try {
      UnmanagedEndpoint ep = getPortFromUmep(xpath, document, topologyId, componentId);
      umepList.add(ep);
    }
    catch (RDSServerException e) {
      throw new RDSServerException("MAS-6135", new String[] {"unmanaged endpoints configuration", topologyId}, e);
    }
  }


  /**
   * Get ClbConfig from given routing relationship id
   * @param xpath
   * @param document
   * @param topologyId
   * @return ClbConfig object
   * @throws RDSServerException
   */
  public static ClbConfig getClbForRR(XPath xpath, Document document, String topologyId) throws RDSServerException {        
    // Returns the relationship's own CLB settings only when its listening endpoint is a group
    // endpoint. Any other endpoint type gives null, so callers must handle null.
    Node epNode = getProviderNodeForRR(xpath, document, topologyId);
    String epCanonicalPath = TopologyUtil.getCanonicalPath(epNode);
    String epNodeType = TopologyUtil.getTopologyIdType(xpath, document, epCanonicalPath); 
    if (NODENAME_GROUP_ENDPOINT.equals(epNodeType))  {
      return getClbConfigForRR(xpath, document, topologyId);
    }
    return null;
  }

}
