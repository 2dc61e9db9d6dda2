/*
 * Holds the name, data type, default value and control flags a request's parameter reports;
 * subclasses set the protected fields, and setName is the only setter here.
 */
package oracle.xdo.servlet;

/**
 * The part all kinds of parameter share; the kinds are the subclasses.
 */
public abstract class ParameterImpl implements Parameter
{
  protected String m_name;
  protected String m_dataType;
  protected String m_defaultValue;
  /**
   * A parameter is visible unless a subclass clears this.
   */
  protected boolean m_isVisible = true;
  protected boolean m_isInput;
  protected boolean m_isSelect;
  protected boolean m_isDate;
  protected boolean m_submitOnChange;

  protected ParameterImpl()
  {
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * Protected, so only subclasses and the package can rename a parameter.
   */
  protected void setName(String name)
  {
    m_name = name;
  }

  public String getDataType()
  {
    return m_dataType;
  }

  public String getDefaultValue()
  {
    return m_defaultValue;
  }

  public boolean isVisible()
  {
    return m_isVisible;
  }

  public boolean isInput()
  {
    return m_isInput;
  }

  public boolean isSelect()
  {
    return m_isSelect;
  }

  public boolean isDate()
  {
    return m_isDate;
  }
}
