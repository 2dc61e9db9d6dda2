/*
 * Declares the client view of the port: six methods over five operation names, with
 * getReportMetadata overloaded. Parameters are named in0, in1, in2 by position, as invoke names
 * the SOAP parameters; XMLPServiceSoapBindingStub implements it over SOAP.
 */
package oracle.xdo.service.server.ws;

import oracle.xdo.service.report.ExtendedReportMetadata;
import oracle.xdo.service.report.ParamNameValue;
import oracle.xdo.service.server.XMLPResource;
import oracle.xdo.service.server.XMLPServiceException;

/** The operations of the XMLPService port (namespace urn:xmlpservice). */
public interface XMLPService_PortType extends java.rmi.Remote {

    public String createSession(String in0, String in1, String in2) throws java.rmi.RemoteException, XMLPServiceException;

    /**
     * Unlike the other operations, endSession declares only RemoteException.
     */
    public void endSession(String in0) throws java.rmi.RemoteException;

    public XMLPResource[] getFolderChildren(String in0, String in1, int in2) throws java.rmi.RemoteException, XMLPServiceException;

    public ExtendedReportMetadata getReportMetadata(String in0, String in1) throws java.rmi.RemoteException, XMLPServiceException;

    public ExtendedReportMetadata getReportMetadata(String in0, String in1, ParamNameValue[] in2) throws java.rmi.RemoteException, XMLPServiceException;

    public String ssoCreateSession(String in0, String in1) throws java.rmi.RemoteException, XMLPServiceException;
}
