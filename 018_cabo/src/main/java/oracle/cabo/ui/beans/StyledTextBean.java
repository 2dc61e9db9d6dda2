/*
 * Text bean whose text is a literal string or a bound value. The constructors set text and style
 * class through the same public setters that callers use.
 */
package oracle.cabo.ui.beans;

import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * Text in a style class.
 */
public class StyledTextBean extends MarlinBean
{
  public StyledTextBean()
  {
    super("styledText");
  }

  public StyledTextBean(String styleClass)
  {
    super("styledText");
    setStyleClass(styleClass);
  }

  public StyledTextBean(String text, String styleClass)
  {
    super("styledText");
    setText(text);
    setStyleClass(styleClass);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  /**
   * Each text setter writes the same key, so a binding set here takes the place of a literal text
   * set before, and the reverse.
   */
  public void setTextBinding(String select)
  {
    setAttributeValue(TEXT_ATTR, new DataBoundValue(select));
  }

  public void setTextBinding(BoundValue value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }
}
