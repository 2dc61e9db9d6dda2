/*
 * Stand-in for the maker's page metadata library, which is not served:
 * only the members that the project's files read (its version).
 */
package oracle.jrad.version;

/** The version of this stand-in. */
public class Version
{
  public static final String VER_FULL = "0.0 (stand-in)";
  public static final String BUILD_NUM = "0";
}
