package oracle.xdo.servlet.metadata.track;

/**
 * One entry of the most-recent list: a catalog path, when it was touched and how.
 */
public class MostRecentEntry
{
  private final String m_path;
  private final long m_time;
  private final MostRecentConstants.Action m_action;

  MostRecentEntry(String path, long time, MostRecentConstants.Action action)
  {
    m_path = path;
    m_time = time;
    m_action = action;
  }

  public String getPath()
  {
    return m_path;
  }

  public long getTime()
  {
    return m_time;
  }

  public MostRecentConstants.Action getAction()
  {
    return m_action;
  }
}
