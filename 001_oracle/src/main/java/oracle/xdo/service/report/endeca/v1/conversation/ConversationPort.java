package oracle.xdo.service.report.endeca.v1.conversation;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The conversation port of the Endeca server: one request of content element configurations
 * gives the results of each content element.
 */
@WebService(targetNamespace = "http://www.endeca.com/MDEX/conversation/1", name = "ConversationPort")
@XmlSeeAlso(ObjectFactory.class)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, style = SOAPBinding.Style.DOCUMENT)
public interface ConversationPort {

    @WebMethod(operationName = "Request")
    @WebResult(name = "Results", targetNamespace = "http://www.endeca.com/MDEX/conversation/1/0", partName = "results")
    public Results request(
        @WebParam(partName = "request", name = "Request", targetNamespace = "http://www.endeca.com/MDEX/conversation/1/0")
        Request request)
        throws Fault
    ;
}
