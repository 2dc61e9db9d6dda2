package oracle.xdo.servlet.data.server;

import oracle.xdo.servlet.data.DataException;

public interface DataCall
{
  public DataSet execute(Command command, long msecs) throws DataException;

  /**
   * The key the call's data set is kept under; null when the command does not ask for caching.
   */
  public DataSetKey createKey(Command command) throws DataException;

  /**
   * Fetches the data set the command describes.
   */
  public DataSet doFetch(Command command) throws DataException;
}
