/*
 * Records every logged exception in a synchronized list and prints the entries that pass the
 * verbosity check to standard error. Subclasses change only where write sends an entry, while
 * recording and filtering stay here.
 */
package oracle.cabo.share.error;

import java.util.ArrayList;

/**
 * An ErrorLog that writes to the standard error stream and keeps the
 * errors it was given.
 */
public class BaseErrorLog implements ErrorLog
{
  public BaseErrorLog()
  {
  }

  public boolean isErrorPresent()
  {
    synchronized (_errors)
    {
      return !_errors.isEmpty();
    }
  }

  public Throwable[] getLoggedErrors()
  {
    synchronized (_errors)
    {
      return (Throwable[])_errors.toArray(new Throwable[_errors.size()]);
    }
  }

  /**
   * Lower numbers are more severe, so with the level at MESSAGE (2), ERROR, WARNING and MESSAGE
   * entries all pass.
   */
  public boolean matchesVerbosity(int verbosity)
  {
    return verbosity <= _verbosity;
  }

  public void log(String message, Throwable exception, int verbosity)
  {
    // The exception is kept even when the entry is too verbose to print, so isErrorPresent and
    // getLoggedErrors still report it.
    if (exception != null)
    {
      synchronized (_errors)
      {
        _errors.add(exception);
      }
    }

    if (!matchesVerbosity(verbosity))
      return;

    write(message, exception);
  }

  public void logError(Throwable exception)
  {
    log(null, exception, ERROR);
  }

  public void logError(String message)
  {
    log(message, null, ERROR);
  }

  public void logMessage(String message)
  {
    log(message, null, MESSAGE);
  }

  /**
   * Writes one entry.  Subclasses send it elsewhere.
   */
  protected void write(String message, Throwable exception)
  {
    if (message != null)
      System.err.println(message);
    if (exception != null)
      exception.printStackTrace();
  }

  private final ArrayList _errors = new ArrayList();
  private int _verbosity = MESSAGE;
}
