/*
 * Builds a header node that holds its text and size as attributes. The one-argument constructor
 * names the node before setting the text, and setSize boxes the int.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A section heading above its children.
 */
public class HeaderBean extends MarlinBean
{
  public HeaderBean()
  {
    super("header");
  }

  public HeaderBean(String text)
  {
    super("header");
    setText(text);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setSize(int value)
  {
    setAttributeValue(SIZE_ATTR, Integer.valueOf(value));
  }
}
