package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

/**
* Provides the version of the classes in this library as major.minor.sub.
*/

//--------------------------------- Version ------------------------------------
public class Version
{
  public static final String RCS_ID = "$Header: Version.java 120.19 2012/09/20 22:43:05 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");

  /**
   * The parts are kept as strings, so a release bump edits the text, and nothing here checks that
   * they are numeric.
   */
  private final static String MAJOR_VERSION   = "3";
  private final static String MINOR_VERSION   = "7";
  private final static String SUB_VERSION     = "23";
  private final static String SEPARATOR       = ".";
  
  /**
  * Gets the string representation of the version of Globalization Support java classes.
  */
  public static String getVersion()
  {
    // Joins the three parts with dots, so the current values give "3.7.23".
    return Version.getMajorVersion() + Version.SEPARATOR + Version.getMinorVersion() + Version.SEPARATOR + Version.getSubVersion();
  }
  
  /**
  * Gets the major version of Globalization Support java classes.
  */
  public static String getMajorVersion()
  {
    return Version.MAJOR_VERSION;
  }
  
  /**
  * Gets the minor version of Globalization Support java classes.
  */
  public static String getMinorVersion()
  {
    return Version.MINOR_VERSION;
  }
  
  /**
  * Gets the sub version of Globalization Support java classes.
  */
  public static String getSubVersion()
  {
    return Version.SUB_VERSION;
  }
  
  /**
  * Main method of the class.
  */
  public static void main(String args[])
  {
    // Prints only the dotted version on one line, such as 3.7.23.
    System.out.println(Version.getVersion());
  }

}

//--------------------------------- End Of File --------------------------------
