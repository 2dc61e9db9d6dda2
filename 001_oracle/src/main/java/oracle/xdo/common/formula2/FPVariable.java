package oracle.xdo.common.formula2;

/**
 * A named variable of a formula; its value is set before the formula is computed.
 */
public class FPVariable
{
  private final String m_name;
  private FPData m_value;

  public FPVariable(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public FPData getValue()
  {
    return m_value;
  }

  public void setValue(FPData value)
  {
    m_value = value;
  }
}
