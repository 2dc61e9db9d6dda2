/*
 * Describes a script element by its source, its inline text and a generates-content flag, which is
 * stored as a Boolean object; getText reads the text back as a string.
 */
package oracle.cabo.ui.beans;

/**
 * A script, from its source or its text.
 */
public class ScriptBean extends MarlinBean
{
  public ScriptBean()
  {
    super("script");
  }

  public void setSource(String value)
  {
    setAttributeValue(SOURCE_ATTR, value);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setGeneratesContent(boolean value)
  {
    setAttributeValue(GENERATES_CONTENT_ATTR, Boolean.valueOf(value));
  }

  public String getText()
  {
    return resolveString(getAttributeValue(TEXT_ATTR));
  }
}
