package oracle.xdo.dataengine.datasource.plugin;

import java.io.OutputStream;

/**
 * A data set plug-in: it is given a connection and parameters, and executes into a RowSet
 * or writes its data to a stream.
 */
public interface DataSet
{
  public void setConnection(Object connection);

  public void setParameter(int parameterIndex, Object x) throws DataAccessException;

  public void setParameter(String name, Object x) throws DataAccessException;

  public RowSet execute() throws DataAccessException;

  public void execute(OutputStream os) throws DataAccessException;

  public void close() throws DataAccessException;

  public void open() throws DataAccessException;

  public void setFetchSize(int rows) throws DataAccessException;

  public void setSortOrder(int colIdx, int sortType) throws DataAccessException;

  public void setSortOrder(String columnName, int sortType) throws DataAccessException;
}
