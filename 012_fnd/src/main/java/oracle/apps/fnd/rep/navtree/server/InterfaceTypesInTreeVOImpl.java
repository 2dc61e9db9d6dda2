/*
 * Binds three caller strings into the interface-type tree query and marks it ready, leaving
 * execution to a later call.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceTypesInTreeVOImpl extends OAViewObjectImpl {
    
    public static final String RCS_ID=
        "$Header: InterfaceTypesInTreeVOImpl.java 120.0 2005/05/07 08:52:38 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.rep.navtree.server%");

    public void initQuery(String query1, String query2, String query3) {
      // Eighteen positional bind variables are filled with six repeats of query1, query2 and
      // query3, so inputs A, B, C give A, B, C at positions 0 to 2, again at 3 to 5, and so on up
      // to 15 to 17.
      setWhereClauseParam(0, query1);
      setWhereClauseParam(1, query2);
      setWhereClauseParam(2, query3);
      setWhereClauseParam(3, query1);
      setWhereClauseParam(4, query2);
      setWhereClauseParam(5, query3);
      setWhereClauseParam(6, query1);
      setWhereClauseParam(7, query2);
      setWhereClauseParam(8, query3);
      setWhereClauseParam(9, query1);
      setWhereClauseParam(10, query2);
      setWhereClauseParam(11, query3);
      setWhereClauseParam(12, query1);
      setWhereClauseParam(13, query2);
      setWhereClauseParam(14, query3);
      setWhereClauseParam(15, query1);
      setWhereClauseParam(16, query2);
      setWhereClauseParam(17, query3);
      // Unlike FamilyTreeVOImpl.initQuery, this does not run the query.
      setPreparedForExecution(true);
    }
    
}
