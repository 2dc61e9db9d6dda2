/*
 * Sends each message to the java.util.logging logger of this package, at the level the caller
 * gives.
 */
package oracle.xdo.client.dataengine;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The log of the VO service.
 */
public class VOConfig
{
  private static final Logger s_log = Logger.getLogger("oracle.xdo.client.dataengine");

  public static void writeToLog(String message, Level level)
  {
    s_log.log(level, message);
  }
}
