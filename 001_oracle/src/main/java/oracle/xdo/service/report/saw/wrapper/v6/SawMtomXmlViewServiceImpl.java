package oracle.xdo.service.report.saw.wrapper.v6;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.soap.MTOMFeature;

import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v6.XmlViewService;
import oracle.xdo.service.report.saw.soap.v6.XmlViewServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

/**
 * Implementation of SawXmlViewService to talk to MTOM soap endpoints.
 */
public class SawMtomXmlViewServiceImpl extends AbstractSawXmlViewService implements SawXmlViewService {

	/**
	 * Create or recreate the XML view service implementation. This should
	 * only need to be called once.
	 * @param soapEndpoint The soap endpoint for communications.
	 */
	public void createService(String soapEndpoint) throws ServiceException {
		createService(soapEndpoint, Collections.EMPTY_MAP);
	}

	/**
	 * Create or recreate the XML view service implementation. This should
	 * only need to be called once.
	 * @param soapEndpoint The soap endpoint for communications.
	 * @param properties Map of Constants.Soap-String pairs.
	 */
	public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
		try {
			URL url = new URL(soapEndpoint.substring(0, soapEndpoint.lastIndexOf('?')) + "?privatewsdl");
			// The QName is taken from the generated class's @WebServiceClient annotation, so it
			// matches that class.
			WebServiceClient wsClient = XmlViewService.class.getAnnotation(WebServiceClient.class);
		    String sTargetNamespace = wsClient.targetNamespace();
		    String serviceName = wsClient.name();
		    QName qName = new QName(sTargetNamespace, serviceName);

			XmlViewService service =
				new  XmlViewService(url, qName);

			// MTOM is enabled. The endpoint set next overrides the WSDL's address.
			XmlViewServiceSoap soap = service.getXmlViewServiceSoap(new MTOMFeature(true));

			((BindingProvider) soap).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
					soapEndpoint);

			// set 8Kb for http chunk for MTOM streaming
			int chunkSize = 1024 * 8; // 8Kb
			Map<String, Object> context = ((BindingProvider) soap).getRequestContext();
			// 1024 * 8 = 8192 bytes per chunk, read by the JAX-WS reference implementation's HTTP
			// transport.
			context.put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", chunkSize);

			setService(soap);
		} catch (MalformedURLException e) {
			// Callers see a malformed URL only as ServiceException.
			throw new ServiceException(e);
		}
	}

	/**
	 * Set the XmlViewServiceSoap to be used by this SawXmlViewService.
	 * @param sawViewService The object to set.
	 */
	@Override
	public void setService(Object sawViewService) {
		// Any object that is not an XmlViewServiceSoap throws ClassCastException.
		super.setXmlViewServiceSoap((XmlViewServiceSoap) sawViewService);
	}

}
