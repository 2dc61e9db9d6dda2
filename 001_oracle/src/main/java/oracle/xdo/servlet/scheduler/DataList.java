package oracle.xdo.servlet.scheduler;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The rows a data handler query returns: jobs, outputs or deliveries, in the order asked for.
 */
public class DataList extends ArrayList
{
  private int mMaxDataSize;

  public DataList()
  {
    super();
  }

  public DataList(Collection rows)
  {
    super(rows);
  }

  /**
   * How many rows the query matches in all, beyond the page returned; 0 while
   * unknown.
   */
  public int getMaxDataSize()
  {
    return mMaxDataSize;
  }

  public void setMaxDataSize(int size)
  {
    mMaxDataSize = size;
  }
}
