/*
 * Holds just a version header string and records it with VersionInfo during static initialisation.
 */
package oracle.apps.fnd.preferences.webui;

import oracle.apps.fnd.common.VersionInfo;

public class PreferencesCO
{
  public static final String RCS_ID="$Header: PreferencesCO.java 120.1 2005/11/17 14:25:19 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.webui");
}
