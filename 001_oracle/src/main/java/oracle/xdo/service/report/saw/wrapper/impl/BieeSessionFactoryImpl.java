package oracle.xdo.service.report.saw.wrapper.impl;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;
import oracle.xdo.service.report.saw.wrapper.BieeSessionFactory;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;

/**
 *  Defoines the Session factory implementation for OBI SOAP SAW
 */
public class BieeSessionFactoryImpl 
  extends BIPSSessionsCacheFactory.SessionFactory
implements BieeSessionFactory
{
  private SawSessionService sessionService = null;
  private String username = null;
  private String password = null;
  /**
   * Default parameters fixed at construction. They never hold null values, because Hashtable
   * rejects them.
   */
  private Hashtable<String, String> sessionParams = null;
  
  /**
   * Creates an object of the session factory 
   * @param aService SAW session service
   * @param aSessionParams Session paranmeters for BIEE SOAP
   */
  public BieeSessionFactoryImpl(SawSessionService aService, Map<String,String> aSessionParams)
  {
    sessionService = aService;
    // prepare session parameters
    sessionParams = new Hashtable<String, String>(aSessionParams!=null? aSessionParams.size():0);
    // Null values are dropped rather than copied, since Hashtable.put throws NullPointerException
    // on a null value. A null map leaves an empty set of defaults.
    if (aSessionParams!=null) {
      Iterator<Entry<String, String>> it = aSessionParams.entrySet().iterator();
      while (it.hasNext()) {
        Entry<String, String> entry = it.next();
        String val = entry.getValue();
        // skip nulls if any
        if (val!=null) {
          sessionParams.put(entry.getKey(), val);
        }
      }
     
    }
  }
 
  public String createSession() throws Exception 
  {
    // An empty map takes the defaults-only path below, so the shared defaults are sent unchanged.
    return createSession(Collections.EMPTY_MAP);
  }
  /**
   * Creates a session for BIEE SOAP cache
   * @param aSessionParams Session parameters from run-time
   * @return Session ID 
   * @throws Exception
   */
  public String createSession(Map<String, String> aSessionParams) throws Exception 
  {
    // Both credentials must be set through setUsername and setPassword before the cache asks for a
    // session. Otherwise the logon fails with IllegalStateException.
    if (username==null) {
      throw new IllegalStateException("User name is null");
    }
    if (password==null) {
      throw new IllegalStateException("Password is null");
    }
    // With no run-time parameters the shared defaults are used directly. Otherwise they are copied
    // first, so run-time values override defaults for this logon only and never leak into later
    // sessions.
    Hashtable<String, String> currentParams = sessionParams;
    if (aSessionParams!=null && aSessionParams.size()>0) {
      // make a copy of the default session parameters
      currentParams = new Hashtable<String,String>(sessionParams);
      Iterator<Entry<String, String>> it = aSessionParams.entrySet().iterator();
      while (it.hasNext()) {
        Entry<String, String> entry = it.next();
        String val = entry.getValue();
        // skip nulls if any
        if (val!=null) {
          currentParams.put(entry.getKey(), val);
        }
      }
     
    }
    Object messageBody  = sessionService.createSessionParameters(currentParams);
    
    // The value returned by logonex is handed back as the new session ID.
    return sessionService.logonex(username, password, messageBody);
  }

  public void setUsername(String aUsername) 
  {
    username = aUsername;
  }

  public void setPassword(String aPassword) 
  {
    password = aPassword;
  }
  
  /**
   * Returns the session factory as object to comply with BIPSSessionsCache
   * @return Session factory
   */
  public Object getSessionFactory()
  {
    // we are implementing SessionFactory of BIEE SOAP
    // here. Returning this object for more
    // compact interface of BieeSessionFactory.
    return this;
  }
}
