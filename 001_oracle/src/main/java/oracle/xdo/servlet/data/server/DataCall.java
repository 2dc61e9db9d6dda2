package oracle.xdo.servlet.data.server;

import oracle.xdo.servlet.data.DataException;

public interface DataCall
{
  public DataSet execute(Command command, long msecs) throws DataException;
}
