package oracle.xdo.servlet;

/**
 * A parameter of a 2.0 report definition: a text input whose prompt, default value and control
 * (the UI type code of its select, checkbox or radioButton element) come from the definition.
 */
public class ParameterDefinitionImpl extends TextInputParameterDefinition
{
  /** UI type code; negative when the definition names no control */
  protected int m_uiType = -1;
  protected String m_defaultValue;

  public ParameterDefinitionImpl()
  {
    super();
  }

  public void setPrompt(String prompt)
  {
    setLabel(prompt);
  }

  public void setDefaultValue(String defaultValue)
  {
    m_defaultValue = defaultValue;
  }

  public void setUIType(int uiType)
  {
    m_uiType = uiType;
  }

  public int getUIType()
  {
    return (m_uiType < 0) ? super.getUIType() : m_uiType;
  }
}
