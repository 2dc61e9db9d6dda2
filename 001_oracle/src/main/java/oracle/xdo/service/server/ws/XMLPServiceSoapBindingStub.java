/*
 * Each public operation packs its arguments into an Object array and passes them, with the
 * operation name and the expected return type, to the private invoke. invoke builds a fresh Call
 * every time from the settings the stub inherits, so settings changed after construction apply to
 * the next call. No state is kept between calls apart from those settings and the endpoint.
 */
package oracle.xdo.service.server.ws;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import oracle.xdo.service.report.ExtendedReportMetadata;
import oracle.xdo.service.report.ParamNameValue;
import oracle.xdo.service.server.XMLPResource;
import oracle.xdo.service.server.XMLPServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis client stub of the XMLPService port: each operation is one SOAP RPC call (namespace
 * urn:xmlpservice) to the endpoint, with the stub's user, password, timeout and session settings.
 * The message classes travel as beans of the same namespace; a SOAP fault comes back as
 * XMLPServiceException.
 */
public class XMLPServiceSoapBindingStub extends org.apache.axis.client.Stub implements XMLPService_PortType {

    /**
     * Used both for operation names and for the qualified names of the bean types, so client and
     * server must agree on it.
     */
    static final String NAMESPACE = "urn:xmlpservice";

    /**
     * Every call registers a bean mapping for each of these three classes.
     */
    private static final Class[] BEANS = { XMLPResource.class, ExtendedReportMetadata.class, ParamNameValue.class };

    public XMLPServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // Without a given service, the stub makes its own Axis Service to create calls from.
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Returns whatever Axis deserialized for returnType, which each caller casts to returnClass.
     */
    private Object invoke(String operation, QName returnType, Class returnClass, Object[] args) throws java.rmi.RemoteException {
        Call call;
        try {
            call = (Call) super.service.createCall();
        } catch (javax.xml.rpc.ServiceException e) {
            // Thrown outside the later try block, so this failure reaches the caller as a plain
            // AxisFault, not as XMLPServiceException.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", e);
        }
        // Session maintenance is set only when it was configured on the stub; otherwise the Call
        // keeps its default.
        if (super.maintainSessionSet) {
            call.setMaintainSession(super.maintainSession);
        }
        if (super.cachedUsername != null) {
            call.setUsername(super.cachedUsername);
        }
        if (super.cachedPassword != null) {
            call.setPassword(super.cachedPassword);
        }
        if (super.cachedTimeout != null) {
            call.setTimeout(super.cachedTimeout);
        }
        if (super.cachedPortName != null) {
            call.setPortName(super.cachedPortName);
        }
        call.setTargetEndpointAddress(super.cachedEndpoint);
        for (int i = 0; i < BEANS.length; i++) {
            String name = BEANS[i].getName();
            // The local part is the simple class name: "oracle.xdo.service.report.ParamNameValue"
            // gives "ParamNameValue"; a class with no package has no dot, lastIndexOf returns -1
            // and the whole name is used.
            call.registerTypeMapping(BEANS[i], new QName(NAMESPACE, name.substring(name.lastIndexOf('.') + 1)),
                                     BeanSerializerFactory.class, BeanDeserializerFactory.class);
        }
        call.setOperationName(new QName(NAMESPACE, operation));
        // Parameters are named in0, in1… by position, and their type is picked from the argument's
        // runtime class: for getFolderChildren {token, path, Integer 5} this gives in0 and in1 as
        // xsd:string and in2 as xsd:int. A null argument falls through to xsd:string.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Integer) {
                call.addParameter("in" + i, XMLType.XSD_INT, int.class, ParameterMode.IN);
            } else if (args[i] instanceof ParamNameValue[]) {
                call.addParameter("in" + i, XMLType.SOAP_ARRAY, ParamNameValue[].class, ParameterMode.IN);
            } else {
                call.addParameter("in" + i, XMLType.XSD_STRING, String.class, ParameterMode.IN);
            }
        }
        call.setReturnType(returnType, returnClass);
        // Headers and attachments go onto the Call before invoke, and reply attachments are read
        // only after a successful call.
        setRequestHeaders(call);
        setAttachments(call);
        try {
            Object result = call.invoke(args);
            extractAttachments(call);
            return result;
        } catch (org.apache.axis.AxisFault fault) {
            // An XMLPServiceException is rethrown as it is; any other fault is wrapped with its
            // fault string, so the operations report SOAP faults as XMLPServiceException.
            if (fault instanceof XMLPServiceException) {
                throw fault;
            }
            throw new XMLPServiceException(fault.getFaultString(), fault);
        }
    }

    public String createSession(String in0, String in1, String in2) throws java.rmi.RemoteException, XMLPServiceException {
        return (String) invoke("createSession", XMLType.XSD_STRING, String.class, new Object[] { in0, in1, in2 });
    }

    public void endSession(String in0) throws java.rmi.RemoteException {
        // The result of a void operation is discarded.
        invoke("endSession", XMLType.AXIS_VOID, void.class, new Object[] { in0 });
    }

    public XMLPResource[] getFolderChildren(String in0, String in1, int in2) throws java.rmi.RemoteException, XMLPServiceException {
        // The int count is boxed so invoke declares it as xsd:int rather than a string.
        return (XMLPResource[]) invoke("getFolderChildren", XMLType.SOAP_ARRAY, XMLPResource[].class,
                                       new Object[] { in0, in1, new Integer(in2) });
    }

    public ExtendedReportMetadata getReportMetadata(String in0, String in1) throws java.rmi.RemoteException, XMLPServiceException {
        // This local name matches the one registered for the ExtendedReportMetadata bean in
        // invoke.
        return (ExtendedReportMetadata) invoke("getReportMetadata", new QName(NAMESPACE, "ExtendedReportMetadata"),
                                               ExtendedReportMetadata.class, new Object[] { in0, in1 });
    }

    public ExtendedReportMetadata getReportMetadata(String in0, String in1, ParamNameValue[] in2) throws java.rmi.RemoteException, XMLPServiceException {
        // Same operation name as the two-argument form; the third argument is sent as a SOAP array
        // of ParamNameValue.
        return (ExtendedReportMetadata) invoke("getReportMetadata", new QName(NAMESPACE, "ExtendedReportMetadata"),
                                               ExtendedReportMetadata.class, new Object[] { in0, in1, in2 });
    }

    public String ssoCreateSession(String in0, String in1) throws java.rmi.RemoteException, XMLPServiceException {
        return (String) invoke("ssoCreateSession", XMLType.XSD_STRING, String.class, new Object[] { in0, in1 });
    }
}
