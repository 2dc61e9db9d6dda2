/*
 * Holds the settings for sending output to a WebDAV server as a serializable bean. It keeps the
 * server, remote file path, user name, password and auth type as strings, each stored and returned
 * unchanged.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class WebDAVDeliveryOption implements java.io.Serializable
{
  private String server;
  private String remoteFilePath;
  private String userName;
  private String password;
  /**
   * deliveryAuthType is free text, and this bean does not check it against any fixed list of
   * types.
   */
  private String deliveryAuthType;

  public WebDAVDeliveryOption()
  {
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getRemoteFilePath()
  {
    return remoteFilePath;
  }

  public void setRemoteFilePath(String remoteFilePath)
  {
    this.remoteFilePath = remoteFilePath;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getDeliveryAuthType()
  {
    return deliveryAuthType;
  }

  public void setDeliveryAuthType(String deliveryAuthType)
  {
    this.deliveryAuthType = deliveryAuthType;
  }
}
