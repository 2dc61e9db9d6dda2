package oracle.xdo.servlet.scheduler;

/**
 * Decides whether a row read by a data handler is handed to the caller.
 */
public interface DataHandlerFilter
{
  public boolean judge(Object pRow);
}
