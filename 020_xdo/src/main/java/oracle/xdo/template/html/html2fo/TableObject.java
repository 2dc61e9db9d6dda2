package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

/**
 * A part of a table. Besides its own properties it has properties for the
 * cells it holds (mCellAttrs), which the cells take unless they set them.
 */
public class TableObject extends FormattingObject
{
  protected Hashtable mCellAttrs = new Hashtable();

  public TableObject(String name, Hashtable attrs, StyleSheetManager ssm)
  {
    super(name, attrs, ssm);
  }

  public void setCellAttribute(String name, String value)
  {
    if (value == null)
      mCellAttrs.remove(name);
    else
      mCellAttrs.put(name, value);
  }

  /**
   * The XSL-FO of this part, with the given cell properties under its own.
   */
  protected String toString(Hashtable cellAttrs)
  {
    Hashtable own = mCellAttrs;
    Hashtable merged = new Hashtable(cellAttrs);
    merged.putAll(own);
    mCellAttrs = merged;
    try
    {
      return toString();
    }
    finally
    {
      mCellAttrs = own;
    }
  }
}
