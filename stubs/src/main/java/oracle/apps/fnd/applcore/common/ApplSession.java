/*
 * Stand-in for the host applications' session class, which is not served: the report server
 * only reads the user name and the session id of a session that the host attaches to a
 * connection (see oracle.xdo.client.dataengine.ApplSessionConnection).
 */
package oracle.apps.fnd.applcore.common;

public class ApplSession
{
  private final String m_sessionId;
  private final String m_userName;

  public ApplSession(String sessionId, String userName)
  {
    m_sessionId = sessionId;
    m_userName = userName;
  }

  public String getSessionID()
  {
    return m_sessionId;
  }

  public String getUserName()
  {
    return m_userName;
  }
}
