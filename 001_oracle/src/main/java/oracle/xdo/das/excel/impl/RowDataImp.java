/*
 * Holds one table row as name/value string pairs in column order and orders rows for
 * TableDataImp's sort. Cells are appended by insertCellData into an array sized at construction.
 * compareTo reads the sort fields from the parent table at call time, so the parent must set them
 * before comparing starts.
 */
package oracle.xdo.das.excel.impl;

import java.text.ParseException;
import java.util.Date;

import oracle.xdo.das.common.DASDateFormat;
import oracle.xdo.das.excel.FieldInfo;
import oracle.xdo.das.excel.RowData;
import oracle.xdo.das.excel.TableData;

public class RowDataImp implements RowData
{
  private RowElement[] mRow;
  /**
   * Index of the next free slot; after colSize inserts it equals the array length.
   */
  private int mCurPos;
  private TableData mParent;
  /**
   * Shared by all rows to parse date strings in compareTo.
   */
  private static DASDateFormat mDataFormat = new DASDateFormat();


  public RowDataImp(int size, TableData parent)
  {
    mRow = new RowElement[size];
    mCurPos = 0;
    mParent = parent;
  }


  public void insertCellData(String name, String value)
  {
    RowElement elem = new RowElement();
    elem.mName = name;
    elem.mValue = value;

    //  Add to the collection
    mRow[mCurPos] = elem;
    // Values are stored in arrival order, so callers must insert in column order for the f.mCol
    // lookups in compareTo to hit the right cell.
    ++mCurPos;
  }


  public RowElement[] getRowData()
  {
    return mRow;
  }


  /**
   * Compares by the parent's sort fields in order; the first difference decides. Empty or
   * non-numeric numbers count as 0, and a date parse error makes the rows equal.
   */
  public int compareTo(RowData row)
  {
    try
    {
      RowData.RowElement[] rd2 = row.getRowData();

      FieldInfo[] fields = mParent.getSortFields();

      for (int i = 0; i < fields.length; i++)
      {
        FieldInfo f = fields[i];
        // f.mCol is the 0-based position set by the header, used directly as an index into both
        // rows.
        String s1 = mRow[f.mCol].mValue;
        String s2 = rd2[f.mCol].mValue;

        if (f.mType == FieldInfo.FieldType.Text)
        {
          // Text compares with String.compareTo, which is case-sensitive and works on UTF-16 code
          // units.
          int result = s1.compareTo(s2);

          if (result != 0)
          {
            return result;
          }
        }
        else if (f.mType == FieldInfo.FieldType.Number)
        {
          double f1;
          
          // e.g. "" against "5" compares 0 with 5 and returns -1.
          if ((s1 == null) || (s1.length() == 0))
          {
            f1 = 0;
          }
          else
          {
            f1 = parseNumber(s1);
          }
          
          double f2;
          if ((s2 == null) || (s2.length() == 0))
          {
            f2 = 0;
          }
          else
          {
            f2 = parseNumber(s2);
          }

          if (f1 < f2)
          {
            return -1;
          }
          else if (f1 > f2)
          {
            return 1;
          }
        }
        else if (f.mType == FieldInfo.FieldType.DateTime)
        {
          Date d1 = mDataFormat.getFormat().parse(s1);
          Date d2 = mDataFormat.getFormat().parse(s2);

          if (d1.before(d2))
          {
            return -1;
          }
          else if (d1.after(d2))
          {
            return 1;
          }
        }
      }

      return 0;
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return 0;
  }


  /**
   * Text that is not a number parses as 0, so "abc" sorts like 0.
   */
  private static double parseNumber(String s)
  {
    try
    {
      return Double.parseDouble(s);
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

}
