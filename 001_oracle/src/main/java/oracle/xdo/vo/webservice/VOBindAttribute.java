/*
 * Holds one bind attribute of a view definition as four strings, each null until its setter runs.
 * The value is kept as text whatever the type string says, and the accessor names keep the m_
 * prefix.
 */
package oracle.xdo.vo.webservice;

/**
 * A bind attribute of a view definition: name, source, type and value.
 */
public class VOBindAttribute
{
  private String m_name;
  private String m_source;
  private String m_type;
  private String m_value;

  public String getM_name()
  {
    return m_name;
  }

  public void setM_name(String value)
  {
    m_name = value;
  }

  public String getM_source()
  {
    return m_source;
  }

  public void setM_source(String value)
  {
    m_source = value;
  }

  public String getM_type()
  {
    return m_type;
  }

  public void setM_type(String value)
  {
    m_type = value;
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
