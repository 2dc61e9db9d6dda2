/*
 * Builds an MTOM-enabled JAX-WS client stub for the XML view web service and stores it through the
 * base class, whose inherited calls then use it. The stub is created from a URL derived from the
 * endpoint, then pointed at the endpoint string and set to stream requests in chunks.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.soap.MTOMFeature;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v7.XmlViewService;
import oracle.xdo.service.report.saw.soap.v7.XmlViewServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

public class SawMtomXmlViewServiceImpl extends AbstractSawXmlViewService implements SawXmlViewService {
    
    public SawMtomXmlViewServiceImpl() {
    }

    public void createService(String soapEndpoint) throws ServiceException {
        createService(soapEndpoint, Collections.EMPTY_MAP);
    }
    
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        try {
        // Namespace and service name are read from the generated client's annotation, so they stay
        // consistent with the stub class.
        WebServiceClient wsClient = XmlViewService.class.getAnnotation(WebServiceClient.class);
        String sTargetNamespace = wsClient.targetNamespace();
        String name = wsClient.name();
        String urlString = Utils.getUrl(soapEndpoint);
        URL url = new URL(urlString); 
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log("target name space: " + sTargetNamespace + ", name: " + name + ", url: " + url.toString(), Logger.STATEMENT);
        }
        XmlViewService service = new XmlViewService(url, new QName(sTargetNamespace, name));            
        // A threshold of 1 makes any non-empty binary content travel as an MTOM attachment.
        XmlViewServiceSoap soap = 
            service.getXmlViewServiceSoap(new MTOMFeature(1));
        
        ((BindingProvider)soap).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, soapEndpoint);
            // JAX-WS reference implementation key: requests are sent chunked, 8192 bytes at a
            // time.
            int chunkSize = 8192;
            Map<String, Object> context = ((BindingProvider)soap).getRequestContext();
            context.put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", chunkSize);
        setService(soap);
    } catch (MalformedURLException e) {
        throw new ServiceException(e);
    }
    }
    
    /**
     * Throws ClassCastException unless given an XmlViewServiceSoap.
     */
    public void setService(Object service) {
        super.setXmlViewServiceSoap((XmlViewServiceSoap)service);
    }
}
