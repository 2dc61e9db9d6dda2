/*
 * View object for the access rows of one method overload: initMethodAccess binds a method id and
 * an overload id, then runs the query.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MethodAccessVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: MethodAccessVOImpl.java 120.0 2005/05/07 08:43:15 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**This is the default constructor (do not remove)
   */
  public MethodAccessVOImpl() {
  }
  
  public void initMethodAccess(oracle.jbo.domain.Number methodId, oracle.jbo.domain.Number overloadId) {
      // Earlier bindings are cleared, then the method id goes to position 0 and the overload id to
      // position 1. Swapping the two would match each id against the other's placeholder.
      setWhereClauseParams(null);
	     setWhereClauseParam(0, methodId);
      setWhereClauseParam(1, overloadId);
      this.executeQuery();
  }  
}
