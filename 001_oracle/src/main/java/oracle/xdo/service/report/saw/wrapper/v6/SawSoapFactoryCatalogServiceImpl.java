package oracle.xdo.service.report.saw.wrapper.v6;

import java.util.Collections;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v6.WebCatalogServiceSoap;
import oracle.xdo.service.report.saw.tcp.BieeSoapFactory;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;

/**
 * Implementation for interacting with the Catalog Service.  This version uses the BieeSoapFactory to create
 * the client portion of the soap connection.
 */
public class SawSoapFactoryCatalogServiceImpl extends AbstractSawCatalogServiceImpl implements SawCatalogService {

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
		if (Logger.isEnabled(Logger.STATEMENT))
			Logger.log(this, "trying to create soap client from BieeSoapFactory", Logger.STATEMENT);
		try {
			// The factory is looked up by the package of the generated port interface.
			BieeSoapFactory factory = BieeSoapFactory.getInstance(WebCatalogServiceSoap.class.getPackage());

			WebCatalogServiceSoap soap = factory.createService(
					WebCatalogServiceSoap.class);
			if (Logger.isEnabled(Logger.STATEMENT))
				Logger.log(this, "soap client: " + ((soap != null) ? "created" : "not created"), Logger.STATEMENT);
			// A null client is stored as is, since the cast accepts null.
			setService(soap);
		} catch (Exception e) {
			// Any exception, runtime ones included, is logged at level 4 and then wrapped, so
			// callers see only ServiceException.
			Logger.log(this, e, Logger.EXCEPTION);
			throw new ServiceException(e);
		}
	}

	/**
	 * Set the WebCatalogServiceSoap to be used by this SawCatalogService.
	 * @param aService The object to set.
	 */
	@Override
	public void setService(Object aService) {
		// Throws ClassCastException for anything that is not a WebCatalogServiceSoap.
		super.setWebCatalogServiceSoap((WebCatalogServiceSoap) aService);
	}

}
