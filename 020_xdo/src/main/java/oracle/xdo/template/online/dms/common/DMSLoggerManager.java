package oracle.xdo.template.online.dms.common;

import java.util.logging.Logger;

/**
 * Hands out the java.util.logging loggers of the layout-template services.
 */
public class DMSLoggerManager
{
  public static Logger getLogger(String name)
  {
    return Logger.getLogger(name);
  }
}
