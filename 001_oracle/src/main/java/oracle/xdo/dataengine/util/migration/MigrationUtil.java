package oracle.xdo.dataengine.util.migration;

import oracle.xdo.common.log.Logger;

/**
 * Shared pieces of the report migration: its log goes to the server's log at the level given.
 */
public class MigrationUtil
{
  public static void writeToLog(String message, int level)
  {
    Logger.log(message, level);
  }
}
