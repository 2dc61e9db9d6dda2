/*
 * Stand-in for the monitoring service's console, which is not served: it only records that the
 * process's metrics were started under a name.
 */
package oracle.dms.console;

public class DMSConsole
{
  private static final DMSConsole s_console = new DMSConsole();
  private String m_name;

  public static DMSConsole getConsole()
  {
    return s_console;
  }

  public synchronized boolean isActive()
  {
    return m_name != null;
  }

  public synchronized void init(String name)
  {
    m_name = name;
  }
}
