/*
 * Provides Axis client access to the single XMLPService SOAP port by building
 * XMLPServiceSoapBindingStub proxies tied to this service object. Two mutable fields, the endpoint
 * address and the port name, are read each time a stub is built. Calls to
 * setXMLPServiceEndpointAddress, setEndpointAddress or setXMLPServiceWSDDServiceName therefore
 * affect only stubs obtained afterwards through getXMLPService or getPort. Lookups by QName or by
 * interface all end in the same stub construction, and setEndpointAddress accepts only the port
 * name "XMLPService".
 */
package oracle.xdo.service.server.ws;

public class XMLPServiceServiceLocator extends org.apache.axis.client.Service implements oracle.xdo.service.server.ws.XMLPServiceService {

    public XMLPServiceServiceLocator() {
    }


    public XMLPServiceServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public XMLPServiceServiceLocator(String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for XMLPService
    private String XMLPService_address = "http://localhost:8080/xmlpserver/services/XMLPService";

    public String getXMLPServiceAddress() {
        return XMLPService_address;
    }

    // The WSDD service name defaults to the port name.
    private String XMLPServiceWSDDServiceName = "XMLPService";

    public String getXMLPServiceWSDDServiceName() {
        return XMLPServiceWSDDServiceName;
    }

    public void setXMLPServiceWSDDServiceName(String name) {
        XMLPServiceWSDDServiceName = name;
    }

    /**
     * Parses the stored address into a URL at call time, so a malformed address surfaces as a
     * ServiceException wrapping the MalformedURLException.
     */
    public oracle.xdo.service.server.ws.XMLPService_PortType getXMLPService() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(XMLPService_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getXMLPService(endpoint);
    }

    /**
     * Builds a stub for an explicit endpoint and leaves the stored address untouched. If the stub
     * constructor throws AxisFault, this returns null instead of throwing, so callers must check
     * the result.
     */
    public oracle.xdo.service.server.ws.XMLPService_PortType getXMLPService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            oracle.xdo.service.server.ws.XMLPServiceSoapBindingStub _stub = new oracle.xdo.service.server.ws.XMLPServiceSoapBindingStub(portAddress, this);
            // Stamps the current WSDD service name onto the stub, so a later rename affects only
            // stubs built afterwards.
            _stub.setPortName(getXMLPServiceWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setXMLPServiceEndpointAddress(String address) {
        XMLPService_address = address;
    }


    // Use to get a proxy class for XMLPService
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Any failure while building the stub, including a malformed stored address, is rethrown
        // as a ServiceException.
        try {
            // Accepts XMLPService_PortType or any subtype of it; every other interface falls
            // through to the exception below.
            if (oracle.xdo.service.server.ws.XMLPService_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                oracle.xdo.service.server.ws.XMLPServiceSoapBindingStub _stub = new oracle.xdo.service.server.ws.XMLPServiceSoapBindingStub(new java.net.URL(XMLPService_address), this);
                _stub.setPortName(getXMLPServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so any namespace with local part XMLPService returns
        // the default stub and the interface argument is ignored.
        if ("XMLPService".equals(inputPortName)) {
            return getXMLPService();
        }
        else  {
            // For other port names the interface decides whether a stub exists, and the caller's
            // QName then replaces the default port name on that stub.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("urn:xmlpservice", "XMLPServiceService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Created lazily on first call and reused afterwards; it holds the one port QName.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("urn:xmlpservice", "XMLPService"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws javax.xml.rpc.ServiceException {
        
if ("XMLPService".equals(portName)) {
            setXMLPServiceEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
