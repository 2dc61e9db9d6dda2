package oracle.xdo.common.config;

import java.io.File;

/**
 * Where the engines' configuration files are: in the directory named by the
 * system property "xdotop", or else by the environment variable XDO_TOP.
 */
public class ConfigLocation
{
  // file names of the path types 0 (core), 1 (delivery) and 2 (debug)
  private static final String[] FILES = { "xdo.cfg", "xdodelivery.cfg", "xdodebug.cfg" };

  private ConfigLocation()
  {
  }

  /** The top directory of the configuration, or null when none is set. */
  public static String getXDOTOP()
  {
    String top = System.getProperty("xdotop");
    if (top == null || top.length() == 0)
      top = System.getenv("XDO_TOP");
    return top == null || top.length() == 0 ? null : top;
  }

  /**
   * The path of the configuration file of the type: 0 the core
   * configuration, 1 the delivery configuration, 2 the debug configuration.
   * Null when there is no such file.
   */
  public static String getPath(int type)
  {
    String top = getXDOTOP();
    if (top == null || type < 0 || type >= FILES.length)
      return null;
    File f = new File(top, FILES[type]);
    return f.isFile() ? f.getPath() : null;
  }

  /** The directory of the fonts: XDO_TOP/fonts, else the Java runtime's fonts. */
  public static String getXDOFontDir()
  {
    String top = getXDOTOP();
    if (top != null)
      return new File(top, "fonts").getPath();
    return System.getProperty("java.home") + File.separator + "lib" + File.separator + "fonts";
  }
}
