package oracle.xdo.common.io;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.xdo.common.log.Logger;

/**
 * Streams to close together at the end of a job.
 */
public class ToBeClosed
{
  private List<Closeable> mList = new ArrayList<Closeable>();

  public synchronized void add(Closeable c)
  {
    mList.add(c);
  }

  /** Closes every stream added, in order, and forgets them; failures are only logged. */
  public synchronized void cleanAndCloseAll()
  {
    for (Closeable c : mList)
    {
      try
      {
        c.close();
      }
      catch (IOException e)
      {
        Logger.log(e, Logger.EXCEPTION);
      }
    }
    mList.clear();
  }
}
