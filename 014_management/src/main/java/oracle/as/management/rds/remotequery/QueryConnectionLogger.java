package oracle.as.management.rds.remotequery;

import java.util.logging.Logger;

import oracle.as.management.rds.common.RdsMessageBundle;

/**
 * This class holds a centralized Logger instance for the {@code QueryConnection} classes (API).
 */
class QueryConnectionLogger {
  /** for convenience of {@link #getDefaultLogger()} */
  static final String DEFAULT_LOGGER_CANONICAL_NAME = QueryConnectionLogger.class.getCanonicalName();

  /**
   * @return default Logger for the {@code QueryConnection} classes
   */
  static Logger getDefaultLogger() {
    // The logger is named after this class and resolves messages through RdsMessageBundle.
    // Logger.getLogger returns the same named logger on every call.
    Logger logger = Logger.getLogger(DEFAULT_LOGGER_CANONICAL_NAME, RdsMessageBundle.class.getName());
    return logger;
  }

  /** All oracle.as.management.rds.remotequery.* classes share the same logger, for the sake of turning logging on/off */
  public static Logger logger = getDefaultLogger();


}
