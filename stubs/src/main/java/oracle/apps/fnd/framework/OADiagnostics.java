/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

/**
 * The framework's diagnostic log: messages of a level at or above the system property
 * fnd.log.level (1 statement ... 6 unexpected; unset: off) go to the standard error stream.
 */
public final class OADiagnostics
{
  private OADiagnostics()
  {
  }

  public static boolean isEnabled(int level)
  {
    String l = System.getProperty("fnd.log.level");
    try
    {
      return l != null && level >= Integer.parseInt(l.trim());
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  public static void write(Object module, String message, int level)
  {
    if (isEnabled(level))
      System.err.println("[" + level + "] " + (module instanceof String ? module : module == null ? "" : module.getClass().getName())
                         + ": " + message);
  }
}
