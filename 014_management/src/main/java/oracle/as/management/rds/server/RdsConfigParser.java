/*
 * Loads an rds.xml file once into a DOM document and answers XPath queries against it to describe
 * the network endpoints of the components found under rds/ias-instance/ias-component.
 * getEndpointIds lists endpoint ids, and parseRdsConfig builds one endpoint's description. That
 * method locates the endpoint element, walks its children and hands each recognised child to a
 * private parser, and each of those parsers fills the RDSPortAttributesImpl owned by the returned
 * NCSPortRangeType. Each sub-parser catches its own failures and rethrows them as
 * RDSServerException with the element and endpoint id added. The required elements are checked
 * after the walk, and the discovery host is resolved only after the IP configuration, because it
 * depends on the hostname that step stores.
 */
package oracle.as.management.rds.server;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.logging.Level;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.as.management.rds.client.Group;
import oracle.as.management.rds.client.GroupImpl;
import oracle.as.management.rds.client.GroupInfo;
import oracle.as.management.rds.client.RDSPort;
import oracle.as.management.rds.common.ClbConfig;
import oracle.as.management.rds.common.RDSPortAttributesImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.common.VirtualServerImpl;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Parser class to parse rds.xml -- use xPath
 */
public class RdsConfigParser
{
  /**
   * Parsed once in the constructor; every XPath expression in this class is evaluated against this
   * document node.
   */
  private final Document document;
  /**
   * One evaluator created in the constructor and shared by evaluateNodeSet and evaluateNode.
   */
  private XPath xpath;

  public static final String PATH_SEP = "/";
  public static final String ELEM_ROOT = "rds";
  public static final String ELEM_INSTANCE = "ias-instance";
  public static final String ELEM_ENDPOINT = "endpoint";
  public static final String ELEM_COMPONENT = "ias-component";

  public static final String ELEM_IP_RESOLUTION = "ip-resolution";
  public static final String ELEM_PROTOCOL = "protocol";
  public static final String ELEM_TRANSPORT_PROTOCOL = "transport-protocol";
  public static final String ELEM_PURPOSE = "purpose";
  public static final String ELEM_DISCOVERY_HOSTNAME = "discovery-hostname";
  public static final String ELEM_DISCOVERY_PORT = "discovery-port";
  public static final String ELEM_SSL = "SSL";
  public static final String ELEM_PROPERTIES = "properties";
  public static final String ELEM_PROPERTY = "property";
  public static final String ELEM_VIRTUAL_SERVER = "virtual-server";
  public static final String ELEM_PORT_RANGE = "port-range";
  public static final String ELEM_RANGE = "range";
  public static final String ELEM_BIND_ALL = "bind-all";
  public static final String ELEM_IP_ADDRESS = "ip-address";
  public static final String ELEM_HOSTNAME = "hostname";

  public static final String ELEM_SSL_AUTHTYPE = "AuthType";
  public static final String ELEM_SSL_CIPHER = "Cipher";
  public static final String ELEM_SSL_VERSION = "SSLVersion";
  public static final String ELEM_SSL_SERVERDIRECTIVE = "ServerDirective";
  public static final String ELEM_SSL_SERVERWALLET = "ServerWallet";
  public static final String ELEM_SSL_SERVERTRUSTSTORE = "ServerTrustStore";

  public static final String ELEM_PORT = "port";
  public static final String ELEM_CLB_WEIGHT = "clb-weight";
  public static final String ELEM_CLB_LOCAL_AFFINITY = "clb-local-affinity";
  public static final String ELEM_CLB_ALGORITHM = "clb-algorithm";
  public static final String ELEM_GROUP_SYNC = "sync";
  public static final String ELEM_GROUP = "group";
  
  public static final String ATTR_NAME = "name";
  public static final String ATTR_PROTOCOL = "protocol";
  public static final String ATTR_VALUE = "value";
  public static final String ATTR_ALT_LOOKUP = "alt-lookup";

  public static final String ATTR_DISCOVERY = "discovery";
  public static final String ATTR_ID = "id";

  public static final String ATTR_VALUE_INADDR_ANY = "INADDR_ANY";
  public static final String ATTR_VALUE_INADDR_IPV4_AND_IPV6 =
    "INADDR_IPV4_AND_IPV6";

  /**
   * Evaluates to "rds/ias-instance/", with a trailing separator.
   */
  private static final String XPATH_INSTANCE = ELEM_ROOT + PATH_SEP +
    ELEM_INSTANCE + PATH_SEP;

  /**
   * Evaluates to "rds/ias-instance/ias-component". It is relative, so against the document node it
   * starts at the root rds element and matches components under every ias-instance.
   */
  private static final String XPATH_COMPONENT = ELEM_ROOT + PATH_SEP +
    ELEM_INSTANCE + PATH_SEP + ELEM_COMPONENT;

  /**
   * Selects virtual-server elements that are direct children of a component, not those nested
   * inside an endpoint. parseVirtualServer therefore resolves an endpoint's reference against the
   * component-level definitions.
   */
  private static final String XPATH_VIRTUAL_SERVER = ELEM_ROOT + PATH_SEP +
    ELEM_INSTANCE + PATH_SEP + ELEM_COMPONENT + PATH_SEP + ELEM_VIRTUAL_SERVER;

  public static final String PROCESS_INDEXED_FIXED_PORT =
    "process-indexed-fixed-port";

  /**
   * Creates the XPath evaluator and parses the file named by configPath; the shown body reads only
   * configPath. Failures from RdsUtil.openAndParseXmlFile propagate as RDSServerException.
   */
  public RdsConfigParser(String configPath, boolean isStandAlone)
    throws RDSServerException
  {
    xpath = XPathFactory.newInstance().newXPath();

    document = RdsUtil.openAndParseXmlFile(configPath, "rds.xml");
  }

  /**
   * Searches direct children only and returns the first whose node name equals childName exactly,
   * or null. Text and comment nodes carry names such as "#text", so they never match an element
   * name.
   */
  private static Node getChildNode(Node node, String childName)
  {
    NodeList nl = node.getChildNodes();
    for (int nodeI = 0; nodeI < nl.getLength(); nodeI++)
    {
      Node n = nl.item(nodeI);
      if (n.getNodeName().equals(childName))
        return n;
    }
    return null;
  }

  /**
   * Same lookup as getChildNode, but a missing child raises MAS-6141 naming the child and the
   * virtual server label, for example "virtual-server vs1".
   */
  private static Node getVsRequiredChildNode(Node node, String childName,
                                             String vsErrorName)
    throws RDSServerException
  {
    Node childNode = getChildNode(node, childName);
    if (childNode == null)
    {
      throw new RDSServerException(
          "MAS-6141",
          childName, 1008,
          new String []{childName, vsErrorName});
    }
    return childNode;
  }

  /**
   * Returns null both when the node has no attribute map (non-element nodes) and when the
   * attribute is absent, so callers cannot tell the two cases apart.
   */
  private static String getAttribute(Node node, String name)
  {
    String value = null;
    NamedNodeMap attrs = node.getAttributes();
    if (attrs != null)
    {
      Node attr = attrs.getNamedItem(name);
      if (attr != null)
      {
        value = attr.getNodeValue();
      }
    }
    return value;
  }

  /**
   * Turns an absent attribute into MAS-6142 carrying the attribute name and the element it was
   * expected on.
   */
  private static String getRequiredAttribute(Node node, String name,
                                             String nodeName)
    throws RDSServerException
  {
    String value = getAttribute(node, name);
    if (value == null)
    {
      throw new RDSServerException(
          "MAS-6142",
          new String[]{name, nodeName}, 1002);
    }
    return value;
  }

  /**
   * Returns every match as a NodeList, which is empty when nothing matches. Only a malformed
   * expression fails, and it surfaces as MAS-6134 carrying the expression text.
   */
  private NodeList evaluateNodeSet(String expression)
    throws RDSServerException
  {
    try
    {
      return (NodeList) xpath.evaluate(expression, document, 
                                       XPathConstants.NODESET);
    }
    catch (XPathExpressionException e)
    {
      throw new RDSServerException(
        "MAS-6134",
        expression, e, 1002);
    }
  }

  /**
   * Returns the first match in document order, or null when nothing matches. Callers test for null
   * to decide between defaults and errors.
   */
  private Node evaluateNode(String expression)
    throws RDSServerException
  {
    try
    {
      return (Node)xpath.evaluate(expression, document, XPathConstants.NODE);
    }
    catch (XPathExpressionException e)
    {
      throw new RDSServerException(
        "MAS-6134",
        expression, e, 1002);
    }
  }

  /**
   *  Returns the canonical ids of the endpoints configured in rds.xml
   */
  public Collection<String> getEndpointIds(String componentId)
    throws RDSServerException
  {
    // A set, so two endpoints with the same name yield one id, and iteration order is not the
    // document order.
    Collection<String> ids = new HashSet<String>();
    // The path is not filtered by componentId, so endpoints of every component in the file are
    // returned, each prefixed with the given componentId.
    String expression = XPATH_COMPONENT + PATH_SEP + ELEM_ENDPOINT;
    NodeList nl = evaluateNodeSet(expression);
    for (int nodeI=0; nodeI < nl.getLength(); nodeI++)
    {
      Node ep = nl.item(nodeI);
      String name = getAttribute(ep, ATTR_NAME);
      if (name == null)
      {
        throw new RDSServerException(
            "MAS-6153",
            1002);
      }
      // For example, componentId "inst1/ohs1" and endpoint name "main" give "inst1/ohs1/main".
      String canonicalPath = componentId + PATH_SEP + name;
      ids.add(canonicalPath);
    }
    return ids;
  }

  protected Node getEndpointNode(String endpointName)
    throws RDSServerException
  {
    StringBuilder sb = new StringBuilder();
    sb.append(XPATH_COMPONENT).append(PATH_SEP)
      .append(ELEM_ENDPOINT).append("[").append("@name='")
      .append(endpointName).append("']");

    return evaluateNode(sb.toString());
  }

  /**
   *  Parses the configuration of an endpoint, returns a NCSPortRangeType
   *  object.
   *
   *  @param configPath path to RDS config
   *  @param endpointId canonical id of the endpoint
   */
  public NCSPortRangeType parseRdsConfig(String configPath, String endpointId,
                                         String componentId)
    throws RDSServerException
  {
    NCSPortRangeType rangeType = new NCSPortRangeType();
    String endpointName = RdsUtil.getFinalXPathElem(endpointId);
    String componentName = RdsUtil.getFinalXPathElem(componentId);
    // The attributes object belongs to rangeType; everything parsed below is written into it, so
    // returning rangeType returns all results.
    RDSPortAttributesImpl portAttr = rangeType.getPortAttr();
    String value = null;
    String discoveryHost = null;
    Node portRangeNode = null, ipNode = null, protocolNode = null,
      transportProtocolNode = null;

    // Must be set before the child loop, because the sub-parsers put portAttr.getEndpointId() into
    // their error messages and parseGroupInfo derives group ids from it.
    portAttr.setEndpointId(endpointId);

    // parse component 
    Integer clbWeight = parseClbWeight(componentName);
    // Read from the component element before the endpoint is located; a component without
    // clb-weight gets GroupInfo.DEFAULT_WEIGHT.
    portAttr.getGroupInfo().setClbWeight(clbWeight);

    // first find endpoint which matches the endpointName
    Node epNode = getEndpointNode(endpointName);
    // No endpoint element with this name exists under any component.
    if (epNode == null)
    {
      throw new RDSServerException(
                  "MAS-6152",
                                   endpointName,
                                   1008,
                                   new String[]{endpointId, componentId});
    }

    // found endpoint with matching name - get its subelements
    NodeList nl = epNode.getChildNodes();

    // get subelements of the endpoint
    for (int nodeI = 0; nodeI < nl.getLength(); nodeI++)
    {
      // Children may appear in any order, and unrecognised names and text nodes are skipped. If
      // protocol, transport-protocol, port-range or ip-resolution repeats, the last occurrence is
      // the one used. Each group, properties and virtual-server element is parsed as it is met.
      Node epChild = nl.item(nodeI);
      String nodeName = epChild.getNodeName();

      if (ELEM_PROTOCOL.equals(nodeName))
      {
        protocolNode = epChild;
      }
      else if (ELEM_TRANSPORT_PROTOCOL.equals(nodeName))
      {
        transportProtocolNode = epChild;
      }
      else if (ELEM_PORT_RANGE.equals(nodeName))
      {
        portRangeNode = epChild;
      }
      else if (ELEM_IP_RESOLUTION.equals(nodeName))
      {
        ipNode = epChild;
      }
      else if (ELEM_PURPOSE.equals(nodeName))
      {
        // get the purpose value
        portAttr.setPurpose(getAttribute(epChild, ATTR_VALUE));
      }
      else if (ELEM_GROUP.equals(nodeName))
      {
        // parse clb-local-affinity, clb-algorithm, sync sub-elements
        parseGroupInfo(portAttr, epChild);
      }
      else if (ELEM_PROPERTIES.equals(nodeName))
      {
        parseProperty(portAttr, epChild);
      }
      else if (ELEM_DISCOVERY_HOSTNAME.equals(nodeName))
      {
        discoveryHost = getAttribute(epChild, ATTR_VALUE);
      }
      else if (ELEM_DISCOVERY_PORT.equals(nodeName))
      {
        portAttr.setDiscoveryPort(getAttribute(epChild, ATTR_VALUE));
      }
      else if (ELEM_VIRTUAL_SERVER.equals(nodeName))
      {
        // virtual-server configuration
        parseVirtualServer(portAttr, epChild);
      }
      else if (ELEM_SSL.equals(nodeName))
      {
        // SSL config
        parseSslConfig(portAttr, epChild);
      }
    }

    // The required elements are checked only after the walk, because their position among the
    // siblings is not fixed.
    if (protocolNode == null)
    {
      throw new RDSServerException(
        "MAS-6145",
        new String[]{ELEM_PROTOCOL, endpointId}, 1008,
        new String[]{ELEM_PROTOCOL, endpointId});
    }
    portAttr.setProtocol(getRequiredAttribute(protocolNode, ATTR_VALUE,
                                              ELEM_PROTOCOL));

    if (transportProtocolNode == null)
    {
      throw new RDSServerException(
        "MAS-6145",
        new String[]{ELEM_TRANSPORT_PROTOCOL, endpointId},
        1008,
        new String[]{ELEM_TRANSPORT_PROTOCOL, endpointId});
    }
    value = getRequiredAttribute(transportProtocolNode, ATTR_VALUE,
                                 ELEM_TRANSPORT_PROTOCOL);
    RDSPort.TransportProtocol tp = null;
    try
    {
      // valueOf needs the exact enum constant name, so a different case or surrounding whitespace
      // fails with MAS-6149, whose message lists TCP,UDP.
      tp = RDSPort.TransportProtocol.valueOf(value);
    }
    catch (IllegalArgumentException e)
    {
      throw new RDSServerException(
        "MAS-6149",
        new String[]{value, endpointId, "TCP,UDP"}, e, 1009,
        new String[]{ELEM_TRANSPORT_PROTOCOL, endpointId, "TCP,UDP"});
    }
    portAttr.setTransportProtocol(tp);

    if (ipNode == null)
    {
      throw new RDSServerException(
        "MAS-6145",
        new String[]{ELEM_IP_RESOLUTION, endpointId}, 1008,
        new String[]{ELEM_IP_RESOLUTION, endpointId});
    }

    // Must run before normalizeDiscoveryHost, which reads the hostname this call stores.
    parseIpConfig(portAttr, ipNode);

    normalizeDiscoveryHost(portAttr, discoveryHost);

    // port-range is optional; when it is absent the range list is left as NCSPortRangeType created
    // it.
    if (portRangeNode != null)
    {
      parsePortRange(rangeType, portAttr, portRangeNode);
    }

    return rangeType;
  }

  private void normalizeDiscoveryHost(RDSPortAttributesImpl portAttr, 
                                      String discoveryHost)
    throws RDSServerException
  {
    // Normalize the discovery host
    // If discovery host is not specified explicitly, it defaults to the
    // hostname from the ip-address / bind-all element, or to the
    // canonical local host name when that is a wildcard address.

    if (Validator.isBlankOrNull(discoveryHost))
    {
      String hostName = portAttr.getHostname();
      String normalizedHostName = null;
      // hostName is non-null here, because parseIpConfig either stored a required attribute value
      // or threw. A bind-all value of "DEFAULT" has already been replaced by an address, so only
      // these two literal tokens count as wildcards.
      if (hostName.equals(ATTR_VALUE_INADDR_ANY)
          || hostName.equals(ATTR_VALUE_INADDR_IPV4_AND_IPV6))
      {
        // get canonical host name for local host
        try
        {
          // For example, a bind-all value of INADDR_ANY with no discovery-hostname yields the
          // local host's canonical name. A failure to resolve the local host raises MAS-6150.
          normalizedHostName = InetAddress.getLocalHost().getCanonicalHostName();
        }
        catch (UnknownHostException e)
        {
          throw new RDSServerException(
            "MAS-6150",
            e, 1011);
        }
      }
      else
      {
        normalizedHostName = hostName;
      }
      portAttr.setDiscoveryHost(normalizedHostName);
    }
    else
    {
      // An explicit non-blank discovery-hostname is used as is, without resolution.
      portAttr.setDiscoveryHost(discoveryHost);
    }
  }

  /**
   * Looks up clb-weight under the component whose name attribute matches. The value attribute is
   * required once the element exists. For example, "10" gives 10, while "ten" raises MAS-6144.
   */
  private Integer parseClbWeight(String componentName)
    throws RDSServerException
  {
    try
    {
      StringBuilder sb = new StringBuilder();
      sb.append(XPATH_COMPONENT).append("[").append("@name='")
        .append(componentName).append("']").append(PATH_SEP)
        .append(ELEM_CLB_WEIGHT);
      Node clbWeightNode = evaluateNode(sb.toString());
      if (clbWeightNode == null)
      {
        return GroupInfo.DEFAULT_WEIGHT;
      }
      String strWeight = getRequiredAttribute(clbWeightNode, ATTR_VALUE, 
                                              ELEM_CLB_WEIGHT);
      try
      {
        return Integer.parseInt(strWeight);
      }
      catch (NumberFormatException e)
      {
        throw new RDSServerException(
                   "MAS-6144", 
                     ELEM_CLB_WEIGHT, e, 1009, 
                     new String[]{ELEM_CLB_WEIGHT, componentName, "int"});
      }
    }
    catch (RDSServerException e)
    {
      // Every failure above, including a bad number or a malformed expression, is rethrown as
      // MAS-6147 naming clb-weight and the component.
      throw new RDSServerException(
                 "MAS-6147",
                    new String[]{ELEM_CLB_WEIGHT, componentName}, e,
                             1010, 
                             new String[]{ELEM_CLB_WEIGHT, componentName});
    }
  }

  /**
   * Adds each range element to the range list in document order. Existing ranges that the new
   * range merges with are absorbed into it, and the others are kept unchanged.
   */
  private void parsePortRange(NCSPortRangeType rangeType, 
                              RDSPortAttributesImpl portAttr,
                              Node portRangeNode)
    throws RDSServerException
  {
    try
    {
      NodeList rangeList = portRangeNode.getChildNodes();
      for (int nodeI = 0; nodeI < rangeList.getLength(); nodeI++)
      {
        Node rangeNode = rangeList.item(nodeI);

        if (ELEM_RANGE.equals(rangeNode.getNodeName()))
        {
          // Both low and high are required attributes, and they are passed to Range as strings.
          Range newRange = new Range(
                               getRequiredAttribute(rangeNode, 
                                                    "low", ELEM_RANGE),
                               getRequiredAttribute(rangeNode,
                                                    "high", ELEM_RANGE));

          // iterate old range list, if new range overlaps merge it
          TreeSet<Range> tempRangeList = new TreeSet<Range>();

          for (Range r : rangeType.getPortRangeList())
          {
            try
            {
              // When merge throws IllegalArgumentException, the existing range is kept as it is.
              // When it succeeds, the result replaces newRange, so later existing ranges are
              // merged against the growing result. For existing A and B, a new N that merges with
              // both becomes merge(B, merge(A, N)) and is stored as one range.
              newRange = r.merge(newRange);
              RDSServerLogger.logger.log(Level.FINE,
                                         "merge overlapping port range {0} "
                                           + "and {1}",
                                         new Object[]{r, newRange, newRange});
            }
            catch (IllegalArgumentException e)
            {
              tempRangeList.add(r);
            }
          }
          tempRangeList.add(newRange);  // now added sorted
          RDSServerLogger.logger.log(Level.FINE, "adding new range {0}", 
                                     newRange);
          rangeType.setPortRangeList(tempRangeList);
        }
      }
    }
    catch (RDSServerException e)
    {
      // Any missing low or high attribute is reported as MAS-6146 for port-range on this endpoint.
      throw new RDSServerException(
                 "MAS-6146",
                 new String[]{ELEM_PORT_RANGE, portAttr.getEndpointId()}, e, 
                 1010,
                 new String[]{ELEM_RANGE, portAttr.getEndpointId()});
    }
  }

  /**
   *  processes <properties>..</properties> child elements
   */
  private void parseProperty(RDSPortAttributesImpl portAttr, Node propertiesNode)
    throws RDSServerException
  {
    // Each property element needs id, value and discovery attributes, and one missing attribute
    // aborts the whole properties block with MAS-6146.
    try
    {
      NodeList properties = propertiesNode.getChildNodes();
      for (int i = 0; i < properties.getLength(); i++)
      {
        Node propNode = properties.item(i);
        if (ELEM_PROPERTY.equals(propNode.getNodeName()))
        {
          // id
          String id = getRequiredAttribute(propNode, ATTR_ID, ELEM_PROPERTY);
          String value = getRequiredAttribute(propNode, ATTR_VALUE, 
                                              ELEM_PROPERTY);
          // Boolean.parseBoolean yields true only for "true" in any letter case; "yes" or "1" give
          // false.
          String isDiscoveryStr = getRequiredAttribute(propNode,
                                                       ATTR_DISCOVERY, 
                                                       ELEM_PROPERTY);
          // PortProperty is an inner class, so each instance is bound to this portAttr.
          RDSPortAttributesImpl.PortProperty pp = portAttr.new PortProperty(id, value,
                                                      Boolean.parseBoolean(isDiscoveryStr));
          portAttr.addProperty(pp);
        }
      }
    }
    catch (RDSServerException e)
    {
      throw new RDSServerException(
                 "MAS-6146",
                 new String[]{ELEM_PROPERTY, portAttr.getEndpointId()}, e, 
                 1010, 
                 new String[]{ELEM_PROPERTY, portAttr.getEndpointId()});
    }
  }

  /**
   *  parse the <group> tag and get the group name
   */
  private void parseGroupInfo(RDSPortAttributesImpl portAttr, Node groupNode)
    throws RDSServerException
  {
    // Declared outside the try so that the error handler can name the group when its name was read
    // before the failure.
    String groupName = null;
    try
    {
      groupName = getRequiredAttribute(groupNode, ATTR_NAME, ELEM_GROUP);
      // Defaults stay in force when a child element is absent. sync defaults to false, and the
      // local affinity and algorithm defaults come from ClbConfig.
      Boolean localAffinity = ClbConfig.DEFAULT_LOCAL_AFFINITY;
      Boolean isSynchronized = false;
      String algorithm = ClbConfig.DEFAULT_ALGORITHM;
      NodeList nodes = groupNode.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
      {
        Node child = nodes.item(i);
        String childName = child.getNodeName();
        if (ELEM_CLB_LOCAL_AFFINITY.equals(childName))
        {
          // Boolean.valueOf treats only "true", in any case, as true; any other text means false.
          localAffinity = Boolean.valueOf(getRequiredAttribute(child, 
                                                               ATTR_VALUE,
                                                               ELEM_CLB_LOCAL_AFFINITY));
        }
        else if (ELEM_CLB_ALGORITHM.equals(childName))
        {
          algorithm = getRequiredAttribute(child, ATTR_VALUE, 
                                           ELEM_CLB_ALGORITHM);
        }
        else if (ELEM_GROUP_SYNC.equals(childName))
        {
          isSynchronized = Boolean.valueOf(getRequiredAttribute(child,
                                                                ATTR_VALUE,
                                                                ELEM_GROUP_SYNC));
        }
      }

      // The group id is built from the endpoint id and the group name, so equal group names on
      // different endpoints yield different ids.
      String groupId = RdsUtil.generateGroupCanonicalPath(
                          portAttr.getEndpointId(), groupName);
      ClbConfig clbConfig = new ClbConfig(localAffinity, algorithm);
      Group group = new GroupImpl(groupId, isSynchronized, clbConfig);
      // Groups accumulate, so each group element of the endpoint adds one Group.
      portAttr.getGroupInfo().addGroup(group);
    }
    catch (RDSServerException e)
    {
      // For example, a failure in group "g1" is reported as "group g1", and a missing name as
      // "group".
      String finalGroupName = groupName == null ? "group" : 
        "group " + groupName;
      throw new RDSServerException(
                 "MAS-6146",
                 new String[]{finalGroupName, portAttr.getEndpointId()}, 
                 e, 1010,
                 new String[]{finalGroupName, portAttr.getEndpointId()});
    }
  }

  private void parseSslConfig(RDSPortAttributesImpl portAttr, Node sslNode)
    throws RDSServerException
  {
    try
    {
      // get SSL on/off
      String onStr = getRequiredAttribute(sslNode, "isSSLOn", ELEM_SSL);
      portAttr.getSSL().setSSLOn(Boolean.parseBoolean(onStr));

      // When SSL is off, the child elements are ignored and none of the SSL settings below are
      // written.
      if (portAttr.isSSLOn())
      {
        // sub-elements of SSL
        NodeList nl = sslNode.getChildNodes();
        // Directives are keyed by name, so a repeated name keeps the last value. Ciphers and
        // versions keep document order, and duplicates are retained.
        HashMap<String, String> serverDirectives = new HashMap<String, String>();
        ArrayList<String> ciphers = new ArrayList<String>();
        ArrayList<String> versions = new ArrayList<String>();
        for (int nodeI = 0; nodeI < nl.getLength(); nodeI++)
        {
          Node n = nl.item(nodeI);
          final String nodeName = n.getNodeName();
          if (nodeName.equals(ELEM_SSL_AUTHTYPE))
          {
            portAttr.getSSL()
              .setAuthType(getRequiredAttribute(n, ATTR_VALUE,
                                                ELEM_SSL_AUTHTYPE));
          }
          else if (nodeName.equals(ELEM_SSL_SERVERWALLET))
          {
            portAttr.getSSL()
              .setWallet(getRequiredAttribute(n, ATTR_VALUE,
                                              ELEM_SSL_SERVERWALLET));
          }
          else if (nodeName.equals(ELEM_SSL_SERVERTRUSTSTORE))
          {
            portAttr.getSSL()
              .setTrustStore(getRequiredAttribute(n, ATTR_VALUE,
                                                 ELEM_SSL_SERVERTRUSTSTORE));
          }
          else if (nodeName.equals(ELEM_SSL_CIPHER))
          {
            ciphers.add(getRequiredAttribute(n, ATTR_VALUE, ELEM_SSL_CIPHER));
          }
          else if (nodeName.equals(ELEM_SSL_SERVERDIRECTIVE))
          {
            serverDirectives
              .put(getRequiredAttribute(n, "name", 
                                        ELEM_SSL_SERVERDIRECTIVE),
                   getRequiredAttribute(n, ATTR_VALUE,
                                        ELEM_SSL_SERVERDIRECTIVE));
          }
          else if (nodeName.equals(ELEM_SSL_VERSION))
          {
            versions.add(getRequiredAttribute(n, ATTR_VALUE, ELEM_SSL_VERSION));
          }
        }
        // These are set even when nothing was listed, which leaves an empty map and empty arrays.
        portAttr.getSSL().setSSLDirectives(serverDirectives);
        portAttr.getSSL()
          .setCipherSuites(ciphers.toArray(new String[ciphers.size()]));
        portAttr.getSSL()
          .setSSLVersion(versions.toArray(new String[versions.size()]));
      }
    }
    catch (RDSServerException e)
    {
      // Any missing attribute in the SSL block is reported as MAS-6146 for SSL on this endpoint.
      throw new RDSServerException(
                 "MAS-6146",
                 new String[]{ELEM_SSL, portAttr.getEndpointId()}, e, 
                 1010,
                 new String[]{ELEM_SSL, portAttr.getEndpointId()});
    }
  }

  private void parseIpConfig(RDSPortAttributesImpl portAttr, Node node)
    throws RDSServerException
  {
    try
    {
      // ip-address takes precedence: when present, any bind-all sibling is ignored.
      Node ipRes = getChildNode(node, ELEM_IP_ADDRESS);
      if (ipRes != null)
      {
        portAttr.setHostname(getRequiredAttribute(ipRes, ATTR_VALUE, 
                                                  ELEM_IP_ADDRESS));
      }
      else
      {
        ipRes = getChildNode(node, ELEM_BIND_ALL);
        if (ipRes == null)
        {
          throw new RDSServerException(
                      "MAS-6143",
                      new String[]{ELEM_IP_ADDRESS, ELEM_BIND_ALL}, 
                      1009,
                      new String[]{ELEM_IP_RESOLUTION, 
                      portAttr.getEndpointId(), "ip-address,ip-address"});
        }
        String hostname = getRequiredAttribute(ipRes, ATTR_VALUE, 
                                               ELEM_BIND_ALL);
        // The literal "DEFAULT" is replaced by the local host's IP address text. Other values,
        // including INADDR_ANY, are stored unchanged.
        if (hostname.equals("DEFAULT"))
        {
          try
          {
            hostname = InetAddress.getLocalHost().getHostAddress();
          }
          catch (UnknownHostException e)
          {
            throw new RDSServerException(
              "MAS-6150", e, 
              1011);
          }
        }
        portAttr.setHostname(hostname);
      }
      try
      {
        // The stored hostname is turned into an address through RdsUtil.getNormalizedInetAddress.
        // A name it cannot resolve raises MAS-6151 with the hostname and the endpoint.
        portAttr.setAddress(RdsUtil.getNormalizedInetAddress(portAttr.
                                                               getHostname()));
      }
      catch (UnknownHostException e)
      {
        throw new RDSServerException(
          "MAS-6151", 
          portAttr.getHostname(), 1012,
          new String[]{portAttr.getHostname(), portAttr.getEndpointId()});
      }
    }
    catch (RDSServerException e)
    {
      // All failures above, including MAS-6143 for a missing ip-address or bind-all, are rethrown
      // as MAS-6146 for ip-resolution.
      throw new RDSServerException(
        "MAS-6146",
                 new String[]{ELEM_IP_RESOLUTION, portAttr.getEndpointId()}, e, 
                 1010, 
                 new String[]{ELEM_IP_RESOLUTION, portAttr.getEndpointId()});
    }
  }

  /**
   * The endpoint's virtual-server element supplies only a name. The definition is looked up among
   * the component-level virtual-server elements, and the first match in document order is used. It
   * must have hostname, protocol and port children, each with a value attribute.
   */
  private void parseVirtualServer(RDSPortAttributesImpl portAttr, Node node) 
    throws RDSServerException
  {
    String vsName = null;
    try
    {
      vsName = getRequiredAttribute(node, ATTR_NAME, ELEM_VIRTUAL_SERVER);
      String vsErrorName = "virtual-server " + vsName;

      StringBuilder sb = new StringBuilder();
      sb.append(XPATH_VIRTUAL_SERVER).append("[").append("@name='")
        .append(vsName).append("']");

      Node vsNode = evaluateNode(sb.toString());
      // No component-level definition carries this name, so the reference cannot be resolved.
      if (vsNode == null)
      {
        throw new RDSServerException(
                      "MAS-6148",
                      vsName, 
                      1008,
                      new String[]{vsErrorName, portAttr.getEndpointId()});
      }

      String hostname = getRequiredAttribute(
                        getVsRequiredChildNode(vsNode, RdsConfigParser.ELEM_HOSTNAME, vsErrorName),
                        RdsConfigParser.ATTR_VALUE, RdsConfigParser.ELEM_HOSTNAME);
      String protocol = getRequiredAttribute(
                        getVsRequiredChildNode(vsNode, RdsConfigParser.ELEM_PROTOCOL, vsErrorName),
                        RdsConfigParser.ATTR_VALUE, RdsConfigParser.ELEM_PROTOCOL);
      String portString = getRequiredAttribute(
                        getVsRequiredChildNode(vsNode, RdsConfigParser.ELEM_PORT, vsErrorName),
                        RdsConfigParser.ATTR_VALUE, RdsConfigParser.ELEM_PORT);
      try
      {
        // For example, "8080" gives 8080, while "80a" raises MAS-6144 naming port and the
        // endpoint.
        Integer port = Integer.parseInt(portString);
        VirtualServerImpl vs = new VirtualServerImpl(vsName, hostname, protocol, 
                                                 port);
        // Virtual servers accumulate, so each reference in the endpoint adds one.
        portAttr.addVirtualServer(vs);
      }
      catch (NumberFormatException e)
      {
        throw new RDSServerException(
          "MAS-6144", 
          RdsConfigParser.ELEM_PORT, e, 1009,
          new String[]{RdsConfigParser.ELEM_PORT, portAttr.getEndpointId(),
          "int"});
      }
    }
    catch (RDSServerException e)
    {
      // vsName is null only when the name attribute itself was missing, so the message then says
      // just "virtual-server".
      String accessPointName = vsName == null ? "virtual-server" : 
        "virtual-server " + vsName;
      throw new RDSServerException(
                 "MAS-6146",
                    new String[]{accessPointName, portAttr.getEndpointId()}, 
                    e, 1010, 
                    new String[]{accessPointName, portAttr.getEndpointId()});
    }
  }
}
