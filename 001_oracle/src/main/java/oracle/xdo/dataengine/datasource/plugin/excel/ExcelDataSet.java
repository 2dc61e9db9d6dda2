/*
 * Reads rows from an Excel workbook through an ExcelManager and returns them as an ExcelRowSet.
 * The caller passes the workbook to setConnection, picks a sheet and optionally a named table, and
 * calls open to load it before execute or the name queries. Named parameters act as equality
 * filters and named columns as sort keys. Both are collected between executions and consumed by
 * execute, which sorts the table before filtering it. close releases the loaded workbook.
 */
package oracle.xdo.dataengine.datasource.plugin.excel;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.das.excel.ExcelHelper;
import oracle.xdo.das.excel.ExcelManager;
import oracle.xdo.das.excel.FieldInfo;
import oracle.xdo.das.excel.RowData;
import oracle.xdo.das.excel.SheetData;
import oracle.xdo.das.excel.TableData;
import oracle.xdo.das.excel.TableHeader;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.util.DEUtil;

public class ExcelDataSet implements DataSet {
  private ExcelManager m_xlsMgr;
  protected String m_sheetName;
  protected String m_tableName;
  /**
   * Holds whatever setConnection was given. open accepts a File, an InputStream or a String path;
   * for any other type it only logs an error and loads nothing.
   */
  protected Object m_xlsFile;
  /**
   * Maps a column title to its required value; setting the same name again replaces the earlier
   * value.
   */
  private Map<String, String> m_bindVariables = new HashMap<String, String>();
  private List<String> m_sortFlds = new ArrayList<String>();

  public void setSortOrder(int colIdxs, int sortType) {

  }

  public void setSortOrder(String columnName, int sortType) {
    m_sortFlds.add(columnName);
  }

  public RowSet execute() {
      RowSet resultRowSet = null;
      TableHeader tblHeader = null;
      TableData tblData = null;
      // fields and values line up by position because both arrays come from the same unmodified
      // HashMap, whose key and value views iterate in the same order.
      String[] fields = m_bindVariables.keySet().toArray(new String[0]);
      String[] values = m_bindVariables.values().toArray(new String[0]);
      String[] sFields = m_sortFlds.toArray(new String[0]);

      // clear the bind variables
      m_bindVariables.clear();
      m_sortFlds.clear();

      // execute
      if(m_tableName != null && m_tableName.length() > 0) {
          ExcelManager.TableInfo tblInfo = new ExcelManager.TableInfo();
          tblInfo.mSheetName = m_sheetName;
          tblInfo.mTableName = m_tableName;
          tblData = m_xlsMgr.getTableData(tblInfo);
          tblHeader = m_xlsMgr.getTableHeader(tblInfo);
      }
      else {
          SheetData sData = m_xlsMgr.getSheetData(m_sheetName);
          tblData = sData.getTableData();
          tblHeader = sData.getTableHeader();
      }

      FieldInfo[] f = tblHeader.getHeader();
      FieldInfo[] filterFlds = tblHeader.getHeader(fields);
      // toArray never returns null, so this branch always runs; with no sort columns the array is
      // empty.
      if(sFields != null) {
          FieldInfo[] sortFlds = tblHeader.getHeader(sFields);
          // Sorting comes before filtering, so the filtered rows keep the sort order.
          tblData.sort(sortFlds);
      }
      // filter
      ArrayList<RowData> rowData = tblData.filter(filterFlds, values);
      resultRowSet = new ExcelRowSet(rowData, f);
    return resultRowSet;
  }

  public void execute(OutputStream os) {
  }

  public void close() {
    m_xlsMgr.closeExcel();
  }

  public void open() {
    m_xlsMgr = ExcelHelper.createExcelManager();    
    
    m_xlsMgr.setConfig("system-temp-dir", DEUtil.getTempDirectory());
    
    if(m_xlsFile instanceof File) {
      m_xlsMgr.loadExcel(((File)m_xlsFile).getAbsolutePath());
    }
    else if (m_xlsFile instanceof InputStream) {
        m_xlsMgr.loadExcel((InputStream)m_xlsFile);
    }
    else if (m_xlsFile instanceof String) {
        m_xlsMgr.loadExcel((String)m_xlsFile);
    }
    else {
        Logger.log("Excel File type is not supported ... ", Logger.ERROR);
    }
  }

  public void setConnection(Object connection) {
    m_xlsFile = connection;
  }

  public void setFetchSize(int rows) {

  }

  public void setParameter(int parameterIndex, Object x) {

  }

  public void setParameter(String name, Object x) {
    // The cast means a non-String value fails with ClassCastException.
    m_bindVariables.put(name, (String)x);
  }

  public void setSheeName(String name)
  {
    m_sheetName = name;
  }
  
  public void setTableName(String name)
  {
    m_tableName = name;
  }
  
  public String[] getSheetNames()
  {
    return m_xlsMgr.getSheetNames();
  }
  
  /**
   * Each result row describes one table: index 0 holds its sheet name and index 1 its table name.
   * Needs open first.
   */
  public String[][] getTableNames()
  {
      ArrayList<ExcelManager.TableInfo> tbls = m_xlsMgr.getTableInfo();
      String[][] table = new String[tbls.size()][2];
      for(int iTable=0; iTable<tbls.size(); iTable++)
      {
          ExcelManager.TableInfo tbl = tbls.get(iTable); 
          table[iTable][0] = tbl.mSheetName;
          table[iTable][1] = tbl.mTableName;
      }
      return table;
  }

}
