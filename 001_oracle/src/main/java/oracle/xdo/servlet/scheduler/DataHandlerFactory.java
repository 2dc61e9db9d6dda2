package oracle.xdo.servlet.scheduler;

import oracle.xdo.servlet.scheduler.toplink.ToplinkDataHandler;

/**
 * This is the Data Handler Factory for returning an object
 * implementing the Data Handler interface.
 * 
 */
public class DataHandlerFactory 
{
 /**
 * The shared Toplink data handler instance, created lazily.
 */
  private static ToplinkDataHandler s_dataHandler = null;

  /**
   * Access is through the static getter only; there is nothing to instantiate.
   */
  private DataHandlerFactory() { }

  /**
   * The handler is created on the first call and cached, so every later call returns that same
   * ToplinkDataHandler.
   */
  public static DataHandler getDataHandler() 
  {
    if (s_dataHandler == null)
    {
      s_dataHandler = new ToplinkDataHandler();
    }

    return s_dataHandler;
  }
}
