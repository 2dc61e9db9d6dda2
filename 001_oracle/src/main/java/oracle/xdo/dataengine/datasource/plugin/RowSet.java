/*
 * Declares the row access a plug-in result offers. It advances with next(), reads a column by
 * position or by name as a string or an object, maps between column names and positions, and gives
 * metadata or the whole data; close() releases it.
 */
package oracle.xdo.dataengine.datasource.plugin;

/**
 * The rows a data set plug-in returns, read forward with next(). Column indexes start at 1.
 */
public interface RowSet
{
  public boolean next() throws DataAccessException;

  public String getString(int columnIndex) throws DataAccessException;

  public String getString(String columnName) throws DataAccessException;

  public Object getObject(int columnIndex) throws DataAccessException;

  public Object getObject(String columnName) throws DataAccessException;

  public int getColumnCount() throws DataAccessException;

  public int getColumnIndex(String columnName) throws DataAccessException;

  public String getColumnName(int column) throws DataAccessException;

  public String getData() throws DataAccessException;

  public MetaData getMetaData() throws DataAccessException;

  public void close() throws DataAccessException;
}
