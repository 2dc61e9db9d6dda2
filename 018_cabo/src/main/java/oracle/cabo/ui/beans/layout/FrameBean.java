/*
 * Builds a frame node whose height, long-description URL, source and width are strings stored as
 * attributes through setAttributeValue. The only constructor takes no arguments, so each value is
 * set by its own setter afterwards.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A frame of a frame set.
 */
public class FrameBean extends MarlinBean
{
  public FrameBean()
  {
    super("frame");
  }

  public void setHeight(String value)
  {
    setAttributeValue(HEIGHT_ATTR, value);
  }

  public void setLongDescURL(String value)
  {
    setAttributeValue(LONG_DESC_URL_ATTR, value);
  }

  public void setSource(String value)
  {
    setAttributeValue(SOURCE_ATTR, value);
  }

  public void setWidth(String value)
  {
    setAttributeValue(WIDTH_ATTR, value);
  }
}
