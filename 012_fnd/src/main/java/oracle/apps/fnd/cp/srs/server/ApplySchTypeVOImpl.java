/*
 * Runs this view object's query with one fixed bind value. initQuery clears any earlier
 * where-clause parameters, binds the literal FNDCPSCHAPPLY at position 0 and then executes.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ApplySchTypeVOImpl extends OAViewObjectImpl {

    public ApplySchTypeVOImpl() {
        super();
    }


  public void initQuery(){

    this.setWhereClauseParams(null);

    this.setWhereClauseParam(0,"FNDCPSCHAPPLY");

    this.executeQuery();

  }

    public static final String RCS_ID = "$Header: ApplySchTypeVOImpl.java 120.0.12010000.1 2009/08/12 17:35:11 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
