package oracle.xdo.servlet;

//**************************
// class: TextInputParameter
//**************************

/**
 * Contains information for text input parameter
 */
public class TextInputParameter extends ParameterImpl
{
  protected String m_prompt;
  protected int    m_size;

  /**
   * Always an input parameter. UI type 0 matches TextInputParameterDefinition.getUIType.
   */
  public TextInputParameter()
  {
    m_isInput = true;
  }

  /**
   * @return display label for this parameter
   */
  public String getPrompt()
  {
    return m_prompt;
  }

  /**
   * @return the parameter UI type
   */
  public int getUIType()
  {
    return 0;
  }

  public boolean isHidden()
  {
    return false;
  }

  public int getSize()
  {
    return m_size;
  }
}
