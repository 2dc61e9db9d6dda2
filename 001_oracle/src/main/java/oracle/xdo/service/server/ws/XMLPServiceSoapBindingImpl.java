/*
 * Serves the XMLPService SOAP port by forwarding each operation unchanged to one XMLPService
 * instance created with the binding object. Arguments, return values and exceptions pass straight
 * through, so each operation behaves exactly as the matching XMLPService method.
 */
package oracle.xdo.service.server.ws;

import oracle.xdo.service.report.ExtendedReportMetadata;
import oracle.xdo.service.report.ParamNameValue;
import oracle.xdo.service.server.XMLPResource;
import oracle.xdo.service.server.XMLPService;
import oracle.xdo.service.server.XMLPServiceException;

public class XMLPServiceSoapBindingImpl implements oracle.xdo.service.server.ws.XMLPService_PortType{
    
    /**
     * Shared by every operation on this binding instance, so concurrent SOAP calls on the same
     * instance all reach this one object.
     */
    private XMLPService xmlpService = null;
    
    public XMLPServiceSoapBindingImpl() {
        try {
            // Construction errors are printed and rethrown, so xmlpService is never left null.
            xmlpService = new XMLPService();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("XMLPService could not be created", e);
        }
    }

    public java.lang.String createSession(java.lang.String in0, java.lang.String in1, java.lang.String in2) throws java.rmi.RemoteException, oracle.xdo.service.server.XMLPServiceException {
        // The three strings are passed positionally to XMLPService.createSession, which defines
        // their meaning and the session string returned.
        return xmlpService.createSession(in0, in1, in2);
    }

    public void endSession(java.lang.String in0) throws java.rmi.RemoteException {
        xmlpService.endSession(in0);
    }

    public XMLPResource[] getFolderChildren(java.lang.String in0, java.lang.String in1, int in2) throws java.rmi.RemoteException, XMLPServiceException {
        return xmlpService.getFolderChildren(in0, in1, in2);
    }

    public ExtendedReportMetadata getReportMetadata(java.lang.String in0, java.lang.String in1) throws java.rmi.RemoteException, XMLPServiceException {
        return xmlpService.getReportMetadata(in0, in1);
    }

    /**
     * Overload that also passes parameter name/value pairs; each getReportMetadata overload maps
     * to its own XMLPService method.
     */
    public ExtendedReportMetadata getReportMetadata(java.lang.String in0, java.lang.String in1, ParamNameValue[] in2) throws java.rmi.RemoteException, XMLPServiceException {
        return xmlpService.getReportMetadata(in0, in1, in2);
    }

    public java.lang.String ssoCreateSession(java.lang.String in0, java.lang.String in1) throws java.rmi.RemoteException, XMLPServiceException {
        return xmlpService.ssoCreateSession(in0, in1);
    }

}
