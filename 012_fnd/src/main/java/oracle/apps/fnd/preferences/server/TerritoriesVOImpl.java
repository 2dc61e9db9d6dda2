/*
 * Only a version header string, recorded with VersionInfo under the server package when the class
 * is first initialised.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;

// ---------------------------------------------------------------------
// ---    File        TerritoriesVOImpl
// ---
// ---    Description    View object definition for the preferences page
// ----------------------------------------------------------------------------
public class TerritoriesVOImpl
{
  public static final String RCS_ID="$Header: TerritoriesVOImpl.java 120.1 2005/11/17 15:13:34 devuser1 noship $";
  /**
   * Runs during static initialisation, so the header is registered as soon as the class loads; the
   * boolean keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");
}
