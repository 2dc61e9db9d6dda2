/*
 * Builds a labeled field layout node whose column count, boxed as an Integer, and width string are
 * stored as attributes through setAttributeValue.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * Pairs of prompt and field, in columns.
 */
public class LabeledFieldLayoutBean extends MarlinBean
{
  public LabeledFieldLayoutBean()
  {
    super("labeledFieldLayout");
  }

  public void setColumns(int value)
  {
    setAttributeValue(COLUMNS_ATTR, Integer.valueOf(value));
  }

  public void setWidth(String value)
  {
    setAttributeValue(WIDTH_ATTR, value);
  }
}
