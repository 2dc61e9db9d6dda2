/*
 * Stand-in for the maker's business intelligence beans, which are not served:
 * only the members that the project's files read (their version).
 */
package oracle.dss.util;

import java.util.Properties;

/** The build properties of this stand-in, the same for each of its components. */
public class VersionInfo
{
  public static final String BUILD_VERSION = "build.version";
  public static final String BUILD_MODE = "build.mode";
  public static final String RELEASE_DESCRIPTION = "release.description";

  private static final Properties PROPERTIES = new Properties();

  static
  {
    PROPERTIES.setProperty(BUILD_VERSION, "0.0");
    PROPERTIES.setProperty(BUILD_MODE, "stand-in");
    PROPERTIES.setProperty(RELEASE_DESCRIPTION, "not served");
  }

  /** The property of a component; null for a key it doesn't have. */
  public static String getProperty(String component, String key)
  {
    return PROPERTIES.getProperty(key);
  }
}
