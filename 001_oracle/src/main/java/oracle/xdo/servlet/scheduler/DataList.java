package oracle.xdo.servlet.scheduler;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The rows a data handler query returns: jobs, outputs or deliveries, in the order asked for.
 */
public class DataList extends ArrayList
{
  public DataList()
  {
    super();
  }

  public DataList(Collection rows)
  {
    super(rows);
  }
}
