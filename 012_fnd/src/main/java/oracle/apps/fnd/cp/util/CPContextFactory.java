package oracle.apps.fnd.cp.util;

import oracle.apps.fnd.common.VersionInfo;

/** This class provides a way to create a context to
 * be used for database and logging calls.
 * The dbc file is taken from the "dbcfile" system property unless
 * it is given explicitly.
 */
public class CPContextFactory {
  public static final String RCS_ID = "$Header: CPContextFactory.java 120.0 2005/05/07 06:58:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.util");

  private static String _dbcfile;

  /**
   * The property is read once and cached, so later calls reuse it. If it is not set, the JVM exits
   * with status 1 instead of returning.
   */
  public static CPDatabaseContext makeContext () {
    if (_dbcfile == null) {
      _dbcfile = System.getProperty("dbcfile");
      if (_dbcfile == null) {
        System.err.println("makeContext(): No dbcfile property set, unable to create context\n");
        System.exit(1);
      }
    }

    return new CPAppsDatabaseContext(_dbcfile);
  }

  /**
   * An explicit file is used only for this call and does not change the cached property value.
   */
  public static CPDatabaseContext makeContext(String dbcfile) {
    return new CPAppsDatabaseContext(dbcfile);
  }

}
