/*
 * Defines where errors and messages are reported: each entry carries a verbosity of ERROR, WARNING
 * or MESSAGE, and an implementation also tells which exceptions it was given.
 */
package oracle.cabo.share.error;

/**
 * Where the framework reports its errors and messages.
 */
public interface ErrorLog
{
  /**
   * Smaller values are more severe; ERROR is the most severe.
   */
  public static final int ERROR = 0;
  public static final int WARNING = 1;
  public static final int MESSAGE = 2;

  public boolean isErrorPresent();

  public Throwable[] getLoggedErrors();

  public boolean matchesVerbosity(int verbosity);

  public void log(String message, Throwable exception, int verbosity);

  public void logError(Throwable exception);

  public void logError(String message);

  public void logMessage(String message);
}
