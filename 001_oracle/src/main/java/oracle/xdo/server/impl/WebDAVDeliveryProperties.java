/*
 * Collects WebDAV delivery settings as string entries in one Properties object, which
 * getProperties hands to the caller. The constructor sets the delivery method and defaults
 * authentication to digest. Setters ignore null, so earlier values stay, and getProperties throws
 * ServerException until both server and remote path are set.
 */
package oracle.xdo.server.impl;

import java.util.Properties;

import oracle.xdo.server.DeliveryProperties;
import oracle.xdo.server.ServerException;

public class WebDAVDeliveryProperties implements DeliveryProperties
{
  protected Properties m_prop = new Properties();

  
  public WebDAVDeliveryProperties()
  {
    m_prop.setProperty("d_method", "d_webdav");
    m_prop.setProperty("d_webdavd_auth", "digest");
  }
  
  /**
   * Returns m_prop itself, not a copy, so later setter calls still change the object the caller
   * holds.
   */
  public Properties getProperties() throws ServerException
  {
    if (m_prop.getProperty("d_webdavd_server") == null)
      throw new ServerException("Server name is not specified.");
    if (m_prop.getProperty("d_webdavd_to") == null)
      throw new ServerException("Remote file location is not specified.");
    return m_prop;
  }
  
  public void setServer(String server)
  {
    if (server != null)
      m_prop.setProperty("d_webdavd_server", server);
  }

  public void setRemoteFilePath(String path)
  {
    if (path != null)
      m_prop.setProperty("d_webdavd_to", path);
  }
  
  public void setUsername(String username)
  {
    if (username != null)
      m_prop.setProperty("d_webdavd_username", username);
  }

  
  public void setPassword(String password)
  {
    if (password != null)
      m_prop.setProperty("d_webdavd_password", password);
  }
 
  /**
   * Any value other than exactly "basic", including null or "BASIC", selects digest.
   */
  public void setAuthType(String type)
  {
    if ("basic".equals(type))
      m_prop.setProperty("d_webdavd_auth", "basic");        
    else
      m_prop.setProperty("d_webdavd_auth", "digest");
  }
  
  
}
