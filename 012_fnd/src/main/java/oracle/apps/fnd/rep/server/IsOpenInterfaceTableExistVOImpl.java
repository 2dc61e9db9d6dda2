/*
 * View object for looking up one class: initQuery binds a class id and then runs the query.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class IsOpenInterfaceTableExistVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: IsOpenInterfaceTableExistVOImpl.java 120.0 2005/05/07 08:42:49 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**This is the default constructor (do not remove)
   */
  public IsOpenInterfaceTableExistVOImpl() {
  }
  
  /**
   * The id goes to the first bind position before executeQuery, because the query reads its
   * where-clause parameters when it executes.
   */
  public void initQuery(oracle.jbo.domain.Number ClassId) {
      setWhereClauseParam(0, ClassId);
      executeQuery();
  }
}
