package oracle.xdo.service.report.saw.wrapper;

/**
 * Reads the parts of the session IDs the analytics server cluster gives out.
 */
public class BieeSessionCacheFactoryUtil
{
  private BieeSessionCacheFactoryUtil()
  {
  }

  /**
   * The server of the cluster that holds the session: the part of the ID after its last '.',
   * or null when the ID names no server.
   */
  public static String serverIDFromSessionID(String sessionID)
  {
    if(sessionID == null)
      return null;
    int i = sessionID.lastIndexOf('.');
    return (i < 0 || i == sessionID.length() - 1) ? null : sessionID.substring(i + 1);
  }
}
