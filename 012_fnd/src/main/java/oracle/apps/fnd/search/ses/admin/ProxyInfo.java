package oracle.apps.fnd.search.ses.admin;

/**
 * The credentials and session timeout (in seconds) with which the search server is reached,
 * either for administration or for queries.
 */
public class ProxyInfo implements java.io.Serializable
{
  private String username;
  private String password;
  private int timeout;

  public ProxyInfo(String username, String password, int timeout)
  {
    this.username = username;
    this.password = password;
    this.timeout = timeout;
  }

  public String getUsername()
  {
    return username;
  }

  public String getPassword()
  {
    return password;
  }

  public int getTimeout()
  {
    return timeout;
  }
}
