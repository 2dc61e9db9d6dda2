package oracle.xdo.servlet.monitor;

/**
 * An event with a duration: started, then stopped or aborted with the token start returned.
 */
public interface XDOPhaseEvent extends XDOEvent
{
  public long start();

  public void stop(long token);

  public void abort(long token);

  public void abort(long token, Exception exception);

  public long getProcessTime();

  public java.util.Date getCompletedDate();
}
