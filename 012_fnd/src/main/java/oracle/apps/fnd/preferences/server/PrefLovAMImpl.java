/*
 * Records this class's version header with VersionInfo when the class is initialized; no other
 * members exist here.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;

public class PrefLovAMImpl
{
  public static final String RCS_ID="$Header: PrefLovAMImpl.java 120.1 2005/11/17 15:06:14 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");
}
