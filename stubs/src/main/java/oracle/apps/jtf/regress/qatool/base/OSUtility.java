/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;

import oracle.apps.jtf.regress.qatool.report.Report;

/** The operating system the test runs on: its kind, its environment and its commands. */
public class OSUtility
{
  public static boolean isWindows()
  {
    return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
  }

  /**
   * Runs the commands one after the other in one shell and answers their output from the given
   * line on (0: all of it).
   */
  public static String runOSCommands(Report report, String[] commands, int fromLine) throws Exception
  {
    StringBuffer script = new StringBuffer();
    for (String c : commands)
      if (c != null)
        script.append(script.length() > 0 ? (isWindows() ? " & " : " ; ") : "").append(c);
    Process p = new ProcessBuilder(isWindows() ? new String[] { "cmd", "/c", script.toString() }
                                               : new String[] { "sh", "-c", script.toString() })
      .redirectErrorStream(true).start();
    StringBuffer out = new StringBuffer();
    BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
    int n = 0;
    for (String line; (line = r.readLine()) != null; n++)
      if (n >= fromLine)
        out.append(line).append('\n');
    p.waitFor();
    return out.toString();
  }

  /** The environment, one NAME=value a line, each line after a new line. */
  public static String getEnvironment(Report report)
  {
    StringBuffer env = new StringBuffer("\n");
    for (Map.Entry<String, String> e : System.getenv().entrySet())
      env.append(e.getKey()).append('=').append(e.getValue()).append('\n');
    return env.toString();
  }
}
