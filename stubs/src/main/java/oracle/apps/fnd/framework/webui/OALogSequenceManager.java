/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The log sequence points of a session: the log message sequence and the title of each page the
 * session marked, newest first, kept as session values (OALogSequences, OALogSequenceTitles).
 */
public class OALogSequenceManager
{
  public static Enumeration getSequences(OAPageContext pageContext)
  {
    return listOf(pageContext, "OALogSequences").elements();
  }

  public static Enumeration getTitles(OAPageContext pageContext)
  {
    return listOf(pageContext, "OALogSequenceTitles").elements();
  }

  private static Vector listOf(OAPageContext pageContext, String name)
  {
    Object v = pageContext.getSessionValue(name);
    return v instanceof Vector ? (Vector)v : new Vector();
  }
}
