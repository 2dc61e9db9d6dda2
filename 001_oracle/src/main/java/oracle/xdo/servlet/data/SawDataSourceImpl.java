/*
 * Implements the saw data source as a holder of settings plus session handling; its JDBC, JNDI and
 * OLAP methods return null or do nothing. getSessionId builds fixed session properties and
 * impersonates the calling user through SawUtil. It logs on with the configured username and
 * password, or with a system credential from the credential store when no username is set. The
 * session service from setSessionService is shared by impersonation and logoff, so it has to be
 * set before either runs. Setters for retries, mode and BI search timeout screen out bad values;
 * the other setters store what they get.
 */
package oracle.xdo.servlet.data;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawService;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.security.CredentialStoreUtil;
import oracle.xdo.servlet.security.XDOPrincipal;

public class SawDataSourceImpl extends AbstractDataSource
  implements SawDataSource
{
  private String name = null;
  private String newName = null;

  private String protocol = null; 
  private String version = null;
  private String url = null;
  /**
   * Stays -1 until setPort is called.
   */
  private int port = -1;
  private String username = null;
  private String password = null;
  private String urlSuffix = "analytics/saw.dll";
  private int sessionTimeOut = 0;
  /**
   * Every bit is set, so all three services report MTOM as on until setMtomEnabled narrows the
   * mask.
   */
  private int mtomEnabled = Integer.MAX_VALUE;
  private int retries = 1;
  /**
   * Only "tcp" or "mtom", in any case, can be stored here; see setMode.
   */
  private String mode = "tcp"; //default
  private String biSearchUrl = null;
  private String biSearchUrlSuffix = "rest/BISearchQueryService/search";
  private String biSearchGroupName = null;
  /**
   * Also the value that a negative setting falls back to.
   */
  private int biSearchTimeOut = 6000;

  private SawSessionService sessionService = null;

  
  public SawDataSourceImpl()
  {
  }
  
  public void closeContext(InitialContext context) throws NamingException
  {
    // no JNDI, no need to implement here.
  }
  
  public void closeOlapConnection(Object conn) 
  {
    // not implemented for SAW
    return;
  }
  
  public Connection getConnection() throws DataException
  {
    // no connection - no need to implement here
    return null;
  }
  
  public InitialContext getInitialContext() throws NamingException
  {
    // not using JNDI 
    return null;
  }
  
  public String getName()
  {
    return name;
  }
  
  public String getNewName()
  {
    return newName;
  }
  
  public Object getOlapConnection() throws DataException
  {
    // not using OLAP here
    return null;
  }
  
  public String getType() 
  {
    return "saw";
  }
  
  public void releaseConnection(Connection conn)
  {
    // no connection - no need to implement here
    return;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setNewName(String name)
  {
    this.newName = name;
  }
  
  public String getProtocol()
  {
    return protocol;
  }
  
  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }
  
  public String getVersion()
  {
    return version;
  }
  
  public void setVersion(String version)
  {
    this.version = version;
  }
  
  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }
  
  public int getPort()
  {
    return port;
  }
  
  public void setPort(int port)
  {
    this.port = port;
  }

  public String getUsername()
  {
    return username;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getUrlSuffix()
  {
    return urlSuffix;
  }
  
  public void setUrlSuffix(String urlSuffix)
  {
    this.urlSuffix = urlSuffix;
  }
  
  public int getSessionTimeOut()
  {
    return this.sessionTimeOut;
  }

  public void setSessionTimeOut(int sessionTimeOut)
  {
    this.sessionTimeOut = sessionTimeOut;
  }
  
  public void setSessionService(SawSessionService sessionService)
  {
    this.sessionService = sessionService;
  }
  
  /**
   * Picks the user to impersonate, opens a session and returns its id, or throws
   * SecurityException; a null principal throws NullPointerException before anything else happens.
   */
  public String getSessionId(XDOPrincipal bipUser)
  {  
    if (bipUser == null)
      throw new NullPointerException("User is null");
    
    String bipUsername;
    // The XMLP_ADMIN principal is mapped to the configured username, so it impersonates the data
    // source's own account; every other principal is impersonated under its own name.
    if ("XMLP_ADMIN".equals(bipUser.getName()))
    {
      bipUsername = username;
    } else
    {
      bipUsername = bipUser.getName();
    }

    if (Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log(this, "Impersonate to BIEE as " + username + ", username: " +
                 (bipUser == null ? "null" : bipUser.getName()),
                 Logger.STATEMENT);
    }
    
    // The session locale is always US English whatever the user's locale; the auth-init-block flag
    // comes from the global context.
    Hashtable<String,String> properties = new Hashtable<String, String>();
    properties.put("Saw-Session-Prop-Country", 
                   Locale.US.getCountry());
    properties.put("Saw-Session-Prop-Language", 
                   Locale.US.getLanguage());
    properties.put(SawConstants.SawSessionParameters.AuthInitBlockOnly.getKey(), 
                   Boolean.toString(GlobalContext.isAuthInitBlockOnly()));
    
    try
    {
      String sessionId = null;

      // A non-empty configured username wins; when it is null or empty, the credential store login
      // is used instead and the password field is not read.
      if (username != null && username.length() > 0)
      { 
        if (Logger.isEnabled(Logger.STATEMENT))
          Logger.log(this, "getting session id from provided credential: " + username, Logger.STATEMENT);

        sessionId = SawUtil.impersonate(bipUsername, sessionService, username, password, properties);
      } else
      {
        sessionId = getCsfSessionId(bipUsername, properties);
      }

      // A null id means impersonation failed without an exception. SecurityException is itself a
      // RuntimeException, so this throw is also caught below, logged, and replaced by one with the
      // same message.
      if (sessionId == null)
      {
        throw new SecurityException("Failed to impersonate user " + bipUsername);
      }
      return sessionId;
    } catch (RuntimeException re)
    {
      Logger.log(this, re, Logger.EXCEPTION);
      throw new SecurityException("Failed to impersonate user " + bipUsername);      
    }
  }
  
  /**
   * Looks up the system credential, where entry 0 is the login and entry 1 the password; if the
   * result is null or has fewer than two entries, it logs and returns null. The asserts state that
   * the user name must be non-empty and are checked only when assertions are enabled.
   */
  private String getCsfSessionId(String username, Hashtable<String, String> properties)
  {
    assert (username != null);
    assert (username.length() > 0);

    String[] credential = CredentialStoreUtil.getCredential("oracle.bi.system", 
                                                     "system.user");

    if (credential != null && credential.length >= 2)
    {
      if (Logger.isEnabled(Logger.STATEMENT))
        Logger.log(this, "Credential Store Framework [login: " + credential[0] + "]", Logger.STATEMENT);
      return SawUtil.impersonate(username, sessionService, credential[0], credential[1], properties);
    }
    Logger.log(this, "Unable to retrieve username and password from Credential store framework", Logger.EXCEPTION);
    return null;
  }

  /**
   * Null ids are skipped, and a RemoteException is logged rather than thrown, so a remote failure
   * never reaches the caller.
   */
  public void logoff(String sessionId)
  {
    if (sessionId != null)
    {
      try
      {
        sessionService.logoff(sessionId);
      } catch (RemoteException e)
      {
        Logger.log(this, e, Logger.EXCEPTION);
      }
    }
  }

  /**
   * Tests this service's bit in the mask; after setMtomEnabled(2) only the session service gets
   * true. Services of any other type always get false.
   */
  public boolean isMtomEnable(SawService service)
  {
    if (service instanceof SawCatalogService)
    {
      return (mtomEnabled & SawDataSource.MTOM_IN_CATALOG_SERVICE) == SawDataSource.MTOM_IN_CATALOG_SERVICE;
    } else if (service instanceof SawSessionService)
    {
      return (mtomEnabled & SawDataSource.MTOM_IN_SESSION_SERVICE) == SawDataSource.MTOM_IN_SESSION_SERVICE;
    } else if (service instanceof SawXmlViewService)
    {
      return (mtomEnabled & SawDataSource.MTOM_IN_XML_VIEW_SERVICE) == SawDataSource.MTOM_IN_XML_VIEW_SERVICE;
    }
    return false;
  }  
  
  public void setMtomEnabled(int mtomEnabled)
  {
    this.mtomEnabled = mtomEnabled;
  }

  public int getRetries()
  {
    return this.retries;
  }

  /**
   * A negative count is logged and replaced with 1; zero is kept.
   */
  public void setRetries(int retries)
  {
    if (retries < 0)
    {
      Logger.log(this, 
                 "Invalid retries ("+retries+"), setting value to default ("+1+")", 
                 Logger.EXCEPTION);

      retries = 1;
    }

    this.retries = retries;
  }

  /**
   * Accepts only "tcp" or "mtom" in any case and stores the value as given, for example "MTOM";
   * null or any other value is ignored and the earlier mode stays.
   */
  public void setMode(String mode)
  {
    if ("tcp".equalsIgnoreCase(mode) ||
        "mtom".equalsIgnoreCase(mode)) 
    {
      this.mode = mode;
    }
  }

  public String getMode()
  {
    return this.mode;
  }

  protected Connection getConnectionInternally() throws DataException
  {
    // no implementation
    return null;
  }

  public String getBiSearchUrl()
  {
    return biSearchUrl;
  }

  public void setBiSearchUrl(String biSearchUrl)
  {
    this.biSearchUrl = biSearchUrl;
  }

  public String getBiSearchUrlSuffix()
  {
    return biSearchUrlSuffix;
  }

  public void setBiSearchUrlSuffix(String biSearchUrlSuffix)
  {
    this.biSearchUrlSuffix = biSearchUrlSuffix;
  }

  public String getBiSearchGroupName()
  {
    return biSearchGroupName;
  }

  public void setBiSearchGroupName(String biSearchGroupName)
  {
    this.biSearchGroupName = biSearchGroupName;
  }
  
  public int getBiSearchTimeOut()
  {
    return this.biSearchTimeOut;
  }

  /**
   * A negative timeout is logged and replaced with 6000; zero is kept.
   */
  public void setBiSearchTimeOut(int biSearchTimeOut)
  {
    if (biSearchTimeOut < 0)
    {
      Logger.log(this, 
                 "Invalid bi search timeout ("+biSearchTimeOut+"), setting value to default ("+6000+")", 
                 Logger.EXCEPTION);

      biSearchTimeOut = 6000;
    }
    this.biSearchTimeOut = biSearchTimeOut;
  }
  
}
