/*
 * JDBC data source that DataSourceUtil picks when isOracleBIDriver accepts the driver; it adds
 * credential lookup from a credential store and proxy connections that impersonate the current
 * user. Each setter for the URL, user name or password rebuilds m_concatenatedURL from all three
 * values through constructURL. getConnectionInternally, which AbstractDataSource.getConnection
 * calls and retries on DataException, first fills missing credentials from the store when the
 * security model asks for it, then opens the connection through DriverManager.
 */
package oracle.xdo.servlet.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.CredentialStoreUtil;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

public class BISDataSource extends JDBCDataSource
{
  protected String    m_concatenatedURL;
  /**
   * Evaluated once, when the object is built.
   */
  protected boolean  isFMWSecurity =
                     SecurityHandler.getHandler().isFMWSecurityModel();
  
  private void   setCredentialFromCSF(){
    String[] credential = 
      CredentialStoreUtil.getCredential(
         "oracle.bi.system" 
        ,"system.user"
      );
    // The store result is used only when it holds at least a user name and a password, in that
    // order.
    if(credential!=null && credential.length > 1){
      m_username=credential[0];
      m_password=credential[1];
    }
  }

  public void setUrl(String url)
  {
    // The superclass runs first so that m_url holds the new value before the URL is rebuilt.
    super.setUrl(url);

    m_concatenatedURL = constructURL(m_url, m_username, m_password);
  }

  public void setUsername(String p_username)
  {
    super.setUsername(p_username);
    m_concatenatedURL = constructURL(m_url, m_username, m_password);
  }

  public void setPassword(String p_password)
  {
    super.setPassword(p_password);
    m_concatenatedURL = constructURL(m_url, m_username, m_password);
  }

  protected static String constructURL(String baseUrl, String username, String password)
  {
    if (baseUrl == null) return baseUrl;
    String url = baseUrl;

    // append user= if the URL does not contain it yet
    if (baseUrl.toLowerCase().indexOf("user=") < 0 && username != null)
    {
      if (!(url.endsWith("/") || url.endsWith(";")))
        url += ";";
      url += "user=" + username + ";";
    }

    // append password= if the URL does not contain it yet
    if (baseUrl.toLowerCase().indexOf("password=") < 0 && password != null)
    {
      if (!(url.endsWith("/") || url.endsWith(";")))
        url += ";";
      url += "password=" + password + ";";
    }

    return url;
  }

  protected Connection getConnectionInternally() throws DataException
  {
    Connection conn = null;

    // Store credentials are looked up only when neither a user name nor a password was set and the
    // FMW security model is active.
    if(m_username == null && m_password == null && isFMWSecurity){
      setCredentialFromCSF();
    }
    
    try
    {
      if ( m_proxyAuthentication )
      {
        // Proxy mode connects as the configured user while asking to impersonate the principal of
        // the current request.
        XDOPrincipal user  = (XDOPrincipal)GlobalUser.get();  
        String username=user.getName();
        String sasProperties = user.getProperty("SAS_PROPERTIES");

        Properties p = new Properties();
        p.setProperty("IMPERSONATE", username);
        // this is sas user
        p.put("USER", m_username);
        p.put("PASSWORD", (m_password == null) ? "" : m_password );

        if (sasProperties == null)
        {

          conn = DriverManager.getConnection(m_url, p);

        }
        else
        {

          // The principal's SAS_PROPERTIES string is appended directly to the URL.
          conn = DriverManager.getConnection(m_url+sasProperties, p);

        }
      }
      else
      {
        conn = 
          DriverManager.getConnection(m_url, m_username, (m_password == null)? "" : m_password );
      }
    }
    catch (SQLException  sqle)
    {
      // Wrapping the error as a DataException lets AbstractDataSource.getConnection start its
      // retry loop.
      throw new DataException(sqle);
    }
    
    return conn;
  }
}
