package oracle.xdo.service.server.ws;

/** The XMLPService web service as its clients see it: one port, XMLPService. */
public interface XMLPServiceService extends javax.xml.rpc.Service {

    public String getXMLPServiceAddress();

    public XMLPService_PortType getXMLPService() throws javax.xml.rpc.ServiceException;

    public XMLPService_PortType getXMLPService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
