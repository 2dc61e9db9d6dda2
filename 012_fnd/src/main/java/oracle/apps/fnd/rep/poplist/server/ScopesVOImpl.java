/*
 * Poplist view object that declares no constructor or query code, so it relies entirely on
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This query retrieves the Scopes Poplist contents.
 */
public class ScopesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ScopesVOImpl.java 120.0 2005/05/07 08:53:53 builder noship $";
  /**
   * Set during class initialization from VersionInfo.recordClassVersion, which receives RCS_ID and
   * the package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.poplist.server");
}
