package oracle.xdo.enterpriseScheduler.jmswrapper.client;

/**
 * Receives the messages of one consumer and hands them to its listener.
 */
public interface MessageDispatcher
{
  public void start() throws Exception;

  public void stop() throws Exception;
}
