/*
 * Abstract base for OLAP data sets. Subclasses supply the connection, parameter handling, query
 * parsing and execution, while this class keeps the shared query state and serializes a RowSet as
 * XML. executeRowSet opens a buffered writer over the caller's stream and writes a ROWSET element
 * holding one ROW per row. Each ROW holds one element per column, named by the column's
 * upper-cased valid XML tag name and containing escaped text. The writer is flushed but never
 * closed, so the caller keeps ownership of the stream. Sort requests are collected as
 * column/direction pairs.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.xdoaccess.OlapJdbcDimensionVariables;


public abstract class OlapDataSet {
  /**
   * Filled by subclasses; SAPBWDataSet maps each query dimension name to its variable position as
   * a String.
   */
  protected Map mDimList = new HashMap();
  protected String mApplication;
  protected String mDatabase;
  protected String mQuery;
  protected List mVariables;
  protected BufferedWriter m_outStream;

  /**
   * Each entry is {columnName, "ASC" or "DESC"}.
   */
  protected ArrayList<String[]> sortItems = new ArrayList<String[]>();  
  protected List mBindParameters = new ArrayList();
  /**
   * Builds one tag per column from zero-based indices. If an exception occurs it is logged, and
   * whatever was built so far is returned, which may be null.
   */
  protected static String[] validateColumnsName(MetaData metaData){
        String[] columns =null;
        try
        {
          String name = "";
            columns = new String[metaData.getColumnCount()];
            
            for ( int i=0; i < metaData.getColumnCount(); i++ ){
              name = metaData.getColumnName(i);
              columns[i] = DEUtil.getValidXmlTagName(name);
            }
        }
        catch ( Exception e )
        {
            Logger.log(e);
        }
        
        return columns;
    }
    /**
     * Upper-cases the array in place and returns that same array.
     */
    protected static String[] toUpper(String[] tags ){
       for (int i=0;i < tags.length; i++){
           tags[i] =    tags[i].toUpperCase();
       }
        return tags;
   }    
    
    protected  void writeToStream(String xmlString)
    {
         IOUtil.writeToStream(xmlString,m_outStream);
    }
    protected  void openStream(OutputStream outStream)
    {
       m_outStream = IOUtil.getBufferedWriter(outStream);
    }   

  /**
   * Only order 2 means descending; every other value is ascending, so setSortOrder("SALES", 2)
   * adds {"SALES", "DESC"}.
   */
  public void setSortOrder(String columnName, int order){
    String[] entry = new String[2];
    entry[0] = columnName;
    entry[1] = order==2? "DESC" : "ASC" ;
    sortItems.add(entry);
  }

  public void setSortOrder(int colIdxs, int sortType) {
  }

  public void open() {
  }
    
  public void setFetchSize(int rows){
    
  } 
   public List getBindParameters() {
        return  mBindParameters;
    }    
   protected void executeRowSet(RowSet rs,OutputStream os)
   {
        Logger.log( "OlapDataSet:executeRowSet:Start..",Logger.STATEMENT);
        try
        {
         
            // Must come before any writeToStream call, since those write through m_outStream.
            this.openStream(os);
        
            MetaData metaData = rs.getMetaData();
              
            // column names are converted into valid upper-case xml tag names
            String[]  xmlTags = toUpper(OlapDataSet.validateColumnsName(metaData));
            
             String colName="";
             writeToStream( "<ROWSET>" );
             int rwCnt = 0;
               for ( ;rs.next(); )
                {
                  rwCnt++;
                  writeToStream( "<ROW>" );
                  // Indices run from 0, matching both the tag array and the index passed to
                  // rs.getString.
                  int colCnt = metaData.getColumnCount();
                  for (int i =0; i < colCnt ; i ++ )
                  {    
                    
                       colName = xmlTags[i];
                        writeToStream( "<" + colName + ">" + DEUtil.escapeText(rs.getString(i)) + "</" + colName +  ">");                          
                          
                  }
                  writeToStream( "</ROW>");

                }
            
            writeToStream( "</ROWSET>" ); 
            // Pushes buffered XML through to os; the stream itself stays open.
            m_outStream.flush();

            Logger.log( "OlapDataSet:executeRowSet:Number of rows written to outputStream:"+rwCnt ,Logger.STATEMENT);
            Logger.log( "OlapDataSet:executeRowSet:End data written to outputStream..",Logger.STATEMENT);
        }
        catch (Exception e)
        {
           Logger.log(e);
           // Rethrows unchecked after logging, so part of the XML may already have been written.
           throw new RuntimeException(e);
        }
   }

  public abstract RowSet execute() throws DataAccessException;
  
  public abstract void close();
  
  public abstract void setParameter(int parameterIndex, Object x);

  public abstract void setParameter(String name, Object x);
  
  public abstract void setBindParameterValue(String paramName,  String displayValue, String dataType, Object value );

  public abstract void setConnection(Object connection);
  
  public abstract void execute(OutputStream os) throws DataAccessException;
  
  public abstract void setMDXQuery();
  
  public abstract OlapJdbcDimensionVariables getQueryVariables() throws DataAccessException;

}
