/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.report;

import java.util.Hashtable;

/** What a test runs with: its input values by name (Username, Responsibility ID, ...). */
public class ReportContext
{
  private final Hashtable mInputs;

  public ReportContext(Hashtable inputs)
  {
    mInputs = inputs;
  }

  public String get(String name)
  {
    Object v = mInputs.get(name);
    return v == null ? null : v.toString();
  }

  public String getUsername()
  {
    return get("Username");
  }

  public String getResponsibilityId()
  {
    return get("Responsibility ID");
  }
}
