/*
 * Walks an in-memory list of filtered rows with a cursor and reads cell values as strings by
 * column index or name; getMetaData describes the columns from the header fields passed in.
 */
package oracle.xdo.dataengine.datasource.plugin.excel;

import java.util.ArrayList;

import oracle.xdo.common.log.Logger;
import oracle.xdo.das.excel.FieldInfo;
import oracle.xdo.das.excel.RowData;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;

public class ExcelRowSet implements RowSet {
  private ArrayList<RowData> m_rowData;
  private FieldInfo[] m_filedInfo;
  /**
   * Starts before the first row, so next must return true before any getter is used.
   */
  private int m_index = -1;
  public ExcelRowSet(ArrayList<RowData> data, FieldInfo[] f)
  {
    m_rowData = data;
    m_filedInfo = f;
  }

  public boolean next() {
    int rowcount = m_rowData.size();
    // Advances only while a row remains. With 3 rows, next returns true for indexes 0, 1 and 2 and
    // then false; an empty list returns false at once.
    if(m_index < (rowcount-1))
    {
      m_index++;
      return true;
    }
    else
    {
      return false;
    }
  }

  public String getString(String columnName) throws DataAccessException {
    String value = null;
    try
    {
      int idx = getColumnIndex(columnName);
      value = getString(idx);
    }
    catch (Exception e)
    {
      Logger.log("Column " + columnName + " not found ... ", Logger.ERROR);
    }
    return value;
  }

  public String getString(int columnIndex) {
    return getRowContent()[columnIndex].mValue;
  }
  
  public Object getObject(int columnIndex) {
    return getString(columnIndex);
  }
  
  public Object getObject(String columnName) throws DataAccessException {
    return getString(columnName);
  }

  public int getColumnCount() {
    return getRowContent().length;
  }

  public int getColumnIndex(String columnName) {
    int idx = -1;
    // Names come from the current row's elements, not from the header. The first match wins, and
    // -1 means none.
    for(int j=0; j<getColumnCount(); j++)
    {
      if(columnName.equals(getColumnName(j)))
      {
        idx = j;
        break;
      }
    }
    return idx;
  }

  public String getColumnName(int column) {
    return getRowContent()[column].mName;
  }
  
  public String getData() {
    return null;
  }

  public MetaData getMetaData() {
    return new ExcelMetaData(m_filedInfo);
  }

  public void close() {
  }
  
  private RowData.RowElement[] getRowContent()
  { 
    return m_rowData.get(m_index).getRowData();
  }
}
