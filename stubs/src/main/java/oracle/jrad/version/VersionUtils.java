/*
 * Stand-in for the maker's page design-time metadata library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jrad.version;

/** The version that new page documents are written in. */
public class VersionUtils
{
  public static String getCurrentVersion()
  {
    return "9.0.5";
  }
}
