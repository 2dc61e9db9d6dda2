package oracle.cabo.ui.beans;

/**
 * Markup written as it is.
 */
public class RawTextBean extends MarlinBean
{
  public RawTextBean()
  {
    super("rawText");
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }
}
