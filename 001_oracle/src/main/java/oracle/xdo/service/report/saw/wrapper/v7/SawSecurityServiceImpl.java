/*
 * Chooses a transport for the security web service and forwards every call to the chosen
 * implementation. createService picks a SOAP-factory-based delegate when the mode property is
 * "tcp" and an MTOM-based delegate otherwise, then lets that delegate build its client. The four
 * query methods pass their arguments through unchanged. createService or setService must run
 * first, since the delegate field starts null.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.rmi.RemoteException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;

public class SawSecurityServiceImpl implements SawSecurityService {
    
    /**
     * Null until createService or setService runs; every forwarding method dereferences it.
     */
    private SawSecurityService securityService = null;
    
    public void createService(final String soapEndpoint) throws ServiceException  {
        Map<Constants.Soap, String> map = new EnumMap<Constants.Soap, String>(Constants.Soap.class);
        // The one-argument form always requests MTOM.
        map.put(Constants.Soap.Mode, "mtom");
        createService(soapEndpoint, map);
    }

    
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        // Properties must not be null. The match is exact and case-sensitive: "tcp" selects the
        // factory delegate, while "TCP", a missing key or any other value falls through to MTOM.
        String mode = properties.get(Constants.Soap.Mode);
        if (mode != null && "tcp".equals(mode)) {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this, "Communicating with TCP", Logger.STATEMENT);
            }
            securityService = new SawSoapFactorySecurityServiceImpl();
        } else {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this,"Communicating with MTOM", Logger.STATEMENT);
            }
            securityService = new SawMtomSecurityServiceImpl();
        }
        // The same property map is passed on, so the delegate sees the mode entry as well.
        securityService.createService(soapEndpoint, properties);
    }

    /**
     * Replaces the delegate directly, skipping transport selection; an argument that is not a
     * SawSecurityService makes the cast throw.
     */
    public void setService(Object service) {
        this.securityService = (SawSecurityService)service;
    }
    
    public String getUserPreferences(String sessionId) throws RemoteException {
        return securityService.getUserPreferences(sessionId);
    }
    
    public List<Integer> getPermissions(List<SawACL> sawAcls, SawAccount sawAccount, String sessionID) 
        throws RemoteException {
        return securityService.getPermissions(sawAcls, sawAccount, sessionID);
    }
    
    public List<SawAccount> getAccounts(List<SawAccount> sawAccounts, String sessionID) throws RemoteException {
        return securityService.getAccounts(sawAccounts, sessionID);
    }
    
    public String getAccountTenantID(SawAccount account, String sessionID) throws RemoteException {
        return securityService.getAccountTenantID(account, sessionID);
    }


}
