/*
 * Poplist view object adding no methods; querying and row handling come entirely from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This query retrieves the Standards Poplist contents.
 */
public class StandardsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: StandardsVOImpl.java 120.0 2005/05/07 08:54:02 builder noship $";
  /**
   * Computed once when the class initializes, by handing RCS_ID and this package name to
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.poplist.server");
}
