package oracle.xdo.dataengine;

import oracle.xdo.XDOException;

/**
 * Decides whether a row of a group is written.
 */
public interface GroupFilter
{
  public boolean evaluate(DataGroup dg, Object connection, DataHandler parser) throws XDOException;

  public void cleanup();
}
