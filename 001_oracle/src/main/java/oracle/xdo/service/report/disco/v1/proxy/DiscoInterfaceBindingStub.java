/*
 * Each worksheet-server operation goes through invoke, which builds a fresh Axis Call per request
 * with createCall. The public methods only hand invoke the operation name and parallel arrays of
 * parameter names, argument values and parameter classes, plus the return class, then cast or
 * unbox the answer. createCall copies the stub's endpoint, credentials, timeout and session
 * setting into the Call and registers serializers for every class named in BEANS and ARRAYS, with
 * XML types from xmlType. No state is kept between calls beyond the fields inherited from Stub, so
 * settings changed on the stub apply from the next call.
 */
package oracle.xdo.service.report.disco.v1.proxy;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * Axis client of the worksheet server's web service's port: each operation is an RPC call of the same
 * name, its arguments and answer the beans of this package, typed in the service's schema
 * namespace (oracle_discoverer_applications_ws_model_bean_...), arrays as SOAP-encoded arrays.
 * The session, user name, password and timeout set on the stub go with every call.
 */
public class DiscoInterfaceBindingStub extends org.apache.axis.client.Stub implements DiscoInterfacePortType {

    /**
     * Namespace of every operation name and of every bean and array XML type that xmlType builds;
     * parameter element names use the empty namespace instead.
     */
    static final String NS = "http://oracle.discoverer.applications.ws/IWsi.xsd";

    /**
     * Suffixes of the bean classes mapped on each Call: createCall loads this package's
     * Oracle_discoverer_applications_ws_model_bean_ plus the suffix, so Workbook becomes the class
     * Oracle_discoverer_applications_ws_model_bean_Workbook with XML type
     * oracle_discoverer_applications_ws_model_bean_Workbook in NS. A suffix with no such class
     * makes createCall, and with it every operation, fail with an AxisFault.
     */
    private static final String[] BEANS = {
        "Connection",
        "ConnectionAccessType",
        "ConnectionDBIdentifier",
        "ConnectionDesc",
        "ConnectionEUL",
        "ConnectionKey",
        "ConnectionList",
        "ConnectionName",
        "Dimension",
        "FolderEntry",
        "FolderEntryList",
        "FolderEntryName",
        "FolderEntryPath",
        "FolderEntryType",
        "GUID",
        "Layout",
        "LocaleBean",
        "Parameter",
        "ParameterDesc",
        "ParameterKey",
        "ParameterList",
        "ParameterName",
        "ParameterPrompt",
        "ParameterProperty",
        "ParameterSelect",
        "ParameterSelectList",
        "ParameterType",
        "ParameterValue",
        "ParameterValueList",
        "QueryKey",
        "QueryOption",
        "QueryResult",
        "QueryStatus",
        "ResultType",
        "SSOUsername",
        "SessionKey",
        "UserCredential",
        "Workbook",
        "WorkbookKey",
        "Worksheet",
        "WorksheetKey",
        "WorksheetList",
        "WorksheetName"
    };

    /**
     * Element types whose arrays are mapped as SOAP-encoded arrays; for Connection, createCall
     * registers the class Oracle_discoverer_applications_ws_model_bean_Connection[] under
     * ArrayOforacle_discoverer_applications_ws_model_bean_Connection in NS.
     */
    private static final String[] ARRAYS = {
        "Connection",
        "FolderEntry",
        "Worksheet",
        "Parameter",
        "ParameterValue",
        "ParameterSelect",
        "Dimension"
    };

    /**
     * A null service is replaced by a new Axis Service, since createCall asks the service for
     * every Call; the endpoint is kept in the inherited cachedEndpoint and set on each Call.
     */
    public DiscoInterfaceBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
        this.service = service != null ? service : new org.apache.axis.client.Service();
        this.cachedEndpoint = endpointURL;
    }

    /**
     * Maps a Java class to its XML type: String, int and boolean to the XSD types, an array to
     * ArrayOf plus its component's local name, and any other class to NS with the first letter of
     * its simple name lowered. For int[] the recursion gives XSD int, whose local part int yields
     * ArrayOfint in NS.
     */
    private static QName xmlType(Class<?> cls) {
        if (cls == String.class)
            return XMLType.XSD_STRING;
        if (cls == int.class)
            return XMLType.XSD_INT;
        if (cls == boolean.class)
            return XMLType.XSD_BOOLEAN;
        String name = cls.getSimpleName();
        if (cls.isArray())
            return new QName(NS, "ArrayOf" + xmlType(cls.getComponentType()).getLocalPart());
        return new QName(NS, Character.toLowerCase(name.charAt(0)) + name.substring(1));
    }

    /**
     * Builds a new Call for one request; a Call is never reused, so type mappings and settings are
     * registered again on every operation.
     */
    private Call createCall() throws RemoteException {
        try {
            Call call = (Call) service.createCall();
            // Session, credential, endpoint and timeout settings are copied only when the stub
            // holds them, leaving the Call's own defaults otherwise.
            if (maintainSessionSet)
                call.setMaintainSession(maintainSession);
            if (cachedUsername != null)
                call.setUsername(cachedUsername);
            if (cachedPassword != null)
                call.setPassword(cachedPassword);
            if (cachedEndpoint != null)
                call.setTargetEndpointAddress(cachedEndpoint);
            if (cachedTimeout != null)
                call.setTimeout(cachedTimeout);
            // The serializer and deserializer of a bean use the same XML type, so a bean is read
            // back under the name it is written with.
            for (String b : BEANS) {
                Class<?> cls = Class.forName(getClass().getPackage().getName() + ".Oracle_discoverer_applications_ws_model_bean_" + b);
                call.registerTypeMapping(cls, xmlType(cls), new BeanSerializerFactory(cls, xmlType(cls)),
                                         new BeanDeserializerFactory(cls, xmlType(cls)));
            }
            for (String a : ARRAYS) {
                // An empty array of the bean class is made only to obtain the array class itself,
                // such as Oracle_discoverer_applications_ws_model_bean_Worksheet[].
                Class<?> cls = java.lang.reflect.Array.newInstance(Class.forName(getClass().getPackage().getName() + ".Oracle_discoverer_applications_ws_model_bean_" + a), 0).getClass();
                call.registerTypeMapping(cls, xmlType(cls), new ArraySerializerFactory(),
                                         new ArrayDeserializerFactory());
            }
            return call;
        } catch (Exception e) {
            throw new AxisFault("Failure trying to get the Call object", e);
        }
    }

    /**
     * Runs one operation: names, args and types are parallel and the loop runs over names, so
     * types needs at least as many entries, and args must follow the same order because the Call
     * pairs values with declared parameters by position; returnType void.class marks an operation
     * with no answer.
     */
    private Object invoke(String operation, String[] names, Object[] args, Class<?>[] types,
                          Class<?> returnType) throws RemoteException {
        Call call = createCall();
        call.setOperationName(new QName(NS, operation));
        call.setSOAPActionURI("");
        for (int i = 0; i < names.length; i++)
            call.addParameter(new QName("", names[i]), xmlType(types[i]), types[i], ParameterMode.IN);
        // A void operation gets the Axis void return type instead of a mapped class, and its raw
        // result is returned without conversion.
        if (returnType == void.class)
            call.setReturnType(XMLType.AXIS_VOID);
        else
            call.setReturnType(xmlType(returnType), returnType);
        // Headers set on the stub are added before sending, and attachments of the answer are
        // taken into the stub afterwards, through the inherited Stub methods.
        setRequestHeaders(call);
        Object resp = call.invoke(args);
        // A RemoteException handed back as the result is thrown, so callers never receive it as a
        // value.
        if (resp instanceof RemoteException)
            throw (RemoteException) resp;
        extractAttachments(call);
        // Other results are converted to returnType by JavaUtils.convert, for example to a Boolean
        // when returnType is boolean.class; a null result is returned as null.
        return returnType == void.class || resp == null ? resp : JavaUtils.convert(resp, returnType);
    }

    /**
     * Sends userCredential and localeBean and returns the SessionKey that the other operations
     * here take as their first argument.
     */
    public Oracle_discoverer_applications_ws_model_bean_SessionKey login(Oracle_discoverer_applications_ws_model_bean_UserCredential userCredential, Oracle_discoverer_applications_ws_model_bean_LocaleBean localeBean) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_SessionKey) invoke("login", new String[] {"userCredential", "localeBean"}, new Object[] {userCredential, localeBean}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_UserCredential.class, Oracle_discoverer_applications_ws_model_bean_LocaleBean.class}, Oracle_discoverer_applications_ws_model_bean_SessionKey.class);
    }

    public Oracle_discoverer_applications_ws_model_bean_ConnectionList getConnectionList(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_ConnectionList) invoke("getConnectionList", new String[] {"sessionKey"}, new Object[] {sessionKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class}, Oracle_discoverer_applications_ws_model_bean_ConnectionList.class);
    }

    /**
     * Asks with boolean.class as the return class, so invoke yields a Boolean, which is unboxed
     * here.
     */
    public boolean isSessionValid(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey) throws RemoteException {
        return ((Boolean) invoke("isSessionValid", new String[] {"sessionKey"}, new Object[] {sessionKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class}, boolean.class)).booleanValue();
    }

    /**
     * The connection key and folder path are sent after the session key, in that order, as three
     * parameters.
     */
    public Oracle_discoverer_applications_ws_model_bean_FolderEntryList getFolderEntryList(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey, Oracle_discoverer_applications_ws_model_bean_FolderEntryPath folderEntryPath) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_FolderEntryList) invoke("getFolderEntryList", new String[] {"sessionKey", "connectionKey", "folderEntryPath"}, new Object[] {sessionKey, connectionKey, folderEntryPath}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_ConnectionKey.class, Oracle_discoverer_applications_ws_model_bean_FolderEntryPath.class}, Oracle_discoverer_applications_ws_model_bean_FolderEntryList.class);
    }

    public Oracle_discoverer_applications_ws_model_bean_WorksheetList getWorksheetList(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorkbookKey workbookKey) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_WorksheetList) invoke("getWorksheetList", new String[] {"sessionKey", "workbookKey"}, new Object[] {sessionKey, workbookKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_WorkbookKey.class}, Oracle_discoverer_applications_ws_model_bean_WorksheetList.class);
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterList getParameterMetadata(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_ParameterList) invoke("getParameterMetadata", new String[] {"sessionKey", "worksheetKey"}, new Object[] {sessionKey, worksheetKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_WorksheetKey.class}, Oracle_discoverer_applications_ws_model_bean_ParameterList.class);
    }

    public Oracle_discoverer_applications_ws_model_bean_Layout getLayoutMetadata(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_Layout) invoke("getLayoutMetadata", new String[] {"sessionKey", "worksheetKey"}, new Object[] {sessionKey, worksheetKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_WorksheetKey.class}, Oracle_discoverer_applications_ws_model_bean_Layout.class);
    }

    public Oracle_discoverer_applications_ws_model_bean_Workbook getWorkbook(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorkbookKey workbookKey) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_Workbook) invoke("getWorkbook", new String[] {"sessionKey", "workbookKey"}, new Object[] {sessionKey, workbookKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_WorkbookKey.class}, Oracle_discoverer_applications_ws_model_bean_Workbook.class);
    }

    /**
     * maxFetch is boxed into args and declared with int.class, so it goes out as an XSD int.
     */
    public Oracle_discoverer_applications_ws_model_bean_ParameterValueList getParameterValueList(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_ParameterKey parameterKey, int maxFetch) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_ParameterValueList) invoke("getParameterValueList", new String[] {"sessionKey", "parameterKey", "maxFetch"}, new Object[] {sessionKey, parameterKey, maxFetch}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_ParameterKey.class, int.class}, Oracle_discoverer_applications_ws_model_bean_ParameterValueList.class);
    }

    /**
     * Returns a QueryKey, the type that getQueryStatus, requestQueryCancel and getWorksheetData
     * take together with the session key.
     */
    public Oracle_discoverer_applications_ws_model_bean_QueryKey submitWorksheetQuery(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey, Oracle_discoverer_applications_ws_model_bean_ParameterSelectList parameterSelectList, Oracle_discoverer_applications_ws_model_bean_QueryOption queryOption) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_QueryKey) invoke("submitWorksheetQuery", new String[] {"sessionKey", "worksheetKey", "parameterSelectList", "queryOption"}, new Object[] {sessionKey, worksheetKey, parameterSelectList, queryOption}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_WorksheetKey.class, Oracle_discoverer_applications_ws_model_bean_ParameterSelectList.class, Oracle_discoverer_applications_ws_model_bean_QueryOption.class}, Oracle_discoverer_applications_ws_model_bean_QueryKey.class);
    }

    public Oracle_discoverer_applications_ws_model_bean_QueryStatus getQueryStatus(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_QueryKey queryKey) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_QueryStatus) invoke("getQueryStatus", new String[] {"sessionKey", "queryKey"}, new Object[] {sessionKey, queryKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_QueryKey.class}, Oracle_discoverer_applications_ws_model_bean_QueryStatus.class);
    }

    /**
     * The second parameter is sent under the element name query_Key, not queryKey as in the other
     * query operations; this name has to match what the service expects.
     */
    public void requestQueryCancel(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_QueryKey query_Key) throws RemoteException {
        invoke("requestQueryCancel", new String[] {"sessionKey", "query_Key"}, new Object[] {sessionKey, query_Key}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_QueryKey.class}, void.class);
    }

    public Oracle_discoverer_applications_ws_model_bean_QueryResult getWorksheetData(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_QueryKey queryKey) throws RemoteException {
        return (Oracle_discoverer_applications_ws_model_bean_QueryResult) invoke("getWorksheetData", new String[] {"sessionKey", "queryKey"}, new Object[] {sessionKey, queryKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_QueryKey.class}, Oracle_discoverer_applications_ws_model_bean_QueryResult.class);
    }

    /**
     * Sends the session key with void.class as the return class, so nothing is converted or
     * returned.
     */
    public void logout(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey) throws RemoteException {
        invoke("logout", new String[] {"sessionKey"}, new Object[] {sessionKey}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class}, void.class);
    }

    /**
     * Takes no arguments: the empty arrays leave the parameter loop in invoke with nothing to
     * declare.
     */
    public String getVersion() throws RemoteException {
        return (String) invoke("getVersion", new String[] {}, new Object[] {}, new Class<?>[] {}, String.class);
    }

    /**
     * The answer is declared as an XSD string through String.class and cast to String.
     */
    public String getViewerURL(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey, Oracle_discoverer_applications_ws_model_bean_ParameterSelectList parameterSelectList) throws RemoteException {
        return (String) invoke("getViewerURL", new String[] {"sessionKey", "worksheetKey", "parameterSelectList"}, new Object[] {sessionKey, worksheetKey, parameterSelectList}, new Class<?>[] {Oracle_discoverer_applications_ws_model_bean_SessionKey.class, Oracle_discoverer_applications_ws_model_bean_WorksheetKey.class, Oracle_discoverer_applications_ws_model_bean_ParameterSelectList.class}, String.class);
    }
}
