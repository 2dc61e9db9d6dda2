/*
 * Holds the settings for delivering a report output to a WebDAV server: the server, the remote
 * file path, the auth type and the user's credentials. JAXB binds each field by name. Every getter
 * and setter passes values through unchecked, so null or empty values stay as given.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The WebDAVDeliveryOption bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebDAVDeliveryOption", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class WebDAVDeliveryOption
{
  protected String deliveryAuthType;
  /**
   * The password is kept and returned as the plain string that was set; nothing here transforms
   * it.
   */
  protected String password;
  protected String remoteFilePath;
  protected String server;
  protected String userName;

  public String getDeliveryAuthType()
  {
    return deliveryAuthType;
  }

  public void setDeliveryAuthType(String value)
  {
    this.deliveryAuthType = value;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String value)
  {
    this.password = value;
  }

  public String getRemoteFilePath()
  {
    return remoteFilePath;
  }

  public void setRemoteFilePath(String value)
  {
    this.remoteFilePath = value;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String value)
  {
    this.server = value;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String value)
  {
    this.userName = value;
  }
}
