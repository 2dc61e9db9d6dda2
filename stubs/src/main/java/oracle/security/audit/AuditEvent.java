/*
 * Stand-in for oracle.security.audit.AuditEvent, the standalone audit framework of the maker's security platform, which is not served:
 * an event is its named attributes.
 */
package oracle.security.audit;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuditEvent
{
  private final AuditContext m_context;
  private final Map<String, Object> m_attributes = new LinkedHashMap<String, Object>();

  public AuditEvent(AuditContext context)
  {
    m_context = context;
  }

  public AuditContext getContext()
  {
    return m_context;
  }

  public void setEventCategory(String category)
  {
    m_attributes.put("EventCategory", category);
  }

  public void setEventType(String type)
  {
    m_attributes.put("EventType", type);
  }

  public void setEventStatus(boolean status)
  {
    m_attributes.put("EventStatus", Boolean.valueOf(status));
  }

  public void setInitiator(String initiator)
  {
    m_attributes.put("Initiator", initiator);
  }

  public void setMessageText(String text)
  {
    m_attributes.put("MessageText", text);
  }

  public void setFailureCode(String code)
  {
    m_attributes.put("FailureCode", code);
  }

  public void setTargetComponentType(String type)
  {
    m_attributes.put("TargetComponentType", type);
  }

  public void setApplicationName(String name)
  {
    m_attributes.put("ApplicationName", name);
  }

  public void setResource(String resource)
  {
    m_attributes.put("Resource", resource);
  }

  public void setAttributeString(String name, String value)
  {
    m_attributes.put(name, value);
  }

  public String getAttributeString(String name)
  {
    Object v = m_attributes.get(name);
    return v == null ? null : v.toString();
  }

  public void setAttributeLong(String name, long value)
  {
    m_attributes.put(name, Long.valueOf(value));
  }

  public long getAttributeLong(String name)
  {
    Object v = m_attributes.get(name);
    return v instanceof Long ? ((Long)v).longValue() : 0L;
  }

  public void setAttributeBoolean(String name, boolean value)
  {
    m_attributes.put(name, Boolean.valueOf(value));
  }

  public boolean getAttributeBoolean(String name)
  {
    return Boolean.TRUE.equals(m_attributes.get(name));
  }

  public void setAttributeDate(String name, Date value)
  {
    m_attributes.put(name, value);
  }

  public Date getAttributeDate(String name)
  {
    Object v = m_attributes.get(name);
    return v instanceof Date ? (Date)v : null;
  }

  /**
   * The event as one line: its attributes, name=value, tab separated.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, Object> e : m_attributes.entrySet())
    {
      if (sb.length() > 0)
        sb.append('\t');
      sb.append(e.getKey()).append('=').append(e.getValue());
    }
    return sb.toString();
  }
}
