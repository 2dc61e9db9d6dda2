/*
 * Builds a JAX-WS client stub for the session web service with MTOM enabled and stores it through
 * the base class, so the inherited session calls go over that stub. The service description URL is
 * derived from the endpoint, but requests are addressed to the endpoint string itself. HTTP
 * chunked streaming is switched on before the stub is handed over. createService must run before
 * any inherited call uses the stub.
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
import oracle.xdo.service.report.saw.soap.v7.SAWSessionService;
import oracle.xdo.service.report.saw.soap.v7.SAWSessionServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;

public class SawMtomSessionServiceImpl extends AbstractSawSessionService implements SawSessionService {
    
    public SawMtomSessionServiceImpl() {
    }

    public void createService(final String soapEndpoint) throws ServiceException {
        // Delegates with an empty, immutable property map.
        createService(soapEndpoint, Collections.EMPTY_MAP);
    }
    
    public void createService(final String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        try {
            // Namespace and service name come from the generated client class's annotation, so
            // they always match the stub class built below.
            WebServiceClient wsClient = SAWSessionService.class.getAnnotation(WebServiceClient.class);
            String sTargetNamespace = wsClient.targetNamespace();
            String name = wsClient.name();
            String urlString = Utils.getUrl(soapEndpoint);
            URL url = new URL(urlString); 
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log("target name space: " + sTargetNamespace + ", name: " + name + ", url: " + url.toString(), Logger.STATEMENT);
            }
            SAWSessionService service = new SAWSessionService(url, new QName(sTargetNamespace, name));            
            // MTOMFeature with threshold 1 sends binary content of one byte or more as an MTOM
            // attachment instead of inline base64.
            SAWSessionServiceSoap soap = 
                service.getSAWSessionServiceSoap(new MTOMFeature(1));
            
                ((BindingProvider)soap).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, soapEndpoint);
                // This key is read by the JAX-WS reference implementation's HTTP transport;
                // setting it makes requests stream in 8192-byte chunks instead of being buffered
                // whole.
                int chunkSize = 8192;
                Map<String, Object> context = ((BindingProvider)soap).getRequestContext();
                context.put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", chunkSize);
                setService(soap);
            
        } catch (MalformedURLException e) {
            // Wrapping keeps the declared exception type, so a malformed derived URL reaches
            // callers as a ServiceException.
            throw new ServiceException(e);
        }
    }
    
    public void setService(Object aService) {
        super.setSAWSessionServiceSoap((SAWSessionServiceSoap)aService);
    }
}
