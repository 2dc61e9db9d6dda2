package oracle.xdo.vo.webservice;

/**
 * A connection property (name and value) as the VO web service receives it.
 */
public class VOProperty
{
  private String m_propertyName;
  private String m_propertyValue;

  public String getPropertyName()
  {
    return m_propertyName;
  }

  public void setPropertyName(String value)
  {
    m_propertyName = value;
  }

  public String getPropertyValue()
  {
    return m_propertyValue;
  }

  public void setPropertyValue(String value)
  {
    m_propertyValue = value;
  }
}
