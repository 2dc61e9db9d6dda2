package oracle.apps.fnd.common;

import java.io.RandomAccessFile;

/**
 * Shows the messages of a log.
 */
public interface LogDisplay
{
  public RandomAccessFile getLogStream();
  public void show(String msg);
}
