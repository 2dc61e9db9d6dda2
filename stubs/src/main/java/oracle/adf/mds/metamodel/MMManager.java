/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds.metamodel;

/** Styles of element definition files. */
public class MMManager
{
  public static final int MMD_STYLE = 1;
}
