/*
 * Binds three caller strings into the family tree query and executes it at once.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FamilyTreeVOImpl extends OAViewObjectImpl {
  
    public static final String RCS_ID=
        "$Header: FamilyTreeVOImpl.java 120.0 2005/05/07 08:52:22 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.rep.navtree.server%");
        
    public void initQuery(String query1, String query2, String query3) {
        // The query uses nine positional bind variables in three groups, each taking query1,
        // query2 and query3 in order; inputs A, B, C give the bindings A, B, C, A, B, C, A, B, C.
        setWhereClauseParam(0, query1);
        setWhereClauseParam(1, query2);
        setWhereClauseParam(2, query3);
        
        setWhereClauseParam(3, query1);
        setWhereClauseParam(4, query2);
        setWhereClauseParam(5, query3);
        
        setWhereClauseParam(6, query1);
        setWhereClauseParam(7, query2);
        setWhereClauseParam(8, query3);
        // Runs at once, so the rows reflect these bindings as soon as initQuery returns.
        executeQuery();
    }

}
