/*
 * Builds a spacer node whose width and height are ints boxed into Integer attributes. The
 * two-argument constructor names the node, then sets the width and then the height.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * Empty space of a width and height.
 */
public class SpacerBean extends MarlinBean
{
  public SpacerBean()
  {
    super("spacer");
  }

  public SpacerBean(int width, int height)
  {
    super("spacer");
    setWidth(width);
    setHeight(height);
  }

  public void setWidth(int value)
  {
    setAttributeValue(WIDTH_ATTR, Integer.valueOf(value));
  }

  public void setHeight(int value)
  {
    setAttributeValue(HEIGHT_ATTR, Integer.valueOf(value));
  }
}
