/*
 * Binds the conversation web service as a JAX-WS Service, built from a WSDL address and qualified
 * name that the caller supplies.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;

/** The conversation service, from its service description (WSDL). */
@WebServiceClient(name = "Conversation", targetNamespace = "http://www.endeca.com/MDEX/conversation/1")
public class Conversation extends Service {

    public Conversation(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }
}
