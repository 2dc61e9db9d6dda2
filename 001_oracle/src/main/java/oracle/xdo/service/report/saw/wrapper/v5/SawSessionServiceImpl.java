/*
 * Adapts the version-5 SOAP session stub to the SawSessionService wrapper interface. A caller
 * first installs the stub through createService or setService, then uses the logon, impersonation,
 * keep-alive and environment methods, each of which forwards to that one stored stub. Session
 * parameters are built here from two entries of a property table and handed back as an untyped
 * Object, which logonex and impersonateex cast back to the SOAP type. Wrapped SOAP results are
 * reduced to session ID strings or wrapper objects, with null passed through. User lists and
 * session variables are not offered at this version.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.soap.v5.AuthResult;
import oracle.xdo.service.report.saw.soap.v5.SAWLocale;
import oracle.xdo.service.report.saw.soap.v5.SAWSessionParameters;
import oracle.xdo.service.report.saw.soap.v5.SAWSessionServiceLocator;
import oracle.xdo.service.report.saw.soap.v5.SAWSessionServiceStub;
import oracle.xdo.service.report.saw.soap.v5.SessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

/**
 * Implementation of sawSessionService.
 *
 */
public class SawSessionServiceImpl implements SawSessionService
{
    /**
     * The stub that every forwarding method uses; it stays null until createService or setService
     * runs, so calling any of those methods first throws NullPointerException.
     */
    protected SAWSessionServiceStub mSessionService = null;

    public void createService(String soapEndpoint) throws ServiceException
    {
        // Delegates with an empty property map so that both overloads share one construction path.
        createService(soapEndpoint, Collections.<Constants.Soap, String>emptyMap());
    }

    @SuppressWarnings("deprecation")
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties)
        throws ServiceException
    {
        // The locator is given the endpoint before the port is fetched, so the stub it returns is
        // bound to that address.
        SAWSessionServiceLocator locator = new SAWSessionServiceLocator();
        locator.setSAWSessionServiceSoapEndpointAddress(soapEndpoint);

        setService(locator.getSAWSessionServiceSoap());
    }

    public void setService(Object aService)
    {
        // The cast throws ClassCastException for anything other than the version-5 session stub;
        // null is accepted and leaves the service unset.
        this.mSessionService = (SAWSessionServiceStub)aService;
    }

    public Object createSessionParameters(Hashtable<String, String> props)
    {
        // A missing key gives null, which is set on the locale as is; no default country or
        // language is supplied here.
        String country = props.get("Saw-Session-Prop-Country");
        String lang = props.get("Saw-Session-Prop-Language");

        SAWSessionParameters sessionParameters = new SAWSessionParameters();
        SAWLocale sawLocale = new SAWLocale();
        sawLocale.setCountry(country);
        sawLocale.setLanguage(lang);
        sessionParameters.setLocale(sawLocale);

        // Returned as Object so the wrapper interface carries no version-specific types; logonex
        // and impersonateex cast it back.
        return sessionParameters;
    }

    public String logon(String name, String password)
        throws RemoteException
    {
        return mSessionService.logon(name, password);
    }

    public String logonex(String name, String password, Object sessionparams)
        throws RemoteException
    {
        // sessionparams must be the object made by createSessionParameters, or the cast throws
        // ClassCastException.
        AuthResult authResult = 
            mSessionService.logonex(name, 
                                    password, 
                                    (SAWSessionParameters)sessionparams);

        // Only the session ID of the authentication result is kept; a null result yields null
        // rather than an exception.
        return authResult != null ? authResult.getSessionID() : null;
    }

    public void logoff(String sessionID)
        throws RemoteException
    {
        mSessionService.logoff(sessionID);
    }

    public void keepAlive(String[] sessionID)
        throws RemoteException
    {
        // All session IDs in the array are sent in a single call.
        mSessionService.keepAlive(sessionID);
    }


    public String getCurUser(String sessionID)
        throws RemoteException
    {
        return mSessionService.getCurUser(sessionID);
    }

    public String impersonate(String name, 
                              String password,
                              String impersonateID)
        throws RemoteException
    {
        return mSessionService.impersonate(name, password, impersonateID);
    }

    public String impersonateex(String name, 
                                String password,
                                String impersonateID,
                                Object sessionparams)
        throws RemoteException
    {
        AuthResult authResult = 
            mSessionService.impersonateex(name, 
                                          password,
                                          impersonateID,
                                          (SAWSessionParameters)sessionparams);
        
        // As in logonex, only the session ID is kept and a null result gives null.
        return authResult != null ? authResult.getSessionID() : null;
    }

    public SawSessionEnvironment getSessionEnvironment(String sessionID)
        throws RemoteException
    {
        SessionEnvironment env = 
            mSessionService.getSessionEnvironment(sessionID);

        // Wraps the SOAP environment in the version-independent wrapper; null stays null.
        return env != null? new SawSessionEnvironmentImpl(env) : null;
    }

    public SawUserLists getUserLists(String sessionID) throws RemoteException
    {
        // Logs that the call is not supported and returns null, so callers must treat a null user
        // list as unavailable.
        oracle.xdo.common.log.Logger.log(this, "getUserLists is not supported",
                              3);
        return null;
    }

    public List<String> getSessionVariables (
               List<SawConstants.SawSessionVariables> names,     
               String sessionID) throws RemoteException    
    {
        oracle.xdo.common.log.Logger.log(this, "getSessionVariables is not supported",
                          3);      
        // Returns an empty list rather than null, so callers can iterate without a null check, but
        // no requested name gets a value.
        return Collections.emptyList();
    }
}
