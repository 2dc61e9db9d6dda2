package oracle.xdo.service.server;

/** The service gateway: takes a request XML and answers with the reply XML. */
public interface ServiceGatewayI {

  public String replyToXML(String incomingXML) throws java.rmi.RemoteException;

  public String replyToXMLWithContext(String incomingXML, String contextID) throws java.rmi.RemoteException;
}
