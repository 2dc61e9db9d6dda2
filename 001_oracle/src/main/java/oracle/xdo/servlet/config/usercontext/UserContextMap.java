package oracle.xdo.servlet.config.usercontext;

/**
 * Pairs a user context name of the server with the name the same value has in an outside
 * system's user preferences; the outside name "default" means the value is never taken over.
 */
public class UserContextMap
{
  private final String m_bipContextName;
  private final String m_outsideContextName;

  public UserContextMap(String bipContextName, String outsideContextName)
  {
    m_bipContextName = bipContextName;
    m_outsideContextName = outsideContextName;
  }

  public String getBIPContextName()
  {
    return m_bipContextName;
  }

  public String getOutsideContextName()
  {
    return m_outsideContextName;
  }
}
