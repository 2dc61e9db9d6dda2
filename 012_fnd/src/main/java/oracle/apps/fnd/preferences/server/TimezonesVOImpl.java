/*
 * Holds just a version header, recorded with VersionInfo under the server package when the class
 * initialises.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;

// ---------------------------------------------------------------------
// ---    File        TimezonesVOImpl
// ---
// ---    Description    View object definition for the preferences page
// ----------------------------------------------------------------------------
public class TimezonesVOImpl
{
  public static final String RCS_ID="$Header: TimezonesVOImpl.java 120.1 2005/11/17 15:13:52 devuser1 noship $";
  /**
   * Evaluated once at class load; the call's result is kept in this constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");
}
