package oracle.xdo.service.server;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.util.ConfigParams;
import oracle.xdo.service.util.XMLUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Invokes the callables and sends the XML response. 
 */
public class ServiceGateway implements ServiceGatewayI {
  
  protected static NSResolver sNSResolver = XMLUtil.createNSResolver();

  
  /** Create an instance of a ServiceGateway.
   */
  public ServiceGateway() {
    Logger.log("Service Gateway: New instance", Logger.STATEMENT);
  }
  
  /**
   * Creates the requested Callable instance, and calls its call() method.
   * @return ServiceTemplateReturn wrapping the value returned by the Callable
   * @param callableClass The name of the Callable class to create.
   * @param methodName The name of the called methods in the Callable class 
   * @param args The arguments to pass to the Callable class
   */
  public ServiceTemplateReturn invokeCallable(String callableClass, String methodName, String[] args, String contextID) throws Exception {
    Class clazz = Class.forName(callableClass, false, ServiceGateway.class.getClassLoader());
    if (! Callable.class.isAssignableFrom(clazz)) {
      throw new RuntimeException("Class : " + callableClass + " is not of type Callable!");
    }
    Object newInstance = clazz.newInstance();
    Object objReturn = null;
    try {
      objReturn = ((Callable)newInstance).call(methodName, args, contextID);
    } catch (Exception e) {
      Logger.log("ServiceGateway Error calling Callable method(" + methodName + "): " + e.getMessage(), Logger.ERROR);
      Logger.log(e);
      throw e;
    }
    HashMap map = new HashMap();
    map.put("return", objReturn);
    ServiceTemplateReturn wsReturn = new ServiceTemplateReturn(map);
    return wsReturn;
  }

  
  /**
   * Extract the value of the argument node
   * @param dom The XMLDocument DOM in which to select the node
   * @param xPath The XPath to seek
   * @return String The result of the selection.
   */
  public String selectValue(XMLNode dom, String xPath) throws Exception {
    Node singleNode = dom.selectSingleNode(xPath);
    if (singleNode == null) {
      throw new RuntimeException("EXCEL ANALYZER: Could not access value from dom for xpath: " + xPath);
    } else if (singleNode instanceof XMLElement) {
      return ((XMLElement)singleNode).getText();
    } else if (singleNode instanceof Node) {
      return singleNode.getNodeValue();
    }
    
    return null;
  }
  
  public String replyToXML(String incomingXML) throws java.rmi.RemoteException {
    return replyToXMLWithContext(incomingXML, null);
  }
  
  /** Processes the incoming request XML and returns the response XML.
   * @throws RemoteException
   * @return String the XML
   * @param incomingXML
   */
  public String replyToXMLWithContext(String incomingXML, String contextID) throws java.rmi.RemoteException {
    try {
      DOMParser domParser = new DOMParser();
      domParser.setPreserveWhitespace(true); 
      domParser.setAttribute("oracle.xml.parser.XMLParser.ExpandEntityRef", Boolean.FALSE);
      Reader xmlDataReader = new StringReader(incomingXML);
      domParser.parse(xmlDataReader);
      XMLDocument xmlDocument = domParser.getDocument();
      xmlDataReader.close();
        
      Element methodNode = (Element)xmlDocument.selectSingleNode(".//xdoservice:method", sNSResolver);
      String template = methodNode.getAttribute("template");
      String wsdl = methodNode.getAttribute("wsdl");
      String callable = methodNode.getAttribute("callable");
      
      if (template != null && ! template.equals("")) {
        return respondUsingInvocationManager(xmlDocument, template);
      } else if ((wsdl == null || wsdl.equals("")) && (callable != null && ! callable.equals(""))) {
        return respondUsingCallable(xmlDocument, methodNode, callable, contextID);
      }
    } catch (java.rmi.RemoteException re) {
      throw re;
    } catch (Exception e) {
      throw new RemoteException(e.getMessage(), e);
    } 
    
    throw new RemoteException("Could not identify type for xml: " + incomingXML);
  }
  
  
  public String respondUsingInvocationManager(XMLDocument xmlDocument, String methodDefLocation) throws Exception {
    ServiceTemplateProcessor invocationManager = new ServiceTemplateProcessor();
    NodeList dataSourceNodes = xmlDocument.selectNodes(".//xdoservice:data-source", sNSResolver);
    int nodeCount = dataSourceNodes.getLength();
    for (int i = 0; i < nodeCount; i++) {
      XMLElement dataSourceElement = (XMLElement)dataSourceNodes.item(i);
      String dataSourceName = dataSourceElement.getAttribute("name");
      String url = dataSourceElement.getAttribute("url");
      if (url != null && ! url.equals("")) {
        invocationManager.registerDataSource(dataSourceName, new URL(url));
      } else {
        invocationManager.registerDataSource(dataSourceName, dataSourceElement.getText());
      }
    }
    
    // The template must be a file of the service's own configuration directory
    String configDir = (String)ConfigParams.getConfigProps().get(ConfigParams.XMLP_ONLINE_CONFIG_DIR);
    URL templateURL = new URL(methodDefLocation);
    if (! "file".equals(templateURL.getProtocol())
        || ! new File(templateURL.toURI()).getCanonicalPath().startsWith(new File(configDir).getCanonicalPath() + File.separator)) {
      throw new RemoteException("Service template is not in the configuration directory: " + methodDefLocation);
    }

    SAXParser saxParser = new SAXParser();
    saxParser.setDocumentHandler(invocationManager);
        
      // Parse the input 
    saxParser.parse(templateURL);
    ServiceTemplateReturn wsReturn = invocationManager.getReturn();
    if (wsReturn != null) {
      return wsReturn.toXML(true);
    } else {
      return "";
    }
  }
  
  
  
  public String respondUsingCallable(XMLDocument xmlDocument, Element methodNode, String className, String contextID) throws Exception {
    String method = methodNode.getAttribute("name");
    NodeList params = xmlDocument.selectNodes(".//xdoservice:param", sNSResolver);
    int paramLength = params.getLength();
    String[] args = new String[paramLength];
    for (int i = 0; i < paramLength; i++) {
      XMLNode node = (XMLNode)params.item(i);
      args[i] = selectValue(node, "./@value");
    }
    
    ServiceTemplateReturn wsReturn = invokeCallable(className, method, args, contextID);
    String xml = wsReturn.toXML(false);
    Logger.log("Service Gateway: (respondUsingCallable): xml size is " + xml.length(), Logger.STATEMENT);
    return xml;
  }
  
}
