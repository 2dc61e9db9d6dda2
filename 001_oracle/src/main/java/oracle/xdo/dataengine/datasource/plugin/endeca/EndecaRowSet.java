/*
 * Adapts an XMLDataSource to the RowSet interface for Endeca results. Cursor movement, data and
 * column reads by index or name are passed through to the wrapped source. Metadata is not taken
 * from that source; it is whatever the caller last set with setMetaData.
 */
package oracle.xdo.dataengine.datasource.plugin.endeca;

import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.xml.XMLDataSource;

public class EndecaRowSet implements RowSet
{
  private XMLDataSource defaultDataSet = null;
  private MetaData m_metadata = null;
  
  /**
   * The argument must be an XMLDataSource; any other RowSet fails the cast here.
   */
  public EndecaRowSet(RowSet result)
  {
    defaultDataSet = (XMLDataSource)result;    
  }

  public void setRowSet(RowSet rowset)
  {
    defaultDataSet = (XMLDataSource)rowset;    
  }

  public void setMetaData(MetaData md)
  {
      m_metadata = md;
  }

  /**
   * If the wrapped source throws, the exception is swallowed and 0 is returned.
   */
  public int getColumnCount() throws DataAccessException
  {
    int columnCount = 0;

    try {
      columnCount = defaultDataSet.getColumnCount();
    }catch(Exception e) {     
    }
    return columnCount;
  }

  public int getColumnIndex(String columnName) throws DataAccessException
  {
    return 0;
  }

  public String getColumnName(int column) throws DataAccessException
  {
    return defaultDataSet.getColumnName(column);
  }

  public String getData() throws DataAccessException
  {
      return defaultDataSet.getData();
  }

  /**
   * Returns null until setMetaData has been called.
   */
  public MetaData getMetaData() throws DataAccessException
  {
      return m_metadata;
  }

  public Object getObject(int columnIndex) throws DataAccessException
  {
    return defaultDataSet.getObject(columnIndex);
  }

  public Object getObject(String columnName) throws DataAccessException
  {
    return null;
  }

  /**
   * A null name returns null without consulting the wrapped source.
   */
  public String getString(String columnName) throws DataAccessException
  {
    String colName = null;
    
    if(columnName!=null) {
        colName=defaultDataSet.getString(columnName);
    }
    
    return colName;
  }

  public String getString(int columnIndex) throws DataAccessException
  {    
    return defaultDataSet.getString(columnIndex);
  }

  /**
   * Advances the wrapped source's cursor; the getString and getObject reads use that current row.
   */
  public boolean next() throws DataAccessException
  {
    return defaultDataSet.next();
  }

  public int getColumnName(String columnName) throws DataAccessException
  {
    return 0;
  }

  public void close() throws DataAccessException
  {
    
  }

}
