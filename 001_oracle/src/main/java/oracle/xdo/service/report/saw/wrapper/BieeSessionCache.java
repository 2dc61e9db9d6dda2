package oracle.xdo.service.report.saw.wrapper;

/**
 * A cache of logged-on sessions on the analytics server.
 */
public interface BieeSessionCache
{
  public BieeSessionHandle getSession() throws BieeSessionException;

  /** A session on the given server of the cluster, when one is named. */
  public BieeSessionHandle getSessionWithServerHint(String serverID) throws BieeSessionException;

  public void shutdown();
}
