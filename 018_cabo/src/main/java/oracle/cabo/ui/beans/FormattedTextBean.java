package oracle.cabo.ui.beans;

/**
 * Text with a few HTML formatting tags, which are kept; other markup is escaped.
 */
public class FormattedTextBean extends MarlinBean
{
  public FormattedTextBean()
  {
    super("formattedText");
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public String getText()
  {
    return resolveString(getAttributeValue(TEXT_ATTR));
  }
}
