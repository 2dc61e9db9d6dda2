/*
 * A plain holder of settings: each getter returns exactly the field its setter stored, with no
 * checks, defaults or conversion. Every string stays null, and the timeout 0, until set. Nothing
 * here opens a connection or checks that the values fit together.
 */
package oracle.xdo.dataengine.datasource.plugin.saw;

/**
 * Where and as whom the analytics (SAW) server is reached: protocol, server, port, URL suffix,
 * server version, locale, user and password, and the report server user that runs the report.
 */
public class SawConnection
{
  protected String m_xdousername;
  protected String m_username;
  /**
   * Written by setPassoword and read back by getPassword.
   */
  protected String m_passoword;
  protected String m_server;
  /**
   * Kept as text, like the server and protocol, and never parsed as a number here.
   */
  protected String m_port;
  protected String m_protocol;
  protected String m_urlSuffix;
  protected String m_version;
  protected String m_locale;
  protected int m_sessionTimeout;

  public String getXdousername()
  {
    return m_xdousername;
  }

  public void setXdousername(String value)
  {
    m_xdousername = value;
  }

  public String getUsername()
  {
    return m_username;
  }

  public void setUsername(String value)
  {
    m_username = value;
  }

  public String getPassword()
  {
    return m_passoword;
  }

  public void setPassoword(String value)
  {
    m_passoword = value;
  }

  public String getSawServer()
  {
    return m_server;
  }

  public void setSawServer(String value)
  {
    m_server = value;
  }

  public String getSawPort()
  {
    return m_port;
  }

  public void setSawPort(String value)
  {
    m_port = value;
  }

  public String getSawProtocol()
  {
    return m_protocol;
  }

  public void setSawProtocol(String value)
  {
    m_protocol = value;
  }

  public String getSawURLSuffix()
  {
    return m_urlSuffix;
  }

  public void setSawURLSuffix(String value)
  {
    m_urlSuffix = value;
  }

  public String getVersion()
  {
    return m_version;
  }

  public void setVersion(String value)
  {
    m_version = value;
  }

  public String getLocale()
  {
    return m_locale;
  }

  public void setLocale(String value)
  {
    m_locale = value;
  }

  public void setSessionTimeout(int value)
  {
    m_sessionTimeout = value;
  }
}
