/*
 * View object class that adds nothing to OAViewObjectImpl; it only hands its header string to
 * VersionInfo.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class StandardReadyVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: StandardReadyVOImpl.java 120.0 2005/05/07 08:46:04 devuser noship $";
  /**
   * Runs once at class initialization, with the shorter package name as the second argument.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep");

  /**This is the default constructor (do not remove)
   */
  public StandardReadyVOImpl()
  {
  }
}
