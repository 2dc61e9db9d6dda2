/*
 * Collects rows in insertion order and supports sorting and equality filtering over them. sort
 * stores copies of the given fields, which each RowDataImp reads back through getSortFields during
 * Collections.sort. filter returns a new list of the matching rows and leaves the table's own
 * order unchanged.
 */
package oracle.xdo.das.excel.impl;

import java.util.ArrayList;
import java.util.Collections;

import oracle.xdo.das.excel.FieldInfo;
import oracle.xdo.das.excel.RowData;
import oracle.xdo.das.excel.TableData;

public class TableDataImp implements TableData
{
  /**
   * Rows stay in insertion order until sort reorders this list in place.
   */
  private ArrayList<RowData> mRows = new ArrayList<RowData>();
  private FieldInfo[] mSortFields;


  public TableDataImp()
  {
  }


  public void insertRowData(RowData row)
  {
    mRows.add(row);
  }


  public ArrayList<RowData> getRowData()
  {
    return mRows;
  }

  /**
   * Copies each non-null field, so later changes to the caller's array do not affect comparisons;
   * null slots stay null.
   */
  private void setSortFields(FieldInfo[] sortFields)
  {
     mSortFields = new FieldInfo[sortFields.length];  
    for (int i=0; i<sortFields.length; i++) {
      if(sortFields[i] == null)
      {
        mSortFields[i] = null;
      } else {
        mSortFields[i] = new FieldInfo(sortFields[i]);
      }
        
    }
  }

  public FieldInfo[] getSortFields()
  {
    return mSortFields;
  }

  public void sort(FieldInfo[] fields)
  {
    setSortFields(fields);
    // Collections.sort is stable, so rows equal on every sort field keep their previous relative
    // order.
    Collections.sort(mRows);
  }


  /**
   * Each values[j] is matched against the row's cell at fields[j].mCol, and every listed field
   * must match for the row to be kept. A null value ends the list, so the fields after it are
   * ignored.
   */
  public ArrayList<RowData> filter(FieldInfo[] fields, String[] values)
  {
    ArrayList<RowData> filterRows = new ArrayList<RowData>();

    for (int i = 0; i < mRows.size(); i++)
    {
      RowData curRow = mRows.get(i);
      RowData.RowElement[] curElems = curRow.getRowData();
      boolean bMeetCondition = true;

      for (int j = 0; j < fields.length; j++)
      {
        //  This filter field shall be at the end of the filter array
        //  already
        if (values[j] == null)
          break;

        //  Compare current string with filter field string
        String curString = curElems[fields[j].mCol].mValue;
        // An empty cell matches only an empty filter value, and an empty filter value matches only
        // an empty cell.
        if (curString.isEmpty())
        {
          if (!values[j].isEmpty())
          {
            bMeetCondition = false;
            break;
          }
        }
        else
        {
          if (values[j].isEmpty())
          {
            if (!curString.isEmpty())
            {
              bMeetCondition = false;
              break;
            }
          }
          else if (fields[j].mType == FieldInfo.FieldType.Text)
          {
            if (values[j].compareTo(curString) != 0)
            {
              bMeetCondition = false;
              break;
            }
          }
          else if (fields[j].mType == FieldInfo.FieldType.Number)
          {
            // Numbers compare by parsed value, so a filter of "5" matches a cell holding "5.0".
            double curData = Double.valueOf(curString);
            double fieldData = Double.valueOf(values[j]);
            
            if (fieldData != curData)
            {
              bMeetCondition = false;
              break;
            }
          }
          else if(fields[j].mType == FieldInfo.FieldType.DateTime)
          {
            // Dates compare as formatted strings, character for character.
            if (values[j].compareTo(curString) != 0)
            {
              bMeetCondition = false;
              break;
            }
          }
        }
      }

      //  If current rows meets filter requirement, inset into
      //  filtered array
      if (bMeetCondition)
      {
        filterRows.add(curRow);
      }
    }

    return filterRows;
  }

}
