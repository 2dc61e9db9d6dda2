/*
 * Command-line check that reaches the control service and prints the names of its data stores, one
 * per line. It builds the WSDL URL and QNames, gets a ControlPort proxy from ServiceDelegateImpl,
 * and sets the endpoint address in the request context. It then sends an empty ListDataStores
 * request.
 */
package oracle.xdo.service.report.endeca.v1.control;

import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceRef;

import oracle.j2ee.ws.common.jaxws.ServiceDelegateImpl;
import oracle.xdo.service.report.endeca.EndecaUtil;

public class ControlPortClient {
    @WebServiceRef
    private static Control control;

    public static void main(String[] args) {
        String host = null;
        String uriSuffix = null;
        String uri = null;
        URL url = null;
        QName qname = null;
        QName qPortname = null;
        ControlPort controlPort = null;
        
        try {
            
            host = "http://wsdev1.example:8091";
            uriSuffix = "ws/control?WSDL";
            
            // The endpoint address put in the request context is this host joined to uriSuffix
            // with "/".
            uri = host;
            
            String sQname = "http://www.endeca.com/endeca-server/control/1";
            
            qname =
                new QName(sQname, 
                                       "control");
            
            qPortname = new QName(sQname, 
                                       "controlPort");
            
            url = EndecaUtil.getURL(host, uriSuffix);
            
            // The proxy comes from this delegate, which reads the WSDL at url under the service
            // QName.
            ServiceDelegateImpl serviceDelegate = new ServiceDelegateImpl(url,qname,Service.class);
            
            
            control = new Control(url, qname);
            controlPort = (ControlPort)serviceDelegate.getPort(qPortname, ControlPort.class);
            
            ((BindingProvider)controlPort).getRequestContext().put ("oracle.wsm.subject.precedence", "false");
            ((BindingProvider)controlPort).getRequestContext().put ("javax.xml.ws.service.endpoint.address", uri + "/" + uriSuffix);
            ((BindingProvider)controlPort).getRequestContext().put ("javax.xml.ws.security.auth.username", "weblgoic");

            // A bare ListDataStores with no fields set asks for every data store name.
            ListDataStores parameters = new ListDataStores();
            ListDataStoresResponse ldsr = controlPort.listDataStores(parameters);
            List<String> dsNames = ldsr.getDataStoreNames();
            for(int i = 0; i <  dsNames.size(); i++){
                System.out.println(dsNames.get(i));                
            } 

            
            
            
        } catch (Exception e) {
            // Any failure, whether building the URL, fetching the WSDL, a SOAP fault or a null
            // name list, is printed here instead of being thrown.
            e.printStackTrace();
        }
    }
}
