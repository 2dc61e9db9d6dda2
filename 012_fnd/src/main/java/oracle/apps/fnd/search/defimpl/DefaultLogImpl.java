package oracle.apps.fnd.search.defimpl;

import java.io.OutputStream;
import java.io.PrintWriter;

import oracle.apps.fnd.search.Log;

/**
 * Simple implementation of a logger utility class
 *
 */
public class DefaultLogImpl implements Log
{
  public final static String RCS_ID = "$Header: DefaultLogImpl.java 120.0.12010000.2 2009/04/14 12:15:48 devuser noship $";
  OutputStream _os = null;
  String _module = "";
  int _level = 0;

  /**
   * Creates a new DefaultLogImpl instance
   *
   * @param  os  OutputStream object to write log messages to
   */
  public DefaultLogImpl(OutputStream os)
  {
    this._os = os;
  }

  /**
   * test logging level
   *
   * @param  obj  Unused
   * @param  logLevel  logging level to test for
   * @return           true if the passed in logLevel is at or above the current log Level
   */
  public boolean test(Object obj, int logLevel)
  {
    // The system property is read on every call and takes precedence over setLevel. If it is
    // absent or not an integer, _level is used. For example, with the property at "3", levels 3
    // and above pass and 2 is dropped.
    String level = System.getProperty("APPSEARCH_DEFAULT_LOG_LEVEL");
    int logLevelInt = 0;

    try
    {
      logLevelInt = Integer.parseInt(level);
    }
    catch (Exception ex)
    {
      logLevelInt = this._level;
    }

    // With the default threshold of 0, every non-negative level passes.
    if (logLevel >= logLevelInt)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * write a log message if logging level matches current level
   *
   * @param  obj  Object doing the logging
   * @param  message  String log message to write
   * @param  level    level of logging
   */
  public void write(Object obj, String message, int level)
  {
    if (test(obj, level) && (_os != null))
    {
      // Messages logged without an object are tagged "static info" in place of a class name.
      String className = "static info";

      if (obj != null)
      {
        className = obj.getClass().getName();
      }


      // A new PrintWriter is made for each message. No line separator is added, so the output is
      // "module : class - message" with messages running on unless they carry their own newline.
      PrintWriter pw = new PrintWriter(this._os);
      pw.write(this._module + " : " + className + " - " + message);
      pw.flush();
    }
  }

  /**
   * write a log message set object to null to indicate static context
   *
   * @param  s   Message to write to log
   * @param  level  level of logging
   */
  public void write(String s, int level)
  {
    write(null, s, level);
  }

  /**
   * write a log message if logging level matches current level
   *
   * @param  obj  Object doing the logging
   * @param  message  String log message to write
   * @param  level    level of logging
   */
  public void writeEncoded(Object obj, String message, int level)
  {
    write(obj, message, level);
  }

  /**
   * Set the module name for logging purpose
   *
   * @param  modName Module name to tag the subsequent log messages with
   */
  public void setModule(String modName)
  {
    // A null name is ignored and the previous module stays.
    if (modName != null)
    {
      this._module = modName;
    }
  }

  /**
   * Set the level of logging desired
   *
   * @param  newLevel logging level value, not negative
   */
  public void setLevel(int newLevel)
  {
    // A negative level is ignored and the previous level stays.
    if (newLevel >= 0)
    {
      this._level = newLevel;
    }
  }
}
