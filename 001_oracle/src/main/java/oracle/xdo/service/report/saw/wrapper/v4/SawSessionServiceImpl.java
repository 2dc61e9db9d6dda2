/*
 * Adapts the SOAP v4 session service stub to SawSessionService. createService builds the stub from
 * an endpoint through the locator and stores it with setService. Every remote call forwards to
 * that stub, so one of those two methods must run first or the calls throw NullPointerException.
 * createSessionParameters builds the SAWSessionParameters that logonex and impersonateex cast
 * their Object argument back to, and both ex calls reduce the AuthResult to its session ID.
 * Session environment, user lists and session variables are unsupported: they log at level 3 and
 * return null or an empty list.
 */
package oracle.xdo.service.report.saw.wrapper.v4;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.soap.v4.AuthResult;
import oracle.xdo.service.report.saw.soap.v4.SAWLocale;
import oracle.xdo.service.report.saw.soap.v4.SAWSessionParameters;
import oracle.xdo.service.report.saw.soap.v4.SAWSessionServiceLocator;
import oracle.xdo.service.report.saw.soap.v4.SAWSessionServiceStub;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

/**
 * SOAP 4 wrapper for SawSessionService.
 * 
 * @see SawSessionService
 * @see oracle.xdo.service.report.saw.soap.v4.SAWSessionServiceStub
 */
public class SawSessionServiceImpl implements SawSessionService
{
  protected SAWSessionServiceStub   mSessionService    = null;

  @Override
  public void createService(String endpoint) throws ServiceException
  {
    // Passes an empty property map so both entry points share one path.
    createService(endpoint, java.util.Collections. <Constants.Soap, String> emptyMap());
  }

  /**
   * props is not read; only the endpoint address is applied to the locator.
   */
  public void createService(String soapEndpoint, Map <Constants.Soap, String> props) throws ServiceException
  {
    SAWSessionServiceLocator sl = new SAWSessionServiceLocator();
    sl.setSAWSessionServiceSoapEndpointAddress(soapEndpoint);
    setService(sl.getSAWSessionServiceSoap());
  }

  @Override
  public void setService(Object aService)
  {
    // The argument must be a SAWSessionServiceStub, or this cast throws ClassCastException.
    mSessionService = (SAWSessionServiceStub)aService;
  }

  @Override
  public Object createSessionParameters(Hashtable <String, String> props)
  {
    // props must be non-null. A missing country or language key puts a null into the locale.
    String country  = props.get("Saw-Session-Prop-Country");
    String language = props.get("Saw-Session-Prop-Language");
    SAWSessionParameters sessionParameters = new SAWSessionParameters();
    SAWLocale sawLocale = new SAWLocale();
    sawLocale.setCountry(country);
    sawLocale.setLanguage(language);
    sessionParameters.setLocale(sawLocale);
    return sessionParameters;
  }

  @Override
  public String logon(String user, String pwd) throws RemoteException
  {
    return mSessionService.logon(user, pwd);
  }

  @Override
  public String logonex(String user, String pwd,
                        Object sessionparams) throws RemoteException
  {
    String result = null;
    // sessionparams must be the SAWSessionParameters built by createSessionParameters, or the cast
    // fails.
    AuthResult res = mSessionService.logonex(user, pwd, (SAWSessionParameters)sessionparams);

    // A null AuthResult makes this method return a null session ID rather than throw.
    if (res != null)
    {
      result = res.getSessionID();
    }
    return result;
  }

  @Override
  public void logoff(String sessionID) throws RemoteException
  {
    mSessionService.logoff(sessionID);
  }

  @Override
  public void keepAlive(String[] sessionID) throws RemoteException
  {
    mSessionService.keepAlive(sessionID);
  }

  @Override
  public String getCurUser(String sessionID) throws RemoteException
  {
    return mSessionService.getCurUser(sessionID);
  }

  @Override
  public String impersonate(String adminUser, String adminPwd,
                            String targetUser) throws RemoteException
  {
    return mSessionService.impersonate(adminUser, adminPwd, targetUser);
  }

  @Override
  public String impersonateex(String adminUser, String adminPwd, String targetUser,
                              Object sessionparams) throws RemoteException
  {
    String result = null;
    // The same cast and null handling apply here as in logonex.
    AuthResult res = mSessionService.impersonateex(adminUser, adminPwd, targetUser,
                                                   (SAWSessionParameters)sessionparams);

    if (res != null)
    {
      result = res.getSessionID();
    }
    return result;
  }

  @Override
  public SawSessionEnvironment getSessionEnvironment(String sessionID) throws RemoteException
  {
    Logger.log(this, "getSessionEnvironment is not supported", 3);
    return null;
  }

  @Override
  public SawUserLists getUserLists(String sessionID) throws RemoteException
  {
    Logger.log(this, "getUserLists is not supported", 3);
    return null;
  }

  @Override
  public List <String> getSessionVariables(List <SawConstants.SawSessionVariables> enumIDs,
                                           String sessionID) throws RemoteException
  {
    Logger.log(this, "getSessionVariables is not supported", 3);
    // Returns an empty list rather than null, so callers can iterate over the result without a
    // null check.
    return Collections.emptyList();
  }

}
