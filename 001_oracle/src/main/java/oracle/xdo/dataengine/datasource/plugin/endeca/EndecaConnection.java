package oracle.xdo.dataengine.datasource.plugin.endeca;

/**
 * Where and as whom the Endeca server is reached: protocol, server, port, URL suffix,
 * server version, locale, user and password, and the report server user that runs the report.
 */
public class EndecaConnection
{
  protected String m_xdousername;
  protected String m_username;
  protected String m_passoword;
  protected String m_server;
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

  public void setXdoUsername(String value)
  {
    m_xdousername = value;
  }

  public void setUsername(String value)
  {
    m_username = value;
  }

  public void setPassoword(String value)
  {
    m_passoword = value;
  }

  public String getEndecaServer()
  {
    return m_server;
  }

  public void setEndecaServer(String value)
  {
    m_server = value;
  }

  public String getEndecaPort()
  {
    return m_port;
  }

  public void setEndecaPort(String value)
  {
    m_port = value;
  }

  public String getEndecaProtocol()
  {
    return m_protocol;
  }

  public void setEndecaProtocol(String value)
  {
    m_protocol = value;
  }

  public String getEndecaURLSuffix()
  {
    return m_urlSuffix;
  }

  public void setEndecaURLSuffix(String value)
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

  public void setLocale(String value)
  {
    m_locale = value;
  }

  public void setSessionTimeout(int value)
  {
    m_sessionTimeout = value;
  }

  /**
   * A connection from its parts; the user is both the server user and the report server user.
   */
  public static EndecaConnection create(String protocol, String server, String port, String urlSuffix,
                                        String version, String locale, String username, int sessionTimeout)
  {
    EndecaConnection c = new EndecaConnection();
    c.setEndecaProtocol(protocol);
    c.setEndecaServer(server);
    c.setEndecaPort(port);
    c.setEndecaURLSuffix(urlSuffix);
    c.setVersion(version);
    c.setLocale(locale);
    c.setUsername(username);
    c.setXdoUsername(username);
    c.setSessionTimeout(sessionTimeout);
    return c;
  }
}
