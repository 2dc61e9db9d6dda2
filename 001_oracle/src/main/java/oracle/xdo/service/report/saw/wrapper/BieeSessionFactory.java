package oracle.xdo.service.report.saw.wrapper;

import java.util.Map;

/**
 * Logs new sessions on to the analytics server for a session cache.
 */
public interface BieeSessionFactory
{
  public String createSession() throws Exception;

  public String createSession(Map<String, String> sessionParams) throws Exception;

  public void setUsername(String username);

  public void setPassword(String password);

  /** The factory in the form the session cache factory takes. */
  public Object getSessionFactory();
}
