/*
 * Stand-in for the application server's web-service connection settings, which are not served:
 * the proxy, the hosts reached without it, the time-out and the prompter for credentials that a
 * web-service model uses to reach its endpoints.
 */
package oracle.webservices;

import java.net.InetSocketAddress;
import java.util.List;

import HTTPClient.AuthorizationPrompter;

public interface ConnectionConfig
{
  void setProxyAddress(InetSocketAddress address);

  InetSocketAddress getProxyAddress();

  void setDontProxyForList(List<String> hosts);

  List<String> getDontProxyForList();

  void setAuthorizationPrompter(AuthorizationPrompter prompter);

  AuthorizationPrompter getAuthorizationPrompter();

  void setTimeout(int millis);

  int getTimeout();
}
