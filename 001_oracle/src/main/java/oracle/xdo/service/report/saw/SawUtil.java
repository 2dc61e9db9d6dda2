package oracle.xdo.service.report.saw;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawErrorDetailsLevel;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawReadObjetsReturnOptions;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;
import oracle.xdo.service.report.saw.wrapper.SawServiceFactory;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Helpers for working with the analytics server when the catalog is kept there: its addresses,
 * pools of the web service clients made for the repository's data source, and the server
 * session each user of this server works in (kept in the user's properties).
 */
public class SawUtil
{
  public static final String SOAP_CATALOG_SERVICE_IMPL = "WebCatalogService";
  public static final String SOAP_SESSION_SERVICE_IMPL = "SAWSessionService";
  public static final String SOAP_XMLVIEW_SERVICE_IMPL = "XmlViewService";
  public static final String SOAP_SECURITY_SERVICE_IMPL = "SecurityService";
  public static final String DASHBOARD_SUFFIX = "?Dashboard";

  private static final String SESSION_ID = "SAW_SESSION_ID";
  private static final String USER_HOME = "SAW_USER_HOME";
  private static final String INTEGRATED = "BIEE_INTEGRATED_MODE";

  private static final List<SawCatalogService> sCatalogPool = new ArrayList<SawCatalogService>();
  private static final List<SawSessionService> sSessionPool = new ArrayList<SawSessionService>();
  private static final List<SawSecurityService> sSecurityPool = new ArrayList<SawSecurityService>();

  private SawUtil()
  {
  }

  /** The server's address, e.g. "http://host:9704/analytics/saw.dll". */
  public static String getSawServerPrefix(String server, String port, String protocol,
    String urlSuffix)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(protocol == null || protocol.length() == 0 ? "http" : protocol).append("://");
    sb.append(server);
    if(port != null && port.length() > 0)
      sb.append(':').append(port);
    sb.append('/');
    if(urlSuffix != null)
      sb.append(urlSuffix.startsWith("/") ? urlSuffix.substring(1) : urlSuffix);
    return sb.toString();
  }

  /** The SOAP endpoint of one of the server's web services. */
  public static String getSawServerEndpoint(String server, String port, String protocol,
    String urlSuffix, String serviceImpl)
  {
    return getSawServerPrefix(server, port, protocol, urlSuffix) + "?SoapImpl=" + serviceImpl;
  }

  public static SawCatalogService createNewSawCatalogService(String server, String port,
    String protocol, String urlSuffix, String version, Map<Constants.Soap, String> properties)
    throws Exception
  {
    return SawServiceFactory.getInstance().createCatalogService(version,
      getSawServerEndpoint(server, port, protocol, urlSuffix, SOAP_CATALOG_SERVICE_IMPL), properties);
  }

  public static SawSessionService createNewSawSessionService(String server, String port,
    String protocol, String urlSuffix, String version, Map<Constants.Soap, String> properties)
    throws Exception
  {
    return SawServiceFactory.getInstance().createSessionService(version,
      getSawServerEndpoint(server, port, protocol, urlSuffix, SOAP_SESSION_SERVICE_IMPL), properties);
  }

  public static SawSecurityService createNewSecurityService(String server, String port,
    String protocol, String urlSuffix, String version, Map<Constants.Soap, String> properties)
    throws Exception
  {
    return SawServiceFactory.getInstance().createSecurityService(version,
      getSawServerEndpoint(server, port, protocol, urlSuffix, SOAP_SECURITY_SERVICE_IMPL), properties);
  }

  private static SawDataSource getRepositoryDataSource()
  {
    return (SawDataSource)GlobalContext.getDataSource();
  }

  private static Map<Constants.Soap, String> getProperties(SawDataSource ds)
  {
    Map<Constants.Soap, String> p = new EnumMap<Constants.Soap, String>(Constants.Soap.class);
    if(ds.getMode() != null)
      p.put(Constants.Soap.Mode, ds.getMode());
    return p;
  }

  /** A catalog client for the repository's server, from the pool or new; null when none can be made. */
  public static SawCatalogService getPooledSawRepositoryCatalogService()
  {
    synchronized(sCatalogPool)
    {
      if(!sCatalogPool.isEmpty())
        return sCatalogPool.remove(sCatalogPool.size() - 1);
    }
    SawDataSource ds = getRepositoryDataSource();
    try
    {
      return createNewSawCatalogService(ds.getUrl(), String.valueOf(ds.getPort()), ds.getProtocol(),
                                        ds.getUrlSuffix(), ds.getVersion(), getProperties(ds));
    }
    catch(Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  public static SawSessionService getPooledSawRepositorySessionService()
  {
    synchronized(sSessionPool)
    {
      if(!sSessionPool.isEmpty())
        return sSessionPool.remove(sSessionPool.size() - 1);
    }
    SawDataSource ds = getRepositoryDataSource();
    try
    {
      return createNewSawSessionService(ds.getUrl(), String.valueOf(ds.getPort()), ds.getProtocol(),
                                        ds.getUrlSuffix(), ds.getVersion(), getProperties(ds));
    }
    catch(Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  public static SawSecurityService getPooledSawRepositorySecurityService()
  {
    synchronized(sSecurityPool)
    {
      if(!sSecurityPool.isEmpty())
        return sSecurityPool.remove(sSecurityPool.size() - 1);
    }
    SawDataSource ds = getRepositoryDataSource();
    try
    {
      return createNewSecurityService(ds.getUrl(), String.valueOf(ds.getPort()), ds.getProtocol(),
                                      ds.getUrlSuffix(), ds.getVersion(), getProperties(ds));
    }
    catch(Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  /** Gives a client back to its pool; null is ignored. */
  public static void releaseFromRepositoryPool(SawCatalogService service)
  {
    if(service != null)
      synchronized(sCatalogPool) { sCatalogPool.add(service); }
  }

  public static void releaseFromRepositoryPool(SawSessionService service)
  {
    if(service != null)
      synchronized(sSessionPool) { sSessionPool.add(service); }
  }

  public static void releaseFromRepositoryPool(SawSecurityService service)
  {
    if(service != null)
      synchronized(sSecurityPool) { sSecurityPool.add(service); }
  }

  /** Empties the pools of the repository's clients. */
  public static void releaseRepositoryPooledServices()
  {
    synchronized(sCatalogPool) { sCatalogPool.clear(); }
    synchronized(sSessionPool) { sSessionPool.clear(); }
    synchronized(sSecurityPool) { sSecurityPool.clear(); }
  }

  /** Empties all pools of clients. */
  public static void releasePooledServices()
  {
    releaseRepositoryPooledServices();
  }

  /**
   * Logs on as the given account on behalf of bipUsername, with the session parameters given,
   * and returns the session's ID. A failed call comes back as an unchecked exception.
   */
  public static String impersonate(String bipUsername, SawSessionService sessionService,
    String username, String password, Hashtable<String, String> properties)
  {
    Object params = sessionService.createSessionParameters(
      properties == null ? new Hashtable<String, String>() : properties);
    try
    {
      return sessionService.impersonateex(username, password, bipUsername, params);
    }
    catch(RemoteException e)
    {
      throw new IllegalStateException("Impersonating " + bipUsername + " failed: " + e.getMessage(), e);
    }
  }

  /** As impersonate, with the session in the given locale ("en_US"). */
  public static String impersonate(String bipUsername, String locale,
    SawSessionService sessionService, String username, String password)
  {
    Hashtable<String, String> p = new Hashtable<String, String>();
    if(locale != null && locale.length() > 0)
    {
      String[] parts = locale.replace('-', '_').split("_");
      p.put(SawConstants.SawSessionParameters.Language.getKey(), parts[0]);
      if(parts.length > 1)
        p.put(SawConstants.SawSessionParameters.Country.getKey(), parts[1]);
    }
    return impersonate(bipUsername, sessionService, username, password, p);
  }

  private static String stored(XDOPrincipal user, String key)
  {
    String v = user == null ? null : user.getProperty(key);
    return (v == null || v.length() == 0) ? null : v;
  }

  /** The server session of the current user. */
  public static String getSessionId(SawDataSource ds)
  {
    return getSessionId(ds, (XDOPrincipal)GlobalUser.get());
  }

  /** The user's server session, opened the first time and then kept with the user. */
  public static String getSessionId(SawDataSource ds, XDOPrincipal user)
  {
    String id = stored(user, SESSION_ID);
    if(id == null)
    {
      id = ds.getSessionId(user);
      if(id != null)
        user.setProperty(SESSION_ID, id);
    }
    return id;
  }

  public static void setSessionId(XDOPrincipal user, String sessionId)
  {
    user.setProperty(SESSION_ID, sessionId == null ? "" : sessionId);
  }

  /** Opens a server session for the user on the repository's server and keeps it. */
  public static void setSessionId(XDOPrincipal user)
  {
    String id = getRepositoryDataSource().getSessionId(user);
    setSessionId(user, id);
  }

  /** Logs the user's kept server session off, if there is one. */
  public static void clearSessionId(XDOPrincipal user)
  {
    String id = stored(user, SESSION_ID);
    if(id == null)
      return;
    user.setProperty(SESSION_ID, "");
    if(stored(user, INTEGRATED) == null)
    {
      SawDataSource ds = getRepositoryDataSource();
      if(ds != null)
        ds.logoff(id);
    }
  }

  /**
   * The user came in with a session of the analytics server: that session is used, and it is
   * left open when the user leaves.
   */
  public static void setBieeIntegratedMode(XDOPrincipal user, String sessionId)
  {
    setSessionId(user, sessionId);
    user.setProperty(INTEGRATED, "true");
  }

  /** Keeps the path of the user's home folder on the server with the user. */
  public static void setUserHome(XDOPrincipal user)
  {
    String id = stored(user, SESSION_ID);
    if(id == null)
      return;
    SawSessionService service = getPooledSawRepositorySessionService();
    if(service == null)
      return;
    try
    {
      SawSessionEnvironment env = service.getSessionEnvironment(id);
      if(env != null && env.getHomeDirectory() != null)
        user.setProperty(USER_HOME, env.getHomeDirectory().getPath());
    }
    catch(RemoteException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      releaseFromRepositoryPool(service);
    }
  }

  /** The path of the user's home folder on the server, kept by setUserHome, or null. */
  public static String getUserHome(XDOPrincipal user)
  {
    return stored(user, USER_HOME);
  }

  /** The tenant of the current request; the server has one, the root tenant "". */
  public static String getTenantId()
  {
    return "";
  }

  /** The value of the named property, or null. */
  public static String getValue(SawNameValuePair[] properties, String name)
  {
    for(int i = 0; properties != null && i < properties.length; i++)
      if(properties[i] != null && name.equals(properties[i].getName()))
        return properties[i].getValue();
    return null;
  }

  /** The content of a catalog item, read in the current user's session. */
  public static InputStream getContent(SawDataSource ds, String path) throws IOException
  {
    SawCatalogService service = null;
    try
    {
      service = getPooledSawRepositoryCatalogService();
      String xml = service.readObject(path, true, getSessionId(ds));
      return xml == null ? null : new ByteArrayInputStream(xml.getBytes("UTF-8"));
    }
    catch(IOException e)
    {
      throw e;
    }
    catch(Exception e)
    {
      throw new IOException(e);
    }
    finally
    {
      releaseFromRepositoryPool(service);
    }
  }

  /** The content of a catalog item sent as a binary attachment. */
  public static InputStream getMtomContent(SawCatalogService service, String path,
    String sessionId) throws Exception
  {
    List<String> paths = new ArrayList<String>();
    paths.add(path);
    SawCatalogObject[] objects = service.readCatalogObjects(paths, false,
      SawErrorDetailsLevel.FullDetails, SawReadObjetsReturnOptions.ObjectAsBinaryUseMtom, sessionId);
    if(objects == null || objects.length == 0 || objects[0] == null)
      return null;
    if(objects[0].getErrorInfo() != null)
      throw new IOException(path + ": " + objects[0].getErrorInfo().getMessage());
    return objects[0].getCatalogObjectBytes().getInputStream();
  }
}
