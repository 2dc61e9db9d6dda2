/*
 * Adds two Level constants between the standard ones: ERROR at 950, between WARNING (900) and
 * SEVERE (1000), and PROCEDURE at 600, between FINE (500) and CONFIG (700). AppsLogHandler maps
 * them to FND_LOG levels 5 and 2. The protected constructors let subclasses define further levels.
 */
package oracle.apps.fnd.ext.logging;

import java.util.logging.Level;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An extension of the Level class adding the ERROR and PROCEDURE levels.
 */
public class ExtendedLevel extends Level {
  public static final String RCS_ID =
      "$Header: ExtendedLevel.java 120.0.12010000.1 2008/10/21 12:18:05 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");
  private static final long serialVersionUID = 1L;

  public static final Level ERROR =
    new ExtendedLevel("ERROR", 950);
  public static final Level PROCEDURE =
      new ExtendedLevel("PROCEDURE", 600);

  protected ExtendedLevel(String level, int levelValue) {
    super(level, levelValue);
  }

  protected ExtendedLevel(String level, int levelValue, String resourceBundleName) {
    super(level, levelValue, resourceBundleName);
  }
}
