package oracle.apps.fnd.cp.opp;

/**
 * Runs the post-processing of requests on a bounded number of threads.
 */
public interface RequestThreadManager
{
  public void startRequestThread(OPPRequest req);
  public int threadCount();
  public void setMaxThreads(int new_max);
  public boolean waitUntilThreadsComplete(long timeout) throws InterruptedException;
  public void waitUntilThreadsComplete() throws InterruptedException;
  public void shutdown();
}
