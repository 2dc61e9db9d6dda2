/*
 * Stand-in for the maker's metadata services, which is not served:
 * only the members that the project's files call.
 */
package oracle.adf.mds.version;

/** The version of this stand-in. */
public class VersionUtils
{
  public static String getCurrentVersion()
  {
    return "0.0 (stand-in)";
  }
}
