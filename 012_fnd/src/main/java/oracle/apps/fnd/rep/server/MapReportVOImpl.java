/*
 * View object that adds nothing to its superclass beyond the default constructor, so it has no
 * parameter binding or query setup method of its own.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MapReportVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: MapReportVOImpl.java 120.0 2005/05/07 08:43:08 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**This is the default constructor (do not remove)
   */
  public MapReportVOImpl() {
  }
}
