package oracle.xdo.template.online.common;

import java.util.logging.Logger;

/**
 * Hands out the java.util.logging loggers of the online layout template engine.
 */
public class XDOLoggerManager
{
  public static Logger getLogger(String name)
  {
    return Logger.getLogger(name);
  }
}
