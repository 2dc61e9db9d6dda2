package oracle.xdo.servlet.config.runtime;

/**
 * One choice of a run-time property: its key (for the translated text), its text and the value
 * it stands for.
 */
public class PropertyOption
{
  private final String m_key;
  private final String m_text;
  private final String m_value;

  public PropertyOption(String key, String text, String value)
  {
    m_key = key;
    m_text = text;
    m_value = value;
  }

  public String getKey()
  {
    return m_key;
  }

  public String getText()
  {
    return m_text;
  }

  public String getValue()
  {
    return m_value;
  }
}
