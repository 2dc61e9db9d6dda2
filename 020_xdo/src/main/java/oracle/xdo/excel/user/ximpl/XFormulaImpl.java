package oracle.xdo.excel.user.ximpl;

import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.user.CellRef;
import oracle.xdo.excel.user.Formula;

/**
 * This class implements Formula using xlsx streaming library, oracle.xdo.excel.xlsx.*
 *
 * @see oracle.xdo.excel.user.Formula
 */
public class XFormulaImpl implements Formula 
{
  private String mFormulaStr = null;
  /**
   * The result type codes used below are 0 number, 1 string, 4 boolean and 5 error. The field
   * starts at 0, so a new formula reports a numeric result of 0.0.
   */
  private int mResultType;
  private double mNumeric;
  private boolean mBoolean;
  private String mErrorStr  = null;
  private String mStr = null;
  
  public XFormulaImpl( String formulaStr )
  {
    mFormulaStr = formulaStr;
  }

  /** Returns this formula as a string. */
  public String getFormulaString()
  {
    return mFormulaStr;
  }

  /** Returns the result type. */
  public int getResultType()
  {
    // Values set for other result types are kept; only this code tells which one is current.
    return mResultType;
  }

  /** Sets the value when the result is numeric. */
  public void setResultNumericValue( double val )
  {
    // result type: number
    mResultType = 0;
    mNumeric = val;
  }

  /** Returns the value when the result is numeric. */
  public double getResultNumericValue()
  {
    return mNumeric;
  }

  /** Sets the value when the result is string. */
  public void setResultStringValue( String str )
  {
    // result type: string
    mResultType = 1;
    mStr = str;
  }

  /**
   * Returns the value when the result is string.
   */
  public String getResultStringValue( )
  {
    return mStr;
  }

  /**
   * Sets the value when the result is boolean.
   */
  public void setResultBooleanValue( boolean b )
  {
    // result type: boolean
    mResultType = 4;
    mBoolean = b;
  }

  /**
   * Returns the value when the result is boolean.
   */
  public boolean getResultBooleanValue()
  {
    return mBoolean;
  }

  /**
   * Sets the value when the result is error.
   */
  public void setResultErrorValue( String errStr )
  {
    // result type: error
    mResultType = 5;
    mErrorStr = errStr;
  }

  /**
   * Returns the value when the result is error.
   */
  public String getResultErrorValue()
  {
    return mErrorStr;
  }


  /** Change the relative addresses in this formula. */
  public void changeAddress( int changeColumnBy, int changeRowBy )
  {
    if (mFormulaStr==null)
      return;
    
    // Only the relative parts of each cell reference move. Shifting by one column and two rows
    // turns A1 into B3 and $A1 into $A3, while $A$1 stays as is. All other tokens are copied
    // unchanged.
    FormulaTokenizer ft = new FormulaTokenizer( mFormulaStr );
    String str = null;
    StringBuffer buf = new StringBuffer();
    while ( ( str=ft.nextToken() )!=null )
    {
      // token type 4: cell reference
      if ( ft.getType() == FormulaTokenizer.TYPE_CELLREF )
      {
        CellRef ref = new CellRef(str, null);
        if (ref.getAbsoluteCol() == false)
        {
          int colNo = ref.getColNo();
          ref.setColNo(colNo+changeColumnBy);
        }
        if (ref.getAbsoluteRow() == false)
        {
          int rowNo = ref.getRowNo();
          ref.setRowNo(rowNo+changeRowBy);
        }
        buf.append(ref.toString());
      }
      else
      {
        buf.append(str);
      }
    }
    
    mFormulaStr = buf.toString();
    
  }
  
  /** Replace names in this formula. */
  public void changeNames( Vector oldNames, Vector newNames )
  {
    if (mFormulaStr==null)
      return;

    // build hashtable of old name to new name
    Hashtable nameTable = new Hashtable();
    
    int numOldNames = oldNames.size();
    int numNewNames  = newNames.size();
    int numNames;

    // Names are paired by index. When the lists differ in length, a level 5 log entry is written
    // and the extra entries are ignored.
    if (numOldNames != numNewNames)
    {
      Logger.log(this,"Number of names are different",Logger.ERROR);
      numNames = Math.min(numOldNames,numNewNames);
    }
    else
    {
      numNames = numOldNames;
    }

    for (int i=0;i<numNames;i++ )
    {
      XNameImpl oldName = (XNameImpl)oldNames.elementAt(i);
      XNameImpl newName = (XNameImpl)newNames.elementAt(i);
      if (oldName!=null && newName!=null)
      {
        String oldNameStr = oldName.getName();
        String newNameStr = newName.getName();
        // Both names must be non-null, as Hashtable rejects null keys and values. If an old name
        // repeats, the last new name paired with it wins.
        nameTable.put(oldNameStr,newNameStr);
      }
    }

    // If the name is defined both at the sheet level and workbook
    // level, Excel considers the defined name at the sheet level
    // has more precedence. This check is not implemented.


    // Tokenize
    FormulaTokenizer ft = new FormulaTokenizer(mFormulaStr);
    String str;
    StringBuffer buf = new StringBuffer();
    // This is one pass over the original tokens, so a replaced name is never replaced again;
    // swapping A for B and B for A therefore works.
    while ( ( str=ft.nextToken() )!=null )
    {
      // token type 0: name
      if ( ft.getType() == FormulaTokenizer.TYPE_UNKNOWN )
      {
        String newNameStr = (String)nameTable.get(str);
        if (newNameStr!=null)
        {
          buf.append(newNameStr);
        }
        else
        {
          buf.append(str);
        }
      }
      else
      {
        buf.append(str);
      }
    }
    
    mFormulaStr = buf.toString();
  }

  /**
   * Returns clone
   */
  @Override
  public Object clone()
  {
    // The copied fields are primitives or immutable Strings, so the clone does not share mutable
    // state with this formula.
    XFormulaImpl f = new XFormulaImpl(mFormulaStr);
    
    f.mResultType = mResultType;
    f.mNumeric = mNumeric;
    f.mStr = mStr;
    f.mBoolean = mBoolean;
    f.mErrorStr = mErrorStr;
    
    return (Object)f;
  }
}
