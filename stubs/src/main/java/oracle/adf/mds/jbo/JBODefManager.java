/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds.jbo;

import oracle.adf.mds.MDSContext;

/** The metadata context that business component definitions are read through. */
public class JBODefManager
{
  private static MDSContext context;

  public static void setMDSContext(MDSContext mdsContext)
  {
    context = mdsContext;
  }

  public static MDSContext getMDSContext()
  {
    return context;
  }
}
