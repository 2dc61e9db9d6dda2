/*
 * Declares the client-side JAX-WS endpoint interface for the voService SOAP service, where each of
 * its eight methods maps to one wrapped document operation. Five operations take an application
 * module name and a VoPropertiesList; of these, four also take a VO name and one takes a
 * VoParametersList. The other three take only a queryKey string. VoParametersList is both the
 * result of getVOParameters and an input of executeVOQuery, so a list from one can be passed to
 * the other. Each operation declares the same two checked faults.
 */
package oracle.xdo.vo.client.proxy;

import com.oracle.xmlns.oxp.service.voservice.types.VoParametersList;
import com.oracle.xmlns.oxp.service.voservice.types.VoPropertiesList;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
            name = "voService")
@XmlSeeAlso({com.oracle.xmlns.oxp.service.voservice.ObjectFactory.class,
             com.oracle.xmlns.oxp.service.voservice.types.ObjectFactory.class })
public interface VoService {
    // In wrapped style the two parameters become child elements of a GetVONames request bean,
    // named by @WebParam and not by the Java parameter names. The List<String> is unwrapped from
    // GetVONamesResponse. The empty input and output actions leave the SOAP actions to the runtime
    // defaults. Each @FaultAction pairs an exception class with its own URI, built as
    // namespace/voService/operation/Fault/exception-name. The same pattern repeats for every
    // operation below, so an added operation needs URIs that carry its own name.
    // OperationException and ConnectException resolve to this package's classes, not to
    // java.net.ConnectException.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getVONames",
                    targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                    className = "com.oracle.xmlns.oxp.service.voservice.GetVONames")
    @ResponseWrapper(localName = "getVONamesResponse",
                     targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                     className = "com.oracle.xmlns.oxp.service.voservice.GetVONamesResponse")
    @Action(input = "",
            output = "",
            fault = { @FaultAction(className = oracle.xdo.vo.client.proxy.OperationException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getVONames/Fault/OperationException"),
                      @FaultAction(className = oracle.xdo.vo.client.proxy.ConnectException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getVONames/Fault/ConnectException") })
    public List<String> getVONames(@WebParam(targetNamespace = "",
                                             name = "applicationModuleName")
                                   String applicationModuleName,
                                   @WebParam(targetNamespace = "",
                                             name = "propertiesList")
                                   VoPropertiesList propertiesList) throws OperationException,
                                                                           ConnectException;

    // Unlike the other operations, the VO name here travels as an element named "VOName", with a
    // capital prefix. The other operations use "voName". Renaming it to match them would change
    // the XML sent to the server. The result is a single String rather than a list, and it is read
    // from the return element of GetVOMetaDataResponse.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getVOMetaData",
                    targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                    className = "com.oracle.xmlns.oxp.service.voservice.GetVOMetaData")
    @ResponseWrapper(localName = "getVOMetaDataResponse",
                     targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                     className = "com.oracle.xmlns.oxp.service.voservice.GetVOMetaDataResponse")
    @Action(input = "",
            output = "",
            fault = { @FaultAction(className = oracle.xdo.vo.client.proxy.OperationException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getVOMetaData/Fault/OperationException"),
                      @FaultAction(className = oracle.xdo.vo.client.proxy.ConnectException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getVOMetaData/Fault/ConnectException") })
    public String getVOMetaData(@WebParam(targetNamespace = "",
                                          name = "applicationModuleName")
                                String applicationModuleName,
                                @WebParam(targetNamespace = "",
                                          name = "VOName")
                                String voName,
                                @WebParam(targetNamespace = "",
                                          name = "propertiesList")
                                VoPropertiesList propertiesList) throws OperationException,
                                                                        ConnectException;

    // Takes the same three inputs as getVOMetaData but sends the VO name under the lowercase
    // "voName" element. It returns a list of names unwrapped from GetViewCriteriaNamesResponse.
    // The fault mapping matches the other operations, with only the operation name in the URIs
    // changed.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getViewCriteriaNames",
                    targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                    className = "com.oracle.xmlns.oxp.service.voservice.GetViewCriteriaNames")
    @ResponseWrapper(localName = "getViewCriteriaNamesResponse",
                     targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                     className = "com.oracle.xmlns.oxp.service.voservice.GetViewCriteriaNamesResponse")
    @Action(input = "",
            output = "",
            fault = { @FaultAction(className = oracle.xdo.vo.client.proxy.OperationException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getViewCriteriaNames/Fault/OperationException"),
                      @FaultAction(className = oracle.xdo.vo.client.proxy.ConnectException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getViewCriteriaNames/Fault/ConnectException") })
    public List<String> getViewCriteriaNames(@WebParam(targetNamespace = "",
                                                       name = "applicationModuleName")
                                             String applicationModuleName,
                                             @WebParam(targetNamespace = "",
                                                       name = "voName")
                                             String voName,
                                             @WebParam(targetNamespace = "",
                                                       name = "propertiesList")
                                             VoPropertiesList propertiesList) throws OperationException,
                                                                                     ConnectException;

    // Returns a VoParametersList, the same types class that executeVOQuery accepts as its
    // parametersList. A list obtained here can therefore be handed to that call without
    // conversion. The inputs mirror getViewCriteriaNames: a module name, a lowercase voName
    // element and the properties list.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getVOParameters",
                    targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                    className = "com.oracle.xmlns.oxp.service.voservice.GetVOParameters")
    @ResponseWrapper(localName = "getVOParametersResponse",
                     targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                     className = "com.oracle.xmlns.oxp.service.voservice.GetVOParametersResponse")
    @Action(input = "",
            output = "",
            fault = { @FaultAction(className = oracle.xdo.vo.client.proxy.OperationException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getVOParameters/Fault/OperationException"),
                      @FaultAction(className = oracle.xdo.vo.client.proxy.ConnectException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getVOParameters/Fault/ConnectException") })
    public VoParametersList getVOParameters(@WebParam(targetNamespace = "",
                                                      name = "applicationModuleName")
                                            String applicationModuleName,
                                            @WebParam(targetNamespace = "",
                                                      name = "voName")
                                            String voName,
                                            @WebParam(targetNamespace = "",
                                                      name = "propertiesList")
                                            VoPropertiesList propertiesList) throws OperationException,
                                                                                    ConnectException;

    // The only operation with four inputs. It sends module name, voName, a VoParametersList and
    // the properties list in one ExecuteVOQuery wrapper and gets back a String. Its parameter
    // element names must stay in step with the ExecuteVOQuery bean named in @RequestWrapper,
    // because the runtime builds the request from that class.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "executeVOQuery",
                    targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                    className = "com.oracle.xmlns.oxp.service.voservice.ExecuteVOQuery")
    @ResponseWrapper(localName = "executeVOQueryResponse",
                     targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                     className = "com.oracle.xmlns.oxp.service.voservice.ExecuteVOQueryResponse")
    @Action(input = "",
            output = "",
            fault = { @FaultAction(className = oracle.xdo.vo.client.proxy.OperationException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/executeVOQuery/Fault/OperationException"),
                      @FaultAction(className = oracle.xdo.vo.client.proxy.ConnectException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/executeVOQuery/Fault/ConnectException") })
    public String executeVOQuery(@WebParam(targetNamespace = "",
                                           name = "applicationModuleName")
                                 String applicationModuleName,
                                 @WebParam(targetNamespace = "",
                                           name = "voName")
                                 String voName,
                                 @WebParam(targetNamespace = "",
                                           name = "parametersList")
                                 VoParametersList parametersList,
                                 @WebParam(targetNamespace = "",
                                           name = "propertiesList")
                                 VoPropertiesList propertiesList) throws OperationException,
                                                                         ConnectException;

    // Takes just a queryKey and no properties list. Like streamVOResultXML and closeConnection, it
    // relies on that key alone to identify what it acts on. The status comes back as a plain
    // String from GetQueryStatusResponse.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getQueryStatus",
                    targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                    className = "com.oracle.xmlns.oxp.service.voservice.GetQueryStatus")
    @ResponseWrapper(localName = "getQueryStatusResponse",
                     targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                     className = "com.oracle.xmlns.oxp.service.voservice.GetQueryStatusResponse")
    @Action(input = "",
            output = "",
            fault = { @FaultAction(className = oracle.xdo.vo.client.proxy.OperationException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getQueryStatus/Fault/OperationException"),
                      @FaultAction(className = oracle.xdo.vo.client.proxy.ConnectException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/getQueryStatus/Fault/ConnectException") })
    public String getQueryStatus(@WebParam(targetNamespace = "",
                                           name = "queryKey")
                                 String queryKey) throws OperationException,
                                                         ConnectException;

    // The return type is fully qualified as the generated types.QueryResults, which is a different
    // class from oracle.xdo.vo.webservice.QueryResults. The split of the @WebParam arguments
    // across several lines is only layout. The single input is again a queryKey.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "streamVOResultXML",
                    targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                    className = "com.oracle.xmlns.oxp.service.voservice.StreamVOResultXML")
    @ResponseWrapper(localName = "streamVOResultXMLResponse",
                     targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                     className = "com.oracle.xmlns.oxp.service.voservice.StreamVOResultXMLResponse")
    @Action(input = "",
            output = "",
            fault = { @FaultAction(className = oracle.xdo.vo.client.proxy.OperationException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/streamVOResultXML/Fault/OperationException"),
                      @FaultAction(className = oracle.xdo.vo.client.proxy.ConnectException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/streamVOResultXML/Fault/ConnectException") })
    public com.oracle.xmlns.oxp.service.voservice.types.QueryResults streamVOResultXML(@WebParam(targetNamespace =
                                                                                                 "",
                                                                                                 name =
                                                                                                 "queryKey")
                                                                                       String queryKey) throws OperationException,
                                                                                                               ConnectException;

    // Returns a boolean unwrapped from CloseConnectionResponse. It takes only the queryKey, the
    // same single input as getQueryStatus and streamVOResultXML.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "closeConnection",
                    targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                    className = "com.oracle.xmlns.oxp.service.voservice.CloseConnection")
    @ResponseWrapper(localName = "closeConnectionResponse",
                     targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
                     className = "com.oracle.xmlns.oxp.service.voservice.CloseConnectionResponse")
    @Action(input = "",
            output = "",
            fault = { @FaultAction(className = oracle.xdo.vo.client.proxy.OperationException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/closeConnection/Fault/OperationException"),
                      @FaultAction(className = oracle.xdo.vo.client.proxy.ConnectException.class,
                                   value = "http://xmlns.oracle.com/oxp/service/voService/voService/closeConnection/Fault/ConnectException") })
    public boolean closeConnection(@WebParam(targetNamespace = "",
                                             name = "queryKey")
                                   String queryKey) throws OperationException,
                                                           ConnectException;
}
