package oracle.xdo.common.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for log text.
 */
public class LogUtil
{
  private LogUtil()
  {
  }

  /** The stack trace of t as printed by printStackTrace. */
  public static String getStackTrace(Throwable t)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }
}
