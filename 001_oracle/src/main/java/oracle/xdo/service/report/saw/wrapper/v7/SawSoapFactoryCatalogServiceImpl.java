/*
 * Obtains the catalog web service client from BieeSoapFactory and stores it through the base
 * class, whose inherited catalog calls then use it. The factory is looked up by the package of the
 * catalog SOAP interface, then asked for a stub of that interface.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.Collections;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v7.WebCatalogServiceSoap;
import oracle.xdo.service.report.saw.tcp.BieeSoapFactory;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;

public class SawSoapFactoryCatalogServiceImpl extends AbstractSawCatalogServiceImpl
    implements SawCatalogService {

    public SawSoapFactoryCatalogServiceImpl() {
    }

    public void createService(final String soapEndpoint) throws ServiceException {
        // Passes an empty, immutable property map.
        createService(soapEndpoint, Collections.EMPTY_MAP);
    }
    
    @Override
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
            if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "trying to create soap client from BieeSoapFactory", Logger.STATEMENT);
        }
        BieeSoapFactory factory;
        try {
            // Any exception from the lookup or from stub creation is logged at exception level and
            // rethrown wrapped in ServiceException, so callers see one checked type.
            factory = BieeSoapFactory.getInstance(WebCatalogServiceSoap.class.getPackage());
            WebCatalogServiceSoap soap = factory.createService(WebCatalogServiceSoap.class);
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this,"soap client: " + ((soap != null)?"created":"not created"), Logger.STATEMENT);
            }
            // A null stub is only logged as not created and is still stored.
            setService(soap);
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
            throw new ServiceException(e);
        }        
    }
    
    public void setService(Object aService) {
        super.setWebCatalogServiceSoap((WebCatalogServiceSoap)aService);
    }   

}
