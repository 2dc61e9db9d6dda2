/*
 * Holds the settings of a web service data source: protocol, server, port, endpoint path,
 * credentials, WS-Security choice, timeout and auth type. It opens no connection itself, so every
 * connection and JNDI method returns null or does nothing. getWSDLUrl joins the address parts into
 * one URL. Most setters ignore null or empty input and keep the earlier value.
 */
package oracle.xdo.servlet.data;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class WSDLDataSource extends AbstractDataSource
{
  protected String m_name;
  protected String m_newName;
  protected String m_protocol;
  protected String m_server;
  /**
   * Kept as text, as the timeout is; neither is checked to be numeric.
   */
  protected String m_port;
  protected String m_endPointUrl;
  protected String m_username;
  protected String m_password;
  protected String m_complexType;
  /**
   * "" where no WS-Security is chosen.
   */
  protected String m_WSSecurity = "";
  protected String m_timeOut;
  /**
   * Always "true" or "false", because setWsdlProtected normalizes any input.
   */
  protected String m_wsdl_protected = "false";
  /**
   * Default auth type, kept until setAuthType is given a non-null value.
   */
  protected String m_authType = "OWSM_SECURITY";

  public WSDLDataSource()
  {
    super();
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    if(name != null && name.length() >0)
      m_name = name;
  }

  public String getNewName()
  {
    return m_newName;
  }

  public void setNewName(String name)
  {
    if(name != null && name.length()>0)
      m_newName = name;
  }

  public Connection getConnection() throws DataException
  {
    // Not used for web service data source
    return null;
  }

  public Object getOlapConnection() throws DataException
  {
    // Not used for web service data source
    return null;
  }

  public void closeOlapConnection(Object conn)
  {
    // Not used for web service data source
  }

  public void releaseConnection(Connection conn)
  {
    // Not used for web service data source
  }

  public InitialContext getInitialContext() throws NamingException
  {
    // Not used for web service data source
    return null;
  }

  public void closeContext(InitialContext context) throws NamingException
  {
    // Not used for web service data source
  }

  public String getType()
  {
    return "wsdl";
  }

  public String getProtocol()
  {
    return m_protocol;
  }

  public void setProtocol(String protocol)
  {
   if(protocol != null  && protocol.length()>0)
    m_protocol = protocol;
  }

  public String getServer()
  {
    return m_server;
  }

  public void setServer(String server)
  {
    if(server != null && server.length()>0)
      m_server = server;
  }

  public String getPort()
  {
    return m_port;
  }

  public void setPort(String port)
  {
    if(port != null && port.length()>0)
      m_port = port;
  }

  public String getEndPointUrl()
  {
    return m_endPointUrl;
  }

  public void setEndPointUrl(String url)
  {
    if(url != null && url.length()>0)
      m_endPointUrl = url;
  }

  public String getPassword()
  {
    return m_password;
  }

  public void setPassword(String password)
  {
    if(password !=null && password.length()>0)
      m_password = password;
  }

  public String getUsername()
  {
    return m_username;
  }

  public void setUsername(String username)
  {
    if(username !=null && username.length()>0)
      m_username = username;
  }

  public String getComplexType()
  {
    return m_complexType;
  }

  /**
   * Unlike the other setters, this one stores null and empty values as given.
   */
  public void setComplexType(String isComplex)
  {
   m_complexType = isComplex;
  }

   public String getWSSecurity()
  {
    return m_WSSecurity;
  }

  public void setWSSecurity(String wsSecurity)
  {
    if(wsSecurity != null && wsSecurity.length()>0)
      m_WSSecurity = wsSecurity;
  }

   public String getTimeOut()
  {
    return m_timeOut;
  }
  public void setTimeOut(String timeout)
  {
    if(timeout !=null && timeout.length()>0)
      m_timeOut = timeout;
  }

  public String getWsdlProtected()
  {
    return m_wsdl_protected;
  }

  /**
   * Only a case-insensitive "true" yields "true"; null, empty or any other value resets the field
   * to "false", so this setter can clear an earlier true.
   */
  public void setWsdlProtected(String wsdl_protected)
  {
    if(wsdl_protected !=null && wsdl_protected.equalsIgnoreCase("true"))
      m_wsdl_protected = "true";
    else
      m_wsdl_protected = "false";
  }

  public String getWSDLUrl()
   {
      String host = m_protocol+"://"+m_server+":"+m_port+"/"+m_endPointUrl;
      return host;
   }

  protected Connection getConnectionInternally() throws DataException
  {
    // Not used for web service data source
    return null;
  }

  public String getAuthType() {
    return m_authType;
  }

  /**
   * Ignores only null, so an empty string is stored.
   */
  public void setAuthType(String m_authType) {
    if(m_authType!=null) this.m_authType = m_authType;
  }
}
