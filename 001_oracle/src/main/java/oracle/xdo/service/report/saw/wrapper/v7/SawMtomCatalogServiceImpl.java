/*
 * Builds a JAX-WS client for the web catalog service with MTOM enabled and installs it in the
 * superclass, which carries out the catalog operations. The namespace and service name come from
 * the WebServiceClient annotation on the generated service class, and requests are sent to the
 * given endpoint.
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
import oracle.xdo.service.report.saw.soap.v7.WebCatalogService;
import oracle.xdo.service.report.saw.soap.v7.WebCatalogServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;

public class SawMtomCatalogServiceImpl extends AbstractSawCatalogServiceImpl
                                       implements SawCatalogService{
  
  public SawMtomCatalogServiceImpl() {
  }

  @Override
  public void createService(String soapEndpoint) throws ServiceException {
    // The properties map is never read, so both overloads behave the same.
    this.createService(soapEndpoint, Collections.EMPTY_MAP);
  }
  
  @Override
  public void createService(String soapEndpoint,
                            Map<Constants.Soap, String> properties) throws ServiceException {
    try {
      // The annotation on the generated class supplies the QName used to locate the service in the
      // description document at url.
      WebServiceClient wsClient = WebCatalogService.class.getAnnotation(WebServiceClient.class);
      String sTargetNamespace = wsClient.targetNamespace();
      String name = wsClient.name();
      String urlString = Utils.getUrl(soapEndpoint);
      // A malformed result raises MalformedURLException, which is rethrown as ServiceException,
      // the only checked failure this method reports.
      URL url = new URL(urlString);
      if (Logger.isEnabled(Logger.STATEMENT)) {
        Logger.log("target name space: " + sTargetNamespace + ", name: " + name +", url: " +
                   url.toString(), 
                   Logger.STATEMENT);
      }
      WebCatalogService catalogService = new WebCatalogService(url, 
                                              new QName(sTargetNamespace, name));
      // An MTOMFeature with threshold 1 enables MTOM, so binary content larger than one byte can
      // be sent as an attachment rather than inline.
      WebCatalogServiceSoap soap = catalogService.getWebCatalogServiceSoap(new MTOMFeature(1));
      BindingProvider bindingProvider = (BindingProvider)soap;
      // Overrides the address taken from the description document so that calls go to soapEndpoint
      // as given.
      bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
                                  soapEndpoint);
      int chunkSize=8192;
      Map<String, Object> context = bindingProvider.getRequestContext();
      // JAX-WS RI property that streams request bodies with HTTP chunking, in 8192-byte chunks.
      context.put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", chunkSize);
      setService(soap);
    } catch (MalformedURLException e) {
      throw new ServiceException(e);
    }
  }

  @Override
  public void setService(Object aService) {
    // The argument must be a WebCatalogServiceSoap or the cast throws ClassCastException.
    super.setWebCatalogServiceSoap((WebCatalogServiceSoap)aService);
  }
}
