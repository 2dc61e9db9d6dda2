/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.ArrayList;
import java.util.List;

/** The classes whose versions a test reports: the test's own and those it names. */
public class QATestVersion
{
  private final List<String> mClassNames = new ArrayList<String>();

  public void setClass(Object test)
  {
    mClassNames.add(0, test.getClass().getName());
  }

  public void addClassName(String className)
  {
    mClassNames.add(className);
  }
}
