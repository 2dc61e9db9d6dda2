/*
 * View object for fetching map details of one class: initQuery resets the bindings, binds the
 * class id and then runs the query.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;


public class MapInfoVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: MapInfoVOImpl.java 120.0 2005/05/07 08:42:59 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**This is the default constructor (do not remove)
   */
  public MapInfoVOImpl() {
  }
  
  public void initQuery(oracle.jbo.domain.Number ClassId) {
      // Clearing every parameter first means no value from an earlier call is still bound when the
      // query runs.
      setWhereClauseParams(null);
      setWhereClauseParam(0, ClassId);
      executeQuery();
  }
}
