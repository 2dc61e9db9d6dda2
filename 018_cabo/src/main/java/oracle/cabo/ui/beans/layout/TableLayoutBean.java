/*
 * Builds a table layout node. Width, border, padding, spacing, alignment and summary are
 * attributes stored through setAttributeValue. Rows are appended as indexed children by
 * addRowLayout, which accepts only a RowLayoutBean, so no other node type can be added through it.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A table of row layouts, for laying out a page.
 */
public class TableLayoutBean extends MarlinBean
{
  public TableLayoutBean()
  {
    super("tableLayout");
  }

  public TableLayoutBean(String width)
  {
    super("tableLayout");
    setWidth(width);
  }

  public void setWidth(String value)
  {
    setAttributeValue(WIDTH_ATTR, value);
  }

  public void setBorderWidth(int value)
  {
    setAttributeValue(BORDER_WIDTH_ATTR, Integer.valueOf(value));
  }

  public void setCellPadding(int value)
  {
    setAttributeValue(CELL_PADDING_ATTR, Integer.valueOf(value));
  }

  public void setCellSpacing(int value)
  {
    setAttributeValue(CELL_SPACING_ATTR, Integer.valueOf(value));
  }

  public void setHAlign(String value)
  {
    setAttributeValue(H_ALIGN_ATTR, value);
  }

  public void setSummary(String value)
  {
    setAttributeValue(SUMMARY_ATTR, value);
  }

  public void addRowLayout(RowLayoutBean row)
  {
    addIndexedChild(row);
  }
}
