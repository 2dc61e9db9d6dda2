/*
 * Poplist view object with no query logic of its own; all behavior is inherited from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This query retrieves the Lifecycles Poplist contents.
 */
public class LifecyclesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: LifecyclesVOImpl.java 120.0 2005/05/07 08:53:46 builder noship $";
  /**
   * Evaluated once at class initialization, passing RCS_ID and this package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.poplist.server");
}
