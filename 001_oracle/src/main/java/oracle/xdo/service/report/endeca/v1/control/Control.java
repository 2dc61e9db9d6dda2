/*
 * Binds the control web service as a JAX-WS Service, built from a WSDL address and qualified
 * service name that the caller passes in.
 */
package oracle.xdo.service.report.endeca.v1.control;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;

/** The control service, from its service description (WSDL). */
@WebServiceClient(name = "control", targetNamespace = "http://www.endeca.com/endeca-server/control/1")
public class Control extends Service {

    public Control(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }
}
