// Stand-in for the notification service's client library (ONS), which is not served: one named
// value in a notification body.
package oracle.ons;

public class BodyElement
{
  private final String m_name;
  private final String m_value;

  public BodyElement(String name, String value)
  {
    m_name = name;
    m_value = value;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }
}
