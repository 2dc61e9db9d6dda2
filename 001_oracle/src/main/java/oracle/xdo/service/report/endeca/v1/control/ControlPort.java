/*
 * Declares the JAX-WS interface for the data-store control web service, and the two clients below
 * call services like it through it. It has nine operations: create, start, stop, attach, detach,
 * list, status, version and usage. Each takes one document-literal body element and returns one
 * response element, both in the control/1/0 namespace rather than the service's control/1
 * namespace. Every operation declares ControlFault_Exception, and each fault gets its own action
 * URI. All operations share one input action URI and one output action URI, so the runtime tells
 * requests apart by the body element's name, not by the action. The usage operation alone sends
 * and returns a plain String instead of a generated wrapper type.
 */
package oracle.xdo.service.report.endeca.v1.control;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;

/**
 * The wsdlLocation is a fixed development host, so callers that need another server must give
 * their own WSDL URL and endpoint address, as ControlPortClient does through its request context.
 * BARE document style means each method's single parameter is the whole SOAP body part, with no
 * extra wrapper element. XmlSeeAlso(ObjectFactory) makes JAXB load the generated request and
 * response types when it binds this interface.
 */
@WebService(wsdlLocation = "http://wsdev1.example:8091/ws/control?WSDL", targetNamespace = "http://www.endeca.com/endeca-server/control/1", name = "controlPort")
@XmlSeeAlso(ObjectFactory.class)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, style = SOAPBinding.Style.DOCUMENT)
public interface ControlPort {


    /**
     * Creates a data store.
     * 
     * @param body
     * @return returns oracle.xdo.service.report.endeca.v1.control.CreateDataStoreResponse
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "createDataStoreResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/createDataStore/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public CreateDataStoreResponse createDataStore(
        @WebParam(partName = "parameters", name = "createDataStore", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        CreateDataStore body)
        throws ControlFault_Exception
    ;

    /**
     * Starts the given data store.
     * 
     * @param body
     * @return returns oracle.xdo.service.report.endeca.v1.control.StartDataStoreResponse
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "startDataStoreResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/startDataStore/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public StartDataStoreResponse startDataStore(
        @WebParam(partName = "parameters", name = "startDataStore", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        StartDataStore body)
        throws ControlFault_Exception
    ;

    /**
     * Stops the given data store.
     * 
     * @param body
     * @return returns oracle.xdo.service.report.endeca.v1.control.StopDataStoreResponse
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "stopDataStoreResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/stopDataStore/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public StopDataStoreResponse stopDataStore(
        @WebParam(partName = "parameters", name = "stopDataStore", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        StopDataStore body)
        throws ControlFault_Exception
    ;

    /**
     * Attaches a data store.
     * 
     * @param body
     * @return returns oracle.xdo.service.report.endeca.v1.control.AttachDataStoreResponse
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "attachDataStoreResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/attachDataStore/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public AttachDataStoreResponse attachDataStore(
        @WebParam(partName = "parameters", name = "attachDataStore", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        AttachDataStore body)
        throws ControlFault_Exception
    ;

    /**
     * Detaches a data store.
     * 
     * @param body
     * @return returns oracle.xdo.service.report.endeca.v1.control.DetachDataStoreResponse
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "detachDataStoreResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/detachDataStore/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DetachDataStoreResponse detachDataStore(
        @WebParam(partName = "parameters", name = "detachDataStore", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        DetachDataStore body)
        throws ControlFault_Exception
    ;

    /**
     * Lists the existing data stores.
     * 
     * @param body
     * @return returns oracle.xdo.service.report.endeca.v1.control.ListDataStoresResponse
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "listDataStoresResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/listDataStores/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public ListDataStoresResponse listDataStores(
        @WebParam(partName = "parameters", name = "listDataStores", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        ListDataStores body)
        throws ControlFault_Exception
    ;

    /**
     * Returns the status of the given data store.
     * 
     * @param body
     * @return returns oracle.xdo.service.report.endeca.v1.control.DataStoreStatusResponse
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "dataStoreStatusResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/dataStoreStatus/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DataStoreStatusResponse dataStoreStatus(
        @WebParam(partName = "parameters", name = "dataStoreStatus", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        DataStoreStatus body)
        throws ControlFault_Exception
    ;

    /**
     * Returns the Server Version.
     * 
     * @param body
     * @return returns oracle.xdo.service.report.endeca.v1.control.VersionResponse
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "versionResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/version/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public VersionResponse version(
        @WebParam(partName = "parameters", name = "version", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        Version body)
        throws ControlFault_Exception
    ;

    /**
     * Returns the usage.
     * 
     * @param body
     * @return returns java.lang.String
     * @throws ControlFault_Exception
     */
    @WebMethod
    @WebResult(name = "usageResponse", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0", partName = "parameters")
    @Action(input = "http://www.endeca.com/endeca-server/control/1/controlPort/request", output = "http://www.endeca.com/endeca-server/control/1/controlPort/response", fault = {
        @FaultAction(className = ControlFault.class, value = "http://www.endeca.com/endeca-server/control/1/controlPort/usage/Fault/fault")
    })
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public String usage(
        @WebParam(partName = "parameters", name = "usage", targetNamespace = "http://www.endeca.com/endeca-server/control/1/0")
        String body)
        throws ControlFault_Exception
    ;

}
