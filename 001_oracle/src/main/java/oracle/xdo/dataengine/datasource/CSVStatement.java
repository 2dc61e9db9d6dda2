/*
 * Runs a CSV data set. On the first execute it resolves the file named by the CsvFile parameter
 * against the data source's directory, or uses the connection object as is for the "xdo:local"
 * reference. It checks that the file lies inside that directory and is a readable regular file,
 * then opens a CSVDataSet and applies the delimiter and header parameters. Every execute sets the
 * sample row limit. It then returns a row set in mode 1, or streams to the output stream and
 * closes the data set. updateMetaData copies column indexes and types from file metadata onto the
 * matching data elements.
 */
package oracle.xdo.dataengine.datasource;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataElement;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.plugin.csv.CSVDataSet;
import oracle.xdo.dataengine.util.DEUtil;

public class CSVStatement extends DataSetStatement
{
    /**
     * Created by the first initDataSetIfNecessary call and reused by later executes.
     */
    private CSVDataSet mCSVDataSet;
    
    public CSVStatement(DataSource ds)
    {
        super(ds);        
    }

    @Override
    public void getDSFilterCondition(DataSource ds)
    {
    }

    @Override
    public void updateMetaData(DataSource ds, MetaData md)
    {
        try
        {
          // Metadata columns are 1-based. Every element whose column source matches the name,
          // ignoring case, takes that index and type, so several elements can share one column. An
          // exception is only logged, which leaves the remaining elements unchanged.
          for (int i = 1; i <= md.getColumnCount(); i++ )
          {
            String colName = md.getColumnName(i);
            Iterator it = ds.getColumnElementList();
            while (it.hasNext())
            {
              DataElement de = (DataElement)it.next();
              if (de.getColumnSource().equalsIgnoreCase(colName))
              {
                de.setColumnIndex(i);
                de.setDataType(md.getColumnType(i));
              }
            }
          }
        } catch (Exception e)
        {
          Logger.log(e);
        }
    }    
    
    @Override
    public RowSet execute() 
    {       
      Object conn  = null;
      RowSet rs = null;
      try
      {
          // This is true only on the first execute, so path resolution, opening and
          // delimiter/header setup happen once per statement.
          if (initDataSetIfNecessary())
          {

              if (!"xdo:local".equals(m_datasource.getDataSourceRef())) 
              {
                  String dsPath = ((String)m_datasource.getConnection()).trim();
                  // The base directory for the containment check keeps its trailing separator.
                  String baseDir = dsPath;
                  String filePath = DEUtil.getPath(
                      ((String)m_datasource.getParameter("CsvFile")).trim());
                 
                  // One trailing separator is removed before filePath is appended directly. For
                  // example, "/data/" becomes "/data", and "/" becomes "", which leaves only
                  // filePath.
                  if(dsPath.endsWith(File.separator) || dsPath.equals("/"))
                      dsPath = dsPath.substring(0, dsPath.length()-1);
                  File f = new File(dsPath + filePath);
                  // An empty connection path skips the containment check.
                  if (baseDir.length() > 0 && !isWithinDirectory(new File(baseDir), f))
                  {
                      throw new XDOException("File is not located in the data source directory: " +
                          "dsPath:" + dsPath + "File Name:" + filePath);
                  }
                  // The file must exist, be readable and be a regular file, so a directory is
                  // rejected even when it is readable.
                  if (!f.exists() || !f.canRead() || !f.isFile()) 
                  {
                      throw new XDOException("File does not exist or is not readable: " +
                          "dsPath:" + dsPath + "File Name:" + filePath);
                  }                  
                  conn = f;
                }
                else 
                {                    
                  conn = m_datasource.getConnection();
                }
                
                mCSVDataSet.setConnection(conn);                
                mCSVDataSet.open();                
                String delimiter = (String)m_datasource.getParameter("delimiter");
                String columnHeader = (String)m_datasource.getParameter("header");
                mCSVDataSet.setCSVDelimiter(delimiter);
                mCSVDataSet.setColumnHeader(columnHeader);
          }
          // This runs on every execute, so a changed sample limit takes effect without reopening.
          mCSVDataSet.setNumSampleDataRows(m_dataModelProps.getMSampleDataMaxRows());
          // Other modes stream the rows and close the data set at once, and return null.
          if(m_mode == 1)
          {
              rs = mCSVDataSet.execute();
          }
          else
          {
            mCSVDataSet.execute(m_outputStream);
            mCSVDataSet.close();
          }          
      }
      catch (Exception e)
      {     
        // Any failure is logged. In row-set mode null is returned; in streaming mode it is rethrown.
        Logger.log(e);
        if (m_mode != 1)
            throw new RuntimeException(e);
      }  
      return rs;
    }

    /**
     * Canonical paths resolve ".." segments and links before the prefix test. Appending the
     * separator stops "/data" from matching "/data2/x.csv", and the directory itself does not
     * count as inside.
     */
    private static boolean isWithinDirectory(File dir, File file) throws IOException
    {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        if (!base.endsWith(File.separator))
            base = base + File.separator;
        return path.startsWith(base);
    }

    @Override
    protected boolean initDataSetIfNecessary()
    {
        // Returns true only on the first call. Afterwards the flag is true, so
        // !m_iscalledFirstTime yields false.
        if(!m_iscalledFirstTime)
        {            
            mCSVDataSet=new CSVDataSet();
            m_iscalledFirstTime = true;    
            return m_iscalledFirstTime;
        }
        return !m_iscalledFirstTime;        
    }
    
    @Override
    public void close()
    {
        // mCSVDataSet is set only by initDataSetIfNecessary, which is first called from execute.
        mCSVDataSet.close();
    }

}
