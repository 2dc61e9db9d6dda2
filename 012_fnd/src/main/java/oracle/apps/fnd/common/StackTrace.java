package oracle.apps.fnd.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stack traces as text.
 */
public class StackTrace
{
  public static String getStackTrace(Throwable pThrowable)
  {
    if( pThrowable == null )
    {
      return null;
    }
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    pThrowable.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  /**
   * The frame that called the method calling this one, as class.method(file:line).
   */
  public static String getCaller()
  {
    StackTraceElement[] st = new Throwable().getStackTrace();
    return st.length > 2 ? st[2].toString() : null;
  }

  /**
   * The frames above the method calling this one, innermost first, each as class.method.
   */
  public static Enumeration getCallers()
  {
    StackTraceElement[] st = new Throwable().getStackTrace();
    Vector callers = new Vector();
    for( int i = 2; i < st.length; i++ )
    {
      callers.addElement(st[i].getClassName() + "." + st[i].getMethodName());
    }
    return callers.elements();
  }
}
