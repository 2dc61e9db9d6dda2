/*
 * Stores a table's column fields in a fixed array sized from the column range, together with that
 * range. Fields are appended by insertFieldHeader in column order and looked up by 0-based
 * position or by title.
 */
package oracle.xdo.das.excel.impl;

import oracle.xdo.das.excel.FieldInfo;
import oracle.xdo.das.excel.TableHeader;

public class TableHeaderImp implements TableHeader
{
  private FieldInfo[] mHeader;
  private ColumnRange mColInfo;
  private int mCurPos;


  public TableHeaderImp(int firstCol, int lastCol)
  {
    // e.g. columns 2..6 give five slots.
    mHeader = new FieldInfo[lastCol - firstCol + 1];

    mColInfo = new ColumnRange();
    mColInfo.mFirstCol = firstCol;
    mColInfo.mLastCol = lastCol;

    mCurPos = 0;
  }


  public void insertFieldHeader(String title,
                                FieldInfo.FieldType type,
                                int col)
  {
    //  Generate header cell
    FieldInfo h = new FieldInfo(title, type, col);

    //  Add to the collection
    mHeader[mCurPos] = h;

    // The slot comes from mCurPos, not col, so inserts must happen in column order to keep
    // getHeader(i) aligned with position i.
    ++mCurPos;
  }


  public FieldInfo getHeader(int iCol)
  {
    return mHeader[iCol];
  }


  public FieldInfo[] getHeader()
  {
    return mHeader;
  }


  /**
   * Returns one entry per requested title, holding a copy of the first matching field, or null
   * when the title is null or absent; e.g. {"A", "X"} against titles A, B gives {copy of A, null}.
   */
  public FieldInfo[] getHeader(String[] fields)
  {
    FieldInfo[] flds = new FieldInfo[fields.length];
    
    for (int iSchFld = 0; iSchFld < fields.length; iSchFld++)
    {
      for (int iFld = 0; iFld < mHeader.length; iFld++)
      {
        //  A field name can be null!
        if ((fields[iSchFld] != null) &&
            (mHeader[iFld].mTitle.compareTo(fields[iSchFld]) == 0))
        {
          flds[iSchFld] = new FieldInfo(mHeader[iFld]);
          break;
        }
      }
    }

    return flds;
  }


  public ColumnRange getColumnRange()
  {
    return mColInfo;
  }

}
