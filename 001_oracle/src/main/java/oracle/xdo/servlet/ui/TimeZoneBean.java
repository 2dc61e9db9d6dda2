package oracle.xdo.servlet.ui;

/**
 * A time zone offered for choice: its id, which is also the value chosen, and its name shown.
 */
public class TimeZoneBean
{
  private final String m_timeZoneId;
  private final String m_displayName;

  public TimeZoneBean(String timeZoneId, String displayName)
  {
    m_timeZoneId = timeZoneId;
    m_displayName = displayName;
  }

  public String getTimeZoneId()
  {
    return m_timeZoneId;
  }

  public String getValue()
  {
    return m_timeZoneId;
  }

  public String getDisplayName()
  {
    return m_displayName;
  }
}
