package oracle.xdo.excel.xlsx.objects;

import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.excel.xlsx.parts.SharedStringsXml;

/**
 * A cell of a worksheet: its value, formula, style and spans. getType gives
 * 0 for a number, 1 for a string, 3 for a blank cell, 4 for a boolean and 5
 * for an error. Strings are kept in the workbook's shared strings.
 */
public class Cell
{
  private SharedStringsXml mStrings;
  private int mType = 3;
  private double mNumber;
  private int mStringId = -1;
  private boolean mBoolean;
  private String mError;
  private String mFormula;
  private CellStyle mStyle;
  private int mColSpan = 1;
  private int mRowSpan = 1;

  public Cell(SharedStringsXml strings)
  {
    mStrings = strings;
  }

  /** Returns a copy of the cell. */
  public Cell(Cell c)
  {
    mStrings = c.mStrings;
    mType = c.mType;
    mNumber = c.mNumber;
    mStringId = c.mStringId;
    mBoolean = c.mBoolean;
    mError = c.mError;
    mFormula = c.mFormula;
    mStyle = c.mStyle == null ? null : new CellStyle(c.mStyle);
    mColSpan = c.mColSpan;
    mRowSpan = c.mRowSpan;
  }

  public int getType()
  {
    return mType;
  }

  public CellStyle getStyle()
  {
    if (mStyle == null)
      mStyle = new CellStyle();
    return mStyle;
  }

  public void setStyle(CellStyle s)
  {
    mStyle = s;
  }

  public boolean hasStyle()
  {
    return mStyle != null;
  }

  public String getFormula()
  {
    return mFormula;
  }

  public void setFormula(String f)
  {
    mFormula = f;
  }

  public void setBlank()
  {
    mType = 3;
    mStringId = -1;
    mFormula = null;
  }

  public double getNumericValue()
  {
    return mNumber;
  }

  public void setNumericValue(double val)
  {
    mType = 0;
    mNumber = val;
  }

  public boolean getBooleanValue()
  {
    return mBoolean;
  }

  public void setBooleanValue(boolean val)
  {
    mType = 4;
    mBoolean = val;
  }

  public String getErrorValue()
  {
    return mError;
  }

  public void setErrorValue(String err)
  {
    mType = 5;
    mError = err;
  }

  /** Returns the text of a string cell, or null for other cells. */
  public String getStringValue()
  {
    return mType == 1 ? mStrings.getText(mStringId) : null;
  }

  /**
   * Sets a string; isRichText tells that it is the XML of rich text runs.
   */
  public void setStringValue(String val, boolean isRichText)
  {
    setStringId(mStrings.addString(val, isRichText));
  }

  /** Sets the string of that index in the shared strings. */
  public void setStringId(int id)
  {
    mType = 1;
    mStringId = id;
  }

  public int getStringId()
  {
    return mStringId;
  }

  public int getColSpan()
  {
    return mColSpan;
  }

  public int getRowSpan()
  {
    return mRowSpan;
  }

  public void setSpans(int colSpan, int rowSpan)
  {
    mColSpan = colSpan;
    mRowSpan = rowSpan;
  }
}
