/*
 * Adapts an xlsx cell object to the user-level Cell interface by delegating reads and writes to
 * the wrapped mCell. getType, setType, getFormula and setFormula share integer type codes: 0
 * numeric, 1 string, 2 formula, 3 blank, 4 boolean, 5 error, and 6 for a date reported by getType.
 * Error values are translated between the error strings stored in the cell and integer codes.
 * Dates are converted between Date objects and numeric cell values through ValueUtil.
 */
package oracle.xdo.excel.user.ximpl;

import java.util.Date;

import oracle.xdo.excel.calcmodel.ValueUtil;
import oracle.xdo.excel.user.Cell;
import oracle.xdo.excel.user.ConditionalFormat;
import oracle.xdo.excel.user.Formula;
import oracle.xdo.excel.user.Hyperlink;
import oracle.xdo.excel.xlsx.CellStyle;

public class XCellImpl implements Cell
{
  private oracle.xdo.excel.xlsx.objects.Cell mCell;
  
  public XCellImpl(oracle.xdo.excel.xlsx.objects.Cell cell)
  {
    mCell = cell;
  }
  
  public int getType()
  {
    // A numeric cell with a date-time number format is reported as 6. Because the formula check
    // runs last, any cell holding a formula is reported as 2 whatever its stored value type.
    int type = mCell.getType();
    if (type == 0) // numeric
    {
      // Check if the numeric cell is actually a date
      CellStyle s = mCell.getStyle();
      if (s.isDateTimeNumberFormat())
      {
        type = 6; // date
      }
    }
    
    if (mCell.getFormula() != null)
    {
      type = 2; // formula
    }
    
    return type;
  }

  public void setType(int cellType)
  {
    if (cellType == 3) // blank
    {
      mCell.setBlank();
    }
    // TO-DO: Check if other type is necessary
  }
  
  public oracle.xdo.excel.user.CellStyle getStyle()
  {
    CellStyle s = mCell.getStyle();
    // We make a copy of the style, so that we won't need to worry about
    // the synchronization with the cell that shares the style.
    CellStyle copy = new CellStyle(s);
    // The returned wrapper holds the copy, so edits to it reach the cell only when it is passed
    // back to setStyle.
    XCellStyleImpl cellStyle = new XCellStyleImpl(copy);
    return cellStyle;
  }

  public void setStyle(oracle.xdo.excel.user.CellStyle cellStyle)
  {
    // Only an XCellStyleImpl can be passed; any other CellStyle implementation fails the cast.
    XCellStyleImpl s = (XCellStyleImpl)cellStyle;
    mCell.setStyle(s.getXCellStyle());
  }
  
  public boolean getBooleanValue()
  {
    return mCell.getBooleanValue();
  }
  
  public void setBooleanValue(boolean value)
  {
    mCell.setBooleanValue(value);
  }

  public int getErrorValue()
  {
    // Maps the stored error string to its code; for example, "#REF!" gives 23. An unrecognised
    // string also gives 0, the same code as #NULL!.
    String err = mCell.getErrorValue();
    int val = 0;
    if (err.equals("#DIV/0!"))
    {
      val = 7;
    }
    else if (err.equals("#NAME?"))
    {
      val = 29;
    }
    else if (err.equals("#VALUE!"))
    {
      val = 15;
    }
    else if (err.equals("#NULL!"))
    {
      val = 0;
    }
    else if (err.equals("#NUM!"))
    {
      val = 36;
    }
    else if (err.equals("#REF!"))
    {
      val = 23;
    }
    else if (err.equals("#N/A"))
    {
      val = 42;
    }
    
    return val;
  }

  public void setErrorValue(int errorCode)
  {
    String err;
    // The inverse of getErrorValue. Any unlisted code is written as #N/A, so setErrorValue(99)
    // stores "#N/A".
    switch (errorCode)
    {
      case 7:
        err = "#DIV/0!";
        break;
      case 29:
        err = "#NAME?";
        break;
      case 15:
        err = "#VALUE!";
        break;
      case 0:
        err = "#NULL!";
        break;
      case 36:
        err = "#NUM!";
        break;
      case 23:
        err = "#REF!";
        break;
      case 42:
        err = "#N/A";
        break;
      default:
        err = "#N/A";
        break;
    }
    mCell.setErrorValue(err);
  }
  
  public String getStringValue()
  {
    return mCell.getStringValue();
  }
  
  public void setStringValue(String value)
  {
    mCell.setStringValue(value, false);
  }

  public double getNumericValue()
  {
    return mCell.getNumericValue();
  }
  
  public void setNumericValue(double value)
  {
    mCell.setNumericValue(value);
  }

  public Date getDateValue()
  {
    // Reads the numeric value as a date serial number and converts it with ValueUtil. setDateValue
    // does the reverse, so a round trip passes through a double.
    Date date = ValueUtil.doubleToDate(mCell.getNumericValue());
    return date;
  }
  
  public void setDateValue(Date d)
  {
    mCell.setNumericValue(ValueUtil.dateToDouble(d));
  }

  public Formula getFormula()
  {
	// Returns null when the cell has no formula. Otherwise the formula carries the cell's stored
	// result, chosen by the stored value type; types without a case leave that result unset.
	String fstr = mCell.getFormula();
    if ( fstr != null )
	{
      XFormulaImpl f = new XFormulaImpl(fstr);
      int type = mCell.getType();
      
      // Set calculated result value to the formula
      switch (type)
      {
        case 0: // numeric
          f.setResultNumericValue(mCell.getNumericValue());
          break;
        case 1: // string
          f.setResultStringValue(mCell.getStringValue());
          break;
        case 4: // boolean
          f.setResultBooleanValue(mCell.getBooleanValue());
          break;
        case 5: // error
          f.setResultErrorValue(mCell.getErrorValue());
          break;
      }
      
      return f;
    }
    else
    {
      return null;
    }
  }
  
  public void setFormula(Formula formula)
  {
    // A null formula clears the cell's formula and leaves its current value in place.
    if (formula == null)
    {
      mCell.setFormula(null); 
      return;
    }
    
    XFormulaImpl f = (XFormulaImpl)formula;
    String fstr = f.getFormulaString();
    
    // This doesn't change the cell type to formula
    // This doesn't set the result value
    mCell.setFormula(fstr);

    // The formula's result is copied into the cell's value by result type, so the cell holds the
    // precomputed result. Result types without a case leave the value as it was.
    int type = f.getResultType();
    switch (type)
    {
      case 0: // numeric
        mCell.setNumericValue(f.getResultNumericValue());
        break;
      case 1: // string
        mCell.setStringValue(f.getResultStringValue(), false);
        break;
      case 4: // boolean
        mCell.setBooleanValue(f.getResultBooleanValue());
        break;
      case 5: // error
        mCell.setErrorValue(f.getResultErrorValue());
        break;
    }
  }
  
  public Hyperlink createHyperlink()
  {
    return null;
  }
  
  public int getColumnSpan()
  {
    return mCell.getColSpan();
  }
  
  public void setColumnSpan(int colSpan)
  {
    // Each span setter reads the other span first, because setSpans replaces both at once.
    int rowSpan = mCell.getRowSpan();
    mCell.setSpans(colSpan, rowSpan);
  }
  
  public int getRowSpan()
  {
    return mCell.getRowSpan();
  }

  public void setRowSpan(int rowSpan)
  {
    int colSpan = mCell.getColSpan();
    mCell.setSpans(colSpan, rowSpan);
  }

  public ConditionalFormat getConditionalFormat()
  {
    return null;
  }
  
  public void setConditionalFormat(ConditionalFormat cf)
  {
  }
  
}
