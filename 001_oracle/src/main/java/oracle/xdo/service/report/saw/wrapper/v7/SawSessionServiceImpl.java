/*
 * Chooses a transport for the session web service and forwards logon, impersonation, keep-alive,
 * logoff and the lookup calls to the chosen implementation. createService builds a
 * SOAP-factory-based delegate for mode "tcp" and an MTOM-based delegate otherwise, and the
 * delegate then creates its own client from the endpoint. Every other method relies on the
 * delegate set by createService or setService, because the field starts null.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.rmi.RemoteException;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

public class SawSessionServiceImpl implements SawSessionService {
    
    private SawSessionService service;

    /**
     * Always asks for MTOM, so the factory transport is reached only through the two-argument form
     * or setService.
     */
    public void createService(final String soapEndpoint) throws ServiceException {
        Map<Constants.Soap, String> map = new EnumMap<Constants.Soap, String>(Constants.Soap.class);
        map.put(Constants.Soap.Mode, "mtom");
        createService(soapEndpoint, map);
    }
    
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        //to select TCP or MTOM
       String mode = properties.get(Constants.Soap.Mode);
        // Exact, case-sensitive comparison: "tcp" picks the factory delegate, and "TCP", null or
        // any other value picks MTOM. A null properties map already fails on the lookup above.
        if (mode != null && "tcp".equals(mode)) {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this,"Communicating with TCP", Logger.STATEMENT);
            }
            service = new SawSoapFactorySessionServiceImpl();
        } else {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this,"Communicating with MTOM", Logger.STATEMENT);
            }
            service = new SawMtomSessionServiceImpl();
        }
        // The endpoint and all entries in properties are passed on to the delegate.
        service.createService(soapEndpoint, properties);
    }

    /**
     * Installs a prebuilt delegate without transport selection; the argument must implement
     * SawSessionService or the cast throws.
     */
    public void setService(Object service) {
        this.service = (SawSessionService)service;
    }

    /**
     * The returned object is built by the current delegate and passed back untouched; logonex and
     * impersonateex forward such an object, unchanged, to the same delegate.
     */
    public Object createSessionParameters(Hashtable<String, String> props) {
            return service.createSessionParameters(props);
    }

    public String getCurUser(String sessionID) throws RemoteException {
        return service.getCurUser(sessionID);
    }

    public SawSessionEnvironment getSessionEnvironment(String sessionID) throws RemoteException {
        return service.getSessionEnvironment(sessionID);
    }

    public String impersonate(String name, String password, String impersonateID) throws RemoteException {
       return service.impersonate(name, password, impersonateID);
    }

    public String impersonateex(String name, String password, String impersonateID, Object sessionparams) throws RemoteException {        
        return service.impersonateex(name, password, impersonateID, sessionparams);
    }

    /**
     * The whole array is forwarded in a single delegate call.
     */
    public void keepAlive(String[] sessionID) throws RemoteException {
         service.keepAlive(sessionID);
    }

    public void logoff(String sessionID) throws RemoteException{
        service.logoff(sessionID);
    }

    public String logon(String name, String password) throws RemoteException {
        return service.logon(name, password);
    }

    public String logonex(String name, String password, Object sessionparams)
        throws RemoteException {
        return service.logonex(name, password, sessionparams);
    }

    public SawUserLists getUserLists(String sessionID) throws RemoteException {
        return service.getUserLists(sessionID);
    }

    public List<String> getSessionVariables(List<SawConstants.SawSessionVariables> names, String sessionID) throws RemoteException {
        return service.getSessionVariables(names, sessionID);
    }
}
