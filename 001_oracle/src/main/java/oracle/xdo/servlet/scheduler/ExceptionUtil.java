package oracle.xdo.servlet.scheduler;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil
{
  private ExceptionUtil() { }

  /**
   * The stack trace of the throwable, as printStackTrace writes it.
   */
  public static String getStackTrace(Throwable t)
  {
    if (t == null) return "";
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }
}
