package oracle.apps.fnd.ui;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Debug tracing of the desktop dialogs by category (GENERAL, EVENTS, WARNING, TRACE, ...). The
 * categories shown are those the system property AOLDEBUG lists, separated by commas; ALL shows
 * every category. Method entry and exit are traced under TRACE.
 */
public class AOLDebug
{
  private static final Set s_categories = new HashSet();

  static
  {
    String list = System.getProperty("AOLDEBUG", "");
    for (StringTokenizer st = new StringTokenizer(list, ", "); st.hasMoreTokens(); )
      s_categories.add(st.nextToken().toUpperCase());
  }

  private AOLDebug()
  {
  }

  /** Whether messages of that category are shown. */
  public static boolean showFor(String category)
  {
    return s_categories.contains("ALL") || s_categories.contains(category.toUpperCase());
  }

  public static void tracePrint(String category, String message)
  {
    if (showFor(category))
      System.err.println("[" + category + "] " + message);
  }

  public static void traceEntry()
  {
    if (showFor("TRACE"))
      System.err.println("[TRACE] Entering " + caller());
  }

  public static void traceExit()
  {
    if (showFor("TRACE"))
      System.err.println("[TRACE] Leaving " + caller());
  }

  /** The class and method that called traceEntry or traceExit. */
  private static String caller()
  {
    StackTraceElement[] stack = new Throwable().getStackTrace();
    StackTraceElement e = stack.length > 2 ? stack[2] : stack[stack.length - 1];
    return e.getClassName() + "." + e.getMethodName();
  }
}
