package oracle.apps.fnd.common.logging;

import java.util.Vector;

/**
 * Writes a batch of queued log records through a handler in the background.
 */
class AsyncWriterThread extends Thread
{
  private Handler mHandler;
  private Vector mRecords;

  AsyncWriterThread(Handler pHandler, Vector pRecords)
  {
    mHandler = pHandler;
    mRecords = pRecords;
    setDaemon(true);
  }

  public void run()
  {
    mHandler.publish(mRecords);
  }
}
