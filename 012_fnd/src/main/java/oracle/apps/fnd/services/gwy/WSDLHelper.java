/*
 * Reads a WSDL DOM once, in the constructor, into lookup maps: namespace prefix to URI and back,
 * compiled XML schemas keyed by target namespace, and the definition's services, bindings, port
 * types and messages. Every other method reads only these maps, so a constructed instance is the
 * precondition for all calls. parseWSDL walks services, then SOAP 1.1 ports, binding, port type
 * and operations, writing a gwywsd summary XML. For each operation's input message it calls
 * makeSOAPMessageTemplate, which finds each part's element in the schema map and fills an envelope
 * through resolveRecursive and the add*Content helpers. writeToBuff then serialises the envelope
 * into the summary.
 */
package oracle.apps.fnd.services.gwy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import com.ibm.wsdl.xml.WSDLReaderImpl;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDAttribute;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.schema.XSDComplexType;
import oracle.xml.parser.schema.XSDConstrainingFacet;
import oracle.xml.parser.schema.XSDElement;
import oracle.xml.parser.schema.XSDNode;
import oracle.xml.parser.schema.XSDSimpleType;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class WSDLHelper {
    public static final String RCS_ID = "$Header: WSDLHelper.java 120.0.12010000.1 2010/04/26 05:51:09 devuser noship $";
    /**
     * Evaluated once when the class is initialised, so the version string is recorded as soon as
     * the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
    
    /**
     * Both this URI and the same URI with a trailing slash are treated as the built-in schema
     * namespace, both when schemas are mapped in the constructor and when resolveRecursive picks
     * native content.
     */
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    /**
     * Opens the root of the summary that parseWSDL writes and declares the gwywsd prefix that
     * every summary element uses; XML_CLOSE must end the same buffer.
     */
    private static final String XML_OPEN = 
            "<gwywsd:root xmlns:gwywsd=\"http://www.oracle.com/apps/fnd/gwy/\">";
    private static final String XML_CLOSE = "</gwywsd:root>";
    
    private final WebAppsContext  _wctx;
    private final Log             logger;    
    
    /**
     * The DOM the definition is read from; its encoding is reused for the summary's XML
     * declaration and for decoding serialised SOAP messages.
     */
    private final XMLDocument     _wsdlDoc;
    private final String          _encoding;
    private final Definition      _wsdlDef;
    
    /**
     * Filled from the definition's root namespace declarations; a namespace declared only inside
     * an embedded schema has no entry, so getNameSpacePrefix returns null for it.
     */
    private final Map<String, String>   _wsdlPrefix2NSMap   = new HashMap<String, String>();
    /**
     * Reverse of the prefix map; when two prefixes name the same URI, the one put last in HashMap
     * iteration order wins, so which prefix is returned is not fixed.
     */
    private final Map<String, String>   _wsdlNS2PrefixMap   = new HashMap<String, String>();
    
    private final Types           _wsdlTypes;    
    /**
     * One compiled schema per target namespace; a schema with several target namespaces is stored
     * under each, and a later schema with the same namespace replaces an earlier one.
     */
    private final HashMap<String, XMLSchema>   _schemaMap    = new HashMap<String, XMLSchema>();
    
    private final Map<QName, Service>       _serviceMap     = new HashMap<QName, Service>();
    private final Map<String, Binding>      _bindingMap     = new HashMap<String, Binding>();
    private final Map<String, PortType>     _portTypeMap    = new HashMap<String, PortType>();
    private final Map<String, Message>      _messageMap     = new HashMap<String, Message>();

    /**
     * Throws NullPointerException for a null context or document or a null definition, and
     * WSDLParseException when the WSDL or an embedded schema cannot be read.
     */
    public WSDLHelper(WebAppsContext ctx, XMLDocument wsdlDoc) 
    throws WSDLParseException {
        super();

        if (null == ctx) {
            throw new NullPointerException("Null context found !!");
        }

        if (null == wsdlDoc) {
            throw new NullPointerException("Null WSDL Document found !!");
        }

        _wctx = ctx;
        this.logger = _wctx.getLog();
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin WSDLHelper(WebAppsContext, XMLDocument)",
                         Log.PROCEDURE);
        }
        
        _wsdlDoc = wsdlDoc;        
        _encoding = _wsdlDoc.getEncoding();
        // The base URI is cut back to its directory so relative references resolve next to the
        // WSDL: "/x/y/a.wsdl" becomes "/x/y/", and a value with no slash, such as "a.wsdl",
        // becomes "" because lastIndexOf gives -1.
        String baseUri = _wsdlDoc.getBaseURI();

        if (null != baseUri && !"".equals(baseUri)) {
            int index = baseUri.lastIndexOf("/");
            baseUri = baseUri.substring(0, index + 1);
        }

        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Encoding - " + _encoding + " , " +
                               "Base URI - " + baseUri, Log.STATEMENT);   
        }
                
        /// Read the WSDL 
        WSDLReaderImpl reader = new WSDLReaderImpl();
        try {
            // The base URI is the context the reader resolves relative imports against; the cast
            // is needed because the reader takes a plain DOM Document.
            _wsdlDef = reader.readWSDL(baseUri, (org.w3c.dom.Document)_wsdlDoc);
        } catch (WSDLException wse) {
            throw new WSDLParseException(wse);
        }
 
        if (null == _wsdlDef) {
            throw new NullPointerException("Null WSDL Definition found !!");
        }
    
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "WSDL Definition retrieved, about " + 
                               "to process namespaces.", Log.STATEMENT);            
        }
                
        // Get the namespace prefix to uri map
        _wsdlPrefix2NSMap.putAll(_wsdlDef.getNamespaces());

        // now construct the reverse mapping
        if (null != _wsdlPrefix2NSMap) {
            // Inverts the prefix map so templates can put the WSDL's own prefix on elements looked
            // up by namespace URI.
            Iterator<String> iter = _wsdlPrefix2NSMap.keySet().iterator();
            while(null != iter & iter.hasNext()) {
            	String key = iter.next();
            	String value = _wsdlPrefix2NSMap.get(key);
            	_wsdlNS2PrefixMap.put(value , key);
            }
        }

        // get and process wsdl types        
        _wsdlTypes = _wsdlDef.getTypes();
        
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Processed namespaces, about to " + 
                               "process schemas.", 
                         Log.STATEMENT);   
        }
        
        // Every extensibility element under the types section is handled as a Schema in this loop.
        List<Schema> schemaList = _wsdlTypes.getExtensibilityElements();
        for (Schema schema : schemaList) {
            // Each embedded schema element is printed and rebuilt by XSDBuilder so its element
            // declarations can later be looked up by namespace and name in
            // makeSOAPMessageTemplate.
            XMLElement elem = (XMLElement)schema.getElement();
            XMLSchema schemaElem = getSchemaElement(elem, baseUri, _encoding);
            
            String[] namespaces = schemaElem.getAllTargetNS();
            for (String ns : namespaces) {
                // The XSD namespace itself is skipped so built-in types never shadow a user schema
                // lookup.
                if (!XSD_NS.equals(ns) &&
                    !(XSD_NS + "/").equals(ns)) {
                    _schemaMap.put(ns, schemaElem);
                }
            }
        }

        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Processed schemas.", Log.STATEMENT);
        }

        
        // ok process service bindings and porttypes from the definition
        _serviceMap.putAll(_wsdlDef.getServices());
        // The definition's maps are copied once; later changes to the definition are not seen
        // here.
        _bindingMap.putAll(_wsdlDef.getBindings());
        _portTypeMap.putAll(_wsdlDef.getPortTypes());

        _messageMap.putAll(_wsdlDef.getMessages());
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End WSDLHelper(WebAppsContext, XMLDocument)", 
                         Log.PROCEDURE);
        }        
    }
    
    
    /**
     * Returns the internal map itself, so changes made by the caller show up in later calls such
     * as parseWSDL.
     */
    public Map<QName, Service> getServices() {
        return _serviceMap;
    }
    
    /**
     * Gives null both for a null name and for a name with no service, since a missing service
     * reaches getPorts(Service) as null.
     */
    public Map<String, Port> getPorts(QName serviceName) {
        if (null == serviceName) {
            return null;
        }        
               
        Service svc = _serviceMap.get(serviceName);
        return getPorts(svc);
    }

    public Map<String, Port> getPorts(Service service) {
        if (null == service) {
            return null;
        }        
        
        return service.getPorts();
    }    
    
    /**
     * The port's SOAP 1.1 address. If several match, the last one wins; a port with none (a SOAP
     * 1.2 or HTTP port) gives null.
     */
    public SOAPAddress getSOAPAddress(Port port) {
        if (null == port) {
            return null;
        }
        
        List<ExtensibilityElement> list = port.getExtensibilityElements();
        Iterator<ExtensibilityElement> iter = 
            (null == list) ? null : list.iterator();
        
        SOAPAddress soapAddress = null;
        while (null != iter && iter.hasNext()) {
            ExtensibilityElement element = iter.next();
            String elemName = element.getElementType().getLocalPart();
            
            if ("address".equals(elemName) && element instanceof SOAPAddress) {
                soapAddress = (SOAPAddress)element;
            }            
        }

        return soapAddress;    
    }

    public Binding getBinding(Port port) {
        if (null == port) {
            return null;
        }
        
        Binding binding = port.getBinding();
        return binding;
    }
    
    /**
     * Selects by local name only: the last extensibility element named "binding" is returned, or
     * null if there is none.
     */
    public SOAPBinding getSOAPBinding(Binding binding) {
        if (null == binding) {
            return null;
        }
        
        List<ExtensibilityElement> list = binding.getExtensibilityElements();
        Iterator<ExtensibilityElement> iter = 
            (null == list) ? null : list.iterator();
            
        SOAPBinding soapBinding = null;
        while (null != iter && iter.hasNext()) {
            ExtensibilityElement element = iter.next();
            String elemName = element.getElementType().getLocalPart();
            
            if ("binding".equals(elemName)) {
                soapBinding = (SOAPBinding)element;
            }            
        }
        
        return soapBinding;
    }
    
    public PortType getPortType(Binding binding) {
        if (null == binding) {
            return null;
        }
        
        PortType portType = binding.getPortType();
        return portType;        
    }
    
    /**
     * Builds a new map keyed by operation name on each call; overloaded operations sharing a name
     * keep only the last, and HashMap order decides the order parseWSDL writes them in.
     */
    public Map<String, Operation> getOperations(PortType portType) {
        if (null == portType) {
            return null;
        }
       
        List<Operation> opList = portType.getOperations();
        Iterator<Operation> iter = (null == opList) ? null : opList.iterator();
        
        HashMap<String, Operation> opMap = new HashMap<String, Operation>();
        while (null != iter && iter.hasNext()) {
            Operation oper = iter.next();
            
            opMap.put(oper.getName(), oper);
        }
        
        return opMap;
    }
    
    /**
     * Null for a null operation and for one without an input, such as an output-only operation;
     * getOutputMessage follows the same rule for outputs.
     */
    public Message getInputMessage(Operation op) {
        if (null == op) {
            return null;
        }

        Input ip = op.getInput();
        if (null == ip) {
            return null;
        }
        
        Message msg = ip.getMessage();
        return msg;        
    }

    public Message getOutputMessage(Operation op) {
        if (null == op) {
            return null;
        }

        Output out = op.getOutput();
        if (null == out) {
            return null;
        }
        
        Message msg = out.getMessage();
        return msg;        
    }  

    /**
     * Returns null for a null message (after logging only the begin entry). Each part is placed by
     * its name: part "body" becomes a body element and part "header" a header element, while parts
     * with other names are still looked up and can still raise WSDLParseException but add nothing.
     * For example, a part named body referring to element Req in namespace U, declared as prefix
     * tns, yields tns:Req in the body, filled by resolveRecursive.
     */
    public SOAPMessage makeSOAPMessageTemplate(Message message) 
    throws WSDLParseException { 
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin makeSOAPMessageTemplate(Message)", 
                         Log.PROCEDURE);
        }
        
        if (null == message) {
            return null;
        }
        
        SOAPMessage soap = null;
        SOAPPart part = null;
        SOAPEnvelope envelope = null;
        SOAPHeader header = null;
        SOAPBody body = null;
        
        try {
            // Any failure getting the parts of the fresh message is wrapped, so callers see only
            // WSDLParseException.
            soap = getEmptySOAPMessage();
            part = soap.getSOAPPart();
            envelope = part.getEnvelope();
            header = envelope.getHeader();
            body = envelope.getBody();            
        } catch (SOAPException se) {
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this, "Exception in  makeSOAPMessageTemplate" +
                             ", while getting soap parts " + se, 
                             Log.EXCEPTION);
            }
            
            throw new WSDLParseException(se);
        }
        
        Map<String, Part> partList = message.getParts();
        Iterator<String> iter = (null == partList) ? 
            null : partList.keySet().iterator();
        
        while (null != iter && iter.hasNext()) {
            String key = iter.next();
            Part p = partList.get(key);
            
            // Relies on each part referring to a schema element by QName; its namespace selects
            // the compiled schema and its local name the declaration.
            QName elemQName = p.getElementName();
            String elemName = elemQName.getLocalPart();
            String ns = elemQName.getNamespaceURI();
            // Null when the namespace was not declared at the WSDL root, and the element name is
            // then created without a declared prefix.
            String nsPrefix = getNameSpacePrefix(ns);
            
            /// Locate element and make a template out of it
            XMLSchema schema = _schemaMap.get(ns);
            // Lookups use the namespace-keyed map built in the constructor, so a part in the XSD
            // namespace or in an undeclared schema fails here.
            if (null == schema) {
                throw new WSDLParseException
                    ("Could not locate schema for namespace " + ns + " !!");
            }
            
            XSDElement element = schema.getElement(ns, elemName);
            if (null == element) {
                throw new WSDLParseException
                    ("Could not locate element " + nsPrefix + ":" + elemName + 
                     " in target namespaces !!");                
            }
            
            String partName = p.getName();
            try {
                Name soapName = envelope.createName(elemName, nsPrefix, ns);
                
                if ("body".equals(partName)) {
                    // its a body element
                    SOAPBodyElement soapBody = body.addBodyElement(soapName);
                    resolveRecursive(element, soapBody, envelope);
                } else if ("header".equals(partName)) {
                    // its a header element
                    SOAPHeaderElement soapHeader = header.addHeaderElement(soapName);
                    resolveRecursive(element, soapHeader, envelope);
                }
            } catch (SOAPException se) {
                if (logger.test(this, Log.EXCEPTION)) {
                    logger.write(this, "Exception in  makeSOAPMessageTemplate" +
                                 ", while resolving soap parts " + se, 
                                 Log.EXCEPTION);
                }
                
                throw new WSDLParseException(se);                
            }
        }
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End makeSOAPMessageTemplate(Message)", 
                         Log.PROCEDURE);
        }        
        return soap;
    }
    
    /**
     * The argument is only checked for null; the summary is built from the document given to the
     * constructor. Output nests service, port, soap-address, binding, soap-binding (style,
     * transport), port-type and operation, and each operation with an input message carries its
     * SOAP template inside input-message.
     */
    public StringBuffer parseWSDL(XMLDocument wsdldoc)
    throws URLActionException {
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin parseWSDL(WSDLDocument)", 
                         Log.PROCEDURE);
        }
        
        if (null == wsdldoc) {
            throw new NullPointerException("Null WSDL Document found !!");
        }
        
        // Initial capacity only; the buffer grows as the summary is appended.
        StringBuffer buff = new StringBuffer(5000);
        
        /// Process the WSDL
        buff.append("<?xml version=\"1.0\" encoding=\"").
            append(_encoding).
            append("\"?>");

        buff.append(XML_OPEN);     
        
        Map<QName, Service> svcMap = getServices();
        Iterator<QName> svcIter = (null == svcMap) ? 
            null : svcMap.keySet().iterator();
        
        while (null != svcIter && svcIter.hasNext()) {
            Service svc = svcMap.get(svcIter.next());
            
            // A null entry ends the walk over the remaining services rather than skipping one; the
            // same holds for null ports below.
            if (null == svc) {
                break;
            }
            
            buff.append("<gwywsd:service>");
            buff.append("<gwywsd:service-name>").
                append(svc.getQName().getLocalPart()).
                append("</gwywsd:service-name>");                
            
            // get the ports of the service
            Map<String, Port> portsMap = getPorts(svc);
            Iterator<String> portsIter = (null == portsMap) ? 
                null : portsMap.keySet().iterator();
            
            while (null != portsIter && portsIter.hasNext()) {
                Port port = portsMap.get(portsIter.next());
                                
                if (null == port) {
                    break;
                }

                // Only SOAP 1.1 ports are summarised; their templates are SOAP 1.1 messages
                if (null == getSOAPAddress(port)) {
                    continue;
                }

                buff.append("<gwywsd:port>");
                buff.append("<gwywsd:port-name>").
                    append(port.getName()).
                    append("</gwywsd:port-name>");

                // Known non-null here because ports without a SOAP 1.1 address were skipped just
                // above.
                SOAPAddress soapAddress = getSOAPAddress(port);
                buff.append("<gwywsd:soap-address>").
                    append(soapAddress.getLocationURI()).
                    append("</gwywsd:soap-address>");
                                
                // get the SOAP binding
                Binding binding = getBinding(port);
                    
                // A port without a binding is written with only its name and address.
                if (null != binding) {                    
                    buff.append("<gwywsd:binding>").
                        append(binding.getQName().getLocalPart()).
                        append("</gwywsd:binding>");
                    
                    // process the SOAP binding
                    SOAPBinding soapBinding = getSOAPBinding(binding);
                    
                    buff.append("<gwywsd:soap-binding>");
                    buff.append("<gwywsd:style>").
                        append(soapBinding.getStyle()).
                        append("</gwywsd:style>");
                    buff.append("<gwywsd:transport>").
                        append(soapBinding.getTransportURI()).
                        append("</gwywsd:transport>");
                    buff.append("</gwywsd:soap-binding>");
                    
                    PortType portType = getPortType(binding);
                        
                    if (null != portType) {
                        buff.append("<gwywsd:port-type>").
                            append(portType.getQName().getLocalPart()).
                            append("</gwywsd:port-type>");
                        
                        // Operation order follows the HashMap built by getOperations, not the
                        // WSDL's declaration order.
                        Map opMap = getOperations(portType);
                        Iterator opIter = (null == opMap) ? 
                            null : opMap.keySet().iterator();
                        
                        while (null != opIter && opIter.hasNext()) {
                            Operation oper = (Operation)opMap.get(opIter.next());
                            
                            buff.append("<gwywsd:operation>");
                            buff.append("<gwywsd:name>").
                                append(oper.getName()).
                                append("</gwywsd:name>");
                            
                            oper.getInput();
                            Message iMsg = getInputMessage(oper);
                            
                            // An operation without an input message still gets an operation
                            // element holding only its name.
                            if (null == iMsg) {
                                buff.append("</gwywsd:operation>");
                                continue;
                            }
                            
                            SOAPMessage soapMsg = null;
                            try {
                                // A template failure for any one operation aborts the whole
                                // summary as URLActionException.
                                soapMsg = makeSOAPMessageTemplate(iMsg);
                            } catch (WSDLParseException wpe) {
                                throw new URLActionException(wpe);
                            }
                            
                            
                            buff.append("<gwywsd:input-message>");
                            // Write out the SOAP message
                            writeToBuff(soapMsg, buff, _encoding);
                            buff.append("</gwywsd:input-message>");
                            
                            oper.getOutput();
                            getOutputMessage(oper);

                            buff.append("</gwywsd:operation>");                            
                        }
                        
                    }                    
                }                
                
                buff.append("</gwywsd:port>");                   
            }
            
            buff.append("</gwywsd:service>");
        }

        buff.append(XML_CLOSE);
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End parseWSDL(WSDLDocument)", 
                         Log.PROCEDURE);
        }        
        return buff;
    }
    
    /**
     * Serialises a schema DOM element to bytes and compiles it with XSDBuilder; a non-empty base
     * URI becomes the URL for relative schema references, and an empty or null one passes a null
     * URL. Any failure, including a malformed base URL, is wrapped as WSDLParseException.
     */
    private XMLSchema getSchemaElement(XMLElement xe, String baseUri, String encoding)
    throws WSDLParseException {
        XMLSchema schema = null;
        ByteArrayOutputStream bos = null;
        ByteArrayInputStream bis = null;
        URL url = null;
        
        try {
          bos = new ByteArrayOutputStream();
          xe.print(bos);
          
          bis = new ByteArrayInputStream(bos.toByteArray());
          
          // Parse it as an XMLSchema document to get a schema element
          XSDBuilder builder = new XSDBuilder();
          if (null != baseUri && !"".equals(baseUri)) {
              url = new URL(baseUri);
          }
          schema = builder.build(bis, url);          
        } catch (Exception e) {
          throw new WSDLParseException(e);
        } finally {
            // Close failures are ignored so a cleanup error never hides the schema result or the
            // wrapped exception.
            if (null != bos) {
                try {
                    bos.close();
                    bos = null;
                } catch (Exception e) {
                    ;
                }
            }
            
            if (null != bis) {
                try {
                    bis.close();
                    bis = null;
                } catch (Exception e) {
                    ;
                }                
            }
        } 
        
        return schema;
    }

    /// Recursive function for adding elements 
    private void resolveRecursive(XSDElement xe, SOAPElement root, SOAPEnvelope envelope)
    throws SOAPException
    {
        if (null == xe) {
            return;
        }
        
        if (null == root) {
            return;
        }
        
        int count = 0;
        XSDNode nodes[] = xe.getChildElements();
        
        if(nodes == null)
        {
            //Content based element
            XSDNode typeNode = xe.getType();
            // An anonymous type has a null name; only an anonymous simple type gets content, and
            // an anonymous complex type without child elements adds nothing.
            if (typeNode.getName() == null)
            {
                if(typeNode instanceof XSDSimpleType)
                {
                    addSimpleTypeContent(xe, root, typeNode);
                }
            }
            else
            {
                // A named type in the XSD namespace is a built-in such as string, and only its
                // name is shown as the placeholder.
                if (typeNode.getTargetNS().equals(XSD_NS) || typeNode.getTargetNS().equals(XSD_NS + "/"))
                {
                    //Native xsd type
                    addNativeContent(xe, root, typeNode);
                }
                else
                {
                    //Derived type
                    if (typeNode instanceof XSDSimpleType)
                    {
                        addSimpleTypeContent(xe, root, typeNode);
                    }
                    else if (typeNode instanceof XSDComplexType)
                    {
                        String complexName = null;
                    }
                }        
            } 
        }
        else
        {
            for(XSDNode node : nodes) {
                if (null != node) {
                    String nodeName = node.getName();
                    String nodeTargetNS = node.getTargetNS();
                    String nodeNSPrefix = getNameSpacePrefix(nodeTargetNS);
    
                    // Each child node is treated as an element declaration so its attributes and
                    // occurrence bounds can be read.
                    XSDAttribute attrs[] = ((XSDElement)node).getAttributeDeclarations();
    
                    if (null != attrs && attrs.length>0 )
                    {
                        for (int i = 0; null != attrs && i < attrs.length ; i++)
                        {
                            if(attrs[i] != null && !"".equals(attrs[i]))
                                nodeName = nodeName + " " + attrs[i].getName() + "=\"\"";
                        }
    
                        Name         name         = envelope.createName(nodeName, nodeNSPrefix, nodeTargetNS);
                        root.addChildElement(name);
                    }
                    else
                    {
                        //add comment for maxoccurs and minoccurs
                        String commentStr = "<!-- " + nodeName + " , min occerence " +
                                            ((XSDElement)node).getMinOccurs() + " , max occurence " +
                                            ((XSDElement)node).getMaxOccurs() + " -->";
    
                        envelope.createName(commentStr);
                        root.addTextNode(commentStr);
    
                        Name name = envelope.createName(nodeName, nodeNSPrefix, nodeTargetNS);
                        SOAPElement anElement = root.addChildElement(name);
    
                        //recursive call
                        resolveRecursive((XSDElement)node, anElement, envelope);
                    }
                }
            }
        }
    }

    /**
     * Adds the placeholder as ordinary text, not a CDATA section, so it is escaped on
     * serialisation and restored by writeToBuff; for a built-in type named int the text is
     * "<![CDATA[ Substitue with int]]>".
     */
    private void addNativeContent(XSDElement xsdelement, SOAPElement element, XSDNode nodeType)
    throws SOAPException {    
        StringBuffer content = new StringBuffer(1000);
        
        content = content.append("<![CDATA[ Substitue with ").append(nodeType.getName());
        content = content.append("]]>");
        
        element.addTextNode(content.toString());
    }
    
    /**
     * For a union, each non-null member type is handled by recursion, so one text node is added
     * per member and nothing for the union itself. Otherwise the base type name is followed by
     * each non-null facet, so base string with one facet F of lexical value v gives "<![CDATA[
     * Substitute with string  , F v]]>", with two spaces because a space follows the type and each
     * facet starts with " , ".
     */
    private void addSimpleTypeContent(XSDElement xsdelement, SOAPElement element, XSDNode nodeType)
    throws SOAPException {    
        StringBuffer content = new StringBuffer(1000);
        XSDSimpleType simpleNode = (XSDSimpleType)nodeType;
        
        Vector<XSDSimpleType> memv =  simpleNode.getMemberTypes();

        if (null == memv) {
            String type = simpleNode.getBase().getName();
            
            content.append("<![CDATA[ Substitute with ").append(type).append(" ");
            
            XSDConstrainingFacet[] facets = simpleNode.getFacets();
            for (XSDConstrainingFacet facet : facets) {
                if (null != facet) {
                    String facetName = facet.getName();
                    String facetValue = facet.getLexicalValue();
                    
                    content.append(" , ").
                        append(facetName).
                        append(" ").
                        append(facetValue);                
                }
            }
            
            content = content.append("]]>");
            
            element.addTextNode(content.toString());            
        } else {
        
            for (int i = 0 ; i < memv.size(); i++)
            {
                XSDSimpleType mem = memv.get(i);
                
                if (null != mem) {
                    addSimpleTypeContent(xsdelement, element, mem);
                }
            }
        }
    }
    
    /**
     * Does nothing when buffer is null. Otherwise it serialises the message, decodes it with
     * charset, and unescapes &lt; and &gt;. The unescape must happen before the newline step, so
     * restored '>' characters also get a newline. For example "<a>&lt;!-- x --&gt;</a>" becomes
     * "<a>\n<!-- x -->\n</a>\n".
     */
    private void writeToBuff(SOAPMessage message, StringBuffer buffer, 
                             String charset) 
    throws URLActionException {
        if (null == buffer) {
            return;
        }

        // Sized to the caller's current length as a capacity hint only; the serialised message is
        // collected here before being appended.
        StringBuffer buff = new StringBuffer(buffer.length());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        
        try {
            // writeTo can fail with either SOAPException or IOException, and both are wrapped as
            // URLActionException so parseWSDL exposes a single exception type.
            message.writeTo(bos);
            writeToBuff(bos, buff, charset);
        } catch (SOAPException se) {
            throw new URLActionException(se);
        } catch (IOException ioe) {
            throw new URLActionException(ioe);
        } finally {
            if (null != bos) {
                try {
                    bos.close();
                    bos = null;
                } catch (Exception e) {
                    ;
                }                
            }
        }
        
        buffer.append(buff.toString().
                      replaceAll("&lt;", "<").
                      replaceAll("&gt;", ">").
                      replace(">", ">\n"));           
    }
    
    /**
     * Decodes all bytes in bos with the named charset, appending them to buffer in chunks of up to
     * 1024 chars; an unknown charset name or a read failure becomes URLActionException.
     */
    private void writeToBuff(ByteArrayOutputStream bos, StringBuffer buffer,
                             String charset)
    throws URLActionException {
        ByteArrayInputStream bis = 
            new ByteArrayInputStream(bos.toByteArray());
        
        InputStreamReader reader = null;
        
        try {
            reader = new InputStreamReader(bis, charset);
        } catch (UnsupportedEncodingException uee) {
            throw new URLActionException(uee);
        }
        
        char[] readbuff = new char[1024];
        int read = -1;
        
        try {
            // read returns -1 only at the end of the bytes, so the loop copies exactly the chars
            // each call returned.
            while ((read = reader.read(readbuff)) > -1) {
                buffer.append(readbuff, 0, read);
            }
        } catch (IOException ioe) {
            throw new URLActionException(ioe);
        } finally {
            if (null != bis) {
                try {
                    bis.close();
                    bis = null;
                } catch (Exception e) {
                    ;
                }
            }
            
            // Close failures are ignored so cleanup never replaces a decoded result or an
            // exception already thrown.
            if (null != reader) {
                try {
                    reader.close();
                    reader = null;
                } catch (Exception e) {
                    ;
                }
            }            
        }        
    }            
        
    /**
     * Null when the prefix was not declared on the WSDL root.
     */
    private String getNameSpaceURI(String prefix){
        return _wsdlPrefix2NSMap.get(prefix);
    }

    private String getNameSpacePrefix(String uri){
        return _wsdlNS2PrefixMap.get(uri);
    }

    /**
     * A new default factory, which produces SOAP 1.1 messages, is made on each call; the message
     * it creates already holds an envelope with a header and a body, which makeSOAPMessageTemplate
     * fills.
     */
    private SOAPMessage getEmptySOAPMessage() 
    throws SOAPException {

        MessageFactory msgFactory = MessageFactory.newInstance();
        SOAPMessage msg = msgFactory.createMessage();
        return msg;
    }
    
}
