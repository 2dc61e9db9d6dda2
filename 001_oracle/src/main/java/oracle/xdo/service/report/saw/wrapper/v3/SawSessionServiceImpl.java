/*
 * Adapts the generated session SOAP stub to the SawSessionService interface. createService builds
 * the stub from an endpoint address through the service locator and stores it with setService.
 * Every remote method then forwards its arguments to that stored stub, so one of those two calls
 * must come first. createSessionParameters builds the locale-bearing parameter object that logonex
 * and impersonateex expect as their untyped sessionparams argument. Three methods log that they
 * are not supported and return null or an empty list without contacting the service.
 */
package oracle.xdo.service.report.saw.wrapper.v3;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.soap.v3.SAWLocale;
import oracle.xdo.service.report.saw.soap.v3.SAWSessionParameters;
import oracle.xdo.service.report.saw.soap.v3.SAWSessionServiceLocator;
import oracle.xdo.service.report.saw.soap.v3.SAWSessionServiceStub;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

public class SawSessionServiceImpl implements SawSessionService {

    /**
     * Shared by every remote method; stays null until createService or setService runs, and calls
     * made before that throw NullPointerException.
     */
    protected SAWSessionServiceStub mSessionService = null;


    public SawSessionServiceImpl() {
    }
    
    /**
     * Delegates with an empty, immutable property map.
     */
    public void createService(String soapEndpoint) throws ServiceException {
        createService(soapEndpoint, Collections.EMPTY_MAP);
    }

    /**
     * The locator is configured with the endpoint before the stub is requested, so the returned
     * stub points at that address.
     */
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        if (Logger.isEnabled(Logger.STATEMENT))
            Logger.log(this,
                       "create service with endpoint address: " + soapEndpoint, 
                       Logger.STATEMENT);
        SAWSessionServiceLocator sl = new SAWSessionServiceLocator();
        sl.setSAWSessionServiceSoapEndpointAddress(soapEndpoint);

        setService(sl.getSAWSessionServiceSoap());
    }

    /**
     * The cast throws ClassCastException unless the argument is this version's session stub, which
     * is what createService passes in.
     */
    public void setService(Object aService) {
        mSessionService = (SAWSessionServiceStub) aService;
    }
    
    /**
     * A missing key yields null, and that null is stored as the locale's country or language
     * rather than being rejected.
     */
    public Object createSessionParameters(Hashtable<String, String> props){
        String country = props.get("Saw-Session-Prop-Country");
        String lang= props.get("Saw-Session-Prop-Language");
    
        SAWSessionParameters sessionParameters = new SAWSessionParameters();

        SAWLocale sawLocale = new SAWLocale();
        
        Logger.log("country is: " + country, Logger.STATEMENT);
        Logger.log("lang is: " + lang, Logger.STATEMENT);

        sawLocale.setCountry(country);
        sawLocale.setLanguage(lang);
        
        sessionParameters.setLocale(sawLocale);
        
        return sessionParameters;
    }

    public String logon(String name, String password) throws RemoteException {
        return mSessionService.logon(name, password);
    }
    
    /**
     * sessionparams is cast to SAWSessionParameters, so it should be the object returned by
     * createSessionParameters.
     */
    public String logonex(String name, String password, Object sessionparams) throws RemoteException {
        return mSessionService.logonex(name, password, (SAWSessionParameters)sessionparams);
    }

    public void logoff(String sessionID) throws RemoteException {
        mSessionService.logoff(sessionID);
    }

    public void keepAlive(String[] sessionID) throws RemoteException {
        mSessionService.keepAlive(sessionID);
    }

    public String getCurUser(String sessionID) throws RemoteException {
        return mSessionService.getCurUser(sessionID);
    }

    public String impersonate(String name, String password,
                              String impersonateID) throws RemoteException {
        return mSessionService.impersonate(name, password, impersonateID);
    }

    /**
     * Uses the same cast as logonex, so sessionparams must come from createSessionParameters.
     */
    public String impersonateex(String name, String password,
                              String impersonateID, Object sessionparams) throws RemoteException {
        return mSessionService.impersonateex(name, password, impersonateID, (SAWSessionParameters)sessionparams);
    }
    
    /**
     * Logs at level 3 and returns null without any service call, so callers must check for null.
     */
    public SawSessionEnvironment getSessionEnvironment(String sessionID) throws RemoteException {
        Logger.log(this, "getSessionEnvironment is not supported", 3);
        return null;
    }
    
    public SawUserLists getUserLists(String sessionID) throws RemoteException {
        Logger.log(this, "getUserLists is not supported", 3);
        return null;
    }

    /**
     * Returns an empty list instead of null, so callers can iterate over the result without a
     * check.
     */
    public List<String> getSessionVariables(List<SawConstants.SawSessionVariables> names, String sessionID) throws RemoteException {
        Logger.log(this, "getSessionVariables is not supported", 3);
        return Collections.emptyList();
    }
}
