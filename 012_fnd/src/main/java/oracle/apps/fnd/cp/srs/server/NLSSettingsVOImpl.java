/*
 * Adds nothing to the base view object beyond a static field that passes its header string to
 * VersionInfo.recordClassVersion when the class loads.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NLSSettingsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NLSSettingsVOImpl.java 120.0 2008/01/15 07:19:22 cuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

}
