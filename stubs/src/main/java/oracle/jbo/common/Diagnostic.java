/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.common;

/** Diagnostic output of the library, on when the system property jbo.debugoutput is console. */
public class Diagnostic
{
  public static boolean isOn()
  {
    return "console".equals(System.getProperty("jbo.debugoutput"));
  }

  public static void println(String s)
  {
    if (isOn())
      System.out.println(s);
  }

  public static void printStackTrace(Throwable t)
  {
    if (isOn())
      t.printStackTrace(System.out);
  }
}
