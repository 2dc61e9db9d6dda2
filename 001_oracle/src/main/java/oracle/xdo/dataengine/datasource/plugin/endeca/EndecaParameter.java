package oracle.xdo.dataengine.datasource.plugin.endeca;

/**
 * A parameter of an Endeca query: its name in the query, the data engine parameter it takes its
 * value from, and that value.
 */
public class EndecaParameter
{
  protected String m_name;
  protected String m_xdoParamName;
  protected Object m_value;

  public String getM_name()
  {
    return m_name;
  }

  public String getM_xdoParamName()
  {
    return m_xdoParamName;
  }

  public void setM_value(Object value)
  {
    m_value = value;
  }
}
