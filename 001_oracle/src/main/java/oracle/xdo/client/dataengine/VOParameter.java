package oracle.xdo.client.dataengine;

/**
 * A bind parameter of a view object: name and value.
 */
public class VOParameter
{
  private String m_name;
  private String m_value;

  public String getM_name()
  {
    return m_name;
  }

  public void setM_name(String value)
  {
    m_name = value;
  }

  public String getM_value()
  {
    return m_value;
  }

  public void setM_value(String value)
  {
    m_value = value;
  }
}
