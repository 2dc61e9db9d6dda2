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

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v6.WebCatalogService;
import oracle.xdo.service.report.saw.soap.v6.WebCatalogServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;

/**
 * Implementation of SawCatalogService to talk to MTOM soap endpoints.
 */
public class SawMtomCatalogServiceImpl extends AbstractSawCatalogServiceImpl implements SawCatalogService {

	/**
	 * Create or recreate the catalog service implementation. This should
	 * only need to be called once.
	 * @param soapEndpoint The soap endpoint for communications.
	 */
	public void createService(String soapEndpoint) throws ServiceException {
		createService(soapEndpoint, Collections.EMPTY_MAP);
	}

	/**
	 * Create or recreate the catalog service implementation. This should
	 * only need to be called once.
	 * @param soapEndpoint The soap endpoint for communications.
	 * @param properties Map of Constants.Soap-String pairs.
	 */
	public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {

		try {
			// Namespace and local name come from the @WebServiceClient annotation on the generated
			// class, so the QName matches that class. The class must carry the annotation.
			WebServiceClient wsClient = WebCatalogService.class.getAnnotation(WebServiceClient.class);
			String sTargetNamespace = wsClient.targetNamespace();
			String name = wsClient.name();
			URL url = new URL(soapEndpoint.substring(0, soapEndpoint.lastIndexOf('?')) + "?privatewsdl");
			if (Logger.isEnabled(Logger.STATEMENT))
				Logger.log("target name space: " + sTargetNamespace + ", name: " + name + ", url: " + url.toString(), Logger.STATEMENT);
			WebCatalogService service =
				new WebCatalogService(url, new QName(sTargetNamespace, name));

			// MTOM is enabled on the port. The address set next overrides the one in the fetched
			// WSDL.
			WebCatalogServiceSoap soap = service.getWebCatalogServiceSoap(new MTOMFeature(true));

			((BindingProvider) soap).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
					soapEndpoint);

			// set 8Kb for http chunk for MTOM streaming
			int chunkSize = 1024 * 8; // 8Kb
			Map<String, Object> context = ((BindingProvider) soap).getRequestContext();
			// 1024 * 8 = 8192 bytes per chunk. The key is read by the JAX-WS reference
			// implementation's HTTP transport.
			context.put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", chunkSize);

			setService(soap);
		} catch (MalformedURLException e) {
			// A bad URL reaches callers only as ServiceException.
			throw new ServiceException(e);
		}
	}

	/**
	 * Set the WebCatalogServiceSoap to be used by this SawCatalogService.
	 * @param sawCatalog The object to set.
	 */
	@Override
	public void setService(Object sawCatalog) {
		// Throws ClassCastException for anything that is not a WebCatalogServiceSoap.
		super.setWebCatalogServiceSoap((WebCatalogServiceSoap) sawCatalog);
	}

}
