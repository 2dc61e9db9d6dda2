/*
 * Reads rows from a sheet and table of an Excel workbook for one data set, returning a RowSet or
 * streaming to the output stream. On the first execute, initDataSetIfNecessary creates the
 * ExcelDataSet. execute then resolves the workbook file inside the data source directory, or takes
 * the connection object directly for xdo:local, and opens the dataset with its sheet and table.
 * Every execute applies in-parameters, sort order and bind variables before running.
 * updateMetaData maps dataset columns onto data elements, and getDSFilterCondition leaves
 * filtering to LinkUtil.
 */
package oracle.xdo.dataengine.datasource;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataElement;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.LinkUtil;
import oracle.xdo.dataengine.OrderBy;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.plugin.excel.ExcelDataSet;

public class ExcelStatement extends DataSetStatement
{
  private ExcelDataSet m_excelDataSet;
  

  public ExcelStatement(DataSource ds) {
     super(ds);
  }


  public RowSet execute()
  {
      RowSet rs = null;
      Object conn = null;

      try
      {
       // The file is resolved and opened only on the call that created the dataset; later calls
       // reuse it.
       if(initDataSetIfNecessary())
       {
          
          if (!("xdo:local").equals(m_datasource.getDataSourceRef())) {
            // With dsPath "/data/xls/" and ExcelFile "sales.xls" on a / separator system, getPath
            // gives "/sales.xls", the trailing separator is dropped and the file becomes
            // "/data/xls/sales.xls".
            String dsPath = ((String)m_datasource.getConnection()).trim();
            String filePath = getPath(((String)m_datasource.getParameter("ExcelFile")).trim());
            // An empty directory setting falls back to the filesystem root as the base for the
            // containment check.
            File baseDir = new File(dsPath.length() == 0 ? File.separator : dsPath);
            if (dsPath.endsWith(File.separator) || dsPath.equals("/")) {
              dsPath=dsPath.substring(0,dsPath.length()-1);
            }
            
            File f = new File(dsPath + filePath);          
            // Canonical paths resolve "..", so a name such as "../other/x.xls" that leaves the
            // base directory is rejected before any read.
            if (!isWithinDirectory(baseDir, f)) {
              throw new XDOException("File is not located in the data source directory: "
                  +"dsPath:" + dsPath
                  +"File Name:" + filePath);
            }
            if (!f.exists() || !f.canRead() || !f.isFile()) {
              throw new XDOException("File does not exist or is not readable: "
                  +"dsPath:" + dsPath
                  +"File Name:" + filePath);
            }
            conn = f;
          } else {
            conn = m_datasource.getConnection();
          }
          m_excelDataSet.setConnection(conn);
          m_excelDataSet.open();

          // sheet and table to read
          String sheetName = (String)m_datasource.getParameter("ExcelSheet");
          String tableName = (String)m_datasource.getParameter("ExcelTable");
          this.m_excelDataSet.setSheeName(sheetName);
          this.m_excelDataSet.setTableName(tableName);
        }
        
        // In-parameters go first, then sort columns, then bind variables, and all are set again on
        // every execute.
        int bindCount = m_datasource.getBindParameters().size();
        for (int i=0; i<bindCount; ++i )
        {
          InParam p = (InParam)m_datasource.getBindParameters().get(i);
          m_excelDataSet.setParameter(p.getName(), BindAttribute.toString(p.getValue()));
        }
        
        // Sort order
        if (m_datasource.isOrderByFlag()) {
          int orderByCount = m_datasource.getDsOrderBy().size();
          for (int i=0; i<orderByCount; ++i) {
            OrderBy col = (OrderBy)m_datasource.getDsOrderBy().get(i);          
            m_excelDataSet.setSortOrder(col.getColumnName(), col.getSortType());
          }
        }
        

        // Set up the bind variables
        Iterator bindIter = m_datasource.getBindVariableList();
        while( bindIter.hasNext() )
        {
          BindAttribute ba = (BindAttribute)bindIter.next();
          m_excelDataSet.setParameter(
              (String)ba.getValueSource(), ba.getValueAsString());
        }

        
        // Mode 1 returns a RowSet and leaves the dataset open for close; any other mode streams to
        // m_outputStream and closes the dataset at once.
        if( m_mode == 1 ) {
          rs = m_excelDataSet.execute();
        }
        else
        {
          m_excelDataSet.execute(m_outputStream);
          m_excelDataSet.close();
        }
      } catch(Exception e) {
        // In mode 1 failures are only logged and null is returned; in other modes they are
        // rethrown unchecked.
        Logger.log(e);        
        if (m_mode != 1)
          throw new RuntimeException(e);
      }
      return rs;
  }
      

  public void close() {
    m_excelDataSet.close();
  }
  
  
  protected boolean initDataSetIfNecessary()
  {
    if( !m_iscalledFirstTime )
    {
      m_excelDataSet = new ExcelDataSet();
      m_iscalledFirstTime = true;
      return m_iscalledFirstTime;
    }
    else
      return !m_iscalledFirstTime;
  }
  
  
  public void updateMetaData(DataSource ds, MetaData metaData) {
    try {
      // Each metadata column's index and type are copied onto every data element whose column
      // source matches it case-insensitively; a failure is logged and ends the remaining mapping.
      for (int i=0;i<metaData.getColumnCount();i++) {
        String colName = metaData.getColumnName(i);          
        for (Iterator it = ds.getColumnElementList(); it.hasNext(); ) {
          DataElement de = (DataElement)it.next();
          if (de.getColumnSource().equalsIgnoreCase(colName)) {
            de.setColumnIndex(i);
            de.setDataType(metaData.getColumnType(i));            
          }
        }              
      }          
    } catch (Exception e) {
      Logger.log(e);
    }
  }
  
  /**
   * get filter condition
   */
  public void getDSFilterCondition(DataSource ds) {
    
    LinkUtil.getXlsFilterCondition(ds);
      
  }
  
  private String getPath(String path){
    String filePath = path;
    // Prefixes a separator unless the path already starts with / or the platform separator; null
    // passes through unchanged.
    if (filePath != null && !filePath.startsWith("/") &&
        !filePath.startsWith(File.separator)) filePath = File.separator+filePath;
    return filePath;
  }

  private static boolean isWithinDirectory(File dir, File file) throws IOException {
    String dirPath = dir.getCanonicalPath();
    // The appended separator keeps a sibling such as /data/xlsx/a.xls from passing as inside the
    // base /data/xls.
    if (!dirPath.endsWith(File.separator)) dirPath = dirPath + File.separator;
    return file.getCanonicalPath().startsWith(dirPath);
  }
  
}
