/*
 * Builds a cell format node of a row layout. Its alignments, span, click script, width and
 * wrapping flag are stored as attributes through setAttributeValue, with int and boolean values
 * boxed first.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A cell of a row layout.
 */
public class CellFormatBean extends MarlinBean
{
  public CellFormatBean()
  {
    super("cellFormat");
  }

  /**
   * Passes both alignment strings straight to their setters, with no check on them.
   */
  public CellFormatBean(String hAlign, String vAlign)
  {
    super("cellFormat");
    setHAlign(hAlign);
    setVAlign(vAlign);
  }

  public void setHAlign(String value)
  {
    setAttributeValue(H_ALIGN_ATTR, value);
  }

  public void setVAlign(String value)
  {
    setAttributeValue(V_ALIGN_ATTR, value);
  }

  public void setColumnSpan(int value)
  {
    setAttributeValue(COLUMN_SPAN_ATTR, Integer.valueOf(value));
  }

  public void setOnClick(String value)
  {
    setAttributeValue(ON_CLICK_ATTR, value);
  }

  public void setWidth(String value)
  {
    setAttributeValue(WIDTH_ATTR, value);
  }

  public void setWrappingDisabled(boolean value)
  {
    setAttributeValue(WRAPPING_DISABLED_ATTR, Boolean.valueOf(value));
  }
}
