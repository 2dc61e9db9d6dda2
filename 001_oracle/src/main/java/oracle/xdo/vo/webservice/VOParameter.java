package oracle.xdo.vo.webservice;

/**
 * A view object parameter as the VO web service exchanges it.
 */
public class VOParameter
{
  private String m_parameterName;
  private String m_parameterValue;

  public String getParameterName()
  {
    return m_parameterName;
  }

  public void setParameterName(String value)
  {
    m_parameterName = value;
  }

  public String getParameterValue()
  {
    return m_parameterValue;
  }

  public void setParameterValue(String value)
  {
    m_parameterValue = value;
  }
}
