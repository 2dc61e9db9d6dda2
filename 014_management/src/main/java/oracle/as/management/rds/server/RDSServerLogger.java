/*
 * Logs RDS agent messages by message id through one shared java.util.logging Logger tied to the
 * RDS message bundle, so handlers can localize the id and fill in its parameters. Each overload
 * builds a LogRecord from the level and id, adds a cause or parameters when given, attaches the
 * bundle and logs it.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.as.management.rds.common.RdsMessageBundle;

public class RDSServerLogger
{
  public static Logger logger = Logger.getLogger(RDSServerLogger.class.getCanonicalName(), RdsMessageBundle.class.getName());

  public static void log(Level level, String msgId, Throwable thrown)
  {
    LogRecord lr = new LogRecord(level, msgId);
    lr.setThrown(thrown);
    // A LogRecord built by hand carries no bundle, and Logger.log(LogRecord) does not add one, so
    // without this the raw id would be printed.
    lr.setResourceBundle(logger.getResourceBundle());
    logger.log(lr);
  }
  
  public static void log(Level level, String msgId)
  {
    LogRecord lr = new LogRecord(level, msgId);
    lr.setResourceBundle(logger.getResourceBundle());
    logger.log(lr);
  }
  
  public static void log(Level level, String msgId, String param1, Throwable thrown)
  {
    LogRecord lr = new LogRecord(level, msgId);
    lr.setThrown(thrown);
    // The single parameter fills placeholder {0} of the message.
    lr.setParameters(new String[] {param1});
    lr.setResourceBundle(logger.getResourceBundle());
    logger.log(lr);
  }
  
  public static void log(Level level, String msgId, String param1)
  {
    LogRecord lr = new LogRecord(level, msgId);
    lr.setParameters(new String[] {param1});
    lr.setResourceBundle(logger.getResourceBundle());
    logger.log(lr);
  }
  
  public static void log(Level level, String msgId, String[] params, Throwable thrown)
  {
    LogRecord lr = new LogRecord(level, msgId);
    lr.setThrown(thrown);
    lr.setParameters(params);
    lr.setResourceBundle(logger.getResourceBundle());
    logger.log(lr);
  }
  
  public static void log(Level level, String msgId, String[] params)
  {
    LogRecord lr = new LogRecord(level, msgId);
    lr.setParameters(params);
    lr.setResourceBundle(logger.getResourceBundle());
    logger.log(lr);
  }
}
