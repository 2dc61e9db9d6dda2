/*
 * Only a version header, which VersionInfo records for the webui package once the class
 * initialises.
 */
package oracle.apps.fnd.preferences.webui;

import oracle.apps.fnd.common.VersionInfo;

public class RespFunctionsLovCO
{
  public static final String RCS_ID="$Header: RespFunctionsLovCO.java 120.1 2005/11/17 14:25:59 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.webui");
}
