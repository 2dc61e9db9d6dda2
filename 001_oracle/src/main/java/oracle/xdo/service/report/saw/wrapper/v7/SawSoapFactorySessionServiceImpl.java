/*
 * Obtains the session web service client from BieeSoapFactory and stores it through the base
 * class, whose inherited session calls then use it. The factory is keyed by the package of the
 * session SOAP interface, and a stub of that interface is requested from it.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.Collections;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v7.SAWSessionServiceSoap;
import oracle.xdo.service.report.saw.tcp.BieeSoapFactory;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;

public class SawSoapFactorySessionServiceImpl extends AbstractSawSessionService implements SawSessionService {
    
    public SawSoapFactorySessionServiceImpl() {
    }

    public void createService(final String soapEndpoint) throws ServiceException {
        // Forwards an empty, immutable property map.
        createService(soapEndpoint, Collections.EMPTY_MAP);
    }
    
    @Override
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "trying to create soap client from BieeSoapFactory", Logger.STATEMENT);
        }
        BieeSoapFactory factory;
        try {
            // Any exception from the lookup or from stub creation is logged and rethrown wrapped
            // in ServiceException.
            factory = BieeSoapFactory.getInstance(SAWSessionServiceSoap.class.getPackage());
            SAWSessionServiceSoap soap = factory.createService(SAWSessionServiceSoap.class);
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this, "soap client: " + ((soap != null) ? "created" : "not created"), Logger.STATEMENT);
            }
            // Even a null stub reaches this call; it is only logged as not created.
            setService(soap);
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
            throw new ServiceException(e);
        }
        
    }

    /**
     * Throws ClassCastException unless given a SAWSessionServiceSoap.
     */
    public void setService(Object service) {
       super.setSAWSessionServiceSoap((SAWSessionServiceSoap)service);
    }
}
