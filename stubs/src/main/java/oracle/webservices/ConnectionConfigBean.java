/*
 * Stand-in for the application server's web-service connection settings, which are not served:
 * the settings held in fields.
 */
package oracle.webservices;

import java.net.InetSocketAddress;
import java.util.List;

import HTTPClient.AuthorizationPrompter;

public class ConnectionConfigBean implements ConnectionConfig
{
  private InetSocketAddress proxy;
  private List<String> noProxy;
  private AuthorizationPrompter prompter;
  private int timeout;

  public void setProxyAddress(InetSocketAddress address)
  {
    proxy = address;
  }

  public InetSocketAddress getProxyAddress()
  {
    return proxy;
  }

  public void setDontProxyForList(List<String> hosts)
  {
    noProxy = hosts;
  }

  public List<String> getDontProxyForList()
  {
    return noProxy;
  }

  public void setAuthorizationPrompter(AuthorizationPrompter p)
  {
    prompter = p;
  }

  public AuthorizationPrompter getAuthorizationPrompter()
  {
    return prompter;
  }

  public void setTimeout(int millis)
  {
    timeout = millis;
  }

  public int getTimeout()
  {
    return timeout;
  }
}
