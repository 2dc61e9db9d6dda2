package oracle.apps.fnd.cp.opp;

/**
 * Watches the post-processor's queue for messages addressed to this process.
 */
public interface AQMonitor
{
  public OPPMessage waitForNextMessage(long timeout) throws InterruptedException;
  public OPPMessage waitForNextMessage(long timeout, int msgtype) throws InterruptedException;
  public int countMessages();
  public void shutdown();
  public boolean isShutdown();
}
