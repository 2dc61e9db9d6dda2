/*
 * Builds a JAX-WS client for the security service with MTOM enabled and hands the port to the
 * security superclass, which performs the calls. The service namespace and name are read from the
 * WebServiceClient annotation on the generated SecurityService class, while requests go to the
 * endpoint passed in.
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
import oracle.xdo.service.report.saw.soap.v7.SecurityService;
import oracle.xdo.service.report.saw.soap.v7.SecurityServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;

public class SawMtomSecurityServiceImpl extends AbstractSawSecurityService implements SawSecurityService {
  
  @Override
  public void createService(String soapEndpoint) throws ServiceException {
    // The properties map is never read, so this form and the two-argument form behave the same.
    this.createService(soapEndpoint, Collections.<Constants.Soap, String>emptyMap());
  }

  @Override
  public void createService(String soapEndpoint,
                            Map<Constants.Soap, String> properties) throws ServiceException {
    try {
      WebServiceClient wsClient = SecurityService.class.getAnnotation(WebServiceClient.class);
      String sTargetNamespace = wsClient.targetNamespace();
      String name = wsClient.name();
      String urlString = Utils.getUrl(soapEndpoint);
      URL url = new URL(urlString);
      if (Logger.isEnabled(Logger.STATEMENT)) {
        Logger.log("target name space: " + sTargetNamespace + ", name: " + name +", url: " +
                   url.toString(),
                   Logger.STATEMENT);
      }
      SecurityService presentationService = new SecurityService(url, 
                                                        new QName(sTargetNamespace, name));
      // Threshold 1 enables MTOM for binary content larger than one byte.
      SecurityServiceSoap soap = presentationService.getSecurityServiceSoap(new MTOMFeature(1));
      BindingProvider bindingProvider = (BindingProvider)soap;
      // Replaces the address from the description document so that requests go to soapEndpoint.
      bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, 
                                              soapEndpoint);
      int chunkSize=8192;
      Map<String, Object> context = bindingProvider.getRequestContext();
      // Asks the JAX-WS RI HTTP transport to stream requests in 8192-byte chunks.
      context.put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", chunkSize);
      setService(soap);
    } catch (MalformedURLException e) {
      // A malformed URL surfaces as a ServiceException with the original exception as its cause.
      throw new ServiceException(e);
    }
  }

  @Override
  public void setService(Object aService) {
      // Any argument that is not a SecurityServiceSoap fails with ClassCastException.
      super.setSecurityServiceSoap((SecurityServiceSoap)aService);
  }
}
