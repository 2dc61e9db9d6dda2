/*
 * Stand-in for oracle.security.audit.AuditFilterConfig, the standalone audit framework of the
 * maker's security platform, which is not served: which events are audited. Preset "None"
 * audits nothing, "Custom" the custom events (comma separated), any other preset every event.
 */
package oracle.security.audit;

public class AuditFilterConfig
{
  private String m_preset;
  private String m_customEvents;
  private String m_specialUsers;

  public AuditFilterConfig()
  {
  }

  public void setFilterPreset(String preset)
  {
    m_preset = preset;
  }

  public void setCustomEvents(String events)
  {
    m_customEvents = events;
  }

  public void setSpecialUsers(String users)
  {
    m_specialUsers = users;
  }

  boolean accepts(String eventType)
  {
    if (m_preset == null || "None".equalsIgnoreCase(m_preset))
      return false;
    if ("Custom".equalsIgnoreCase(m_preset))
    {
      if (m_customEvents == null)
        return false;
      for (String e : m_customEvents.split(","))
        if (e.trim().equals(eventType))
          return true;
      return false;
    }
    return true;
  }
}
